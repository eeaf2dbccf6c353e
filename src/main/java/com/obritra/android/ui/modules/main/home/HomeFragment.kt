/*
 * Builds the home screen, which has a two-column grid of product groups, support contact rows, and
 * a background auto-login attempt. setupViews wires the grid, pull-to-refresh and contact clicks,
 * may start auto-login, and then calls observeViewModel. observeViewModel feeds HomeViewModel's
 * LiveData into the grid, the contact views, toasts and prefs. Tapping a group does one of three
 * things: it opens ProductActivity, shows an updating dialog, or launches AddProductActivity for a
 * result. The tapped group is kept in viewModel.selectedProductGroup so that onActivityResult can
 * rebuild the same bundle. Remote data is reloaded on every onResume and on every swipe.
 */
package com.obritra.android.ui.modules.main.home

import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.data.persistence.models.CareServiceModel
import com.obritra.android.domain.R
import com.obritra.android.domain.repository.services.AccountLoginRequest
import com.obritra.android.ui.modules.product.AddProductActivity
import com.obritra.android.ui.modules.product.ProductActivity
import com.obritra.android.util.dateToTimestamp
import com.obritra.android.util.isObritraDevice
import com.obritra.android.util.observeNotNull
import com.obritra.android.util.observeNull
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.util.sendEmail
import com.obritra.android.util.startAddGoogleAccount
import timber.log.Timber

class HomeFragment : BaseFragment() {

    private val viewModel: HomeViewModel by lazy { getViewModel(HomeViewModel::class.java) }
    private val accountManager: AccountManager by lazy {
        AccountManager.get(context)
    }
    private val adapter: ProductGroupAdapter by lazy {
        // The click callback routes a tapped group, and it builds the bundle with the same four
        // keys that onActivityResult rebuilds.
        ProductGroupAdapter { productGroupModel ->
            val bundle = bundleOf(
                "extra" to productGroupModel.id,
                "extra2_id" to productGroupModel.name,
                "extra3_id" to productGroupModel.productCount,
                "extra4_id" to productGroupModel.isSmartPhone
            )

            // This pref is written on every tap before the branch below, whichever screen ends up
            // opening.
            prefs.put("is_smart_phone_group", productGroupModel.isSmartPhone)

            // For example, productCount 0, isSmartPhone false and type 3 skip this branch and show
            // the dialog. The same group with type 1 falls through to AddProductActivity.
            if ((productGroupModel.productCount > 0 || productGroupModel.isSmartPhone)) {
                ProductActivity.start(activity, bundle)
            } else if (productGroupModel.type == 3 || productGroupModel.type == 4) {
                showUpdatingDialog(productGroupModel.name)
            } else {
                // The group is stored before the activity starts, because onActivityResult reads
                // it back and returns early if it is null.
                viewModel.selectedProductGroup = productGroupModel
                // Started from the fragment, so the result comes back to onActivityResult here.
                val intent = Intent(requireContext(), AddProductActivity::class.java)
                intent.putExtras(bundle)
                // The request code 10003 must match the check in onActivityResult, or the result
                // is ignored.
                startActivityForResult(intent, 10003)
            }
        }
    }
    /**
     * Stays null until bindCareService runs, so the contact click handlers fall back to empty
     * phone and email values.
     */
    private var careServiceModel: CareServiceModel? = null

    /**
     * Kept in a field so that a repeated tap or the Close button can dismiss the dialog that is
     * currently showing.
     */
    private var loadingDialog: MaterialDialog? = null

    override fun getLayoutId(): Int = com.obritra.android.vsmartwarranty.R.layout.fragment_home

    /**
     * Returns the lazily created instance, so this fragment and the base class work with the same
     * object.
     */
    override fun getViewModelClass(): HomeViewModel = viewModel

    /**
     * The suppression covers the AccountManager lookup in the email click handler below.
     */
    @SuppressLint("MissingPermission")
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        Timber.d("App version: 5.3.17 -- 50317")

        setupToolbar(R.string.app_name, hideNavigationIcon = true)

        // Any one of the three login flags counts as logged in. Auto-login is tried only when all
        // three are false and the device passes isObritraDevice().
        val isLoginSuccess =
            prefs.getBoolean("is_phone_login", false) || prefs.getBoolean(
                "is_user_login", false
            ) || prefs.getBoolean("is_vin_smart_login", false)

