/*
 * Contract for showing a view-anchored snackbar from resource or string text, with an optional
 * action, and dismissing it.
 */
package com.obritra.android.base

import android.view.View

interface SnackBarHost {

    fun showSnackBar(
        anchorView: View?, messageRes: Int? = null,
        message: String? = null, duration: Int = 0,
        actionRes: Int? = null, listener: View.OnClickListener? = null,
        snackBarHost: SnackBarHost? = null)

    fun dismiss()
}
