/*
 * setParams puts readingRecordId and token as text and the answers list as a JSON array built by
 * Gson. call then sends the map through ApiService.submitAnswersRequest and reads the reply as
 * ReadingSendAnswerEntity.
 */
package com.talvolor.goodreadingstudent.http.api;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.AnswersEntity;
import com.talvolor.goodreadingstudent.entity.ReadingSendAnswerEntity;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

import java.util.List;

/** POST api/SubmitAnswersRequest: Submits the answers for a reading record. */
public class SubmitAnswersRequest extends FormRequest<ReadingSendAnswerEntity> {

    public SubmitAnswersRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * The whole answers list goes into one field rather than one field per answer. An empty list
     * is still sent, as "[]", while null omits the field.
     */
    public void setParams(String readingRecordId, List<AnswersEntity> answers, String token) {
        put("readingRecordId", readingRecordId);
        put("answers", answers);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.submitAnswersRequest(fields());
    }
}
