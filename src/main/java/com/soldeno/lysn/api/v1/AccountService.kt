/*
 * Declares the Retrofit endpoints for account work: policy agreement, sign-up, sign-in (password
 * and OAuth), email and phone code checks, password changes, optional profile, and app-level
 * checks such as forced update and popups. Retrofit builds the implementation at runtime from the
 * annotations. Each method only returns an unexecuted Call, so nothing reaches the network until
 * the caller runs execute or enqueue on it. GET methods send their inputs as query parameters from
 * a String map. POST, PUT and the single DELETE serialize a request object as the body; that
 * DELETE uses @HTTP with hasBody = true because Retrofit's @DELETE cannot carry a @Body. Send-code
 * and confirm-code endpoints pair up by path prefix, but no order between them is enforced here.
 */
package com.soldeno.lysn.api.v1

import com.soldeno.lysn.data.model.api.BaseRequest
import com.soldeno.lysn.data.model.api.BaseResponse
import com.soldeno.lysn.data.model.api.RequestDeleteUserPolicyAgreement
import com.soldeno.lysn.data.model.api.RequestPostAuthConfirmEmailCode
import com.soldeno.lysn.data.model.api.RequestPostAuthSendEmailCode
import com.soldeno.lysn.data.model.api.RequestPostConfirmEmail
import com.soldeno.lysn.data.model.api.RequestPostPasswordConfrimEmailCode
import com.soldeno.lysn.data.model.api.RequestPostPasswordSendEmailCode
import com.soldeno.lysn.data.model.api.RequestPostSendCertiEmail
import com.soldeno.lysn.data.model.api.RequestPostSendPhoneCode
import com.soldeno.lysn.data.model.api.RequestPostSendSignUpEmail
import com.soldeno.lysn.data.model.api.RequestPostSignIn
import com.soldeno.lysn.data.model.api.RequestPostSignInValidate
import com.soldeno.lysn.data.model.api.RequestPostSignInValidateWithOAuth
import com.soldeno.lysn.data.model.api.RequestPostSignInWithOAuth
import com.soldeno.lysn.data.model.api.RequestPostSignUp
import com.soldeno.lysn.data.model.api.RequestPostSignUpConfirmEmailCode
import com.soldeno.lysn.data.model.api.RequestPostSignUpForForkVer
import com.soldeno.lysn.data.model.api.RequestPostSignUpSendEmailCode
import com.soldeno.lysn.data.model.api.RequestPostSignUpValidatePhoneNo
import com.soldeno.lysn.data.model.api.RequestPostSignUpWithOAuth
import com.soldeno.lysn.data.model.api.RequestPostUserOptionalProfile
import com.soldeno.lysn.data.model.api.RequestPostUserPolicyAgreement
import com.soldeno.lysn.data.model.api.RequestPutAgeStatus
import com.soldeno.lysn.data.model.api.RequestPutPassword
import com.soldeno.lysn.data.model.api.ResponseDeleteUserPolicyAgreement
import com.soldeno.lysn.data.model.api.ResponseGetCheckForceUpdate
import com.soldeno.lysn.data.model.api.ResponseGetCheckOptionProfile
import com.soldeno.lysn.data.model.api.ResponseGetCheckSignUpEmail
import com.soldeno.lysn.data.model.api.ResponseGetConfirmCerti
import com.soldeno.lysn.data.model.api.ResponseGetConfirmPhoneCode
import com.soldeno.lysn.data.model.api.ResponseGetGetPopUp
import com.soldeno.lysn.data.model.api.ResponseGetOptionalProfile
import com.soldeno.lysn.data.model.api.ResponseGetPolicyList
import com.soldeno.lysn.data.model.api.ResponseGetSignInOAuthURL
import com.soldeno.lysn.data.model.api.ResponseGetSignUpOAuthURL
import com.soldeno.lysn.data.model.api.ResponseGetSignUpValidateEmail
import com.soldeno.lysn.data.model.api.ResponseGetUserPolicyInfo
import com.soldeno.lysn.data.model.api.ResponseGetUserids
import com.soldeno.lysn.data.model.api.ResponsePostCertikey
import com.soldeno.lysn.data.model.api.ResponsePostSendCertiEmail
import com.soldeno.lysn.data.model.api.ResponsePostSendPhoneCode
import com.soldeno.lysn.data.model.api.ResponsePostSendSignUpEmail
import com.soldeno.lysn.data.model.api.ResponsePostSignIn
import com.soldeno.lysn.data.model.api.ResponsePostSignInValidate
import com.soldeno.lysn.data.model.api.ResponsePostSignInValidateWithOAuth
import com.soldeno.lysn.data.model.api.ResponsePostSignUp
import com.soldeno.lysn.data.model.api.ResponsePostSignUpValidatePhoneNo
import com.soldeno.lysn.data.model.api.ResponsePostUserOptionalProfile
import com.soldeno.lysn.data.model.api.ResponsePostUserPolicyAgreement
import com.soldeno.lysn.data.model.api.ResponsePutAgeStatus
import com.soldeno.lysn.data.model.api.ResponsePutPassword

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries. Paths are sent exactly as written, with or without
 * a trailing slash.
 */
