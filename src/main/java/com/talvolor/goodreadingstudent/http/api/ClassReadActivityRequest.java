/*
 * Loads one page of the class's reading activity. setParams puts pageSize, pageIndex and token,
 * and call posts them to ApiService.classReadActivityRequest.
 */
package com.talvolor.goodreadingstudent.http.api;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.ReadingClassReadActivityEntity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/ClassReadActivityRequest: The class's reading activity, a page at a time. */
public class ClassReadActivityRequest extends FormRequest<ReadingClassReadActivityEntity> {

    public ClassReadActivityRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * The page key here is pageIndex, while SchoolBookArticlesRequest sends pageNum, so the two
     * requests' paging fields are not interchangeable.
     */
    public void setParams(int pageSize, int pageIndex, String token) {
        put("pageSize", pageSize);
        put("pageIndex", pageIndex);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.classReadActivityRequest(fields());
    }
}
