/*
 * setParams puts category, memberId and token into the FormRequest map, with the int category as
 * text. call then sends the map through ApiService.libraryTagsRequest, with the reply typed as
 * LibraryListTagsEntity.
 */
package com.talvolor.goodreadingstudent.http.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.LibraryListTagsEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/LibraryTagsRequest: A library's tags for a category. */
public class LibraryTagsRequest extends FormRequest<LibraryListTagsEntity> {

    public LibraryTagsRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * category is a primitive, so it is always sent, for example 2 as "2". A null memberId or
     * token leaves that field out.
     */
    public void setParams(int category, String memberId, String token) {
        put("category", category);
        put("memberId", memberId);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.libraryTagsRequest(fields());
    }
}
