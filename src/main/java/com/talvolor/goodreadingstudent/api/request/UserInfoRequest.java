/*
 * Looks up a user's details by userId. setParams puts the token and that id, and call posts them
 * to ApiService.userInfoRequest, with the reply typed as ChatTokenEntity.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.ChatTokenEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/UserInfoRequest: A chat user's name and avatar. */
public class UserInfoRequest extends FormRequest<ChatTokenEntity> {

    public UserInfoRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * The argument order is token then userId, unlike most setParams methods here, where the token
     * comes last. Both are Strings, so a swapped call still compiles and sends each value under
     * the other key.
     */
    public void setParams(String token, String userId) {
        put("token", token);
        put("userId", userId);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.userInfoRequest(fields());
    }
}
