/*
 * Sends a book id and the session token as a form POST and reads the reply as a
 * StudentLoginEntity. load puts both values, and call passes the collected fields to the service's
 * bookDetailRequest method.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/BookDetailRequest: The option confirmed on an owned book's detail screen (the screen closes on success). */
public class BookDetailRequest extends FormRequest<StudentLoginEntity> {

    public BookDetailRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * The keys must be exactly bookId and token, since these strings are the form field names that
     * go out.
     */
    public void load(String bookId, String token) {
        put("bookId", bookId);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.bookDetailRequest(fields());
    }
}
