/*
 * Posts a push registration id with the session token. The result type is Object, so no dedicated
 * entity is read from the reply.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/PushBindRequest: Binds the push registration id to the member. */
public class PushBindRequest extends FormRequest<Object> {

    public PushBindRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * Both values are put as strings under registrationId and token, and call then sends them
     * through pushBindRequest.
     */
    public void setParams(String registrationId, String token) {
        put("registrationId", registrationId);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.pushBindRequest(fields());
    }
}
