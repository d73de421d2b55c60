/*
 * setParams puts isbn and token into the inherited field map, and call sends it through
 * ApiService.bookInfoRequest. The reply is parsed as BookScanBookEntity, the same type
 * TagAddRequest draws its TagsBean from.
 */
package com.talvolor.goodreadingstudent.http.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.BookScanBookEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/BookInfoRequest: Looks up a scanned book by ISBN for putting it on the shelf. */
public class BookInfoRequest extends FormRequest<BookScanBookEntity> {

    public BookInfoRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * The isbn string is sent unchanged, so any trimming or checking of the scanned text must
     * happen before this call. A null isbn drops the field.
     */
    public void setParams(String isbn, String token) {
        put("isbn", isbn);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.bookInfoRequest(fields());
    }
}
