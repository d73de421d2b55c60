/*
 * Posts a book id with the session token and reads the reply as a ReadingLoadReadingEntity.
 * setParams fills the two fields, and call sends them through loadReadingRequest.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.ReadingLoadReadingEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/LoadReadingRequest: The reading so far of one book. */
public class LoadReadingRequest extends FormRequest<ReadingLoadReadingEntity> {

    public LoadReadingRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * Only the book id and token go out, so the reader is identified by the token.
     */
    public void setParams(String bookId, String token) {
        put("bookId", bookId);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.loadReadingRequest(fields());
    }
}
