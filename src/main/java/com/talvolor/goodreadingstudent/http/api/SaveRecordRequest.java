/*
 * Saves a record's edits as one form. setParams stores the scalar fields as text and the sections
 * list as a Gson JSON array string, and call sends the map through ApiService.saveRecordRequest,
 * reading the reply as ReadingAddRecordEntity.
 */
package com.talvolor.goodreadingstudent.http.api;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.ReadingAddRecordEntity;
import com.talvolor.goodreadingstudent.entity.SectionsEntity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

import java.util.List;

/** POST api/SaveRecordRequest: Saves an edited reading record. */
public class SaveRecordRequest extends FormRequest<ReadingAddRecordEntity> {

    public SaveRecordRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * minutes is a boxed Integer, so null leaves it out while 30 is sent as "30". A null sections
     * list drops that field, and an empty list is sent as "[]".
     */
    public void setParams(String recordId, String startTime, Integer minutes, List<SectionsEntity> sections, String note, String token) {
        put("recordId", recordId);
        put("startTime", startTime);
        put("minutes", minutes);
        put("sections", sections);
        put("note", note);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.saveRecordRequest(fields());
    }
}
