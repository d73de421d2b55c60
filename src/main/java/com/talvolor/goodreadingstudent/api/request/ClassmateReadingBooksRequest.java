/*
 * Asks for one page of the books a given member is reading, read as a ClassMateReadingBooksEntity.
 * load puts the member, the paging values and the token, and call sends them through
 * classmateReadingBooksRequest.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.ClassMateReadingBooksEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/ClassmateReadingBooksRequest: A classmate's books being read, a page at a time. */
public class ClassmateReadingBooksRequest extends FormRequest<ClassMateReadingBooksEntity> {

    public ClassmateReadingBooksRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * This endpoint names its page field pageNumber. The other list requests here use page,
     * pageNum or pageIndex, and these keys cannot be swapped between endpoints.
     */
    public void load(String memberId, int pageSize, int pageNumber, String token) {
        put("memberId", memberId);
        put("pageSize", pageSize);
        put("pageNumber", pageNumber);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.classmateReadingBooksRequest(fields());
    }
}
