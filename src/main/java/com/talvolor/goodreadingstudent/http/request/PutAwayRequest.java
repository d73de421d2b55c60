/*
 * Shelves a book. setParams stores bookId and token as text and tagIds as a Gson JSON array
 * string, then call sends the map through ApiService.putAwayRequest and reads the reply as
 * StudentLoginEntity.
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

/** POST api/PutAwayRequest: Puts a book on the shelf with tags. */
public class PutAwayRequest extends FormRequest<StudentLoginEntity> {

    public PutAwayRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * The tag ids come last in the argument list. An empty list is still sent as [], while a null
     * list leaves the tagIds field out of the form.
     */
    public void setParams(String bookId, String token, List<String> tagIds) {
        put("bookId", bookId);
        put("token", token);
        put("tagIds", tagIds);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.putAwayRequest(fields());
    }
}
