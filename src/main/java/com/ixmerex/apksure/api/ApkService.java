/*
 * Declares the store's server calls for Retrofit, each bound to a relative path under api/. That
 * path is resolved against the Retrofit base URL, so that base URL must end in a slash. Methods
 * returning LiveData depend on a LiveData call adapter registered on the Retrofit instance;
 * methods returning Call send nothing until the caller runs execute or enqueue. Where Reply is
 * used raw, its data field has no type for Gson to follow, so JSON objects and arrays arrive as
 * maps and lists.
 */
package com.ixmerex.apksure.api;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.ixmerex.apksure.bean.ApkExistCheckBean;
import com.ixmerex.apksure.bean.GoogleCheckBean;
import com.ixmerex.apksure.bean.GoogleUploadBean;
import com.ixmerex.apksure.gsyvideoplayer.bean.Video;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The store's HTTP API. Calls with a JSON body are POSTs of that body to api/&lt;name&gt;; calls
 * with plain values are GETs with those values as query parameters.
 */
public interface ApkService {
    /**
     * GET form of addCategory. The String parameters tag, images and video are left out of the URL
     * when null, while id and type are always sent.
     */
    @GET("api/addCategory")
    LiveData<GameDetail> addCategory(@Query("id") int id, @Query("tag") String tag, @Query("type") int type, @Query("images") String images, @Query("video") String video);

    /**
     * Same path as the GET above, but sent as a POST with a JSON body. Java picks between the two
     * overloads by argument type, so passing a JsonObject selects this one.
     */
    @POST("api/addCategory")
    Call<Reply> addCategory(@Body JsonObject body);

    @GET("api/addCategoryAdmin")
    LiveData<GameDetail> addCategoryAdmin(@Query("id") int id, @Query("tag") String tag, @Query("type") int type);

    @POST("api/addCategoryComment")
    LiveData<UserInfo> addCategoryComment(@Body JsonObject body);

    @POST("api/addComment")
    Call<Reply> addComment(@Body JsonObject body);

    @POST("api/addRecommend")
    Call<Reply> addRecommend(@Body JsonObject body);

    @POST("api/addSubscribe")
    LiveData<UserInfo> addSubscribe(@Body JsonObject body);

    @POST("api/addUserAdmin")
    LiveData<Reply> addUserAdmin(@Body JsonObject body);

    @POST("api/addVideoComment")
    LiveData<UserInfo> addVideoComment(@Body JsonObject body);

    /**
     * The admin actions adminDel, adminDisable and adminGameShield each take only an id and send
     * it as a query parameter.
     */
    @GET("api/adminDel")
    LiveData<Reply> adminDel(@Query("id") int id);

    @GET("api/adminDisable")
    LiveData<Reply> adminDisable(@Query("id") int id);

    @GET("api/adminGameShield")
    LiveData<Reply> adminGameShield(@Query("id") int id);

    @POST("api/auditGame")
    LiveData<GPlayApk> auditGame(@Body JsonObject body);

    @POST("api/banUser")
    LiveData<Reply> banUser(@Body JsonObject body);

    @POST("api/bindPhone")
    LiveData<Reply> bindPhone(@Body JsonObject body);

    /**
     * Returns a Call, so the request goes out only when the caller executes or enqueues it. A Call
     * runs once; clone it to send the request again.
     */
    @POST("api/checkDownloadAvailable")
    Call<GooglePendApk> checkDownloadAvailable(@Body JsonObject body);

    /**
     * Asks about an id by GET and answers in the same GooglePendApk shape as
     * checkDownloadAvailable, so one parser serves both.
     */
    @GET("api/checkDownloadStatus")
    Call<GooglePendApk> checkDownloadStatus(@Query("id") int id);

    @POST("api/checkLocalOnServerLive")
    LiveData<GPlayApk> checkLocalOnServerLive(@Body JsonObject body);

