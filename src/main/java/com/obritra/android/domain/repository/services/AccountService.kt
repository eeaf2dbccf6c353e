package com.obritra.android.domain.repository.services

import com.obritra.android.domain.response.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service in which every call is a POST, including reads such as getCountry and
 * getUserInfo. Because each suspend function returns the body type directly, a non-2xx reply is
 * thrown as HttpException rather than returned.
 */
interface AccountService {

    /**
     * Lấy danh sách quốc gia
     */
    @POST("Country/GetAll")
    suspend fun getCountry(): BaseResponse<Countries>

    /**
     * Đăng nhập bằng tài khoản
     */
    @POST("Account/GenerateToken")
    suspend fun loginViaAccount(@Body request: AccountLoginRequest): BaseResponse<LoginResponse>

    /**
     * Đăng nhập từ app thứ 3
     */
    @POST("Account/ExternalLogin")
    suspend fun loginVia3rdApp(
        @Body thirdPartyAppLoginRequest: ThirdPartyAppLoginRequest
    ): BaseResponse<LoginResponse>

    /**
     * Đăng ký tài khoản
     */
    @POST("User/Add")
    suspend fun registerAccount(@Body request: AccountInfoRequest): BaseResponse<LoginResponse>

    /**
     * Gửi OTP
     */
    @POST("Account/SendOTP")
    suspend fun sendOTP(@Body request: OTPCodeRequest): BaseResponse<SendOTPResponse>

    /**
     * Đăng nhập bằng số điện thoại
     */
    @POST("Account/GenerateTokenByPhone")
    suspend fun loginViaPhoneNumber(@Body request: PhoneLoginRequest): BaseResponse<LoginResponse>

    /**
     * Xác thực mã OTP
     */
    @POST("Account/VerifyOTP")
    suspend fun confirmOTP(@Body request: OTPCodeRequest): BaseResponse<String>

    /**
     * Quên mật khẩu
     */
    @POST("User/ForgetPassword")
    suspend fun forgetPassword(@Body request: ForgetPasswordRequest): BaseResponse<String>

    /**
     * Đặt mật khẩu mới
     */
    @POST("User/SetNewPassword")
    suspend fun setNewPassword(@Body request: SetNewPasswordRequest): BaseResponse<String>

    /**
     * Đổi mật khẩu
     */
    @POST("User/ChangePassword")
    suspend fun changePassword(@Body request: ChangePasswordRequest): BaseResponse<String>

    /**
     * Tạo mới Smart OTP
     */
    @POST("Account/SmartOTP")
    suspend fun createSmartOTP(@Body request: SmartOTPRequest): BaseResponse<SmartOTPResponse>

    /**
     * Lấy Smart OTP
     */
    @POST("Account/SmartOTPGet")
    suspend fun getSmartOTP(@Body request: SmartOTPRequest): BaseResponse<SmartOTPResponse>

    /**
     * Quên Smart OTP
     */
    @POST("Account/SmartOTPForget")
    suspend fun forgetSmartOTP(@Body request: SmartOTPRequest): BaseResponse<SmartOTPResponse>

    /**
     * Xác nhận Smart OTP
     */
    @POST("Account/SmartOTPVerify")
    suspend fun verifySmartOTP(@Body request: OTPCodeRequest): BaseResponse<OTPCodeResponse>

    /**
     * Đăng xuất
     */
    @POST("Account/Logout")
    suspend fun logoutAccount(): BaseResponse<String>

    /**
     * Posts to the same path as loginViaAccount with the same request type, but decodes the reply
     * as AutoLoginResponse. If that path changes, update both methods.
     */
    @POST("Account/GenerateToken")
    suspend fun autoLogin(@Body request: AccountLoginRequest): BaseResponse<AutoLoginResponse>

    /**
     * Lấy thông tin người dùng
     */
    @POST("User/Info")
    suspend fun getUserInfo(@Body request: UserInfoRequest): BaseResponse<UserInfoResponse>

    /**
     * Cập nhật thông tin người dùng
     */
    @POST("User/Change")
    suspend fun updateUserInfo(@Body request: UserDataRequest): BaseResponse<UpdateUserInfoResponse>

    /**
     * Takes a path under Device but is declared on this service, and its reply is a plain String.
     */
    @POST("Device/Confirm")
    suspend fun changeOwnerConfirm(@Body request: ChangeOwnerConfirmRequest): BaseResponse<String>

    /**
     * Takes a RefreshTokenRequest body and returns the RefreshTokenResponse payload.
     */
    @POST("Account/RefreshToken")
    suspend fun refreshToken(@Body request: RefreshTokenRequest): BaseResponse<RefreshTokenResponse>
}
