/*
 * Shows the device's notification list, with toolbar filters, tap and long-press selection,
 * swipe-to-delete and pull-to-refresh. The view model supplies the list, and each emission resets
 * the local mirror list and carries the selection over by item id. The selection is kept as
 * (position, model) pairs, and selectionMode is 0 or 1; together they drive the adapter's
 * highlight, the toolbar title and whether the delete item or the filter group is shown. Deletes
 * mark items through the view model, cancel the matching system notification on the swipe path,
 * and queue a background worker with the server ids.
 */
package com.obritra.android.ui.modules.main.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.ui.paging.LoadState
import com.obritra.android.base.widget.ParentSwipeRefreshLayout
import com.obritra.android.base.widget.recyclerview.BaseRecyclerView
import com.obritra.android.data.persistence.models.notification.NotificationModel
import com.obritra.android.domain.R
import com.obritra.android.domain.repository.services.NotificationRequest
import com.obritra.android.domain.response.BaseError
import com.obritra.android.platform.works.DeleteNotificationsWorker
import com.obritra.android.platform.works.UpdateNotificationStatusWorker
import com.obritra.android.notification.NotificationAdapter
import com.obritra.android.ui.modules.notification.NotificationActivity
import com.obritra.android.ui.modules.notification.NotificationViewModel
import com.obritra.android.ui.modules.notification.RecyclerSwipeHelper
import com.obritra.android.util.cancelNotification
import com.obritra.android.util.isConnected
import com.obritra.android.util.observeNotNull
import com.obritra.android.util.observeNull
import com.obritra.android.util.openInBrowser
import timber.log.Timber
import java.util.function.Predicate

class NotificationFragment : BaseFragment() {

    private val viewModel: NotificationViewModel by lazy {
        getViewModel(NotificationViewModel::class.java)
    }

    /**
     * The adapter takes three lambdas: a selected-check that matches by id only, a supplier of the
     * current selectionMode, and an event callback that receives an event type, the row position
     * and the item.
     */
    private val adapter: NotificationAdapter by lazy {
        NotificationAdapter(
                { item: NotificationModel ->
                    selectedItems.any { it.second.id == item.id }
                },
                { selectionMode },
                { type, position, item ->
                    if (type == 1) {
                        // While a selection exists or selection mode is on, a type 1 event toggles
                        // the row instead of opening it.
                        if (hasSelection() || selectionMode == 1) {
                            // Both the position and the id must match, so the same id stored at
                            // another index counts as unselected and gets added again.
                            if (selectedItems.any { it.first == position && it.second.id == item.id })
                                removeSelectedItem(position, item)
                            else
                                addSelectedItem(position, item)
                        } else {
                            // Items whose gift status is 1, 2 or 3 open their action URL in a
                            // browser, passing the stored token, the imei_slot1 value as a string
                            // and the server id. All other items open NotificationActivity with
                            // the server id under "extra".
                            if (item.gift?.status == 2 || item.gift?.status == 3 || item.gift?.status == 1) {
                                context?.let {
                                    it.openInBrowser(
                                            item.action.url,
                                            prefs.getString("token")
                                                    ?: "",
                                            prefs.getLong(
                                                    "imei_slot1"
                                            ).toString(),
                                            item.serverId)
                                }
                                // Status 1 is moved to 2: a worker sends the change, and the view
                                // model marks the item read locally. Both steps are skipped when
                                // the fragment has no context.
                                if (item.status == 1) {
                                    context?.let {
                                        UpdateNotificationStatusWorker.enqueueUpdate(
                                                item.serverId,
                                                2,
                                                it
                                        )
                                        viewModel.markAsRead(item.serverId)
                                    }
                                }
                            } else
                                NotificationActivity.start(
                                        activity,
                                        bundleOf(
                                                "extra" to item.serverId
                                        )
                                )
                        }
                    } else if (type == 2) {
                        // Type 2 events are ignored while the swipe helper reports that swiping is
                        // enabled.
                        if (swipeHelper.swipeEnabled)
                            return@NotificationAdapter
                        // The first event after a swipe-delete only re-arms the flag
                        if (!autoLoad) {
                            autoLoad = true
                            return@NotificationAdapter
                        }
                        if (selectedItems.any { it.first == position && it.second.id == item.id }) {
                            removeSelectedItem(position, item)
                        } else {
                            addSelectedItem(position, item)
                        }
                        selectedItems.forEach {
                            Timber.i("" + it.toString())
                        }
                    }
                }
        )
    }