interface AccountService {

    /**
     * 약관 동의하기
     */
    @POST(value = "/api/v1/userPolicyAgreement/")
    fun postUserPolicyAgreement( @Body request: RequestPostUserPolicyAgreement )
            : Call<ResponsePostUserPolicyAgreement>

    /**
     * 약관 목록 조회
     */
    @GET("/api/v1/policyList")
    fun getPolicyList( @QueryMap params: Map<String, String> )
            : Call<ResponseGetPolicyList>

    /**
     * 약관 철회하기
     */
    @HTTP( method = "DELETE", path = "/api/v1/userPolicyAgreement/", hasBody = true )
    fun deleteUserPolicyAgreement( @Body request: RequestDeleteUserPolicyAgreement )
            : Call<ResponseDeleteUserPolicyAgreement>

    /**
     * Send certification email
     */
    @POST(value = "/api/v1/password/sendCertiEmail/")
    fun postSendCertiEmail( @Body request: RequestPostSendCertiEmail ) : Call<ResponsePostSendCertiEmail>

    /**
     * Posts to the same path as postSignUpForForkVer, and both decode into ResponsePostSignUp.
     */
    @POST(value = "/api/v1/signUp/")
    fun postSignUp( @Body request: RequestPostSignUp ) : Call<ResponsePostSignUp>

    /**
     * Get certikey
     */
    @POST(value = "/api/v1/signIn/certikey/")
    fun postCertiKey( @Body request: BaseRequest = BaseRequest() )
            : Call<ResponsePostCertikey>

    /**
     * Send password email code
     */
    @POST(value = "/api/v1/password/sendEmailCode/")
    fun postPasswordSendEmailCode( @Body request: RequestPostPasswordSendEmailCode )
            : Call<BaseResponse>

    /**
     * Confirms a code under the myUser prefix. The send endpoint with that same prefix is
     * postSendEmailCode further down, which takes only a base request.
     */
    @POST(value = "/api/v1/myUser/confirmEmailCode/")
    fun postConfirmEmail( @Body request: RequestPostConfirmEmail ) : Call<BaseResponse>

    /**
     * 옵션 프로필 사용자 여부 조회
     */
    @GET( "/api/v1/myUser/checkOptionalProfile" )
    fun getCheckOptionalProfile( @QueryMap params: Map<String, String> )
            : Call<ResponseGetCheckOptionProfile>

    /**
     * Update age status
     */
    @PUT(value = "/api/v1/myUser/ageStatus/")
    fun putAgeStatus(@Body request: RequestPutAgeStatus): Call<ResponsePutAgeStatus>

    /**
     * Create user optional profiles info
     */
    @POST(value = "/api/v1/myUser/userOptionalProfile/")
    fun postUserOptionalProfile(@Body request: RequestPostUserOptionalProfile)
            : Call<ResponsePostUserOptionalProfile>


    /**
     * Like every method here, the returned Call can be executed only once. A retry needs
     * call.clone() or a fresh call of this method.
     */
    @POST(value = "/api/v1/signUp/sendSignUpEmail/")
    fun postSendSignUpEmail( @Body request: RequestPostSendSignUpEmail )
            : Call<ResponsePostSendSignUpEmail>

