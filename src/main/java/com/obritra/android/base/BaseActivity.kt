/*
 * Base of the app's activities. onCreate sets the subclass's layout and then calls
 * onCreateContent, so subclasses find their views already inflated; DaggerAppCompatActivity's
 * onCreate has injected preferences and viewModelFactory by then. From onStart to onStop a
 * connectivity receiver is registered, and each broadcast calls onConnectionChanged with the
 * current state. Fragments reach showSnackBar and dismiss through the SnackBarHost interface, and
 * setupToolbar configures the toolbar with id toolbar when the layout has one.
 */
package com.obritra.android.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.obritra.android.R
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.util.isConnected
import com.obritra.android.util.materialize
import dagger.android.support.DaggerAppCompatActivity
import es.dmoral.toasty.Toasty
import javax.inject.Inject

/**
 * Subclasses supply the layout and build their content once it is set. The activity reports
 * connectivity changes while started and shows the snackbars its fragments forward.
 */
abstract class BaseActivity : DaggerAppCompatActivity(), SnackBarHost {

    @Inject
    lateinit var preferences: AppPreferences

    /**
     * Set by the component's injection to a new ViewModelFactory for each activity; getViewModel
     * hands it to every ViewModelProvider it makes.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The last snackbar shown through showSnackBar, kept so dismiss() can hide it; each call
     * replaces it.
     */
    private var snackBar: Snackbar? = null

    /**
     * The connectivity broadcast is sticky, so the current state also arrives right after
     * registering.
     */
    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Ignores the intent and reads the isConnected property, so the value passed on is
            // whatever the Context extension reports at that moment.
            onConnectionChanged(isConnected)
        }
    }

    val isConnected: Boolean
        get() = (this as Context).isConnected()

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun onCreateContent(savedInstanceState: Bundle?)

    /**
     * Called with the new state whenever connectivity changes while the activity is started.
     */
    open fun onConnectionChanged(isConnected: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        // savedInstanceState is null on a first launch and holds the saved state after recreation.
        onCreateContent(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        @Suppress("DEPRECATION")
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onStop() {
        // Mirrors onStart; unregisterReceiver throws IllegalArgumentException for a receiver that
        // is not registered, so the two calls must stay paired.
        unregisterReceiver(connectivityReceiver)
        super.onStop()
    }

    /**
     * Scoped to this activity, so the same instance survives configuration changes.
     */
    fun <T : ViewModel> getViewModel(clazz: Class<T>): T =
        ViewModelProvider(this, viewModelFactory).get(clazz)

    fun showLongToast(@StringRes msgId: Int) {
        Toasty.error(this, msgId).show()
    }

    fun showErrorMessage(@StringRes messageId: Int) {
        // android.R.id.content is the root of the activity's content, so the snackbar is anchored
        // to the whole screen.
        showSnackBar(findViewById(android.R.id.content), messageId)
    }

    override fun showSnackBar(
        anchorView: View?,
        @StringRes messageRes: Int?, message: String?,
        @BaseTransientBottomBar.Duration duration: Int,
        @StringRes actionRes: Int?, listener: View.OnClickListener?,
        snackBarHost: SnackBarHost?
    ) {
        // Shows nothing when there is no anchor, or when message and messageRes are both null;
        // message wins when both are given.
        anchorView ?: return
        val text = message ?: messageRes?.let { getString(it) } ?: return
        snackBar = Snackbar.make(anchorView, text, duration).materialize().apply {
            actionRes?.let { setAction(it, listener) }
            show()
        }
    }

    override fun dismiss() {
        // Clearing the reference makes a second dismiss() do nothing until another snackbar is
        // shown.
        snackBar?.dismiss()
        snackBar = null
    }

    fun setupToolbar(
        @StringRes titleRes: Int,
        @MenuRes menuRes: Int? = null,
        hideNavigationIcon: Boolean = false,
        onMenuItemClickListener: ((MenuItem) -> Unit)? = null
    ) {
        setupToolbar(getString(titleRes), menuRes, hideNavigationIcon, onMenuItemClickListener)
    }

    /**
     * Does nothing when the layout has no toolbar.
     */
    fun setupToolbar(
        title: String,
        @MenuRes menuRes: Int? = null,
        hideNavigationIcon: Boolean = false,
        onMenuItemClickListener: ((MenuItem) -> Unit)? = null
    ) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar) ?: return
        if (hideNavigationIcon) {
            toolbar.navigationIcon = null
        }
        // Writes to a custom toolbarTitle TextView when the toolbar holds one, otherwise to the
        // toolbar's own title.
        toolbar.findViewById<TextView>(R.id.toolbarTitle)?.setText(title) ?: toolbar.setTitle(title)
        // Back navigation is set even when hideNavigationIcon removed the icon.
        toolbar.setNavigationOnClickListener { onBackPressed() }
        menuRes?.let {
            // Clearing first lets a repeated setupToolbar call replace the menu instead of adding
            // its items a second time.
            toolbar.menu?.clear()
            toolbar.inflateMenu(it)
            onMenuItemClickListener?.let { clickListener ->
                toolbar.setOnMenuItemClickListener { menu ->
                    clickListener(menu)
                    true
                }
            }
        }
    }
}
