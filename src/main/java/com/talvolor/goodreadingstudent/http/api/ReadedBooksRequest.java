/*
 * Pages through a classmate's books. setParams puts memberId, pageSize, pageIndex and token into
 * the field map, with the ints as text, and call passes the map to ApiService.readedBooksRequest,
 * reading the reply as ClassMateReadedBooksEntity.
 */
package com.talvolor.goodreadingstudent.http.api;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.ClassMateReadedBooksEntity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/ReadedBooksRequest: A classmate's finished books, a page at a time. */
public class ReadedBooksRequest extends FormRequest<ClassMateReadedBooksEntity> {

    public ReadedBooksRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * pageSize 10 and pageIndex 2 become the fields "10" and "2". Because these are primitive ints
     * they can't be null, so both paging fields are always sent.
     */
    public void setParams(String memberId, int pageSize, int pageIndex, String token) {
        put("memberId", memberId);
        put("pageSize", pageSize);
        put("pageIndex", pageIndex);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.readedBooksRequest(fields());
    }
}
