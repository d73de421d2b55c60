/*
 * setParams stores homeworkId and token as text and the list of item ids as a Gson JSON array
 * string. call then sends the map through ApiService.homeWorkSubmitRequest, and the reply is read
 * as StudentLoginEntity.
 */
package com.talvolor.goodreadingstudent.http.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.StudentLoginEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

import java.util.List;

/** POST api/HomeWorkSubmitRequest: Submits the done items of a homework. */
public class HomeWorkSubmitRequest extends FormRequest<StudentLoginEntity> {

    public HomeWorkSubmitRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * For example, ids "a" and "b" become the single field value ["a","b"]. An empty list is sent
     * as [], and a null list drops the field entirely.
     */
    public void setParams(String homeworkId, List<String> homeworkItemIds, String token) {
        put("homeworkId", homeworkId);
        put("homeworkItemIds", homeworkItemIds);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.homeWorkSubmitRequest(fields());
    }
}
