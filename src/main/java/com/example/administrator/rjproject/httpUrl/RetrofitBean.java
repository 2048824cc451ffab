/*
 * Builds Retrofit Api proxies on demand, one per base URL, and caches them in a map guarded by the
 * class lock, so asking again for the same server returns the same object. Every proxy shares one
 * OkHttpClient and a callback executor that posts to the main looper. Api declares each endpoint
 * as a raw ResponseBody call. Paths are relative, so the same method reaches the school server or
 * a classroom box depending on which getter built the proxy.
 */
package com.example.administrator.rjproject.httpUrl;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Retrofit services: getApi2() the school server (index.php/api/{module}/{act}), getFx() its
 * classroom lookup, getApi(ip)/getApi5(ip) the classroom box at ip. Answers arrive on the main
 * thread.
 */
public class RetrofitBean {
    /**
     * Retrofit requires a base URL to end with "/", which every base built here does; the relative
     * paths below are appended to it.
     */
    private static final String BASE_URL = "http://api.app.example/";
    /**
     * Prefix for most paths; combined with {act}, the act argument picks the endpoint under it.
     */
    private static final String ALL = "index.php/api/all/";

    /**
     * One client serves all bases, with 30 s to connect and 60 s to read, and so one connection
     * pool is shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    /**
     * Only enqueue() callbacks run through this executor; a synchronous execute() returns on the
     * calling thread.
     */
    private static final Executor MAIN = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
    /**
     * Proxies cached by base URL; entries are never removed, so each distinct box ip adds one
     * entry that lasts for the life of the process.
     */
    private static final Map<String, Api> APIS = new HashMap<>();

    /**
     * Synchronized so that two threads asking for a new base at once do not each build and store a
     * proxy.
     */
    private static synchronized Api api(String baseUrl) {
        Api api = APIS.get(baseUrl);
        if (api == null) {
            api = new Retrofit.Builder().baseUrl(baseUrl).client(CLIENT).callbackExecutor(MAIN)
                    .build().create(Api.class);
            APIS.put(baseUrl, api);
        }
        return api;
    }

    public static Api getApi2() {
        return api(BASE_URL);
    }

    /**
     * Uses the same base as getApi2, so it returns the very same cached proxy.
     */
    public static Api getFx() {
        return api(BASE_URL);
    }

    /**
     * ip is pasted in as the host, so a host:port form also works; a string that is not a valid
     * host makes baseUrl throw IllegalArgumentException.
     */
    public static Api getApi(String ip) {
        return api("http://" + ip + "/");
    }

    /**
     * Uses the same base as getApi for the same ip, so both return one shared proxy.
     */
    public static Api getApi5(String ip) {
        return api("http://" + ip + "/");
    }

    public interface Api {
        // ---- account ----
        @FormUrlEncoded
        @POST(ALL + "login")
        Call<ResponseBody> login(@Field("username") String username, @Field("password") String password, @Field("device") String device);

        /**
         * Posts to the fixed reg path with the nickname under user_nicename; this form has no
         * vcode or password2 field.
         */
        @FormUrlEncoded
        @POST(ALL + "reg")
        Call<ResponseBody> resgister1(@Field("username") String username, @Field("user_nicename") String nickname, @Field("password") String password);

        /**
         * Registration form with mobile, both passwords, nickname and vcode; the endpoint comes
         * from act.
         */
        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> resgister(@Path("act") String act, @Field("mobile") String mobile, @Field("password") String password,
                                     @Field("user_nicename") String nickname, @Field("password2") String password2, @Field("vcode") String vcode);

        /**
         * Reset form of mobile, vcode and both passwords, sent to ALL + act.
         */
        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> forgetPwd(@Path("act") String act, @Field("mobile") String mobile, @Field("vcode") String vcode,
                                     @Field("password") String password, @Field("password2") String password2);

        /**
         * Sends token, oldpwd, newpwd and uid to act; a caller can pass null for any field it does
         * not need, and that field is not sent.
         */
        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> getUser(@Path("act") String act, @Field("token") String token, @Field("oldpwd") String oldPwd,
                                   @Field("newpwd") String newPwd, @Field("uid") String uid);

        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> getUser2(@Path("act") String act, @Field("token") String token, @Field("user_nicename") String nickname,
                                    @Field("sex") String sex, @Field("uid") String uid);

        /**
         * Fixed net_to_api path; table, value and op are passed through as plain strings.
         */
        @FormUrlEncoded
        @POST(ALL + "net_to_api")
        Call<ResponseBody> netToApi(@Field("token") String token, @Field("table") String table, @Field("value") String value, @Field("op") String op);

        @FormUrlEncoded
        @POST(ALL + "set_avatar")
        Call<ResponseBody> upLoadCallback(@Field("token") String token, @Field("avatar") String avatar);

        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> bindParent(@Path("act") String act, @Field("token") String token, @Field("mobile") String mobile,
                                      @Field("vcode") String vcode, @Field("relation") String relation);

