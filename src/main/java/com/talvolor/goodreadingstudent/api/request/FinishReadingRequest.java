/*
 * Posts a finished book's id, the reader's thoughts, a score and the token, and reads the reply as
 * a ReadingFinishReadingEntity. setParams fills the four fields, and call sends them through
 * finishReadingRequest.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.ReadingFinishReadingEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/FinishReadingRequest: Marks a book as finished, with thoughts and a score. */
public class FinishReadingRequest extends FormRequest<ReadingFinishReadingEntity> {

    public FinishReadingRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * The score arrives as an int and is put as a number. This class does no range check on it, so
     * any bounds have to be kept by the caller.
     */
    public void setParams(String bookId, String thoughts, int score, String token) {
        put("bookId", bookId);
        put("thoughts", thoughts);
        put("score", score);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.finishReadingRequest(fields());
    }
}
