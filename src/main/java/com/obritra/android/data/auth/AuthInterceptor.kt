package com.obritra.android.data.auth

import com.obritra.android.data.preferences.AppPreferences

/**
 * The token interceptor of the main API client, whose 401s TokenAuthenticator answers.
 */
class AuthInterceptor(prefs: AppPreferences) : BaseTokenInterceptor(prefs)
