/*
 * Stand-in for com.afollestad.material-dialogs:checkbox (not served by Maven Central): only the
 * members this app calls. The prompt is the
 * check box that the core module's button bar already holds; it is shown with the given text.
 */
package com.afollestad.materialdialogs.checkbox

import android.view.View
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog

fun MaterialDialog.checkBoxPrompt(
    @StringRes res: Int,
    onToggle: ((Boolean) -> Unit)?
): MaterialDialog {
    val checkBox = view.buttonsLayout?.checkBoxPrompt ?: return this
    checkBox.visibility = View.VISIBLE
    checkBox.text = windowContext.getString(res)
    checkBox.setOnCheckedChangeListener { _, checked -> onToggle?.invoke(checked) }
    return this
}

fun MaterialDialog.isCheckPromptChecked(): Boolean =
    view.buttonsLayout?.checkBoxPrompt?.isChecked == true
