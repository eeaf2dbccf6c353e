/*
 * Shows one notification loaded by id, with its group title, subtitle, date, optional image, HTML
 * details and an optional action button. `setupViews` sets the toolbar, registers observers and
 * requests the notification. The result arrives through `notificationLiveData` rather than being
 * returned. An unread notification (status 1) is then reported as read to the worker and to the
 * view model, and its system notification is cancelled. The action button dispatches by group id:
 * group 7 opens `AccountActivity` for a result, group 12 opens service feedback, and others follow
 * a deep link or URL.
 */
package com.obritra.android.ui.modules.notification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.obritra.android.base.BaseFragment
import com.obritra.android.data.persistence.models.notification.NotificationModel
import com.obritra.android.domain.R
import com.obritra.android.ui.modules.login.AccountActivity
import com.obritra.android.platform.works.UpdateNotificationStatusWorker
import com.obritra.android.util.cancelNotification
import com.obritra.android.util.formatDateTime
import com.obritra.android.util.observeNotNull
import com.obritra.android.util.observeNull
import com.obritra.android.util.openInBrowser
import com.obritra.android.util.routeForResult
import com.obritra.android.util.setOnSafeClickListener
import kotlinx.android.synthetic.main.fragment_view_notification.*

open class ViewNotificationFragment : BaseFragment() {
    private val viewModel by lazy { getViewModel(ViewNotificationViewModel::class.java) }
    // The server id, as "extra" from the list and the system notification, as "id" from a link
    // app://brand.example/notifications/{id}.
    // This is empty when no id was passed, and the lookup still runs with it.
    private val notificationId by lazy { arguments?.getString("extra") ?: arguments?.getString("id") ?: "" }
    // `Bundle.getString` yields null when the key is absent or holds a non-string value, and in
    // both cases the notifications label is used.
    private val title by lazy {
        arguments?.getString("extra2_id")
            ?: getString(R.string.label_notifications)
    }

    companion object

    private fun fetchNotification() {
        viewModel.getNotificationById(notificationId)
    }

    private fun observeViewModel() {
        // A null emission is ignored, while a wrapper holding null data switches to the empty
        // state.
        viewModel.notificationLiveData.observeNull(viewLifecycleOwner) {
            it?.runOnce { data ->
                if (data == null) {
                    showEmptyState(true)
                } else {
                    showEmptyState(false)
                    bindNotification(data)
                    // The worker is given status 2 and the server id, but the system notification
                    // is cancelled by the local id. All three steps are skipped when the fragment
                    // has no context.
                    if (data.status == 1) {
                        context?.let { context ->
                            UpdateNotificationStatusWorker.enqueueUpdate(
                                data.serverId,
                                2,
                                context
                            )
                            context.cancelNotification(data.id)
                            viewModel.markAsRead(data.serverId)
                        }
                    }
                }
            }
        }
        viewModel.errorLiveData.observeNull(viewLifecycleOwner) {
            // The message list is joined one per line, and an empty list shows no toast.
            it?.message?.let { message ->
                if (message.isNotEmpty())
                    showShortToast(message.joinToString("\n"))
            }
        }
        // Each emitted id is the id of a system notification to cancel.
        viewModel.actionStatusLiveData.observeNotNull(viewLifecycleOwner) { wrapper ->
            wrapper.runOnce { id ->
                context?.also { context ->
                    context.cancelNotification(id)
                }
            }
        }
    }

    override fun setupViews(view: View, arguments: Bundle?) {
        setupToolbar(title)
        observeViewModel()
        // Observers are registered before the fetch is requested.
        fetchNotification()
    }

    override fun getLayoutId(): Int {
        // The layout comes from the app module's R, while strings and view ids in this class come
        // from the domain R.
        return com.obritra.android.vsmartwarranty.R.layout.fragment_view_notification
    }

    // Empty state and content are exclusive: showing one hides the scroll view and action button.
    protected open fun showEmptyState(show: Boolean) {
        emptyLayout.visibility = if (show) View.VISIBLE else View.GONE
        scrollView.visibility = if (show) View.GONE else View.VISIBLE
        actionView.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun getViewModelClass(): ViewNotificationViewModel = viewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10002 is the request code used for group 7 in `performAction`. Success hides the button
        // and clears the action status; anything else only shows the failure toast.
        if (requestCode == 10002) {
            if (resultCode == Activity.RESULT_OK) {
                showLongToast(R.string.label_change_owner_success)
                actionView.visibility = View.GONE
                viewModel.updateNotificationActionStatus(false)
            } else {
                showLongToast(R.string.label_change_owner_fail)
            }
        }
    }

