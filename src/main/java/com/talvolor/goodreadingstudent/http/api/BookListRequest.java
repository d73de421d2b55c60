/*
 * Fetches the catalogs of the book list. setToken puts the token as the only form field, and call
 * posts it to ApiService.bookListRequest, with the reply typed as BookListListCatalogsEntity.
 */
package com.talvolor.goodreadingstudent.http.api;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.BookListListCatalogsEntity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/BookListRequest: The recommended book list's catalogs. */
public class BookListRequest extends FormRequest<BookListListCatalogsEntity> {

    public BookListRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * This must run before call reads fields(), or the request goes out without the token.
     */
    public void setToken(String token) {
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.bookListRequest(fields());
    }
}