    /**
     * Check force update
     */
    @GET(value = "/api/v1/checkForceUpdate/")
    fun getCheckForceUpdate( @QueryMap params: Map<String, String> = BaseRequest().toMap() )
            : Call<ResponseGetCheckForceUpdate>

    /**
     * Get sign in OAuth url
     */
    @GET("/api/v1/signIn/oAuthURL/")
    fun getSignInOAuthURL( @QueryMap params: Map<String, String> = BaseRequest().toMap() )
            : Call<ResponseGetSignInOAuthURL>

    /**
     * Confirm sign up email code
     */
    @POST("/api/v1/signUp/confirmEmailCode/")
    fun postSignUpConfirmEmailCode( @Body request: RequestPostSignUpConfirmEmailCode )
            : Call<BaseResponse>

    /**
     * Send phone code
     */
    @POST("/api/v1/signUp/sendPhoneCode/")
    fun postSendPhoneCode( @Body request: RequestPostSendPhoneCode )
            : Call<ResponsePostSendPhoneCode>

    /**
     * The default map is built from a new BaseRequest on every call, because Kotlin evaluates
     * default arguments per invocation. Passing a map replaces the default entirely rather than
     * merging with it.
     */
    @GET("/api/v1/signUp/oAuthURL/")
    fun getSignUpOAuthURL( @QueryMap params: Map<String, String> = BaseRequest().toMap() )
            : Call<ResponseGetSignUpOAuthURL>

    /**
     * Confirms the phone code with a GET, so the code travels in the query string built from the
     * map, not in a body the way postSendPhoneCode sends its input.
     */
    @GET("/api/v1/signUp/confirmPhoneCode/")
    fun getConfirmPhoneCode( @QueryMap params: Map<String, String> )
            : Call<ResponseGetConfirmPhoneCode>

    /**
     * Each map entry becomes one key=value query parameter, with Retrofit URL-encoding both keys
     * and values. An empty map sends the bare path with no query.
     */
    @GET(value = "/api/v1/userids/")
    fun getUserids( @QueryMap params: Map<String, String> ) : Call<ResponseGetUserids>

    /**
     * Shares ResponsePostSignIn with postSignIn, so callers can handle both sign-in results
     * through one type.
     */
    @POST(value = "/api/v1/signIn/oAuth/")
    fun postSignInOAuth( @Body request: RequestPostSignInWithOAuth )
            : Call<ResponsePostSignIn>

    /**
     * Send sign up email code
     */
    @POST("/api/v1/signUp/sendEmailCode/")
    fun postSignUpSendEmailCode( @Body request: RequestPostSignUpSendEmailCode )
            : Call<BaseResponse>

    /**
     * Decodes into ResponsePostSignUp, the same type used by postSignUp, postSignUpEmail and
     * postSignUpForForkVer.
     */
    @POST(value = "/api/v1/signUp/oAuth/")
    fun postSignUpOAuth( @Body request: RequestPostSignUpWithOAuth )
            : Call<ResponsePostSignUp>

    /**
     * Takes the same RequestPostSignUp body as postSignUp but posts it to the signUpEmail path
     * instead.
     */
    @POST(value = "/api/v1/signUp/signUpEmail/")
    fun postSignUpEmail( @Body request: RequestPostSignUp ) : Call<ResponsePostSignUp>

    /**
     * Validate sign in with OAuth
     */
    @POST("/api/v1/signIn/oAuth/validate/")
    fun postSignInValidateWithOAuth( @Body request: RequestPostSignInValidateWithOAuth )
            : Call<ResponsePostSignInValidateWithOAuth>

    /**
     * Same POST path as postSignUp; from the client side the two calls differ only in which body
     * type gets serialized.
     */
    @POST(value = "/api/v1/signUp/")
    fun postSignUpForForkVer( @Body request: RequestPostSignUpForForkVer )
            : Call<ResponsePostSignUp>

    /**
     * Pairs by path prefix with postAuthSendEmailCode. Like it, the outcome comes back only as a
     * BaseResponse with no endpoint-specific fields.
     */
    @POST("/api/v1/auth/confirmEmailCode/")
    fun postAuthConfirmEmailCode( @Body request: RequestPostAuthConfirmEmailCode )
            : Call<BaseResponse>

