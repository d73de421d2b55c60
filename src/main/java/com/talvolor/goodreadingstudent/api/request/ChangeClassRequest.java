/*
 * Posts a new class value with the session token and reads the reply as a StudentLoginEntity.
 * setParams puts the two fields, and call sends them through changeClassRequest.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/ChangeClassRequest: Changes the student's class. */
public class ChangeClassRequest extends FormRequest<StudentLoginEntity> {

    public ChangeClassRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * The form key is spelled grad. The string here, not the parameter name, decides what the
     * server receives, so renaming the parameter alone changes nothing that is sent.
     */
    public void setParams(String grad, String token) {
        put("grad", grad);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.changeClassRequest(fields());
    }
}
