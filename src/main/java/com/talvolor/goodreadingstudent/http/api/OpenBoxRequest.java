/*
 * setParams stores specDate and token as form fields, and call sends them through
 * ApiService.openBoxRequest, with the reply typed as IsLandOpenBoxEntity.
 */
package com.talvolor.goodreadingstudent.http.api;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.IsLandOpenBoxEntity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/OpenBoxRequest: Opens the box of one day. */
public class OpenBoxRequest extends FormRequest<IsLandOpenBoxEntity> {

    public OpenBoxRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * specDate is passed on unchanged and unchecked, so its format is whatever the caller
     * supplies. A null value drops the field.
     */
    public void setParams(String specDate, String token) {
        put("specDate", specDate);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.openBoxRequest(fields());
    }
}
