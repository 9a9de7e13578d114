/*
 * Describes the backend HTTP endpoints as a Retrofit interface, where every method returns an
 * RxJava Observable that emits the converted response once subscribed. The paths are relative, so
 * they resolve against the base URL of whichever Retrofit instance creates this service. Routes
 * fall under two prefixes: avcservice for RTM nodes, RTM tokens and app configuration or update
 * checks, and usrservice for account, session, report and upload calls.
 */
package io.agora.avc.net.api

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query

import io.agora.avc.bo.AppConfig
import io.agora.avc.bo.AppVersion
import io.agora.avc.bo.InnerMeeting
import io.agora.avc.bo.InnerSession
import io.agora.avc.bo.IssueNo
import io.agora.avc.bo.Link
import io.agora.avc.bo.RTMNode
import io.agora.avc.bo.RTMToken
import io.agora.avc.bo.TokenReqBody
import io.agora.avc.bo.UserInfo
import io.agora.avc.bo.UserUpdateBody
import io.agora.avc.net.bean.ApiResponse

import com.google.gson.JsonObject

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 *
 * Common API interface for HTTP requests, created by Retrofit
 *
 * every function is a http request described by its annotations
 */
interface ApiService {
    /**
     * Sends linkId under the query name rid, so the Kotlin parameter name and the wire name
     * differ.
     */
    @GET("avcservice/v1/rtmnode")
    fun getRtmNode(@Query("rid") linkId: String): Observable<RTMNode>

    @GET("avcservice/v1/account/getRtmToken")
    fun getRtmToken(): Observable<RTMToken>

    /**
     * Uses the same rid query parameter as getRtmNode, here under its own name.
     */
    @GET("usrservice/v1/account/linkId")
    fun getLink(@Query("rid")rid:String):Observable<Link>

    /**
     * tokenReqBody is serialized by the Retrofit converter as the request body, and the reply is
     * read as UserInfo rather than ApiResponse.
     */
    @POST("usrservice/v1/account/getToken")
    fun getToken(@Body tokenReqBody: TokenReqBody): Observable<UserInfo>

    @POST("usrservice/v1/account/audioReport")
    fun reportAudio(@Body audioReportBody: JsonObject): Observable<ApiResponse>

    /**
     * The caller builds the RequestBody, so its media type and content are set outside this
     * interface.
     */
    @POST("usrservice/v1/account/portrait")
    fun uploadPortrait(@Body body: RequestBody): Observable<UserInfo>

    @POST("usrservice/v1/account/update")
    fun updateUser(@Body usrUpdateBody: UserUpdateBody): Observable<ApiResponse>

    // DELETE with a request body needs @HTTP
    @HTTP(method = "DELETE", path = "usrservice/v1/account/innerSession", hasBody = true)
    fun deleteInnerSession(@Body data: JsonObject): Observable<ApiResponse>

    /**
     * createInnerSession and verifySession post to different routes but both read the reply as
     * InnerSession.
     */
    @POST("usrservice/v1/account/innerSession")
    fun createInnerSession(@Body data: JsonObject): Observable<InnerSession>

    @POST("usrservice/v1/account/verifySession")
    fun verifySession(@Body data: JsonObject): Observable<InnerSession>

    @GET("usrservice/v1/account/innerMeetingInfo")
    fun getInnerMeeting(@Query("linkId")linkId: String): Observable<InnerMeeting>

    /**
     * getAppConfig and getAppVersion take the same four query parameters in the same order and
     * differ only in route and reply type.
     */
    @GET("avcservice/v1/app-config")
    fun getAppConfig(@Query("platform")platform:String,
                     @Query("version")version:String,
                     @Query("type")type:Int,
                     @Query("lang")lang:String): Observable<AppConfig>

    @GET("avcservice/v1/app-update")
    fun getAppVersion(@Query("platform")platform:String,
                     @Query("version")version:String,
                     @Query("type")type:Int,
                     @Query("lang")lang:String): Observable<AppVersion>

    /**
     * Posts a general report.
     *
     * @param map the report fields
     * @return
     */
    @POST("usrservice/v1/account/generalReport")
    fun report(@Body map: HashMap<String, Any>): Observable<ApiResponse>

    /**
     * Uploads a device log as a multipart request.
     *
     * @param partMap
     * @param file
     * @return
     */
    @Multipart
    @POST("usrservice/v1/account/generalLog")
    fun uploadLog(@PartMap partMap: @JvmSuppressWildcards Map<String, RequestBody>, @Part file: MultipartBody.Part): Observable<ResponseBody>

    /**
     * Uploads an issue as a multipart request; the file part may be null.
     *
     * @param partMap
     * @param file
     * @return
     */
    @Multipart
    @POST("usrservice/v1/account/generalIssue")
    fun uploadIssue(@PartMap partMap: @JvmSuppressWildcards Map<String, RequestBody>, @Part file: MultipartBody.Part?): Observable<IssueNo>

    /**
     * Takes a raw Gson JsonObject, so its field names are not checked at compile time.
     */
    @POST("usrservice/v1/account/autoQA")
    fun autoQA(@Body data: JsonObject): Observable<ApiResponse>
}
