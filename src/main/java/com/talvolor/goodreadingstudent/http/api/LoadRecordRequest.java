/*
 * Loads one record by id. setParams fills recordId and token in the FormRequest map, and call
 * passes the map to ApiService.loadRecordRequest once the base class builds the Observable,
 * reading the reply as ReadingRecordInfoEntity.
 */
package com.talvolor.goodreadingstudent.http.api;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.ReadingRecordInfoEntity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/LoadRecordRequest: One reading record, for editing. */
public class LoadRecordRequest extends FormRequest<ReadingRecordInfoEntity> {

    public LoadRecordRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * The map is read only when call runs, so set the params before the request is started.
     */
    public void setParams(String recordId, String token) {
        put("recordId", recordId);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.loadRecordRequest(fields());
    }
}
