/*
 * Logs in again with a saved token. setParams puts deviceId and token, and call posts them to
 * ApiService.tokenLoginRequest, with the reply typed as StudentLoginEntity.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/TokenLoginRequest: Logs in again with a stored token. */
public class TokenLoginRequest extends FormRequest<StudentLoginEntity> {

    public TokenLoginRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * The device id is sent along with the token, as the deviceId field is in SendSmsCodeRequest
     * and VerifySmsCodeRequest.
     */
    public void setParams(String deviceId, String token) {
        put("deviceId", deviceId);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.tokenLoginRequest(fields());
    }
}
