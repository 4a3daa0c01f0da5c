package com.obvomex.app839489.network

import com.obvomex.app839489.network.models.iap.IAPCheckProductPurchaseResponse
import com.obvomex.app839489.network.models.iap.IAPTransactionModel
import com.obvomex.app839489.network.models.login.ForgotPasswordData
import com.obvomex.app839489.network.models.login.LoginData
import com.obvomex.app839489.network.models.login.LogoutData
import com.obvomex.app839489.network.models.login.OnlyMessage
import com.obvomex.app839489.network.models.login.RequestOTPData
import com.obvomex.app839489.network.models.login.VerifyForgotPasswordOTPData
import com.obvomex.app839489.network.models.login.VerifyUserData
import com.obvomex.app839489.network.models.order.OrderListResponse
import com.obvomex.app839489.network.models.userProfile.ProfileData
import com.obvomex.app839489.network.response.Categories
import com.obvomex.app839489.network.response.GetAllPagesResponseList
import com.obvomex.app839489.network.response.GetAllPostResponse
import com.obvomex.app839489.network.response.InitApiResponse
import com.obvomex.app839489.network.response.MasterTokenResponse
import com.obvomex.app839489.network.response.Tags
import com.obvomex.app839489.network.response.TagsResponse
import com.obvomex.app839489.network.response.settingsResponse.SettingsResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Interface defining the API endpoints and methods for network communication with the server.
 */
interface ApiInterface {

    /**
     * Retrieves the application settings from the server.
     *
     * @param headers HeaderMap containing any necessary headers.
     * @return SettingsResponse containing the application settings.
     */
    @GET("settings")
    suspend fun getSettings(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>): SettingsResponse

    /**
     * Retrieves the list of all available categories from the server.
     *
     * @param headers HeaderMap containing any necessary headers.
     * @return List of Categories.
     */
    @GET("categories")
    suspend fun getAllCategories(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>): List<Categories>

    /**
     * Retrieves the list of all available tags from the server.
     *
     * @param headers HeaderMap containing any necessary headers.
     * @return List of Tags.
     */
    @GET("tags")
    suspend fun getAllTags(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>): List<Tags>

    /**
     * Retrieves the list of all available tags from the server, with optional query parameters.
     *
     * @param headers HeaderMap containing any necessary headers.
     * @param queryData Map containing optional query parameters to filter the tags.
     * @return TagsResponse containing the list of tags.
     */
    @GET("tags")
    suspend fun getAllTags(
        @HeaderMap
        headers: Map<String, @JvmSuppressWildcards String>,
        @QueryMap
        queryData: Map<String, @JvmSuppressWildcards String>
    ): TagsResponse


    /**
     * Searches for tags based on the given query parameters.
     *
     * @param headers The headers to include in the request.
     * @param queryData A map containing the search query parameters.
     * @return A list of Tags matching the search criteria.
     */
    @GET("tags")
    suspend fun getAllTagsSearch(
        @HeaderMap
        headers: Map<String, @JvmSuppressWildcards String>,
        @QueryMap
        queryData: Map<String, @JvmSuppressWildcards String>
    ): List<Tags>


    /**
     * Retrieves all posts based on the given query parameters.
     *
     * @param endpoint The path of the API endpoint.
     * @param headers The headers to include in the request.
     * @param queryData A map containing the query parameters.
     * @return GetAllPostResponse representing the posts.
     */
    @GET("{endpoint}/")
    suspend fun getAllPostsQuery(
        @Path("endpoint")
        endpoint: String,
        @HeaderMap
        headers: Map<String, @JvmSuppressWildcards String>,
        @QueryMap
        queryData: Map<String, @JvmSuppressWildcards String>
    ): GetAllPostResponse

    /**
     * Retrieves all pages from the server.
     *
     * @param headers HeaderMap containing any necessary headers.
     * @return List of GetAllPagesResponseList containing pages.
     */
    @GET("pages")
    suspend fun getAllPages(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>): List<GetAllPagesResponseList>

    /**
     * Retrieves all posts from the server.
     *
     * @param headers HeaderMap containing any necessary headers.
     * @return List of GetAllPagesResponseList containing posts.
     */
    @GET("posts")
    suspend fun getAllPosts(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>): List<GetAllPagesResponseList>


    /**
     * Retrieves specific pages from the server.
     *
     * @param headerMap HeaderMap containing any necessary headers.
     * @param id The ID of the page to retrieve.
     * @return GetAllPagesResponseList containing the details of the pages.
     */
    @GET("/api/pages/{id}")
    suspend fun getPages(
        @HeaderMap
        headerMap: Map<String, @JvmSuppressWildcards String>,
        @Path("id")
        id: String
    ): GetAllPagesResponseList


    /**
     * Retrieves a specific post from the server.
     *
     * @param headerMap HeaderMap containing any necessary headers.
     * @param id The ID of the post to retrieve.
     * @return GetAllPagesResponseList containing the details of the post.
     */
    @GET("/api/posts/{id}")
    suspend fun getPost(
        @HeaderMap
        headerMap: Map<String, @JvmSuppressWildcards String>,
        @Path("id")
        id: String
    ): GetAllPagesResponseList

    /**
     * Retrieves the latest timestamps from the server.
     *
     * @param headers HeaderMap containing any necessary headers.
     * @return InitApiResponse containing the latest timestamps.
     */
    @GET("get-latest-timestamp")
    suspend fun getInitApi(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards String>,
    ): InitApiResponse

