/*
 * Abstract base for injected fragments. Subclasses supply a layout id, a view model and
 * setupViews: onCreateView inflates the layout, and onViewCreated calls setupViews and then
 * watches the view model's error events. Snackbar requests go to the host activity when it
 * implements SnackBarHost; onAttach captures that host and onDetach clears it. Toolbar setup uses
 * a toolbar in the fragment's own view when there is one, and otherwise passes the work to a
 * BaseActivity host.
 */
package com.obritra.android.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.obritra.android.R
import com.obritra.android.base.viewmodel.ViewModelProviders
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.util.hideKeyboard
import com.obritra.android.util.isConnected
import com.obritra.android.util.observeNotNull
import dagger.android.support.DaggerFragment
import es.dmoral.toasty.Toasty
import javax.inject.Inject

abstract class BaseFragment : DaggerFragment(), SnackBarHost {

    @Inject
    internal lateinit var prefs: AppPreferences

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var listener: SnackBarHost? = null

    override fun onDetach() {
        // Cleared here so the fragment stops referring to the activity once it is detached.
        listener = null
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement SnackBarHost, and then showSnackBar shows
        // nothing.
        listener = context as? SnackBarHost
    }

    /**
     * The short variants use the success style and the long ones the error style. Each does
     * nothing while the fragment has no context.
     */
    fun showShortToast(msg: String) {
        context?.let {
            Toasty.success(it, msg).show()
        }
    }

    fun showLongToast(msg: String) {
        context?.let {
            Toasty.error(it, msg).show()
        }
    }

    fun showShortToast(@StringRes msgId: Int) {
        context?.let {
            Toasty.success(it, msgId).show()
        }
    }

    fun showLongToast(@StringRes msgId: Int) {
        context?.let {
            Toasty.error(it, msgId).show()
        }
    }

    @Suppress("SameReturnValue")
    open fun navigateBack(): Boolean {
        activity?.onBackPressed()
        return true
    }

    open fun hideKeyboard() {
        view?.hideKeyboard()
    }

    @Suppress("LeakingThis")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    @CallSuper
    @Suppress("LeakingThis")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view, savedInstanceState)

        // Bound to viewLifecycleOwner rather than the fragment. A snackbar is shown only when
        // isConnected() returns true.
        getViewModelClass()?.errorEvent?.observeNotNull(viewLifecycleOwner) {
            if (isConnected()) showSnackBar(view, R.string.label_network_error)
        }

        // do not allows touch actions on fragments
        view.setOnTouchListener(TouchConsumer)
    }

    @SuppressLint("ClickableViewAccessibility")
    private object TouchConsumer : View.OnTouchListener {
        /**
         * Returning true consumes every touch, so it does not pass through to views underneath.
         */
        override fun onTouch(view: View?, event: MotionEvent?) = true
    }

    abstract fun setupViews(view: View, savedInstanceState: Bundle?)

    abstract fun getViewModelClass(): BaseViewModel?

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Does nothing, because this fragment never holds a snackbar of its own.
     */
    override fun dismiss() {}

    override fun showSnackBar(
        anchorView: View?,
        @StringRes messageId: Int?, message: String?,
        @BaseTransientBottomBar.Duration duration: Int,
        @StringRes actionId: Int?, listener: View.OnClickListener?,
        snackBarHost: SnackBarHost?
    ) {
        // With a null anchor, nothing is shown. Otherwise every argument is passed unchanged to
        // the host.
        anchorView ?: return
        this.listener?.showSnackBar(anchorView, messageId, message, duration, actionId, listener, snackBarHost)
    }

    fun <T : BaseViewModel> getViewModel(clazz: Class<T>): T =
        ViewModelProviders.of(this, viewModelFactory).get(clazz)

    fun setupToolbar(
        @StringRes titleRes: Int,
        @MenuRes menuRes: Int? = null,
        hideNavigationIcon: Boolean = false,
        onMenuItemClickListener: ((MenuItem) -> Unit)? = null
    ) {
        // Resolves the string resource and delegates to the String overload.
        setupToolbar(getString(titleRes), menuRes, hideNavigationIcon, onMenuItemClickListener)
    }

    fun setupToolbar(
        title: String,
        @MenuRes menuRes: Int? = null,
        hideNavigationIcon: Boolean = false,
        onMenuItemClickListener: ((MenuItem) -> Unit)? = null
    ) {
        // If the view is null or has no toolbar, the call falls back to the activity's toolbar
        // when the activity is a BaseActivity. Otherwise nothing happens.
        view?.findViewById<Toolbar>(R.id.toolbar)?.also { toolbar ->

            if (hideNavigationIcon) {
                toolbar.navigationIcon = null
            }

            // set the title
            toolbar.findViewById<TextView>(R.id.toolbarTitle)?.setText(title)
                ?: toolbar.setTitle(title)

            // setup navigation icon click listener
            toolbar.setNavigationOnClickListener { navigateBack() }

            // inflate the menu and set its listener if provided
            menuRes?.let {
                // Clearing first stops a repeated call from adding the same items twice.
                toolbar.menu?.clear()
                toolbar.inflateMenu(it)
                onMenuItemClickListener?.let { clickListener ->
                    toolbar.setOnMenuItemClickListener { menu ->
                        clickListener(menu)
                        // Returning true reports the click as handled.
                        true
                    }
                }
            }
        } ?: (activity as? BaseActivity)?.setupToolbar(title, menuRes, hideNavigationIcon, onMenuItemClickListener)
    }

    open fun showProgress(show: Boolean?) {
        // Both null and false hide the progress layout.
        view?.findViewById<View>(R.id.progressLayout)?.isVisible = show == true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
