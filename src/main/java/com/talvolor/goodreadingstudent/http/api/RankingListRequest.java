/*
 * Both selectors are ints that put turns into text with String.valueOf, so rankType 2 and type 3
 * go out as "2" and "3". call then hands the fields to ApiService.rankingListRequest, and the
 * reply is read as TopListEntity.
 */
package com.talvolor.goodreadingstudent.http.api;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.TopListEntity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/RankingListRequest: A ranking (rankType 1 week, 2 term, 3 all; type 1 sun, 2 count, 3 time). */
public class RankingListRequest extends FormRequest<TopListEntity> {

    public RankingListRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * Values outside the ranges listed above are sent as they are, because nothing here checks
     * them.
     */
    public void setParams(int rankType, int type, String token) {
        put("rankType", rankType);
        put("type", type);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.rankingListRequest(fields());
    }
}
