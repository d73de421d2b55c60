/*
 * setParams places content and token in the FormRequest map, and call sends them through
 * ApiService.homeworkAddRequest, reading the reply as HomeworkAddEntity. HomeworkPreviewRequest
 * sends the same two fields to its own call.
 */
package com.talvolor.goodreadingstudent.http.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.HomeworkAddEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/HomeworkAddRequest: Submits a homework's text. */
public class HomeworkAddRequest extends FormRequest<HomeworkAddEntity> {

    public HomeworkAddRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * content goes out as one form field, exactly as given and however long. A null content omits
     * it.
     */
    public void setParams(String content, String token) {
        put("content", content);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.homeworkAddRequest(fields());
    }
}
