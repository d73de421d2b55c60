package com.talvolor.goodreadingstudent.http.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.LibraryListClassMatesEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/ClassmatesRequest2: The classmates, for the library screen. */
public class ClassmatesRequest2 extends FormRequest<LibraryListClassMatesEntity> {

    public ClassmatesRequest2(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    public void setToken(String token) {
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.classmatesRequest2(fields());
    }
}
