/*
 * Posts the device's id, type, OS version, model and app version, and reads the reply as a
 * StudentLoginEntity. setParams fills the six fields, and call sends them through loginRequest.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/LoginRequest: First-run login of the device. */
public class LoginRequest extends FormRequest<StudentLoginEntity> {

    public LoginRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * No token is put here, unlike most requests in this package. deviceType is put as an int,
     * while versionCode is taken as a String and sent as given.
     */
    public void setParams(String deviceId, int deviceType, String osVersion, String model, String versionCode, String versionName) {
        put("deviceId", deviceId);
        put("deviceType", deviceType);
        put("osVersion", osVersion);
        put("model", model);
        put("versionCode", versionCode);
        put("versionName", versionName);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.loginRequest(fields());
    }
}
