/*
 * Lists care centers for browsing or picking one, loading them through the view model with filters
 * taken from the fragment arguments and the device location. The first location fix from the
 * tracker starts the initial load. Later loads come from pull-to-refresh, the keyboard search
 * action, or debounced typing that passes the length filter, and every load reads the shared
 * searchQuery and currentLocation fields. Results, errors and booking updates arrive through
 * view-model observers. Tapping an item updates a booking, returns the pick to the calling
 * activity, or opens a map, depending on the action argument.
 */
package com.obritra.android.ui.modules.vcs

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.obritra.android.activation.FusedLocationTracker
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.widget.recyclerview.addDivider
import com.obritra.android.domain.repository.services.SearchCareCenterRequest
import com.obritra.android.support.ui.WarrantyCenterAdapter
import com.obritra.android.ui.modules.viewer.ImageViewerActivity
import com.obritra.android.util.hideKeyboard
import com.obritra.android.util.isConnected
import com.obritra.android.util.nullToEmpty
import com.obritra.android.util.observeNotNull
import com.obritra.android.util.observeNull
import com.obritra.android.util.viewOnMap
import com.obritra.android.vsmartwarranty.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_warranty_center.*
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class WarrantyCenterFragment : BaseFragment() {

	private val viewModel by lazy {
		getViewModel(WarrantyCenterViewModel::class.java)
	}

	private val action by lazy {
		// 1 updates the booking address, 2 returns the selection to the caller, and any other
		// value, including 0 when there are no arguments, opens the map.
		arguments?.getInt("extra_action") ?: 0
	}

	private val vcsType by lazy {
		arguments?.getInt("extra_vcs_type") ?: 0
	}

	private val productGroupId by lazy {
		arguments?.getString("extra") ?: ""
	}

	private val bookingId by lazy {
		arguments?.getLong("extra2_id") ?: 0L
	}

	private val mFusedLocationHelper: FusedLocationTracker by lazy {
		// The tracker is given onLocationChange as its callback, which is how location fixes reach
		// this fragment.
		FusedLocationTracker(requireActivity(), ::onLocationChange)
	}

	private val mAdapter by lazy {
		// The first lambda handles a tap on a center; the second receives an image URL and ignores
		// blank ones.
		WarrantyCenterAdapter({ item ->
			if (action == 1) {
				viewModel.updateBookingAddress(
					bookingId,
					item.id,
					item.displayName ?: "",
					item.address ?: ""
				)
			} else if (action == 2) {
				// The result extras reuse the argument keys: "extra" holds the id, "extra2_id" the
				// display name and "extra3_id" the address.
				val bundle = bundleOf(
					"extra" to item.id,
					"extra2_id" to item.displayName,
					"extra3_id" to item.address
				)
				activity?.setResult(Activity.RESULT_OK, Intent().apply {
					putExtras(bundle)
				})
				activity?.finish()
			} else {
				context?.viewOnMap(item.lat, item.lng)
			}
		}, { url ->
			if (!url.isNullOrBlank()) {
				ImageViewerActivity.start(context, url)
			}
		})
	}

	/**
	 * Set after the first fix so that later fixes only refresh currentLocation and do not start
	 * another load.
	 */
	private var locationRequested = false

	private var currentLocation: Location? = null

	private var searchQuery = ""

	override fun getLayoutId() = R.layout.fragment_warranty_center

	override fun getViewModelClass(): WarrantyCenterViewModel {
		return viewModel
	}

	/**
	 * Action is checked before vcsType, so action 1 with vcsType 2 still shows the
	 * collection-point title.
	 */
	private fun getTitleResId(): Int {
		return when {
			action == 1 -> com.obritra.android.domain.R.string.label_select_collection_point
			action == 2 -> com.obritra.android.domain.R.string.label_select_collection_point
			vcsType == 1 -> com.obritra.android.domain.R.string.label_warranty_collection_points
			vcsType == 2 -> com.obritra.android.domain.R.string.label_warranty_center
			else -> com.obritra.android.domain.R.string.label_warranty_center
		}
	}

	private fun requestCareCenters() {
		swipeRefresh?.isRefreshing = true
		// vcsType 1 asks for code 200, 2 asks for 100, and any other value asks for both.
		val filters = when (vcsType) {
			1 -> listOf(200)
			2 -> listOf(100)
			else -> listOf(100, 200)
		}
		// With no fix yet, both coordinates are sent as empty strings, so a refresh or search
		// before the first fix carries no position.
		viewModel.loadCareCenters(
			isConnected(),
			SearchCareCenterRequest(
				searchQuery,
				0,
				1000,
				filters,
				currentLocation?.latitude?.toString().nullToEmpty(),
				currentLocation?.longitude?.toString().nullToEmpty(),
				prefs.getString("serial_number") ?: "",
				productGroupId
			),
			vcsType
		)
	}

	@SuppressLint("DefaultLocale")
	private fun setupViews() {
		recyclerView.addDivider()
		recyclerView.adapter = mAdapter
		recyclerView.setEmptyView(emptyLayout)
		swipeRefresh?.setOnRefreshListener { reloadCareCenters() }
		etSearch.setOnEditorActionListener { v, actionId, event ->
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				etSearch.hideKeyboard()
				// The keyboard path keeps the trimmed text in its original case, while the
				// debounced path lowercases it untrimmed; returning true consumes the action.
				searchQuery = etSearch.text.toString().trim()
				reloadCareCenters()
				return@setOnEditorActionListener true
			}
			false
		}
		val searchSubject = createSearchSubject()
		// Each edit is pushed to the subject, and the latest text is used only after 200 ms
		// without another edit and only if it is empty or at least three characters long. For
		// example "ab" is dropped, while clearing the field reloads the unfiltered list.
		searchSubject
			.debounce(200, TimeUnit.MILLISECONDS)
			.filter(SearchQueryFilter)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeOn(AndroidSchedulers.mainThread())
			.subscribe {
				searchQuery = it.toLowerCase()
				reloadCareCenters()
			}
	}

	private fun observeViewModel() {
		with(viewModel) {
			// A null value clears the list, and in either case the refresh spinner stops.
			warrantyCenters.observeNull(this@WarrantyCenterFragment.viewLifecycleOwner) {
				if (it != null) {
					it.runOnce { data ->
						activity?.runOnUiThread {
							mAdapter.submitList(data)
						}
					}
				} else {
					mAdapter.submitList(null)
				}
				swipeRefresh?.isRefreshing = false
			}
			// All error messages are joined one per line into a single toast, and the spinner is
			// stopped here too.
			errors.observeNotNull(this@WarrantyCenterFragment.viewLifecycleOwner) {
				it.runOnce { data ->
					showShortToast(data?.message.orEmpty().joinToString("\n"))
					swipeRefresh?.isRefreshing =
						false
				}
			}
			// Only a true result navigates, passing the product group and booking id on to the
			// defect group screen.
			updateSucceeded.observeNull(this@WarrantyCenterFragment.viewLifecycleOwner) {
				it?.runOnce { data ->
					if (data) {
						val argument = bundleOf(
							"extra" to productGroupId,
							"extra2_id" to bookingId
						)
						findNavController().navigate(
							R.id.defectGroupFragment,
							argument
						)
					}
				}
			}
		}
	}

	private fun reloadCareCenters() {
		requestCareCenters()
	}

	private fun createSearchSubject(): PublishSubject<String> {
		val searchSubject = PublishSubject.create<String>()
		etSearch?.addTextChangedListener(SearchTextWatcher(searchSubject))
		return searchSubject
	}

	// Lets through an empty query or one of at least three characters
	private object SearchQueryFilter : Predicate<String> {

		override fun test(t: String): Boolean {
			return t.isEmpty() || t.length >= 3
		}
	}

	private class SearchTextWatcher(private val subject: PublishSubject<String>) : TextWatcher {

		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
		}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

		override fun afterTextChanged(s: Editable?) {
			// A null Editable is sent as an empty string, so the filter treats it as a cleared
			// field.
			subject.onNext(s?.toString() ?: "")
		}
	}

	// The first location fix triggers the initial load
	private fun onLocationChange(location: Location) {
		currentLocation = location
		if (!locationRequested) {
			requestCareCenters()
			locationRequested = true
		}
	}

	override fun onResume() {
		super.onResume()
		// Each resume asks the tracker for the last known location again.
		mFusedLocationHelper.getLastLocation()
	}

	override fun onPause() {
		super.onPause()
		mFusedLocationHelper.requestLocationUpdates()
		etSearch?.hideKeyboard()
	}

	/**
	 * Resets the toolbar title from the current action and vcsType.
	 */
	fun onFragmentVisible() {
		setupToolbar(getTitleResId())
	}

	/**
	 * Views, the adapter and the search stream are set up before the observers, and the location
	 * check comes last because it leads to the first load.
	 */
	override fun setupViews(view: View, savedInstanceState: Bundle?) {
		setupToolbar(getTitleResId())
		setupViews()
		observeViewModel()
		mFusedLocationHelper.checkLocationSettings()
	}
}
