/*
 * Asks for one page of classmates' current books and reads the reply as a
 * ReadingStudentReadingBookEntity. setParams fills the paging values and the token, and call sends
 * them through readingBooksRequest.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.ReadingStudentReadingBookEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/ReadingBooksRequest: What the classmates are reading, a page at a time. */
public class ReadingBooksRequest extends FormRequest<ReadingStudentReadingBookEntity> {

    public ReadingBooksRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * This endpoint calls its page field page. The other paged requests in this package use
     * different keys.
     */
    public void setParams(int pageSize, int page, String token) {
        put("pageSize", pageSize);
        put("page", page);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.readingBooksRequest(fields());
    }
}
