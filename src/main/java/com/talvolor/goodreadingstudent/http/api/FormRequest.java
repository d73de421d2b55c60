package com.talvolor.goodreadingstudent.http.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import rx.Observable;

/**
 * The app's requests: each collects its fields with put/putFile and makes its call on ApiService.
 * Values are sent as text: strings as they are, numbers and booleans with String.valueOf, lists as
 * their Gson JSON array. A null value, or a file that does not exist, is left out.
 *
 * @param <T> the entity the reply carries as Data
 */
public abstract class FormRequest<T> extends BaseApi<T> {

    private static final Gson GSON = new Gson();
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    protected FormRequest(HttpOnNextListener listener, RxAppCompatActivity activity) {
        super(listener, activity);
    }

    protected void put(String name, Object value) {
        if (value == null) {
            fields.remove(name);
        } else if (value instanceof List) {
            fields.put(name, GSON.toJson(value));
        } else {
            fields.put(name, String.valueOf(value));
        }
    }

    protected void putFile(String name, File file) {
        if (file == null || !file.isFile()) {
            files.remove(name);
        } else {
            files.put(name, file);
        }
    }

    /** The form fields. */
    protected Map<String, String> fields() {
        return fields;
    }

    /** The form fields and the files as multipart parts. */
    protected List<MultipartBody.Part> parts() {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            parts.add(MultipartBody.Part.createFormData(field.getKey(), field.getValue()));
        }
        for (Map.Entry<String, File> file : files.entrySet()) {
            parts.add(MultipartBody.Part.createFormData(file.getKey(), file.getValue().getName(),
                    RequestBody.create(FILE_TYPE, file.getValue())));
        }
        return parts;
    }

    /** This request's call. */
    protected abstract Observable<JsonObject> call(ApiService service);

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return call(retrofit.create(ApiService.class));
    }
}
