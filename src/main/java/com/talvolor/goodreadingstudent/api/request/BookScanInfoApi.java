/*
 * Posts a scanned ISBN together with the session token and reads the reply as a
 * BookScanNewRecordEntity. setParams fills the two form fields, and call hands them to the
 * service's bookScanInfoApi method.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.BookScanNewRecordEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/BookScanInfoApi: Looks up a scanned book by ISBN for a new reading record. */
public class BookScanInfoApi extends FormRequest<BookScanNewRecordEntity> {

    public BookScanInfoApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * The ISBN travels as a string, so leading zeros and a trailing X are kept exactly as the
     * caller gives them.
     */
    public void setParams(String isbn, String token) {
        put("isbn", isbn);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.bookScanInfoApi(fields());
    }
}
