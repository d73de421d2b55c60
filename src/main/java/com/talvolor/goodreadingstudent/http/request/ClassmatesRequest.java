/*
 * Sends only a token. setParams stores it in the FormRequest map, and call hands the map to
 * ApiService.classmatesRequest, reading the reply as ClassmateClassmatesEntity.
 * LibraryClassmatesRequest sends the same single field to a different call with a different
 * entity.
 */
package com.talvolor.goodreadingstudent.http.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.ClassmateClassmatesEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/ClassmatesRequest: The classmates. */
public class ClassmatesRequest extends FormRequest<ClassmateClassmatesEntity> {

    public ClassmatesRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * A null token leaves the form with no fields.
     */
    public void setParams(String token) {
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.classmatesRequest(fields());
    }
}