        if (!isLoginSuccess) {
            if (isObritraDevice()) {
                // Missing string prefs become empty strings, so the request is always built even
                // when the values were never saved.
                val imei =
                    prefs.getLong("imei_slot1").toString()
                val sn = prefs.getString("serial_number") ?: ""
                val wifiMacAddress =
                    prefs.getString("wifi_mac_address") ?: ""
                val token = prefs.getString("fcm_token") ?: ""

                val request = AccountLoginRequest(
                    fcmToken = token,
                    imei = imei,
                    macWifi = wifiMacAddress,
                    serialNumber = sn
                )

                // The response is not handled here. It arrives through autoLoginLiveData, which is
                // observed in observeViewModel.
                viewModel.autoLogin(request)

            }
        }

        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            adapter = this@HomeFragment.adapter

            val layoutManager = GridLayoutManager(context, 2).apply {
                // With an odd count, the last item spans both columns. For 5 items, positions 0 to
                // 3 take one column each and position 4 fills a full row. With 4 items, every item
                // takes one column.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        if (this@HomeFragment.adapter.itemCount % 2 == 0) {
                            return 1
                        } else {
                            if (position >= this@HomeFragment.adapter.itemCount - 1) {
                                return 2
                            } else {
                                return 1
                            }
                        }
                    }
                }
            }

            this.layoutManager = layoutManager
        }

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).setOnRefreshListener {
            // The refresh spinner is turned off again when loadingEvent fires.
            viewModel.loadNewDataFromRemote()
        }

        requireView().findViewById<ConstraintLayout>(ViewIds.phoneLayout).setOnSafeClickListener {
            runCatching {
                val phoneNumber = runCatching {
                    // first() throws on an empty list. The inner runCatching turns that into null,
                    // so the dialer opens with a bare "tel:" URI.
                    careServiceModel?.phoneSupport?.first()
                }.getOrNull() ?: ""
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
                startActivity(intent)
            }
        }

        requireView().findViewById<ConstraintLayout>(ViewIds.emailLayout).setOnSafeClickListener {
            runCatching {
                // If no account of type "com.google" exists, the user is sent to add one instead
                // of composing an email.
                val googleAccountExists = accountManager.getAccountsByType("com.google").isNotEmpty()

                if (googleAccountExists) {
                    context?.sendEmail(careServiceModel?.emailSupport ?: "")
                } else {
                    context?.startAddGoogleAccount()
                }
            }
        }

        observeViewModel()

        val fcmToken = prefs.getString("fcm_token")
        Timber.d("TATA FCM: ${fcmToken ?: ""}")

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so returning from ProductActivity or
        // AddProductActivity refreshes the grid.
        viewModel.loadNewDataFromRemote()
    }

    @SuppressLint("SetTextI18n")
    private fun bindCareService(model: CareServiceModel) {
        // Cached so the phone and email click handlers use the latest support data.
        this.careServiceModel = model

        // If any lookup or assignment throws, the remaining views keep their previous text and
        // visibility.
        runCatching {
            requireView().findViewById<AppCompatTextView>(ViewIds.supportEmailTV).text =
                model.emailSupport
            requireView().findViewById<AppCompatTextView>(ViewIds.supportPhoneTV).text =
                model.phoneSupport.joinToString("\n")
            // The text is the label, the working time and the working date, joined by single
            // spaces.
            requireView().findViewById<AppCompatTextView>(ViewIds.workingTimeTV).text =
                getString(R.string.label_work_time) + " " + model.workingTime + " " + model.workingDate

            // visibility
            requireView().findViewById<ConstraintLayout>(ViewIds.emailLayout).isVisible =
                model.emailSupport.isNotEmpty()
            requireView().findViewById<AppCompatImageView>(ViewIds.emailIV).isVisible =
                model.emailSupport.isNotEmpty()
            requireView().findViewById<AppCompatTextView>(ViewIds.supportEmailTV).isVisible =
                model.emailSupport.isNotEmpty()

            // The phone views are hidden only when every entry is empty. One non-empty number
            // among blanks keeps them visible.
            requireView().findViewById<ConstraintLayout>(ViewIds.phoneLayout).isVisible =
                !isAllBlank(model.phoneSupport)
            requireView().findViewById<AppCompatImageView>(ViewIds.phoneIV).isVisible =
                !isAllBlank(model.phoneSupport)
            requireView().findViewById<AppCompatTextView>(ViewIds.phoneTV).isVisible =
                !isAllBlank(model.phoneSupport)
            requireView().findViewById<AppCompatTextView>(ViewIds.supportPhoneTV).isVisible =
                !isAllBlank(model.phoneSupport)

            // Only workingTime is checked, so an empty workingDate alone does not hide the row.
            requireView().findViewById<AppCompatTextView>(ViewIds.workingTimeTV).isVisible =
                model.workingTime.isNotEmpty()
        }

    }

    /**
     * Only zero-length strings count as blank. ["", ""] gives true, ["123", ""] gives false, and
     * [" "] gives false. An empty list gives true.
     */
    private fun isAllBlank(list: List<String>): Boolean =
        list.filter {
            it.isNotEmpty()
        }.isEmpty()

    private fun observeViewModel() {
        // Fires when loading ends and stops the pull-to-refresh spinner whatever the payload is.
        viewModel.loadingEvent.observeNull(viewLifecycleOwner) {
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing =
                false
        }

        viewModel.productGroupsLiveData.observeNull(viewLifecycleOwner) {
            Timber.d("product group: $it")
            // A null or empty result leaves the grid showing its previous list, because submitList
            // is not called.
            if (it.isNullOrEmpty()) {
                Timber.w("Product group is null or empty")
            } else {
                // The list is sorted ascending by type before the adapter sees it, so span sizes
                // apply to the sorted order.
                adapter.submitList(it.sortedWith(ProductTypeComparator()))

            }
        }

        viewModel.errorLiveData.observeNull(viewLifecycleOwner) {
            // Only the first message of the error is shown.
            if (it != null && it.message.isNotEmpty()) {
                this.showShortToast(it.message.first())
            }
        }

        viewModel.careServiceLiveData.observeNull(viewLifecycleOwner) {
            // A null value shows a toast and leaves the earlier binding and cached model in place.
            if (it == null) {
                this.showShortToast(R.string.label_can_not_load_data)
            } else {
                bindCareService(it)
            }
        }

        viewModel.autoLoginLiveData.observeNotNull(viewLifecycleOwner, observer = { response ->
            runCatching {
                prefs.put("is_activate", response.imeiInfo.isActive)
                prefs.put("token", response.token)
                prefs.put("is_auto_login", true)
                prefs.put(
                    "ref_token",
                    response.refToken
                )

                // Dates are stored as timestamps produced by dateToTimestamp, not as the raw
                // response strings.
                val parseDateStartDate =
                    response.imeiInfo.startDate.dateToTimestamp()
                prefs.put("start_date", parseDateStartDate)
                val parseDateExpireDate =
                    response.imeiInfo.endDate.dateToTimestamp()
                prefs.put("expire_date", parseDateExpireDate)

                val country = response.imeiInfo.country
                // A null country is stored as an empty string.
                prefs.put(
                    "device_origin",
                    country ?: ""
                )
            }
        })

        viewModel.homeErrorLiveData.observeNotNull(viewLifecycleOwner, observer = {
            if (it.message.isNotEmpty()) {
                showShortToast(it.message.first())
            }
        })

        viewModel.productGroupChangedLiveData.observeNull(viewLifecycleOwner) {
            // Passes true only when the value is exactly true. Both null and false pass false.
            viewModel.upsertSelfProduct(it == true)
        }
    }

    private fun showUpdatingDialog(productName: String) {
        // Any dialog that is already showing is dismissed first, so only one updating dialog is on
        // screen at a time.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }

        val htmlClose =
            "<font color='#4576EE'>" + getString(R.string.label_close) + "</font>"

        loadingDialog = context?.let {
            MaterialDialog(it).apply {
                // The two branches differ only in the Html.fromHtml overload. The flag-taking form
                // is used from API 24 onward.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    title(R.string.label_updating)
                    message(text = getString(R.string.label_updating_content, productName))
                    positiveButton(text = Html.fromHtml(htmlClose, Html.FROM_HTML_MODE_LEGACY)) {
                        loadingDialog?.dismiss()
                    }
                } else {
                    title(R.string.label_updating)
                    message(text = getString(R.string.label_updating_content, productName))
                    positiveButton(text = Html.fromHtml(htmlClose)) {
                        loadingDialog?.dismiss()
                    }
                }
            }
        }

        // When the context is null, loadingDialog is null and nothing is shown.
        loadingDialog?.show()
        loadingDialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rate_dialog)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            // Without a stored group the result is dropped, even if it reports success.
            val productGroupModel = viewModel.selectedProductGroup ?: return
            val bundle = bundleOf(
                "extra" to productGroupModel.id,
                "extra2_id" to productGroupModel.name,
                "extra3_id" to productGroupModel.productCount,
                "extra4_id" to productGroupModel.isSmartPhone
            )

            // An absent extra or missing data maps to -1, which falls through and does nothing.
            // Code 0 opens the group, and code 1 shows the owner-change toast.
            when (data?.extras?.getInt("extra", -1) ?: -1) {
                0 -> {
                    ProductActivity.start(activity, bundle)
                }
                1 -> {
                    this.showLongToast(R.string.label_change_owner_success)
                }
            }
        }
    }

    companion object Factory {

        fun create(): HomeFragment {
            return HomeFragment()
        }
    }
}
