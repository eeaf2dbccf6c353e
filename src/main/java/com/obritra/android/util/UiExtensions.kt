/*
 * Adds extension helpers that reload or find the fragment in R.id.container, hide the keyboard,
 * set Toasty's font, style a Snackbar, check connectivity and start an ACTION_VIEW intent for a
 * result. Only the font helper writes shared state, namely Toasty's global config.
 */
package com.obritra.android.util

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.snackbar.Snackbar
import com.obritra.android.R

import androidx.core.view.ViewCompat

import es.dmoral.toasty.Toasty

/**
 * Detaching and then attaching the same fragment in one transaction rebuilds its view, and nothing
 * is committed when the container is empty.
 */
inline fun AppCompatActivity.reload() {
    val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
    val fragmentTransaction = supportFragmentManager.beginTransaction()
    if (currentFragment != null) {
        fragmentTransaction.detach(currentFragment)
        fragmentTransaction.attach(currentFragment)
        fragmentTransaction.commit()
    }
}

inline fun FragmentManager.getTopFragment(): Fragment? {
    return when {
        // With a back stack the fragment in the container counts as top; otherwise the first
        // fragment added is used, or null if there are none.
        backStackEntryCount > 0 ->
            findFragmentById(R.id.container)
        fragments.size > 0 -> fragments[0]
        else -> null
    }
}

/**
 * Uses the decor view's token when nothing has focus, so the call still gets a window token.
 */
inline fun Activity.hideKeyboard() { (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
    .hideSoftInputFromWindow(currentFocus?.windowToken ?: window.decorView.windowToken, 0) }

/**
 * Resources.getFont needs API 26, and apply() stores the typeface in Toasty's shared config for
 * later toasts.
 */
@TargetApi(Build.VERSION_CODES.O)
inline fun Context.initToastyFont() {
    val config = Toasty.Config.getInstance()
    config.setToastTypeface(resources
        .getFont(R.font.muli_regular))
    config.apply()
}

fun Snackbar.materialize(drawableId : Int? = null): Snackbar {
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    val xsLarge = context.resources.getDimensionPixelSize(R.dimen.spacing_xs_large)
    // The side and top margins use spacing_xs_large, while the bottom margin is 12 raw pixels.
    layoutParams.setMargins(xsLarge, xsLarge, xsLarge, 12)
    view.layoutParams = layoutParams
    view.background = context.getDrawableCompat(
            drawableId?:R.drawable.snackbar_background
        )
    ViewCompat.setElevation(view, 6F)
    return this
}


fun Fragment.isConnected(): Boolean {
    // A fragment without a context counts as offline. The snackbar shows only when a view exists.
    val result = context?.isConnected()?: false
    if(!result) view?.showSnackbar(R.string.label_no_internet_connection, 0)
    return result
}

fun Fragment.routeForResult(url : String, requestCode: Int, extras: Bundle? = null) {
    val intent = Intent(Intent.ACTION_VIEW)
    /*
     * Use the package from getPackageInfo().
     * If not found, use this app's own package.
     */
    val packageName = requireContext().getPackageInfo()?.packageName ?: requireContext().packageName

    // Restricting the intent to one package limits which app can handle the URL, and the reply
    // comes back under requestCode.
    intent.setPackage(packageName)
    intent.data = Uri.parse(url)
    if(extras != null) intent.putExtras(extras)
    startActivityForResult(intent, requestCode)
}