        /**
         * Sends app and version to act without a token.
         */
        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> upDataVersion(@Path("act") String act, @Field("app") String app, @Field("version") String version);

        /**
         * The only GET here and it has no body; act is one path segment, so a "/" in it is sent
         * encoded as %2F.
         */
        @GET(ALL + "{act}")
        Call<ResponseBody> getXrl(@Path("act") String act);

        // ---- classes, timetable, contacts ----
        @FormUrlEncoded
        @POST(ALL + "get_user_class")
        Call<ResponseBody> getBj(@Field("token") String token);

        /**
         * The only method that also chooses the module segment: module "m" and act "a" post to
         * index.php/api/m/a. Every map entry becomes a form field.
         */
        @FormUrlEncoded
        @POST("index.php/api/{module}/{act}")
        Call<ResponseBody> getClassS(@Path("module") String module, @Path("act") String act, @FieldMap Map<String, String> fields);

        /**
         * Sends only class_id, with no token.
         */
        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> getSubjects(@Path("act") String act, @Field("class_id") String classId);

        @FormUrlEncoded
        @POST(ALL + "get_class_member")
        Call<ResponseBody> getFriends(@Field("class_id") String classId);

        // ---- homework, tests, wrong questions ----
        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> getBJZY(@Path("act") String act, @Field("token") String token, @Field("type") String type,
                                   @Field("class_id") String classId, @Field("today") String today, @Field("finish") String finish);

        /**
         * data is a single form string, so any structured content has to be encoded by the caller
         * first.
         */
        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> getZY(@Path("act") String act, @Field("token") String token, @Field("id") String id, @Field("type") String type,
                                 @Field("papersid") String papersId, @Field("class_id") String classId, @Field("data") String data);

        /**
         * Sends class_papers_id and order with the token to act.
         */
        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> getZYList(@Path("act") String act, @Field("token") String token,
                                     @Field("class_papers_id") String classPapersId, @Field("order") String order);

        @FormUrlEncoded
        @POST(ALL + "get_error_info")
        Call<ResponseBody> getST(@Field("token") String token, @Field("id") String id);

        // ---- class circle ----
        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> getCircle(@Path("act") String act, @Field("token") String token, @Field("num") String num, @Field("page") String page,
                                     @Field("scope") String scope, @Field("a6") String a6, @Field("a7") String a7, @Field("a8") String a8,
                                     @Field("type_id") String typeId);

        /**
         * Works like getCircle but selects by user_id instead of scope, type_id and a6 to a8.
         */
        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> getCircleOther(@Path("act") String act, @Field("token") String token, @Field("num") String num,
                                          @Field("page") String page, @Field("user_id") String userId);

        /**
         * Paged with num and page, plus dy_id, uid and person_id; any of these passed as null is
         * not sent.
         */
        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> getPyq(@Path("act") String act, @Field("token") String token, @Field("num") String num, @Field("page") String page,
                                  @Field("dy_id") String dyId, @Field("uid") String uid, @Field("person_id") String personId);

        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> getFsXq(@Path("act") String act, @Field("token") String token, @Field("user_id") String userId,
                                   @Field("num") String num, @Field("page") String page);

        /**
         * Multipart: token and content are named parts, while each element of images is added as
         * built, so each part must carry its own form name, for example by using
         * MultipartBody.Part.createFormData.
         */
        @Multipart
        @POST(ALL + "publish")
        Call<ResponseBody> setFb(@Part("token") RequestBody token, @Part("content") RequestBody content, @Part List<MultipartBody.Part> images);

        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> dianZan(@Path("act") String act, @Field("token") String token, @Field("dy_id") String dyId);

        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> pinglun(@Path("act") String act, @Field("token") String token, @Field("dy_id") String dyId,
                                   @Field("content") String content, @Field("user_id") String userId, @Field("user_name") String userName,
                                   @Field("a7") String a7, @Field("a8") String a8, @Field("key") String key);

        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> setPl(@Path("act") String act, @Field("token") String token, @Field("dy_id") String dyId,
                                 @Field("to_uid") String toUid, @Field("content") String content, @Field("to_id") String toId,
                                 @Field("a7") String a7);

        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> cancelDtCollect(@Path("act") String act, @Field("token") String token, @Field("dy_id") String dyId,
                                           @Field("person_id") String personId);

        /**
         * Fixed get_message_list path, paged by start and count rather than by page and num.
         */
        @FormUrlEncoded
        @POST(ALL + "get_message_list")
        Call<ResponseBody> getXXList(@Field("token") String token, @Field("start") String start, @Field("count") String count);

        // ---- albums ----
        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> getXc(@Path("act") String act, @Field("token") String token, @Field("user_id") String userId, @Field("al_id") String alId);

