/*
 * Shows either the open source licences or the terms in one list, chosen by the "extra" int
 * argument. setupViews sets the toolbar title, attaches the adapter and subscribes to the loading
 * stream and two list streams, then asks the view model for only the list that matches the type.
 * Both list streams feed the same adapter, so whichever one emits replaces what is shown.
 */
package com.obritra.android.ui.modules.settings

import android.os.Bundle
import android.view.View
import com.obritra.android.base.BaseFragment
import com.obritra.android.support.ui.LicenseAdapter
import com.obritra.android.util.observeNull
import com.obritra.android.vsmartwarranty.R
import kotlinx.android.synthetic.main.fragment_open_license.*

class OpenLicenseFragment : BaseFragment() {

    private val viewModel by lazy {
        getViewModel(OpenLicenseViewModel::class.java)
    }

    private val adapter by lazy {
        LicenseAdapter()
    }

    // 0 shows the open source licences, any other value the terms
    private val type by lazy {
        // With no arguments the type falls back to 3, so the terms are loaded.
        arguments?.getInt("extra") ?: 3
    }

    override fun getViewModelClass(): OpenLicenseViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.fragment_open_license

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar((if (type == 0) com.obritra.android.domain.R.string.label_open_source_license else com.obritra.android.domain.R.string.label_terms))
        initViews()
        observeData()
    }

    private fun initViews() {
        emptyLayout.visibility = View.GONE
        progressLayout.visibility = View.GONE
        recyclerView.adapter = adapter
    }

    private fun observeData() {
        viewModel.loadingEvent.observeNull(viewLifecycleOwner) {
            // Only a true loading value shows the progress layout; false or null hides it.
            progressLayout.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.oslLiveData.observeNull(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        viewModel.appTcLiveData.observeNull(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        // Only one of the two loads runs for a given screen, so only its stream normally fills the
        // adapter.
        if (type == 0) {
            viewModel.loadOSL()
        } else {
            viewModel.loadAppTC()
        }
    }
}
