/*
 * Saves a book's total page count. setParams fills bookId, totalPages and token, and call posts
 * them to ApiService.setBookPagesApi, with the reply typed as BookSetBookNumEntity.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.BookSetBookNumEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/SetBookPagesApi: Sets a book's total pages. */
public class SetBookPagesApi extends FormRequest<BookSetBookNumEntity> {

    public SetBookPagesApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * This method does not check totalPages, so zero or a negative count is put exactly as passed
     * in.
     */
    public void setParams(String bookId, int totalPages, String token) {
        put("bookId", bookId);
        put("totalPages", totalPages);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.setBookPagesApi(fields());
    }
}