    /**
     * Typed Reply: Gson parses data as GoogleCheckBean instead of leaving it as a map.
     */
    @POST("api/checkGoogleServicePackage")
    Call<Reply<GoogleCheckBean>> checkGoogleServicePackage(@Body JsonObject body);

    @POST("api/uploadGameIcon")
    Call<Reply> uploadGameIcon(@Body JsonObject body);

    /**
     * Typed Reply with GoogleUploadBean data, whereas uploadGameIcon above uses a raw Reply.
     */
    @POST("api/uploadGooglePackage")
    Call<Reply<GoogleUploadBean>> uploadGooglePackage(@Body JsonObject body);

    @GET("api/checkVersion")
    LiveData<DetailVersion> checkVersion(@Query("id") int id);

    @POST("api/createCollection")
    Call<UserCollection> createCollection(@Body JsonObject body);

    /**
     * These calls take uid, not id, as their query key.
     */
    @GET("api/delAllCategory")
    LiveData<Reply> delAllCategory(@Query("uid") int uid);

    @POST("api/delComment")
    LiveData<UserComment> delComment(@Body JsonObject body);

    @POST("api/delFirstComment")
    LiveData<UserComment> delFirstComment(@Body JsonObject body);

    @GET("api/delUserAddGame")
    LiveData<Reply> delUserAddGame(@Query("uid") int uid);

    @POST("api/delUserAdmin")
    LiveData<Reply> delUserAdmin(@Body JsonObject body);

    @GET("api/deleteCategoryAdmin")
    LiveData<Reply> deleteCategoryAdmin(@Query("id") int id);

    @GET("api/disabledUserAddGame")
    LiveData<Reply> disabledUserAddGame(@Query("uid") int uid);

    @GET("api/disabledVersion")
    LiveData<Reply> disabledVersion(@Query("id") int id);

    @POST("api/editCollection")
    Call<UserCollection> editCollection(@Body JsonObject body);

    @POST("api/gameCommentList")
    LiveData<UserComment> gameCommentList(@Body JsonObject body);

    @POST("api/gameVideoCommentList")
    LiveData<CategoryComment> gameVideoCommentList(@Body JsonObject body);

    @POST("api/getAccountByPhone")
    LiveData<UserCommitInfo> getAccountByPhone(@Body JsonObject body);

    @POST("api/getAddedCategory")
    LiveData<UserCategory> getAddedCategory(@Body JsonObject body);

    @POST("api/getAddedGame")
    LiveData<GPlayApk> getAddedGame(@Body JsonObject body);

    @GET("api/getApkDetail")
    LiveData<GameDetail> getApkDetail(@Query("id") int id);

    @POST("api/getApkLiveData")
    LiveData<GPlayApk> getApkLiveData(@Body JsonObject body);

    @POST("api/getAppleStore")
    LiveData<Store> getAppleStore(@Body JsonObject body);

    @POST("api/getCategoryComment")
    LiveData<CategoryComment> getCategoryComment(@Body JsonObject body);

    @POST("api/getCategoryDetail")
    LiveData<CategoryDetail> getCategoryDetail(@Body JsonObject body);

    /**
     * key is a String and is dropped from the URL when null; id is always sent.
     */
    @GET("api/getCategoryList")
    LiveData<CategoryList> getCategoryList(@Query("id") int id, @Query("key") String key);

    @POST("api/getDownloadLog")
    LiveData<GameDownloadLog> getDownloadLog(@Body JsonObject body);

    @POST("api/getDownloadedGame")
    LiveData<GPlayApk> getDownloadedGame(@Body JsonObject body);

    @POST("api/getGoogleApkDetail")
    LiveData<GameDetail> getGoogleApkDetail(@Body JsonObject body);

    @POST("api/getGoogleNew")
    LiveData<Store> getGoogleNew(@Body JsonObject body);

    @POST("api/getGoogleStore")
    LiveData<Store> getGoogleStore(@Body JsonObject body);

    @POST("api/getGoogleTopRank")
    LiveData<StoreRank> getGoogleTopRank(@Body JsonObject body);