    /**
     * Retrieves all bookmarks from the server.
     *
     * @param headerMap HeaderMap containing any necessary headers.
     * @return ResponseBody containing the response from the server.
     */
    @GET("bookmarks/")
    suspend fun getAllBookmarks(@HeaderMap headerMap: Map<String, @JvmSuppressWildcards String>): ResponseBody


    /**
     * Retrieves the master token from the server.
     * @param headers HeaderMap containing any necessary headers.
     * @return MasterTokenResponse containing the master token.
     */
    @GET("master-token")
    suspend fun getToken(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>): MasterTokenResponse


    // Add User Profile api call to fetch and parse current user detail
    @GET("user/profile")
    suspend fun getUserProfile(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>): ProfileData

    /**
     * Sends no body, so the account to delete is identified only by whatever the headers carry;
     * the reply is reduced to a message.
     */
    @DELETE("user/account")
    suspend fun deleteAccount(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>): OnlyMessage

    // Add Edit User Profile api call to update
    @PUT("user/update-profile")
    suspend fun editUserProfile(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>,
                                @Body body: Map<String, @JvmSuppressWildcards String>): ProfileData

    // Add Change Password api call to update
    @POST("user/change-password")
    suspend fun changePassword(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>,
                               @Body body: Map<String, @JvmSuppressWildcards String>): ProfileData

    /**
     * The include_iap query parameter is always sent, true by default, alongside every entry of
     * the query map. Map values are typed Any and are turned into strings by Retrofit when the URL
     * is built.
     */
    @GET("orders")
    suspend fun getAllOrders(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>, @Query("include_iap") includeIap: Boolean = true, @QueryMap query: HashMap<String,Any>): List<OrderListResponse>

    /**
     * The body maps each key to a list of strings, so several bookmarks can be sent in one
     * request; the raw ResponseBody is returned for the caller to parse.
     */
    @POST("bookmarks/add")
    suspend fun addBookmark(@HeaderMap headerMap: Map<String, @JvmSuppressWildcards String>, @Body body: HashMap<String, ArrayList<String>>): ResponseBody

    /**
     * Uses PUT rather than DELETE and takes the same body shape as addBookmark, so callers can
     * build one map and send it to either endpoint.
     */
    @PUT("bookmarks/remove")
    suspend fun removeBookmark(@HeaderMap headerMap: Map<String, @JvmSuppressWildcards String>, @Body body: HashMap<String, ArrayList<String>>): ResponseBody

    @GET
    suspend fun checkProductPurchase(@Url url: String,@HeaderMap headers: Map<String, @JvmSuppressWildcards String>): IAPCheckProductPurchaseResponse

    /**
     * Like checkProductPurchase, the target URL comes from the caller; the transaction model is
     * serialised to JSON by the Gson converter.
     */
    @POST
    suspend fun iapTransaction(@Url url: String, @HeaderMap headers: Map<String, @JvmSuppressWildcards String>, @Body body: IAPTransactionModel): ResponseBody

    /**
     * Unlike the other auth calls, the body values are typed Any, so non-string fields such as
     * booleans or numbers keep their JSON type instead of being sent as strings.
     */
    @POST("login")
    suspend fun login(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>, @Body body: Map<String, @JvmSuppressWildcards Any>): LoginData

    /**
     * Returns the same LoginData shape as login, so a successful registration can be handled the
     * same way as a sign-in.
     */
    @POST("register")
    suspend fun registerUser(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>, @Body body: Map<String, @JvmSuppressWildcards String>): LoginData

    /**
     * Body values are all strings, so any numeric or boolean field has to be converted to a string
     * before it is sent.
     */
    @POST("verify-user")
    suspend fun verifyUser(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>, @Body body: Map<String, @JvmSuppressWildcards String>): VerifyUserData

    /**
     * Has no body; the session to end is taken from the headers alone.
     */
    @POST("logout")
    suspend fun logoutUser(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>): LogoutData

    /**
     * The first step of OTP login; its reply is RequestOTPData, not a session.
     */
    @POST("auth/otp/request")
    suspend fun requestLoginOTP(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>, @Body body: Map<String, @JvmSuppressWildcards String>): RequestOTPData

    /**
     * The second step of OTP login; it returns LoginData, the same shape as password login.
     */
    @POST("auth/otp/verify")
    suspend fun verifyLoginOTP(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>, @Body body: Map<String, @JvmSuppressWildcards String>): LoginData

    /**
     * The first of three forgot-password steps: request, then verify, then reset.
     */
    @POST("auth/forgot-password/request")
    suspend fun forgotPassword(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>, @Body body: Map<String, @JvmSuppressWildcards String>): ForgotPasswordData

    /**
     * The second forgot-password step; its reply type differs from the login OTP verification.
     */
    @POST("auth/forgot-password/verify")
    suspend fun verifyForgotPasswordOTP(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>, @Body body: Map<String, @JvmSuppressWildcards String>): VerifyForgotPasswordOTPData

    /**
     * The last forgot-password step; only a message comes back, with no login data.
     */
    @POST("auth/forgot-password/reset")
    suspend fun resetForgotPassword(@HeaderMap headers: Map<String, @JvmSuppressWildcards String>, @Body body: Map<String, @JvmSuppressWildcards String>): OnlyMessage
}
