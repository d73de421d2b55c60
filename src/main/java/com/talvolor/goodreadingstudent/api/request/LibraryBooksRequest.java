/*
 * Asks for one page of a member's library books, filtered by status, tag and keyword, and reads
 * the reply as a LibraryListBooksEntity. setParams puts all seven values, and call sends them
 * through libraryBooksRequest.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.LibraryListBooksEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/LibraryBooksRequest: A student's library books by category, tag and keyword, a page at a time. */
public class LibraryBooksRequest extends FormRequest<LibraryListBooksEntity> {

    public LibraryBooksRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * Every filter is put on each call, including tagId and keyword. The page field here is named
     * pageNum, which differs from the other paged requests.
     */
    public void setParams(int status, String memberId, String tagId, int pageSize, int pageNum, String keyword, String token) {
        put("status", status);
        put("memberId", memberId);
        put("tagId", tagId);
        put("pageSize", pageSize);
        put("pageNum", pageNum);
        put("keyword", keyword);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.libraryBooksRequest(fields());
    }
}
