/*
 * Fetches a classmate's page. setParams puts memberId and token into the inherited field map, and
 * call sends that map through ApiService.homeRequest, whose reply is parsed as
 * ClassmateHomeEntity.
 */
package com.talvolor.goodreadingstudent.http.api;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.ClassmateHomeEntity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/HomeRequest: A classmate's home page. */
public class HomeRequest extends FormRequest<ClassmateHomeEntity> {

    public HomeRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * A null value drops its field, so the request is sent without it rather than with an empty
     * string.
     */
    public void setParams(String memberId, String token) {
        put("memberId", memberId);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.homeRequest(fields());
    }
}
