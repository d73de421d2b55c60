/*
 * Posts a like flag, a note id and the token, and reads the reply as a
 * ReadingLikeReadingNoteEntity. load fills the fields, and call sends them through
 * likeReadingNoteRequest.
 */
package com.talvolor.goodreadingstudent.api.request;

import com.google.gson.JsonObject;
import com.talvolor.goodreadingstudent.entity.ReadingLikeReadingNoteEntity;
import com.talvolor.goodreadingstudent.http.api.ApiService;
import com.talvolor.goodreadingstudent.http.api.FormRequest;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import rx.Observable;

/** POST api/LikeReadingNoteRequest: Likes or unlikes a reading note. */
public class LikeReadingNoteRequest extends FormRequest<ReadingLikeReadingNoteEntity> {

    public LikeReadingNoteRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    /**
     * The same endpoint handles both actions, and isLike is put as a boolean to say which one is
     * meant.
     */
    public void load(boolean isLike, String noteId, String token) {
        put("isLike", isLike);
        put("noteId", noteId);
        put("token", token);
    }

    @Override
    protected Observable<JsonObject> call(ApiService service) {
        return service.likeReadingNoteRequest(fields());
    }
}
