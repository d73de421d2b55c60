/*
 * setParams puts keyword, pageSize, pageIndex and token into the FormRequest map, with the ints as
 * text. call then sends it through ApiService.rankRequest, with the reply typed as
 * LibraryListRankEntity.
 */
package com.talvolor.goodreadingstudent.http.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.LibraryListRankEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/RankRequest: Book ranking by keyword, a page at a time. */
public class RankRequest extends FormRequest<LibraryListRankEntity> {

    public RankRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * A null keyword removes the field rather than sending an empty one, while an empty string is
     * still sent. pageSize 20 and pageIndex 0 go out as "20" and "0".
     */
    public void setParams(String keyword, int pageSize, int pageIndex, String token) {
        put("keyword", keyword);
        put("pageSize", pageSize);
        put("pageIndex", pageIndex);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.rankRequest(fields());
    }
}
