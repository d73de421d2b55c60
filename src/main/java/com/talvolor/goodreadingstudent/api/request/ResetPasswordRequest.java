/*
 * Posts a device id, a member id and a new password, and reads the reply as a StudentLoginEntity.
 * setParams fills the three fields, and call sends them through resetPasswordRequest.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/ResetPasswordRequest: Sets a member's new encrypted password. */
public class ResetPasswordRequest extends FormRequest<StudentLoginEntity> {

    public ResetPasswordRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * No token is put, so the member is named by memberId together with deviceId. The password is
     * sent exactly as passed in.
     */
    public void setParams(String deviceId, String memberId, String password) {
        put("deviceId", deviceId);
        put("memberId", memberId);
        put("password", password);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.resetPasswordRequest(fields());
    }
}
