/*
 * setToken fills the single field of the form, and call passes the map to
 * ApiService.libraryClassmatesRequest, reading the reply as LibraryListClassMatesEntity.
 * ClassmatesRequest sends the same field to a different call.
 */
package com.talvolor.goodreadingstudent.http.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.LibraryListClassMatesEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/LibraryClassmatesRequest: The classmates, for the library screen. */
public class LibraryClassmatesRequest extends FormRequest<LibraryListClassMatesEntity> {

    public LibraryClassmatesRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * This must run before the request starts, because call reads the map only when the base class
     * asks for the Observable. A null token empties the form.
     */
    public void setToken(String token) {
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.libraryClassmatesRequest(fields());
    }
}