    /**
     * 사용자 정책 정보 조회
     */
    @GET(value = "/api/v1/userPolicyInfo")
    fun getUserPolicyInfo( @QueryMap params: Map<String, String> )
            : Call<ResponseGetUserPolicyInfo>

    /**
     * Get popup
     */
    @GET(value = "/api/v1/getPopUp/")
    fun getPopup( @QueryMap params: Map<String, String> = BaseRequest().toMap() )
            : Call<ResponseGetGetPopUp>

    /**
     * Pairs by path prefix with postPasswordSendEmailCode, and both decode into BaseResponse.
     */
    @POST(value = "/api/v1/password/confirmEmailCode/")
    fun postPasswordConfirmEmailCode( @Body request: RequestPostPasswordConfrimEmailCode )
            : Call<BaseResponse>

    /**
     * The default body is a new BaseRequest built at each call, so the request carries only
     * whatever fields BaseRequest fills in on its own.
     */
    @POST(value = "/api/v1/signIn/checkSignIn/")
    fun postCheckSignIn( @Body request: BaseRequest = BaseRequest() ) : Call<BaseResponse>

    /**
     * Because this is a GET, everything the caller puts in the map ends up in the request URL
     * rather than in a body.
     */
    @GET("/api/v1/signUp/checkSignUpEmail/")
    fun getCheckSignUpEmail( @QueryMap params: Map<String, String> )
            : Call<ResponseGetCheckSignUpEmail>

    /**
     * Validates the phone number through a POST body, unlike getConfirmPhoneCode, which passes its
     * input in the query.
     */
    @POST(value = "/api/v1/signUp/validatePhoneNo/")
    fun postSignUpValidatePhoneNo( @Body request: RequestPostSignUpValidatePhoneNo )
            : Call<ResponsePostSignUpValidatePhoneNo>

    /**
     * Sibling of postSignInValidate under the signIn prefix. This call returns ResponsePostSignIn,
     * while the validate path has its own response type.
     */
    @POST(value = "/api/v1/signIn/")
    fun postSignIn( @Body request: RequestPostSignIn ) : Call<ResponsePostSignIn>

    /**
     * GET under the password prefix. The map supplies all query parameters and has no default, so
     * every caller must build it.
     */
    @GET(value = "/api/v1/password/confirmCerti/")
    fun getConfirmCerti( @QueryMap params: Map<String, String> )
            : Call<ResponseGetConfirmCerti>

    /**
     * One of the paths written without a trailing slash. Retrofit sends it as written, so the
     * resulting URL has none.
     */
    @GET( "/api/v1/optionalProfile" )
    fun getOptionalProfile( @QueryMap params: Map<String, String> )
            : Call<ResponseGetOptionalProfile>

    /**
     * Query-map GET with no default, unlike getCheckForceUpdate and getPopup, which fall back to
     * BaseRequest().toMap().
     */
    @GET( "/api/v1/signUp/validateEmail/" )
    fun getSignUpValidateEmail( @QueryMap params: Map<String, String> )
            : Call<ResponseGetSignUpValidateEmail>

    /**
     * Send auth email code to user
     */
    @POST(value = "/api/v1/auth/sendEmailCode/")
    fun postAuthSendEmailCode( @Body request: RequestPostAuthSendEmailCode )
            : Call<BaseResponse>

    /**
     * Posts a RequestPostSignInValidate. The OAuth variant uses the signIn/oAuth/validate path
     * with its own request and response types.
     */
    @POST(value = "/api/v1/signIn/validate/")
    fun postSignInValidate( @Body request: RequestPostSignInValidate )
            : Call<ResponsePostSignInValidate>

    /**
     * Send email code to the signed-in user
     */
    @POST(value = "/api/v1/myUser/sendEmailCode2/")
    fun postSendEmailCode( @Body request: BaseRequest = BaseRequest() )
            : Call<BaseResponse>

    /**
     * One of two PUT endpoints, alongside putAgeStatus. The body is required here, with no
     * BaseRequest default.
     */
    @PUT(value = "/api/v1/password/")
    fun putPassword( @Body request: RequestPutPassword ) : Call<ResponsePutPassword>
}
