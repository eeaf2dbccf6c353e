/*
 * Declares the authentication contract: calls that return server replies wrapped in BaseResponse
 * for smart OTP creation, retrieval, reset and verification, one-time code sending and
 * confirmation, country lists, auto-login, third-party login, user info and owner-change
 * confirmation. Three further calls keep a single UserModel locally. Every method is suspend, so
 * callers must run them from a coroutine. Network calls hand back the whole BaseResponse, which
 * leaves callers to read its status and payload.
 */
package com.obritra.android.repository

import com.obritra.android.data.persistence.models.UserModel
import com.obritra.android.domain.repository.services.AccountLoginRequest
import com.obritra.android.domain.repository.services.AutoLoginResponse
import com.obritra.android.domain.repository.services.ChangeOwnerConfirmRequest
import com.obritra.android.domain.repository.services.Countries
import com.obritra.android.domain.repository.services.LoginResponse
import com.obritra.android.domain.repository.services.OTPCodeRequest
import com.obritra.android.domain.repository.services.OTPCodeResponse
import com.obritra.android.domain.repository.services.SendOTPResponse
import com.obritra.android.domain.repository.services.SmartOTPRequest
import com.obritra.android.domain.repository.services.SmartOTPResponse
import com.obritra.android.domain.repository.services.ThirdPartyAppLoginRequest
import com.obritra.android.domain.repository.services.UserInfoRequest
import com.obritra.android.domain.repository.services.UserInfoResponse
import com.obritra.android.domain.response.BaseResponse

interface AuthRepository {
    /**
     * createSmartOTP, getSmartOTP and forgetSmartOTP all take the same SmartOTPRequest type and
     * return the same SmartOTPResponse payload.
     */
    suspend fun createSmartOTP(smartOTPRequest: SmartOTPRequest): BaseResponse<SmartOTPResponse>
    suspend fun getSmartOTP(smartOTPRequest: SmartOTPRequest): BaseResponse<SmartOTPResponse>
    /**
     * verifySmartOTP and confirmOTP take the same OTPCodeRequest but return different payloads,
     * OTPCodeResponse here and a plain String for confirmOTP.
     */
    suspend fun verifySmartOTP(otpCodeRequest: OTPCodeRequest): BaseResponse<OTPCodeResponse>
    suspend fun confirmOTP(otpCodeRequest: OTPCodeRequest): BaseResponse<String>
    suspend fun sendOTP(otpCodeRequest: OTPCodeRequest): BaseResponse<SendOTPResponse>
    suspend fun getCountry(): BaseResponse<Countries>
    suspend fun forgetSmartOTP(smartOTPRequest: SmartOTPRequest): BaseResponse<SmartOTPResponse>
    suspend fun autoLogin(accountLoginRequest: AccountLoginRequest): BaseResponse<AutoLoginResponse>
    /**
     * saveUser, getUser and clearUser return plain values rather than BaseResponse.
     */
    suspend fun saveUser(user: UserModel)
    /**
     * The result is nullable, so callers must handle the case where no user is stored.
     */
    suspend fun getUser(): UserModel?
    suspend fun clearUser()
    suspend fun loginVia3rdApp(thirdPartyAppLoginRequest: ThirdPartyAppLoginRequest): BaseResponse<LoginResponse>
    suspend fun getUserInfo(userInfoRequest: UserInfoRequest): BaseResponse<UserInfoResponse>
    suspend fun changeOwnerConfirm(request: ChangeOwnerConfirmRequest): BaseResponse<String>
}
