/*
 * Lists countries from the view model. On a tap it marks the tapped country, keeps its description
 * in prefs under "countryTemp" and navigates to the terms screen with the country name as "extra".
 * The list arrives through getCountries once getCountry has been called, with the country saved
 * under "country" pre-selected. A network error shows a toast instead. The temporary pref is reset
 * to an empty string when the fragment is destroyed.
 */
package com.obritra.android.ui.modules.settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.obritra.android.base.BaseFragment
import com.obritra.android.domain.repository.services.Country
import com.obritra.android.support.ui.CountryAdapter
import com.obritra.android.ui.modules.country.SelectCountryViewModel
import com.obritra.android.util.observeNull
import com.obritra.android.vsmartwarranty.R
import timber.log.Timber
import kotlinx.android.synthetic.main.fragment_select_country.*

class SelectCountryFragment : BaseFragment() {

    private val viewModel by lazy {
        getViewModel(SelectCountryViewModel::class.java)
    }

    private val adapter by lazy {
        CountryAdapter { item ->
            Timber.e("country = ${item.name}")
            updateSelection(item.id)
            prefs.put("countryTemp", item.description)
            findNavController().navigate(
                R.id.tcFragment, bundleOf(
                    ("extra" to item.name)
                )
            )
        }
    }

    private fun updateSelection(id: String?) {
        // The items are changed in place inside the list the adapter already holds, so no new list
        // is submitted and notifyDataSetChanged is what redraws the selection.
        for (item in adapter.currentList) {
            item.select = (item.id == id)
        }
        adapter.notifyDataSetChanged()
    }

    override fun getViewModelClass(): SelectCountryViewModel = viewModel

    override fun getLayoutId(): Int {
        return R.layout.fragment_select_country
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        initViews()
        observeData()
    }

    private fun initViews() {
        setupToolbar(com.obritra.android.domain.R.string.label_choose_country)
        showProgress(true)
        recyclerView.adapter = adapter

    }

    override fun onDestroy() {
        super.onDestroy()
        prefs.put("countryTemp", "")
    }

    private fun observeData() {
        viewModel.getCountries().observeNull(viewLifecycleOwner) {
            showProgress(false)
            // A null response, or one without stores, leaves lst null, and submitting null clears
            // the adapter.
            var lst: ArrayList<Country>? = null
            if (it != null) {
                val countries = it.stores
                if (countries != null) {
                    lst = arrayListOf()
                    for (country in countries) {
                        // marks the country that is currently saved
                        country.select = (prefs.getString("country") ?: "") == country.description
                        lst.add(country)
                    }
                }
            }
            adapter.submitList(lst)
        }

        viewModel.getError().observeNull(viewLifecycleOwner) {
            showLongToast(com.obritra.android.domain.R.string.label_network_error)
            showProgress(false)
        }
        // Triggers the request whose result or error reaches the two observers above.
        viewModel.getCountry()
    }

}
