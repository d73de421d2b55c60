/*
 * Asks the server to text a code to a phone. setParams fills deviceId, phone and type, and call
 * posts them as form fields to ApiService.sendSmsCodeRequest.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/SendSmsCodeRequest: Sends an SMS code to a phone (type 2 register, 11 forgot password). */
public class SendSmsCodeRequest extends FormRequest<StudentLoginEntity> {

    public SendSmsCodeRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * type is put as given, with no range check in this method. The reply is typed as
     * StudentLoginEntity, the same type TokenLoginRequest and UploadAvatarRequest use.
     */
    public void setParams(String deviceId, String phone, int type) {
        put("deviceId", deviceId);
        put("phone", phone);
        put("type", type);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.sendSmsCodeRequest(fields());
    }
}
