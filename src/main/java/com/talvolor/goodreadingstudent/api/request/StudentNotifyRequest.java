/*
 * Loads the student's pending notice. setToken puts the token as the only form field, and call
 * posts the fields to ApiService.studentNotifyRequest, typed as StudentLoadNotifyEntity.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.StudentLoadNotifyEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/StudentNotifyRequest: The student's pending notice. */
public class StudentNotifyRequest extends FormRequest<StudentLoadNotifyEntity> {

    public StudentNotifyRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * This must run before call, which reads the fields at the moment the request is made.
     */
    public void setToken(String token) {
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.studentNotifyRequest(fields());
    }
}
