/*
 * Builds the form for one page of a school book's articles and sends it through
 * ApiService.schoolBookArticlesRequest. setParams fills the fields, and call reads them back with
 * fields() when it runs, so the params must be set before the request is made.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.SchoolBookListArticlesEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/SchoolBookArticlesRequest: The articles of a school book, a page at a time. */
public class SchoolBookArticlesRequest extends FormRequest<SchoolBookListArticlesEntity> {

    public SchoolBookArticlesRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * The four keys are sent as written here. This class uses pageNum, while
     * ClassReadActivityRequest uses pageIndex, so one key name cannot stand in for the other.
     */
    public void setParams(String schoolBookId, int pageSize, int pageNum, String token) {
        put("schoolBookId", schoolBookId);
        put("pageSize", pageSize);
        put("pageNum", pageNum);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.schoolBookArticlesRequest(fields());
    }
}
