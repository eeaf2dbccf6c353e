/*
 * Wraps a nullable-error handler in an object that can be passed wherever a function from
 * BaseError to Unit is expected.
 */
package com.obritra.android.ui.modules.settings

import com.obritra.android.domain.response.BaseError

internal object BaseErrorHandler : (BaseError?) -> Unit {
    override fun invoke(error: BaseError?) {
        handleError(error)
    }
}

private fun handleError(e: BaseError?) {
    val err = e?.message?.isNotEmpty()
}
