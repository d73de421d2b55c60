/*
 * Declares each backend endpoint as a Retrofit method that returns an RxJava Observable of the raw
 * JSON reply, and each request class calls one of them from its call override. Form endpoints are
 * @FormUrlEncoded with a @FieldMap, so Retrofit percent-encodes every key and value of the map
 * into the body and rejects a map that holds a null value. Multipart endpoints take a ready-built
 * list of MultipartBody.Part, where each part carries its own name. Retrofit parses a method's
 * annotations when it is first used, unless it is set to validate eagerly, so a wrong annotation
 * pairing fails at that point.
 */
package com.talvolor.goodreadingstudent.http.api;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * The backend's endpoints, one per request class: POST api/{request class name}. The body is the
 * request's form fields, or multipart parts for the requests that carry a file. Each reply is
 * {"Code", "Message", "Data"}, unwrapped by HttpManager.
 */
public interface ApiService {

    /**
     * Retrofit requires the base URL to end in '/' and appends this relative path after it. A path
     * starting with '/' would replace the base URL's own path instead.
     */
    @FormUrlEncoded
    @POST("api/BookDetailRequest")
    Observable<JsonObject> bookDetailRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/BookScanInfoApi")
    Observable<JsonObject> bookScanInfoApi(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/ChangeClassRequest")
    Observable<JsonObject> changeClassRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/ChatTokenRequest")
    Observable<JsonObject> chatTokenRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/ClassmateReadingBooksRequest")
    Observable<JsonObject> classmateReadingBooksRequest(@FieldMap Map<String, String> fields);

    @Multipart
    @POST("api/CompleteStudentInfoRequest")
    Observable<JsonObject> completeStudentInfoRequest(@Part List<MultipartBody.Part> parts);

    @FormUrlEncoded
    @POST("api/FinishReadingRequest")
    Observable<JsonObject> finishReadingRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/GetStudentInfoRequest")
    Observable<JsonObject> getStudentInfoRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/LibraryBooksRequest")
    Observable<JsonObject> libraryBooksRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/LikeReadingNoteRequest")
    Observable<JsonObject> likeReadingNoteRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/LoadBookInfoRequest")
    Observable<JsonObject> loadBookInfoRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/LoadReadingRecordsRequest")
    Observable<JsonObject> loadReadingRecordsRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/LoadReadingRequest")
    Observable<JsonObject> loadReadingRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/LoginRequest")
    Observable<JsonObject> loginRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/ModifyLibraryNameRequest")
    Observable<JsonObject> modifyLibraryNameRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/PasswordLoginRequest")
    Observable<JsonObject> passwordLoginRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/PushBindRequest")
    Observable<JsonObject> pushBindRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/ReadingBooksRequest")
    Observable<JsonObject> readingBooksRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/ReadingOutSideReadingRequest")
    Observable<JsonObject> readingOutSideReadingRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/ResetPasswordRequest")
    Observable<JsonObject> resetPasswordRequest(@FieldMap Map<String, String> fields);

    /**
     * Called by SchoolBookArticlesRequest.call with schoolBookId, pageSize, pageNum and token.
     */
    @FormUrlEncoded
    @POST("api/SchoolBookArticlesRequest")
    Observable<JsonObject> schoolBookArticlesRequest(@FieldMap Map<String, String> fields);

    /**
     * Called by SchoolBookHomeRequest.call with the token alone.
     */
    @FormUrlEncoded
    @POST("api/SchoolBookHomeRequest")
    Observable<JsonObject> schoolBookHomeRequest(@FieldMap Map<String, String> fields);

    /**
     * Called by SendSmsCodeRequest.call with deviceId, phone and type; no token is among its
     * fields.
     */
    @FormUrlEncoded
    @POST("api/SendSmsCodeRequest")
    Observable<JsonObject> sendSmsCodeRequest(@FieldMap Map<String, String> fields);

    /**
     * Called by SetBookPagesApi.call with bookId, totalPages and token.
     */
    @FormUrlEncoded
    @POST("api/SetBookPagesApi")
    Observable<JsonObject> setBookPagesApi(@FieldMap Map<String, String> fields);

    /**
     * Called by StudentHomeRequest.call with the token alone.
     */
    @FormUrlEncoded
    @POST("api/StudentHomeRequest")
    Observable<JsonObject> studentHomeRequest(@FieldMap Map<String, String> fields);

    /**
     * Called by StudentNotifyRequest.call with the token alone.
     */
    @FormUrlEncoded
    @POST("api/StudentNotifyRequest")
    Observable<JsonObject> studentNotifyRequest(@FieldMap Map<String, String> fields);

    /**
     * Called by SubmitReadRecordApi.call. The sections list and the boxed minutes must already be
     * Strings in this map, since that is the only value type it holds.
     */
    @FormUrlEncoded
    @POST("api/SubmitReadRecordApi")
    Observable<JsonObject> submitReadRecordApi(@FieldMap Map<String, String> fields);

    /**
     * Called by TokenLoginRequest.call with deviceId and token.
     */
    @FormUrlEncoded
    @POST("api/TokenLoginRequest")
    Observable<JsonObject> tokenLoginRequest(@FieldMap Map<String, String> fields);

    /**
     * Called by UploadAvatarRequest.call, which passes parts() instead of fields().
     */
    @Multipart
    @POST("api/UploadAvatarRequest")
    Observable<JsonObject> uploadAvatarRequest(@Part List<MultipartBody.Part> parts);

    /**
     * Called by UserInfoRequest.call with token and userId.
     */
    @FormUrlEncoded
    @POST("api/UserInfoRequest")
    Observable<JsonObject> userInfoRequest(@FieldMap Map<String, String> fields);

    /**
     * Called by VerifySmsCodeRequest.call with activeCode, smsCode, deviceId, phone and type. Like
     * sendSmsCodeRequest, it sends no token.
     */
    @FormUrlEncoded
    @POST("api/VerifySmsCodeRequest")
    Observable<JsonObject> verifySmsCodeRequest(@FieldMap Map<String, String> fields);

    /**
     * Called by BookListRequest.call with the token alone. That class and ClassReadActivityRequest
     * sit in this package rather than in api.request.
     */
    @FormUrlEncoded
    @POST("api/BookListRequest")
    Observable<JsonObject> bookListRequest(@FieldMap Map<String, String> fields);

    /**
     * Called by ClassReadActivityRequest.call with pageSize, pageIndex and token.
     */
    @FormUrlEncoded
    @POST("api/ClassReadActivityRequest")
    Observable<JsonObject> classReadActivityRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/CollectSunRequest")
    Observable<JsonObject> collectSunRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/DaysListRequest")
    Observable<JsonObject> daysListRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/DeleteRecordRequest")
    Observable<JsonObject> deleteRecordRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/HomeRequest")
    Observable<JsonObject> homeRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/LoadRecordRequest")
    Observable<JsonObject> loadRecordRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/OpenBoxRequest")
    Observable<JsonObject> openBoxRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/RankingListRequest")
    Observable<JsonObject> rankingListRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/ReadedBooksRequest")
    Observable<JsonObject> readedBooksRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/ReadingAnswerRequest")
    Observable<JsonObject> readingAnswerRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/RecommendBooksRequest")
    Observable<JsonObject> recommendBooksRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/SaveRecordRequest")
    Observable<JsonObject> saveRecordRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/SubmitAnswersRequest")
    Observable<JsonObject> submitAnswersRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/SunWorldHomeRequest")
    Observable<JsonObject> sunWorldHomeRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/BookInfoRequest")
    Observable<JsonObject> bookInfoRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/ClassmatesRequest")
    Observable<JsonObject> classmatesRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/LibraryClassmatesRequest")
    Observable<JsonObject> libraryClassmatesRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/HomeWorkSubmitRequest")
    Observable<JsonObject> homeWorkSubmitRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/HomeWorkTodayRequest")
    Observable<JsonObject> homeWorkTodayRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/HomeworkAddRequest")
    Observable<JsonObject> homeworkAddRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/HomeworkPreviewRequest")
    Observable<JsonObject> homeworkPreviewRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/LibraryTagsRequest")
    Observable<JsonObject> libraryTagsRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/MessageListRequest")
    Observable<JsonObject> messageListRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/PutAwayRequest")
    Observable<JsonObject> putAwayRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/RankRequest")
    Observable<JsonObject> rankRequest(@FieldMap Map<String, String> fields);

    /**
     * This endpoint takes parts, not fields, so its caller must pass a parts list the way
     * UploadAvatarRequest passes parts(). Passing a field map here does not compile.
     */
    @Multipart
    @POST("api/RegisterRequest")
    Observable<JsonObject> registerRequest(@Part List<MultipartBody.Part> parts);

    @FormUrlEncoded
    @POST("api/SendCodeRequest")
    Observable<JsonObject> sendCodeRequest(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("api/TagAddRequest")
    Observable<JsonObject> tagAddRequest(@FieldMap Map<String, String> fields);
}
