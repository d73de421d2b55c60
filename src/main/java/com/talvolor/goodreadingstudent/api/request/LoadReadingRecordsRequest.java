/*
 * Asks for one page of a member's reading records and reads the reply as a
 * ReadingReadingRecordsEntity. setParams puts the paging values, the token and the member id, and
 * call sends them through loadReadingRecordsRequest.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.ReadingReadingRecordsEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/LoadReadingRecordsRequest: A member's reading records, a page at a time. */
public class LoadReadingRecordsRequest extends FormRequest<ReadingReadingRecordsEntity> {

    public LoadReadingRecordsRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * Unlike most setters here, the token comes before memberId in the argument list, so callers
     * must pass the two strings in this order. The page key is pageIndex.
     */
    public void setParams(int pageSize, int pageIndex, String token, String memberId) {
        put("pageSize", pageSize);
        put("pageIndex", pageIndex);
        put("token", token);
        put("memberId", memberId);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.loadReadingRecordsRequest(fields());
    }
}
