/*
 * Checks an SMS code. setParams puts activeCode, smsCode, deviceId, phone and type, and call posts
 * them to ApiService.verifySmsCodeRequest, with the reply typed as MemberVerifySmsCodeEntity.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.MemberVerifySmsCodeEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/VerifySmsCodeRequest: Checks an SMS code (and an activation code). */
public class VerifySmsCodeRequest extends FormRequest<MemberVerifySmsCodeEntity> {

    public VerifySmsCodeRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * The first four arguments are all Strings, so a swapped pair compiles and is sent under the
     * wrong keys. type is an int, as in SendSmsCodeRequest.setParams.
     */
    public void setParams(String activeCode, String smsCode, String deviceId, String phone, int type) {
        put("activeCode", activeCode);
        put("smsCode", smsCode);
        put("deviceId", deviceId);
        put("phone", phone);
        put("type", type);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.verifySmsCodeRequest(fields());
    }
}
