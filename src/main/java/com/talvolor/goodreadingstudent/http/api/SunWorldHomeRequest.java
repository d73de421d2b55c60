/*
 * Sends the token alone. setToken puts it into the FormRequest map, and call passes the map to
 * ApiService.sunWorldHomeRequest, with the reply read as SunWorldHomeEntity.
 */
package com.talvolor.goodreadingstudent.http.api;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.SunWorldHomeEntity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/SunWorldHomeRequest: The sun world page. */
public class SunWorldHomeRequest extends FormRequest<SunWorldHomeEntity> {

    public SunWorldHomeRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * If this is never called, or is called with null, the request goes out with no fields at all.
     */
    public void setToken(String token) {
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.sunWorldHomeRequest(fields());
    }
}