    /**
     * A main-looper handler whose only job is to hide a view once a what == 1 message arrives. The
     * view is carried in the message's obj field, and messages with any other what are left
     * unhandled.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper()) {
            if (it.what == 1) {
                val viewLatest = it.obj as? View
                if (viewLatest != null) {
                    viewLatest.isVisible = false
                }
                return@Handler true
            }
            return@Handler false
        }
    }

    /**
     * Set by onMenuItemSelected: 1 for rewards, 2 for notices, 3 for history, and -1 for any other
     * menu item. Every reload that falls back to local data reapplies this value.
     */
    private var filterType: Int = -1
    /**
     * Each pair is (adapter position at selection time, model). Positions are rebuilt after every
     * list emission in observeViewModel.
     */
    private val selectedItems: MutableList<Pair<Int, NotificationModel>> = mutableListOf()

    private val notifications: MutableList<NotificationModel> = mutableListOf()

    /**
     * Cleared by a swipe-delete so that the next type 2 event is swallowed once.
     */
    private var autoLoad = true

    private fun hasSelection() = selectedItems.isNotEmpty()

    private var selectionMode = 0

    companion object {
        fun newInstance() = NotificationFragment()
    }

    /**
     * Assigned only in setupToolbar when the toolbar is found; updateMenuVisibility needs both to
     * be initialised.
     */
    private lateinit var menuDelete: MenuItem
    private lateinit var allMenu: Menu

    override fun getViewModelClass(): NotificationViewModel {
        return viewModel
    }

    override fun getLayoutId(): Int {
        return com.obritra.android.vsmartwarranty.R.layout.fragment_notification
    }


