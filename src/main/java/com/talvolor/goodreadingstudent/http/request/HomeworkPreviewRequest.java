/*
 * Takes the same content and token as HomeworkAddRequest but calls
 * ApiService.homeworkPreviewRequest, so the reply is typed as HomeworkPreviewEntity. setParams
 * fills the FormRequest map, and call reads it when the Observable is built.
 */
package com.talvolor.goodreadingstudent.http.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.HomeworkPreviewEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/HomeworkPreviewRequest: Previews a homework's text. */
public class HomeworkPreviewRequest extends FormRequest<HomeworkPreviewEntity> {

    public HomeworkPreviewRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * Calling setParams twice keeps the later values, because put replaces an entry with the same
     * key.
     */
    public void setParams(String content, String token) {
        put("content", content);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.homeworkPreviewRequest(fields());
    }
}