        /**
         * Multipart like setFb, with al_id as a named part next to the token.
         */
        @Multipart
        @POST(ALL + "{act}")
        Call<ResponseBody> sendPic(@Path("act") String act, @Part("token") RequestBody token, @Part("al_id") RequestBody alId,
                                   @Part List<MultipartBody.Part> images);

        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> deleteImage(@Path("act") String act, @Field("token") String token, @Field("al_id") String alId, @Field("image") String image);

        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> createAlbum(@Path("act") String act, @Field("token") String token, @Field("title") String title);

        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> deleteAlbum(@Path("act") String act, @Field("token") String token, @Field("al_id") String alId);

        // ---- honours ----
        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> getHonor(@Path("act") String act, @Field("token") String token, @Field("class_id") String classId,
                                    @Field("page") String page, @Field("num") String num, @Field("stu_id") String stuId);

        // ---- courses, Q&A ----
        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> getKc(@Path("act") String act, @FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST(ALL + "get_course_info")
        Call<ResponseBody> getXx(@Field("token") String token, @Field("cs_id") String csId);

        /**
         * This method and checkTime send nothing but the token.
         */
        @FormUrlEncoded
        @POST(ALL + "get_answer_teachers")
        Call<ResponseBody> getTeacherList(@Field("token") String token);

        @FormUrlEncoded
        @POST(ALL + "check_answer_time")
        Call<ResponseBody> checkTime(@Field("token") String token);

        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> collectKc(@Path("act") String act, @Field("token") String token, @Field("id") String id);

        /**
         * a3 and a4 are passed through unchanged; getOrderList sends the same pair.
         */
        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> collectList(@Path("act") String act, @Field("token") String token, @Field("a3") String a3, @Field("a4") String a4);

        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> kcOrderPay(@Path("act") String act, @Field("token") String token, @Field("order_num") String orderNum);

        // ---- wallet, orders, parent school ----
        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> getRefillType(@Path("act") String act, @Field("token") String token);

        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> createOrder(@Path("act") String act, @Field("token") String token, @Field("id") String id);

        /**
         * amount is sent as a string, so its formatting is up to the caller.
         */
        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> toRdian(@Path("act") String act, @Field("token") String token, @Field("amount") String amount);

        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> getOrderList(@Path("act") String act, @Field("token") String token, @Field("a3") String a3, @Field("a4") String a4);

        /**
         * The only call in the wallet section that sends no token.
         */
        @FormUrlEncoded
        @POST(ALL + "{act}")
        Call<ResponseBody> getParentXt(@Path("act") String act, @Field("type") String type, @Field("num") String num,
                                       @Field("category") String category, @Field("page") String page, @Field("a6") String a6);

        // ---- classroom: lookup (getFx) and box (getApi5/getApi) ----
        @FormUrlEncoded
        @POST("index.php/api/classroom/get_ip")
        Call<ResponseBody> getIp(@Field("type") String type, @Field("class_id") String classId);

        /**
         * Same form as getIp, but on a path relative to whatever base the proxy has.
         */
        @FormUrlEncoded
        @POST("teacher/info")
        Call<ResponseBody> getIpTest(@Field("type") String type, @Field("class_id") String classId);

        /**
         * encoded = true keeps "/" in path unescaped, so getBJ2("a/b", ...) posts to the base plus
         * a/b as two segments.
         */
        @FormUrlEncoded
        @POST("{path}")
        Call<ResponseBody> getBJ2(@Path(value = "path", encoded = true) String path, @Field("type") String type, @Field("user_id") String userId,
                                  @Field("count") String count, @Field("page") String page);

        /**
         * Fixed student/poll path with four plain ids and no token.
         */
        @FormUrlEncoded
        @POST("student/poll")
        Call<ResponseBody> setQQ(@Field("user_id") String userId, @Field("class_id") String classId,
                                 @Field("image_id") String imageId, @Field("praise_id") String praiseId);

        /**
         * Free path as in getBJ2 with a free field map; map values must not be null.
         */
        @FormUrlEncoded
        @POST("{path}")
        Call<ResponseBody> getQD(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> fields);

        /**
         * Multipart with a user_id part and one file part, which must carry its own form name as
         * in setFb.
         */
        @Multipart
        @POST("teacher/photo")
        Call<ResponseBody> setPhoto(@Part("user_id") RequestBody userId, @Part MultipartBody.Part file);

        /**
         * The id, answer, logo and name parts go as RequestBody values next to one file part; a
         * null RequestBody is left out of the body.
         */
        @Multipart
        @POST("qiangda/answer")
        Call<ResponseBody> upAnswer(@Part("id") RequestBody id, @Part("answer") RequestBody answer, @Part("logo") RequestBody logo,
                                    @Part("name") RequestBody name, @Part MultipartBody.Part answerFile);
    }
}
