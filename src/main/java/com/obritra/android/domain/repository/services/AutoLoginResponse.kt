package com.obritra.android.domain.repository.services

import f.c.c.x.c

/**
 * imeiInfo alone has no default, so every construction must supply it.
 */
data class AutoLoginResponse(
    @c("token")
    var token: String = "",
    @c("minuteExpire")
    var minuteExpire: Int = 0,
    @c("imeiInfo")
    var imeiInfo: ImeiInfo,
    @c("refToken")
    var refToken: String = ""
)