    @POST("api/getIOSTopRank")
    LiveData<StoreRank> getIOSTopRank(@Body JsonObject body);

    @POST("api/getInfoByPackage")
    Call<GooglePendApk> getInfoByPackage(@Body JsonObject body);

    @POST("api/getMineCollection")
    LiveData<UserCollection> getMineCollection(@Body JsonObject body);

    @POST("api/getMinePreOrder")
    LiveData<GPlayApk> getMinePreOrder(@Body JsonObject body);

    @POST("api/getMyComment")
    LiveData<CategoryComment> getMyComment(@Body JsonObject body);

    @POST("api/getMyLike")
    LiveData<GPlayApk> getMyLike(@Body JsonObject body);

    @GET("api/getShareConfig")
    LiveData<Share> getShareConfig(@Query("id") int id);

    /**
     * POST overload of getTagList with a body, answered as GameTag. The GET overload below hits
     * the same path and is answered as TagList.
     */
    @POST("api/getTagList")
    LiveData<GameTag> getTagList(@Body JsonObject body);

    /** The tags of one category list (606 games, 605 apps), as the category pages ask for them. */
    @GET("api/getTagList")
    LiveData<TagList> getTagList(@Query("id") int id);

    @POST("api/getUserCollection")
    LiveData<UserCollection> getUserCollection(@Body JsonObject body);

    @POST("api/getUserCollectionDetail")
    LiveData<UserCollectionDetail> getUserCollectionDetail(@Body JsonObject body);

    @POST("api/getUserInfo")
    LiveData<UserInfo> getUserInfo(@Body JsonObject body);

    @POST("api/getUserInfoDetail")
    LiveData<UserInfo> getUserInfoDetail(@Body JsonObject body);

    @POST("api/getVersionList")
    LiveData<Version> getVersionList(@Body JsonObject body);

    /**
     * The like and unlike calls for categories and collections send the target id together with a
     * device string as query values.
     */
    @GET("api/likeCategory")
    LiveData<Reply> likeCategory(@Query("id") int id, @Query("device") String device);

    @POST("api/likeCategoryAdmin")
    LiveData<GameDetail> likeCategoryAdmin(@Body JsonObject body);

    @POST("api/likeCategoryComment")
    LiveData<Reply> likeCategoryComment(@Body JsonObject body);

    @GET("api/likeCollection")
    LiveData<Reply> likeCollection(@Query("id") int id, @Query("device") String device);

    @GET("api/likeGame")
    LiveData<Reply> likeGame(@Query("id") int id);

    /**
     * page is always sent as a query value because an int cannot be null.
     */
    @GET("api/listVideos")
    LiveData<Video> listVideos(@Query("page") int page);

    @POST("api/permitChat")
    LiveData<UserInfo> permitChat(@Body JsonObject body);

    @POST("api/postUserInfo")
    LiveData<UserInfo> postUserInfo(@Body JsonObject body);

    /**
     * Typed Reply whose data is parsed as ApkExistCheckBean, while pubGame below uses a raw Reply.
     */
    @POST("api/pubCheck")
    Call<Reply<ApkExistCheckBean>> pubCheck(@Body JsonObject body);

    @POST("api/pubGame")
    Call<Reply> pubGame(@Body JsonObject body);

    @POST("api/reportDownloadCount")
    Call<Reply> reportDownloadCount(@Body JsonObject body);

    @POST("api/search")
    LiveData<GPlayApk> search(@Body JsonObject body);

    @POST("api/searchDomestic")
    LiveData<GPlayApk> searchDomestic(@Body JsonObject body);

    @POST("api/searchLocal")
    LiveData<GPlayApk> searchLocal(@Body JsonObject body);

    @POST("api/sendSms")
    LiveData<Reply> sendSms(@Body JsonObject body);

    @GET("api/unLikeCategory")
    LiveData<Reply> unLikeCategory(@Query("id") int id, @Query("device") String device);

