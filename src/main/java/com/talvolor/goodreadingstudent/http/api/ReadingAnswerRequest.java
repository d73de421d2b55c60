/*
 * setParams fills bookId, readingRecordId and token in the FormRequest map, and call passes that
 * map to ApiService.readingAnswerRequest. The reply's Data is parsed as ReadingAnswerEntity.
 */
package com.talvolor.goodreadingstudent.http.api;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.ReadingAnswerEntity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/ReadingAnswerRequest: The questions on a book for a reading record. */
public class ReadingAnswerRequest extends FormRequest<ReadingAnswerEntity> {

    public ReadingAnswerRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * Each string is sent as it is. A null removes its key, so the server sees the request without
     * that field.
     */
    public void setParams(String bookId, String readingRecordId, String token) {
        put("bookId", bookId);
        put("readingRecordId", readingRecordId);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.readingAnswerRequest(fields());
    }
}
