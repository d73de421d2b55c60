/*
 * Fetches the student's school books. setParams stores the token as the only form field, and call
 * posts the fields through ApiService.schoolBookHomeRequest, typed by FormRequest's type argument
 * as SchoolBookHomeEntity.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.SchoolBookHomeEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/SchoolBookHomeRequest: The student's school books. */
public class SchoolBookHomeRequest extends FormRequest<SchoolBookHomeEntity> {

    public SchoolBookHomeRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * Call this before the request runs, because call reads the token back from fields() at that
     * time.
     */
    public void setParams(String token) {
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.schoolBookHomeRequest(fields());
    }
}
