/*
 * Posts only the session token and reads the reply as a ChatTokenEntity. Either setter fills the
 * field, and call passes it to chatTokenRequest.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.ChatTokenEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/ChatTokenRequest: Gets the chat service token. */
public class ChatTokenRequest extends FormRequest<ChatTokenEntity> {

    public ChatTokenRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * setToken and setParams both put the same value under the same token key, so a caller may use
     * either one.
     */
    public void setToken(String token) {
        put("token", token);
    }

    public void setParams(String token) {
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.chatTokenRequest(fields());
    }
}
