/*
 * setParams puts deviceId and activeCode in the FormRequest map, and call passes it to
 * ApiService.sendCodeRequest, with the reply parsed as MemberLoadClassEntity.
 */
package com.talvolor.goodreadingstudent.http.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.MemberLoadClassEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/SendCodeRequest: Finds the class of an activation code. */
public class SendCodeRequest extends FormRequest<MemberLoadClassEntity> {

    public SendCodeRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * Unlike most requests here, no token is sent, so the device id and the code are the only
     * fields. A null for either one drops it.
     */
    public void setParams(String deviceId, String activeCode) {
        put("deviceId", deviceId);
        put("activeCode", activeCode);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.sendCodeRequest(fields());
    }
}
