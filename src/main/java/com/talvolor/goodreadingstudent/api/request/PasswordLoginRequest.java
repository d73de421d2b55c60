/*
 * Posts a device id, phone number and password, and reads the reply as a StudentLoginEntity.
 * setParams fills the three fields, and call sends them through passwordLoginRequest.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/PasswordLoginRequest: Logs in with phone and encrypted password. */
public class PasswordLoginRequest extends FormRequest<StudentLoginEntity> {

    public PasswordLoginRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * No token is sent, so the phone and password alone identify the member. The password is put
     * exactly as the caller passes it.
     */
    public void setParams(String deviceId, String phone, String password) {
        put("deviceId", deviceId);
        put("phone", phone);
        put("password", password);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.passwordLoginRequest(fields());
    }
}
