/*
 * Loads the feedback groups for one repair ticket, lets the user rate each group, and sends the
 * ratings plus a free-text answer. setupViews runs before observeViewModel. setupViews wires the
 * list, the send button and a receiver for the EMO_CLICK broadcast. observeViewModel subscribes to
 * the view model's results and only then asks for the groups, either from the server or rebuilt
 * locally. The flags chain, lowRating and hasInfo are filled in by the send click and the groups
 * observer. They are read when the send result arrives, to pick the customer-info dialog or the
 * success dialog.
 */
package com.obritra.android.ui.modules.feedback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.base.widget.recyclerview.lm.SafeLinearLayoutManager
import com.obritra.android.domain.R as DomainR
import com.obritra.android.domain.repository.services.CustomerInfo
import com.obritra.android.domain.repository.services.FeedbackGroupResponse
import com.obritra.android.domain.repository.services.FeedbackGroupsRequest
import com.obritra.android.domain.repository.services.Rating
import com.obritra.android.domain.repository.services.ServiceFeedbackRequest
import com.obritra.android.ui.dialog.FeedbackSuccessDialog
import com.obritra.android.ui.dialog.ServiceFeedbackDialog
import com.obritra.android.util.observeNotNull
import com.obritra.android.util.observeNull
import com.obritra.android.util.hideKeyboard
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R

import kotlinx.android.synthetic.main.fragment_service_feedback.*
import timber.log.Timber

class ServiceFeedbackFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_service_feedback

    private val viewModel: ServiceFeedbackViewModel by lazy {
        getViewModel(ServiceFeedbackViewModel::class.java)
    }
    private val serviceFeedbackAdapter by lazy { FeedbackGroupAdapter() }
    private val productGroupId: String by lazy { arguments?.getString("extra2_id") ?: "" }
    private val repairTicketNo: String by lazy { arguments?.getString("extra3_id") ?: "" }
    /**
     * A missing argument gives 0, and 0 selects loading the groups from the server further down.
     */
    private val ratingCount: Int by lazy { arguments?.getInt("extra4_id") ?: 0 }
    private val ratings: String by lazy { arguments?.getString("extra5_id") ?: "" }
    private val comment: String by lazy { arguments?.getString("extra6_id") ?: "" }
    private val isOpenFromNotification: Boolean by lazy { arguments?.getBoolean("extra7_id") ?: false }
    /**
     * Becomes true once a send sees any rated group below 4, and nothing here sets it back to
     * false.
     */
    private var lowRating = false
    private var hasInfo = false
    /**
     * Comes from the extra8_id argument, unless the screen was opened from a notification. In that
     * case it is taken from the loaded groups' isChain.
     */
    private var chain = false
    private var emoClickReceiver: BroadcastReceiver? = null

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar(DomainR.string.label_feedback_title)
        setupViews()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registered with the view in setupViews, so it goes with the view.
        context?.unregisterReceiver(emoClickReceiver)
    }

    private fun setupViews() {
        showProgress(true)

        recyclerView.apply {
            layoutManager = SafeLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = serviceFeedbackAdapter
        }

        //đang mở từ notification đi vào
        Timber.d("isOpenFromNotification: $isOpenFromNotification")

        // Stays off until the rating check passes or groups arrive on the notification path.
        sendBT.isEnabled = false
        if(!isOpenFromNotification) {
            // Set here, before observeViewModel runs, so the local loading call below receives
            // this value. On the notification path it is still false at that point.
            chain = arguments?.getBoolean("extra8_id") ?: false
        }

        sendBT.setOnSafeClickListener {
            val serviceFeedback = mutableListOf<Rating>()
            serviceFeedbackAdapter.currentList.forEach {
                if (!it.isOther) {
                    serviceFeedback.add(Rating(it.rating.toInt(), it.feedbackType))
                    // For example, ratings 5 and 3 give one value under 4, so lowRating turns
                    // true.
                    if (it.rating.toInt() < 4) {
                        lowRating = true
                    }
                }
            }
            // The last entry is the "other" item appended by the groups observer, so its message
            // is the free-text answer. last() throws if no list has been submitted yet.
            val otherQuestion = serviceFeedbackAdapter.currentList.last().message
            val serviceFeedbackRequest = ServiceFeedbackRequest(repairTicketNo, otherQuestion, serviceFeedback)

            viewModel.sendServiceFeedback(serviceFeedbackRequest)
        }

        // đ/k sư kiện Emo_Click
        emoClickReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    "com.obritra.android.vsmartwarranty.EMO_CLICK" -> {
                        updateSendButtonState()
                    }
                }
            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.obritra.android.vsmartwarranty.EMO_CLICK")
        sendBT.context.registerReceiver(emoClickReceiver, intentFilter)

    }

    private fun observeViewModel() {


        viewModel.loadingEvent.observeNull(viewLifecycleOwner) { showProgress(it) }
        viewModel.feedbackGroups.observeNotNull(viewLifecycleOwner) {
            showProgress(false)
            recyclerView.setEmptyView(emptyLayout)
            if (isOpenFromNotification) {
                chain = it.isChain
            }
            hasInfo = it.hasInfo

            Timber.e("isChain: $chain, hasInfo: $hasInfo")

            // The "other" entry is always appended at the end, carrying the ratingCount and the
            // server's question. For example, 3 categories give 4 items, with the other entry at
            // index 3.
            val list = it.categories.orEmpty().toMutableList()
            list.add(
                list.size,
                FeedbackGroupResponse(
                    rating = it.ratingCount.toFloat(),
                    isOther = true,
                    message = it.question
                )
            )
            Timber.d("list: $list")
            // A size of 1 means only the "other" entry exists, with no group to rate.
            if (list.size == 1) {
                sendBT.isEnabled = false
            }

            // dsach sao tu noti thi enable
            if (isOpenFromNotification) {
                for (i in list) {
                    if (i.rating < 0f) {
                    } else if (i.rating == 0f) {
                    }
                }
                // On the notification path the button is enabled whatever the ratings are.
                sendBT.isEnabled = true
            }
            serviceFeedbackAdapter.submitList(list)
        }
        // A null error shows the network-error text, while a non-null one shows its messages
        // joined by newlines. Either way, sending is disabled.
        viewModel.error.observeNull(viewLifecycleOwner) {
            recyclerView.setEmptyView(emptyLayout)
            if (it != null) {
                if (it.message.isNotEmpty()) {
                    showShortToast(it.message.joinToString(separator = "\n"))
                }
            } else {
                showShortToast(DomainR.string.label_network_error)
            }
            showProgress(false)
            sendBT.isEnabled = false
        }
        viewModel.feedbackSent.observeNull(viewLifecycleOwner) {
            Timber.e("sendFeedbackResult = $it $chain $lowRating $hasInfo")
            // For example, a chained ticket with a rating of 3 and no customer info asks for name
            // and phone. Any other success goes straight to the success dialog. A failed send
            // toasts and closes the activity.
            if (it == true) {
                if (chain && lowRating && !hasInfo) {
                    showCustomerInfoDialog(repairTicketNo)
                } else {
                    showSentSuccessDialog()
                }
            } else {
                showLongToast(DomainR.string.label_send_feedback_fail)
                activity?.finish()
            }
        }
        viewModel.customerInfoSent.observeNull(viewLifecycleOwner) {
            Timber.e("sendCustomerInfoResult = $it")
            if (it == true) {
                showSentSuccessDialog()
            } else {
                showLongToast(DomainR.string.label_send_feedback_fail)
            }
        }
        // The stored imei_slot1 long is sent as its decimal string.
        val feedbackRequest = FeedbackGroupsRequest(productGroupId, prefs.getLong("imei_slot1").toString(), repairTicketNo)

        // An unrated ticket takes its groups from the server. A rated one has them rebuilt
        // locally from the passed count, ratings and comment.
        if (ratingCount == 0) {
            viewModel.getFeedbackGroupFromRemote(feedbackRequest)
        } else {
            viewModel.getFeedbackGroupFromLocal(ratingCount, ratings, comment, chain)
        }
    }

    /**
     * Enabled only when every non-"other" entry has an integer rating of at least 1. For example,
     * 0.5 truncates to 0 and disables the button. A list holding only the "other" entry, or no
     * entries at all, leaves it enabled.
     */
    private fun updateSendButtonState() {
        var isEnabled = true
        for (feedback in serviceFeedbackAdapter.currentList) {
            if (!feedback.isOther) {
                if (feedback.rating.toInt() < 1) {
                    isEnabled = false
                    break
                }
            }
        }
        sendBT.isEnabled = isEnabled
    }

    /**
     * Dismissing still ends at the success dialog. Submitting sends the details, and the result
     * arrives through customerInfoSent.
     */
    private fun showCustomerInfoDialog(repairTicketNo: String) {
        ServiceFeedbackDialog(requireContext(),
            actionDismiss = {
                Timber.d("Click HUY")
                showSentSuccessDialog()
            }, action = { name, phone ->
                Timber.d("name: $name, phone: $phone")
                viewModel.sendCustomerInfo(CustomerInfo(name, phone, productGroupId, repairTicketNo))
            }).show()
    }

    private fun showSentSuccessDialog() {

        // Closing the success dialog broadcasts the dismiss action and then finishes the activity.
        FeedbackSuccessDialog(requireContext()) {
            //bắn intent ve vsmartwarranty dismiss
            context?.sendBroadcast(Intent().setAction("com.obritra.android.vsmartwarranty.DISMISS_SENT_FEEDBACK_SUCCESS_DIALOG"))
            activity?.finish()
        }.show()
    }

    override fun onPause() {
        super.onPause()
        // The safe call covers a pause after the view is gone.
        recyclerView?.hideKeyboard()
    }
    override fun getViewModelClass(): BaseViewModel = viewModel

}