    private fun performAction(notification: NotificationModel) {
        val currentTime = System.currentTimeMillis()
        // The window is checked again at click time, with both ends inclusive. For example, with
        // validFrom 1000 and validTo 2000, a click at 2000 acts but a click at 2001 does nothing.
        if (currentTime in notification.action.validFrom..notification.action.validTo) {
            when (notification.group.id) {
                7 -> {
                    val bundle = bundleOf(
                        "extra" to 1,
                        "extra4_id" to true,
                        "extra5_id" to notification.objectId
                    )
                    // The result comes back to `onActivityResult` under 10002.
                    val intent = Intent(activity, AccountActivity::class.java)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 10002)
                }
                12 -> {
                    // Both survey values are null when the notification has no `bookingSurvey`.
                    val bundle = bundleOf(
                        "extra2_id" to notification.bookingSurvey?.parentId,
                        "extra3_id" to notification.bookingSurvey?.repairTicketNo,
                        "extra7_id" to true
                    )
                    findNavController().navigate(
                        com.obritra.android.vsmartwarranty.R.id.serviceFeedbackFragment,
                        bundle
                    )
                }
                else -> {
                    // A deep link takes precedence over a URL; when both are blank the click does
                    // nothing.
                    if (!notification.action.deeplink.isNullOrBlank()) {
                        routeForResult(
                            notification.action.deeplink!!,
                            1000
                        )
                    } else if (!notification.action.url.isNullOrBlank()) {
                        // The stored token becomes an empty string when absent, and the slot-1
                        // value is passed as text together with the server id.
                        context?.also { context ->
                            context.openInBrowser(
                                notification.action.url,
                                prefs.getString("token") ?: "",
                                prefs.getLong("imei_slot1").toString(),
                                notification.serverId
                            )
                        }
                    }
                }
            }
        }
    }

    protected open fun bindNotification(data: NotificationModel) {
        // An empty group title falls back by group id: 1 gives promotion, 3 gives warranty
        // history, and any other id gives notices. With no context the title is an empty string.
        val title = if (TextUtils.isEmpty(data.group.title))
            context?.getString(
                when (data.group.id) {
                    1 -> R.string.label_promotion
                    3 -> R.string.label_warranty_history
                    else -> R.string.label_notices
                }
            ) ?: ""
        else data.group.title
        // A blank computed title falls back to the fragment's argument title, which needs the
        // qualified name because the local `title` shadows it.
        view?.findViewById<AppCompatTextView>(R.id.toolbarTitle)?.text =
            title.ifBlank { this@ViewNotificationFragment.title }
        titleView?.text = data.group.subtitle
        timeView.visibility =
            if (data.group.id == 12) View.GONE else View.VISIBLE
        timeView?.text = data.date.formatDateTime()
        // The image is hidden when there is no view or no image URL, so no stale image remains
        // visible.
        if (imageView != null && !data.content.image.isNullOrBlank()) {
            Glide.with(this)
                .load(data.content.image)
                .into(imageView)
            imageView?.isVisible = true
        } else {
            imageView?.isVisible = false
        }
        // Null details render as empty text, and the link movement method below makes links in the
        // HTML clickable.
        val htmlDetails = HtmlCompat.fromHtml(
            data.content.details ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        detailsView?.text = htmlDetails
        detailsView?.movementMethod = LinkMovementMethod.getInstance()
        val currentTime = System.currentTimeMillis()
        // The button is live only when the notification has an action and the current time lies
        // inside its validity window.
        if (data.hasAction && currentTime in data.action.validFrom..data.action.validTo) {
            actionView?.isVisible = true
            actionView?.text = data.action.title
            actionView?.setOnSafeClickListener {
                performAction(data)
            }
        } else {
            // Outside the window, group 12 still shows the action title on a disabled button;
            // other groups hide it.
            actionView.visibility =
                if (data.group.id == 12) View.VISIBLE else View.GONE
            actionView?.text = data.action.title
            actionView.isEnabled = false
        }
    }

}
