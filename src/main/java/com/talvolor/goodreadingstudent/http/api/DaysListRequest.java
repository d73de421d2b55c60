/*
 * Sends only the token field. setToken fills the FormRequest map, and call passes it to
 * ApiService.daysListRequest when getObservable runs, with the reply typed as IslandF21DaysEntity.
 */
package com.talvolor.goodreadingstudent.http.api;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.IslandF21DaysEntity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/DaysListRequest: The 21 days of reading. */
public class DaysListRequest extends FormRequest<IslandF21DaysEntity> {

    public DaysListRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * Call this before the request runs, because call reads the map as it is at that moment. A
     * null token leaves the field out.
     */
    public void setToken(String token) {
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.daysListRequest(fields());
    }
}