    @GET("api/unLikeCollection")
    LiveData<Reply> unLikeCollection(@Query("id") int id, @Query("device") String device);

    @POST("api/updateGameAdmin")
    LiveData<GPlayApk> updateGameAdmin(@Body JsonObject body);

    @POST("api/updateGameDetail")
    LiveData<Reply> updateGameDetail(@Body JsonObject body);

    /**
     * time is a long and goes into the URL as its decimal text.
     */
    @GET("api/viewedVideo")
    Call<Reply> viewedVideo(@Query("id") int id, @Query("time") long time);

    @POST("api/addMedia")
    LiveData<MediaList> addMedia(@Body JsonObject body);

    @GET("api/dislikeGame")
    LiveData<Reply> dislikeGame(@Query("id") int id);

    @POST("api/gameCommentFirstList")
    LiveData<UserComment> gameCommentFirstList(@Body JsonObject body);

    @POST("api/gameManageList")
    LiveData<GPlayApk> gameManageList(@Body JsonObject body);

    @POST("api/getApkLiveDataAdmin")
    LiveData<GPlayApk> getApkLiveDataAdmin(@Body JsonObject body);

    /**
     * Answers with PlayDurationRank, whose RankList entries are what MainListAdapter binds. key is
     * dropped from the URL when null.
     */
    @GET("api/getGamePlay")
    LiveData<PlayDurationRank> getGamePlay(@Query("id") int id, @Query("page") int page, @Query("key") String key);

    @POST("api/getMediaUrlAll")
    LiveData<MediaList> getMediaUrlAll(@Body JsonObject body);

    @POST("api/getMessage")
    LiveData<Messages> getMessage(@Body JsonObject body);

    @POST("api/getMineComment")
    LiveData<UserSquare> getMineComment(@Body JsonObject body);

    @POST("api/getMyPlay")
    LiveData<GPlayApk> getMyPlay(@Body JsonObject body);

    @POST("api/getOneStore")
    LiveData<Store> getOneStore(@Body JsonObject body);

    @POST("api/getOneStoreTopList")
    LiveData<StoreRank> getOneStoreTopList(@Body JsonObject body);

    /**
     * Same PlayDurationRank answer as getGamePlay, but requested by POST with a body instead of
     * query values.
     */
    @POST("api/getPlayTime")
    LiveData<PlayDurationRank> getPlayTime(@Body JsonObject body);

    /**
     * The only call with no parameters: a bare GET of the path.
     */
    @GET("api/getReportAdmin")
    LiveData<UserReport> getReportAdmin();

    @POST("api/getUserAdminList")
    LiveData<UserAdmin> getUserAdminList(@Body JsonObject body);

    @POST("api/getUserSquare")
    LiveData<UserSquare> getUserSquare(@Body JsonObject body);

    @POST("api/includeFromOfficial")
    LiveData<Reply> includeFromOfficial(@Body JsonObject body);

    @POST("api/issueGameManageList")
    LiveData<GPlayApk> issueGameManageList(@Body JsonObject body);

    /**
     * Typed Reply whose data is parsed as the nested Video.DataBean.VideoDataBean.
     */
    @GET("api/likeVideo")
    Call<Reply<Video.DataBean.VideoDataBean>> likeVideo(@Query("id") int id);

    @POST("api/mergeAccount")
    LiveData<UserInfo> mergeAccount(@Body JsonObject body);

    /**
     * Returns a Call, so the caller chooses whether the report runs synchronously or in the
     * background.
     */
    @POST("api/postPlayTime")
    Call<Reply> postPlayTime(@Body JsonObject body);

    @POST("api/searchIOS")
    LiveData<GPlayApk> searchIOS(@Body JsonObject body);

    @POST("api/suggestionReply")
    Call<Reply> suggestionReply(@Body JsonObject body);

    @POST("api/userPubGameManageList")
    LiveData<GPlayApk> userPubGameManageList(@Body JsonObject body);
}
