/*
 * Posts only the session token and reads the reply as a StudentInfoEntity. setParams fills that
 * one field, and call sends it through getStudentInfoRequest.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.StudentInfoEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/GetStudentInfoRequest: The logged-in student's info. */
public class GetStudentInfoRequest extends FormRequest<StudentInfoEntity> {

    public GetStudentInfoRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * The token is the only field sent, so the member is identified by the token alone.
     */
    public void setParams(String token) {
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.getStudentInfoRequest(fields());
    }
}
