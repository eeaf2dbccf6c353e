/*
 * Implements AuthRepository. Account, login, OTP and country calls go straight to AccountService,
 * and the signed-in user is kept locally through UserDao. Nothing is added in between: no caching,
 * no mapping and no error handling. Exceptions from Retrofit or Room reach the caller, and each
 * BaseResponse comes back as the service returned it. The remote and local sides are independent,
 * so storing the user after a login is done by calling saveUser.
 */
package com.obritra.android.repository

import com.obritra.android.persistence.dao.UserDao
import com.obritra.android.data.persistence.models.UserModel
import com.obritra.android.domain.repository.services.AccountLoginRequest
import com.obritra.android.domain.repository.services.AccountService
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

class AccountRepositoryImpl(
    private val userDao: UserDao,
    private val accountService: AccountService
): AuthRepository {

    /**
     * The service methods are suspend functions, so each call suspends until the HTTP response
     * arrives.
     */
    override suspend fun getUserInfo(request: UserInfoRequest): BaseResponse<UserInfoResponse> {
        return accountService.getUserInfo(request)
    }

    override suspend fun autoLogin(request: AccountLoginRequest): BaseResponse<AutoLoginResponse> {
        return accountService.autoLogin(request)
    }

    /**
     * Returns null when the DAO finds no stored user.
     */
    override suspend fun getUser(): UserModel? {
        return userDao.getUser()
    }

    override suspend fun changeOwnerConfirm(request: ChangeOwnerConfirmRequest): BaseResponse<String> {
        return accountService.changeOwnerConfirm(request)
    }

    /**
     * confirmOTP, sendOTP and verifySmartOTP share the OTPCodeRequest type but call different
     * endpoints and return different payloads.
     */
    override suspend fun confirmOTP(request: OTPCodeRequest): BaseResponse<String> {
        return accountService.confirmOTP(request)
    }

    /**
     * createSmartOTP, forgetSmartOTP and getSmartOTP take the same SmartOTPRequest and return
     * SmartOTPResponse.
     */
    override suspend fun createSmartOTP(request: SmartOTPRequest): BaseResponse<SmartOTPResponse> {
        return accountService.createSmartOTP(request)
    }

    override suspend fun forgetSmartOTP(request: SmartOTPRequest): BaseResponse<SmartOTPResponse> {
        return accountService.forgetSmartOTP(request)
    }

    override suspend fun getCountry(): BaseResponse<Countries> {
        return accountService.getCountry()
    }

    override suspend fun getSmartOTP(request: SmartOTPRequest): BaseResponse<SmartOTPResponse> {
        return accountService.getSmartOTP(request)
    }

    override suspend fun loginVia3rdApp(request: ThirdPartyAppLoginRequest): BaseResponse<LoginResponse> {
        return accountService.loginVia3rdApp(request)
    }

    override suspend fun sendOTP(request: OTPCodeRequest): BaseResponse<SendOTPResponse> {
        return accountService.sendOTP(request)
    }

    override suspend fun verifySmartOTP(request: OTPCodeRequest): BaseResponse<OTPCodeResponse> {
        return accountService.verifySmartOTP(request)
    }

    /**
     * The model is written through insertNewUser; this is the only write to the local user store
     * here.
     */
    override suspend fun saveUser(model: UserModel) {
        userDao.insertNewUser(model)
    }

    /**
     * Deletes through deleteUser; the remote session is not touched.
     */
    override suspend fun clearUser() {
        userDao.deleteUser()
    }

}
