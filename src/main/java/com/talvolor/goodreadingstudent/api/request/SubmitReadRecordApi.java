/*
 * Records one reading session. setParams puts the book, start time, minutes, sections, thought and
 * token into the form. call then posts them through ApiService.submitReadRecordApi, which takes
 * only a String-to-String field map.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.ReadingAddRecordEntity;
import com.talvolor.goodreadingstudent.entity.SectionsEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

import java.util.List;

/** POST api/SubmitReadRecordApi: Adds a reading record. */
public class SubmitReadRecordApi extends FormRequest<ReadingAddRecordEntity> {

    public SubmitReadRecordApi(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * minutes is a boxed Integer, so null can be passed, and sections is a list. FormRequest.put
     * decides how both become the text values the field map needs.
     */
    public void setParams(String bookId, String startTime, Integer minutes, List<SectionsEntity> sections, String thought, String token) {
        put("bookId", bookId);
        put("startTime", startTime);
        put("minutes", minutes);
        put("sections", sections);
        put("thought", thought);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.submitReadRecordApi(fields());
    }
}