    private var titleView: TextView? = null
    private fun setupToolbar() {
        view?.let {
            it.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
                toolbar.navigationIcon = null
                titleView = toolbar.findViewById<TextView>(R.id.toolbarTitle)
                // When the toolbar has no custom title view, the standard toolbar title is set
                // instead.
                titleView?.setText(R.string.label_notifications) ?: toolbar.setTitle(R.string.label_notifications)
                toolbar.menu.clear()
                toolbar.inflateMenu(R.menu.menu_fragment_notification)
                allMenu = toolbar.menu
                menuDelete = toolbar.menu.findItem(R.id.menu_delete)
                toolbar.setOnMenuItemClickListener {
                    onMenuItemSelected(it)
                    true
                }
            }
        }
    }

    private lateinit var swipeHelper: RecyclerSwipeHelper
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        val recyclerView = view.findViewById<BaseRecyclerView>(ViewIds.recyclerView)
        val emptyView = view.findViewById<LinearLayout>(ViewIds.emptyLayout)
        recyclerView.setEmptyView(emptyView)
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = DefaultItemAnimator()

        // The first lambda tells the helper whether a selection exists. The second runs on a swipe
        // and deletes the item at the swiped position.
        swipeHelper = RecyclerSwipeHelper(
                { hasSelection() }
        ) { viewHolder: RecyclerView.ViewHolder ->
            val position = viewHolder.adapterPosition
            adapter.getItemAt(position)?.let {
                autoLoad = false
                // The local mirror entry is removed only when the same index still holds the same
                // id. runCatching absorbs an index outside the list.
                runCatching {
                    if (notifications[position].id == it.id) {
                        Timber.e("matching: ${it.id}")
                        notifications.removeAt(position)
                    }
                }
                val ids = listOf(it.serverId)
                viewModel.markAsDelete(ids)
                // The system notification is cancelled by the local id, while the view model and
                // the worker receive the server id.
                context?.let { c -> c.cancelNotification(it.id) }
                DeleteNotificationsWorker.enqueueDeletion(ids, context)
            }
        }
        swipeHelper.attachToRecyclerView(recyclerView)

        view.findViewById<ParentSwipeRefreshLayout>(ViewIds.swipeRefresh).apply {
            setOnRefreshListener {
                // When online, the list is fetched from the server keyed by the imei_slot1 value.
                // When offline, the current filter is reapplied to local data.
                if(isConnected())
                    viewModel.getAllRemoteNotification(
                        NotificationRequest(
                            imeiOrSerial = prefs.getLong("imei_slot1").toString()
                        )
                    )
                else
                    viewModel.setGroupFilter(filterType)
            }
        }
        recyclerView.setOnScrollToTop {
            this.view?.findViewById<MaterialButton>(ViewIds.btnNewItem)?.let {
                it.isVisible = false
            }
        }
        // A new-items signal shows the button and starts a three-second hide timer; a gone signal
        // scrolls the list to the top.
        recyclerView.setOnLoadStateChanged { isNew, isGone ->
            this.view?.findViewById<MaterialButton>(ViewIds.btnNewItem)?.apply {
                isVisible = isNew
                if(isNew) hideViewDelayed(this)
            }
            if(isGone) {
                scrollToTop()
            }
        }
        view.findViewById<MaterialButton>(ViewIds.btnNewItem).setOnClickListener {
            scrollToTop()
        }

        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadNotifications() {
        // Uses view!!, so this may only run while the view exists, as it does from onResume.
        view!!.findViewById<ParentSwipeRefreshLayout>(ViewIds.swipeRefresh).apply {
            isRefreshing  = true
        }
        if(isConnected())
            viewModel.getAllRemoteNotification(
                NotificationRequest(
                    imeiOrSerial = prefs.getLong("imei_slot1").toString()
                )
            )
        else
            viewModel.setGroupFilter(filterType)
    }

    private fun observeViewModel() {
        viewModel.notifications.observeNull(viewLifecycleOwner) { list ->
            view!!.findViewById<ParentSwipeRefreshLayout>(ViewIds.swipeRefresh).apply {
                isRefreshing  = false
            }

            adapter.setLoadState(LoadState.DONE)

            // Keep the selection for items that are still present after the reload
            val ids = selectedItems.map { it.second.id }
            notifications.clear()
            if (list != null)
                notifications.addAll(list)

            selectedItems.clear()
            notifications.forEachIndexed { index, notificationModel ->
                if (ids.contains(notificationModel.id))
                    selectedItems.add(Pair(index, notificationModel))
            }
            selectionMode = if (selectedItems.isEmpty()) 0 else 1
            updateTitle()

            // Posted 200 ms later on the recycler view, so the menu switch runs after submitList
            // below has been called in this callback.
            this.view!!.findViewById<BaseRecyclerView>(ViewIds.recyclerView).postDelayed({
                updateMenuVisibility(selectionMode == 1)
            }, 200)

            adapter.submitList(list)
        }

        // On a server error, any messages are shown joined by newlines, the spinner stops, and the
        // list falls back to the locally filtered data.
        viewModel.responseError.observeNotNull(viewLifecycleOwner) { options: BaseError ->
            if(options.message.isNotEmpty())
                showShortToast(options.message.joinToString("\n"))
            view!!.findViewById<ParentSwipeRefreshLayout>(ViewIds.swipeRefresh).apply {
                isRefreshing  = false
            }
            viewModel.setGroupFilter(filterType)
        }

        // Each mark-read event cancels the system notification with the emitted value.
        viewModel.markReadEvent.observeNotNull(viewLifecycleOwner) {
            context?.let { c -> c.cancelNotification(it) }
        }

        viewModel.errorEvent.observeNotNull(viewLifecycleOwner) {
            view!!.findViewById<ParentSwipeRefreshLayout>(ViewIds.swipeRefresh).apply {
                isRefreshing  = false
            }
            viewModel.setGroupFilter(filterType)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the browser or the detail screen shows fresh
        // statuses.
        loadNotifications()
    }

    @SuppressLint("SetTextI18n")
    private fun updateTitle() {

        if (selectedItems.size > 0)
            // Example: three selected rows give a title of "3 " followed by the selected label.
            titleView?.text = "${selectedItems.size} ${getString(R.string.label_selected)}"
        else
            titleView?.setText(R.string.label_notifications)
    }

    /**
     * Matches a selection pair only when both the stored position and the model id are equal. This
     * is the same test the adapter callback uses before it calls removeSelectedItem.
     */
    private class SelectionMatchPredicate(private val position: Int,
                                          private val notificationModel: NotificationModel
    ) : Predicate<Pair<Int, NotificationModel>> {
        override fun test(t: Pair<Int, NotificationModel>): Boolean {
            return t.first == position && t.second.id == notificationModel.id
        }
    }

    private fun onMenuItemSelected(item: MenuItem) {
        if (item.itemId == R.id.menu_delete) {
            val ids = selectedItems.map { it.second.serverId }
            // With nothing selected, the menu does nothing and the selection state is left
            // unchanged.
            if (ids.isEmpty()) return
            viewModel.markAsDelete(ids)
            DeleteNotificationsWorker.enqueueDeletion(ids, context)
            clearSelection()
        } else {
            clearSelection()
            // A filter change clears the selection and resets paging on the list before the new
            // filter is applied in the view model.
            view!!.findViewById<BaseRecyclerView>(ViewIds.recyclerView).resetLoadMore()
            item.isChecked = true
            filterType = when (item.itemId) {
                R.id.filter_reward -> {
                    1
                }
                R.id.filter_notices -> {
                    2
                }
                R.id.filter_history -> {
                    3
                }
                else -> -1
            }

            viewModel.setGroupFilter(filterType)
        }

    }

    /**
     * The delete item and the filter group are shown in turn, never together.
     */
    private fun updateMenuVisibility(show: Boolean) = if (show) {
        menuDelete.isVisible = true
        allMenu.setGroupVisible(R.id.filterGroup, false)
    } else {
        menuDelete.isVisible = false
        allMenu.setGroupVisible(R.id.filterGroup, true)
    }

    private fun removeSelectedItem(position: Int, notificationModel: NotificationModel) {
        selectedItems.removeIf(SelectionMatchPredicate(position, notificationModel))
        if (!hasSelection()) {
            selectionMode = 0
            updateMenuVisibility(false)
            // Removing the last selected row ends selection mode, so every row is rebound;
            // otherwise only the changed row is refreshed.
            adapter.notifyDataSetChanged()
            updateTitle()
        } else {
            selectionMode = 1
            updateMenuVisibility(true)
            adapter.notifyItemChanged(position)
            updateTitle()
        }
    }

    private fun addSelectedItem(position: Int, notificationModel: NotificationModel) {
        selectedItems.add(Pair(position, notificationModel))
        if (selectionMode == 0) {
            selectionMode = 1
            updateMenuVisibility(true)
            // Entering selection mode rebinds every row so that all rows pick up the new mode from
            // the adapter's supplier.
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemChanged(position)
        }
        updateTitle()
    }

    private fun clearSelection() {
        selectedItems.clear()
        selectionMode = 0
        updateMenuVisibility(false)
        adapter.notifyDataSetChanged()
        updateTitle()
    }

    private fun hideViewDelayed(viewLatest: View) {
        // Messages whose obj is this view are removed first, so repeated calls restart the
        // three-second countdown instead of stacking hides.
        handler.removeCallbacksAndMessages(viewLatest)
        handler.sendMessageDelayed(Message.obtain(handler, 1, viewLatest), 3 * 1000)
    }

    fun scrollToTop() {
        view?.findViewById<BaseRecyclerView>(ViewIds.recyclerView)?.scrollToPositionSmoothly(0)
        view?.findViewById<MaterialButton>(ViewIds.btnNewItem)?.let {
            it.isVisible = false
        }
    }

    override fun navigateBack(): Boolean {
        // A back press with an active selection only clears the selection and returns false;
        // otherwise the base class decides.
        return if (hasSelection() || selectionMode == 1) {
            clearSelection()
            false
        } else
            super.navigateBack()
    }
}
