/*
 * Shows a country list fetched through the view model, lets the user pick one, and saves the pick
 * before opening the terms screen. On resume it either requests the list or, when offline, shows a
 * dialog and hides the prompt and button. A later connection change dismisses that dialog and
 * requests the list again. The selection lives in each Country's select flag, so every check reads
 * adapter.currentList.
 */
package com.obritra.android.ui.modules.country

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.view.isVisible
import com.afollestad.materialdialogs.MaterialDialog
import com.obritra.android.base.BaseActivity
import com.obritra.android.domain.R
import com.obritra.android.domain.repository.services.Country
import com.obritra.android.support.ui.CountryAdapter
import com.obritra.android.ui.modules.policy.TCActivity
import com.obritra.android.util.getThemeColor
import com.obritra.android.util.isConnected
import com.obritra.android.util.observeNull
import com.obritra.android.util.setOnSafeClickListener
import kotlinx.android.synthetic.main.activity_select_country.*
import timber.log.Timber

class SelectCountryActivity : BaseActivity() {

    companion object Launcher {
        /**
         * Starts nothing when context is null; when a bundle is given, its extras are copied onto
         * the intent.
         */
        fun start(context: Context?, bundle: Bundle? = null) {
            context ?: return
            val starter = Intent(context, SelectCountryActivity::class.java)
            bundle?.let { starter.putExtras(it) }
            context.startActivity(starter)
        }
    }

    private val viewModel: SelectCountryViewModel by lazy {
        getViewModel(SelectCountryViewModel::class.java)
    }
    /**
     * Each tap hands the tapped Country's id to updateSelection.
     */
    private val adapter: CountryAdapter by lazy {
        CountryAdapter {
            Timber.e("country = ${it.name}")
            updateSelection(it.id)
        }
    }

    /**
     * Holds the no-internet dialog so it can be dismissed before a new one is shown or once the
     * connection returns.
     */
    private var dialog: MaterialDialog? = null


    private fun observeData() {
        viewModel.getCountries().observeNull(this) { cat ->
            showProgress(false)
            // An item is marked selected only when its description equals the stored "country"
            // preference. A null cat leaves items null, which empties the list and keeps confirm
            // disabled.
            val items = cat?.stores?.map {
                it.select = preferences.getString("country").orEmpty() == it.description
                it
            }
            // The callback runs after the new list is committed, so hasSelectedCountry reads the
            // freshly marked items.
            adapter.submitList(items) {
                confirmBT.isEnabled = hasSelectedCountry()
            }
            tvChooseCountry.visibility = View.VISIBLE
            confirmBT.visibility = View.VISIBLE
        }
        viewModel.getError().observeNull(this) {
            showErrorMessage(R.string.label_network_error)
            showProgress(false)
        }
    }

    private fun showNoInternetDialog() {
        dialog?.dismiss()
        dialog = MaterialDialog(this).apply {
            title(R.string.label_no_internet_connection)
            message(R.string.label_please_turn_on_internet_connection)
            positiveButton {
                openWifiSettings()
            }
            negativeButton{
                finish()
            }
            show()
        }
        tvChooseCountry.visibility = View.GONE
        confirmBT.visibility = View.GONE
    }

    private fun getSelectedCountry(): Country? {
        return adapter.currentList.firstOrNull { it.select }
    }

    private fun hasSelectedCountry(): Boolean {
        return adapter.currentList.firstOrNull { it.select } != null
    }

    private fun setupActions() {
        showProgress(true)
        // Confirm stays disabled until a list arrives with a selected item.
        confirmBT.isEnabled = false
        confirmBT.setOnSafeClickListener {
            // Confirm is enabled only while some item is selected, so both values are read from
            // that selected item.
            preferences.put("country", getSelectedCountry()?.description.toString())
            preferences.put("countryName", getSelectedCountry()?.name.toString())
            TCActivity.start(this).also {
                this.finish()
            }
        }

        recyclerView.adapter = adapter

    }

    private fun openWifiSettings() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }


    override fun getLayoutResId(): Int {
        return com.obritra.android.vsmartwarranty.R.layout.activity_select_country
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        setupActions()
        observeData()
        window.statusBarColor = getThemeColor(R.attr.content_background)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val decor = window.decorView
            decor.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }

    private fun updateSelection(id: String) {
        // Sets select to true on items whose id matches and false on all others.
        adapter.currentList.forEach {
            it.select = it.id == id
        }
        // The items are changed in place and the list itself stays the same, so a full rebind is
        // needed to redraw them.
        adapter.notifyDataSetChanged()
        confirmBT.isEnabled = hasSelectedCountry()
    }

    /**
     * A null or false argument hides the progress layout; only true shows it.
     */
    fun showProgress(show: Boolean?) {
        progressLayout?.run {
            this.isVisible = show == true
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so coming back from Wi-Fi settings triggers a fresh
        // check.
        if (this.isConnected) {
            viewModel.getCountry()
        } else {
            showNoInternetDialog()
        }
    }

    override fun onConnectionChanged(isConnect: Boolean) {
        super.onConnectionChanged(isConnect)
        Timber.e("isConnect = $isConnect")
        // The dialog is dismissed and the list is fetched again.
        if (isConnect) {
            dialog?.dismiss()
            viewModel.getCountry()
        }
    }
}
