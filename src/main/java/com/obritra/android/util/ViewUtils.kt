/*
 * Extension helpers for views: inflating layouts into a parent, showing or hiding the soft
 * keyboard, attaching click listeners, showing a snackbar and loading images with Glide; JvmName
 * exposes them to Java as ViewUtils.
 */
@file:JvmName("ViewUtils")

package com.obritra.android.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar

/**
 * With the default attachToRoot of false, the inflated view is returned unattached but with this
 * parent's layout params; with true, the parent is returned.
 */
fun ViewGroup.inflate(
    layoutRes: Int, attachToRoot: Boolean = false
): View = LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
        InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY
    )
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
        windowToken, 0
    )
}

fun View.setOnSafeClickListener(onClick: (View) -> Unit) {
    this.setOnClickListener(SafeClickListener.create(onClick))
}

fun View.showSnackbar(resId: Int, duration: Int) {
    val sb = Snackbar.make(this, resId, duration)
    sb.materialize()
    sb.show()
}

fun ImageView.loadImage(url: String?, placeholder: Int) {
    Glide.with(this)
        .load(url)
        .placeholder(placeholder)
        .into(this)
}
