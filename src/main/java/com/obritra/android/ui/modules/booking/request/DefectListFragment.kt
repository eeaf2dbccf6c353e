/*
 * Lets the user pick defects for one defect group of a booking, plus an optional free-text "other"
 * entry, and then either saves the choice through the view model or returns it to the calling
 * activity. The selection lives in selectedErrors, and the adapter, the checkbox, the text field
 * and the booking observer all write to it and then call updateNextButton. setupViews wires the
 * listeners before observeViewModel starts the fetch, whose warrantyBooking result replaces the
 * selection wholesale. Views are found through a per-fragment cache that is cleared when the view
 * is destroyed.
 */
package com.obritra.android.ui.modules.booking.request

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.base.widget.ParentSwipeRefreshLayout
import com.obritra.android.base.widget.recyclerview.BaseRecyclerView
import com.obritra.android.base.widget.recyclerview.addDivider
import com.obritra.android.support.ui.ErrorAdapter
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.util.hideKeyboard
import com.obritra.android.util.observeNull
import com.obritra.android.util.showKeyboard
import com.obritra.android.util.toJson
import com.obritra.android.vsmartwarranty.R

class DefectListFragment : BaseFragment() {

    companion object {
        const val KEY_EXTRA = "extra"
        const val KEY_EXTRA2_ID = "extra2_id"
        const val KEY_EXTRA3_ID = "extra3_id"
        const val KEY_EXTRA4_ID = "extra4_id"
        const val KEY_ACTION = "extra_action"
        /**
         * Also the default action when the argument is missing, so a caller must pass a different
         * int to reach the path that returns a result to the activity.
         */
        const val KEY_ACTION_EDIT = 10
    }

    private val viewModel: DefectListViewModel by lazy {
        getViewModel(DefectListViewModel::class.java)
    }

    override fun getViewModelClass(): BaseViewModel = viewModel

    override fun getLayoutId(): Int {
        return R.layout.fragment_defect_list
    }

    /**
     * Maps error id to description, while the key "other_id" maps to the typed comment.
     * mutableMapOf keeps insertion order, so the list built on Next follows the order of
     * selection.
     */
    private val selectedErrors = mutableMapOf<String, String>()

    private val adapter by lazy {
        // The first lambda tells the adapter whether a row is checked. The second toggles the row:
        // a selected id is removed, and an unselected one is added with its description.
        ErrorAdapter(
            { error ->
                selectedErrors.containsKey(error.id)
            }, { error ->
                if (selectedErrors.containsKey(error.id)) {
                    selectedErrors.remove(error.id)
                } else {
                    selectedErrors[error.id] = error.description
                }
                updateNextButton()
            }
        )
    }

    private val productGroupId by lazy {
        arguments?.getString(KEY_EXTRA) ?: ""
    }

    private val bookingId by lazy {
        // getLong already yields 0L for a missing key, so the elvis only covers absent arguments.
        arguments?.getLong(KEY_EXTRA2_ID) ?: 0L
    }

    private val groupId by lazy {
        arguments?.getString(KEY_EXTRA3_ID) ?: ""
    }

    private val groupTitle by lazy {
        arguments?.getString(KEY_EXTRA4_ID) ?: ""
    }

    private val action by lazy {
        arguments?.getInt(KEY_ACTION, KEY_ACTION_EDIT) ?: KEY_ACTION_EDIT
    }

    // Cache of views looked up in the fragment's root view
    private var viewCache: HashMap<Int, View?>? = null

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar(groupTitle)

        setupViews()

        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so without this a recreated view would
        // be looked up as stale views from the old tree.
        clearFindViewByIdCache()
    }

    override fun onPause() {
        super.onPause()
        findViewById<TextInputEditText>(ViewIds.etOther)!!.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        findViewById<TextInputEditText>(ViewIds.etOther)!!.hideKeyboard()
    }

    private fun setupViews() {
        findViewById<BaseRecyclerView>(ViewIds.recyclerView)!!.addDivider()
        findViewById<BaseRecyclerView>(ViewIds.recyclerView)!!.adapter = adapter
        findViewById<BaseRecyclerView>(ViewIds.recyclerView)!!.setEmptyView(findViewById<LinearLayout>(ViewIds.emptyLayout)!!)

        findViewById<ParentSwipeRefreshLayout>(ViewIds.swipeRefresh)!!.apply {
            setOnRefreshListener {
                // Pull-to-refresh reloads only the error list; the booking's saved selection is
                // not fetched again.
                viewModel.fetchErrors(productGroupId, groupId)
            }
        }

        // The nested branches reduce to this: checked stores the current text under "other_id",
        // even when it is empty, and unchecked removes it. Focus and keyboard follow the box.
        findViewById<MaterialCheckBox>(ViewIds.cbOther)!!
            .setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    findViewById<TextInputEditText>(ViewIds.etOther)!!.showKeyboard()
                    findViewById<TextInputEditText>(ViewIds.etOther)!!.requestFocus()
                } else {
                    findViewById<TextInputEditText>(ViewIds.etOther)!!.hideKeyboard()
                    findViewById<TextInputEditText>(ViewIds.etOther)!!.clearFocus()
                }
                val comment = findViewById<TextInputEditText>(ViewIds.etOther)!!.text.toString()
                if (selectedErrors.containsKey("other_id")) {
                    if (isChecked) {
                        selectedErrors["other_id"] = comment
                    } else {
                        selectedErrors.remove("other_id")
                    }
                }
                else if (isChecked) {
                    selectedErrors["other_id"] = comment
                }
                updateNextButton()
            }

        findViewById<TextInputEditText>(ViewIds.etOther)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Typing any text checks the box, and clearing the field unchecks it, which removes
            // "other_id" through the checkbox listener.
            override fun afterTextChanged(s: Editable?) {
                // Setting the box only fires its listener when the checked state changes. While it
                // stays checked, the stored "other_id" text is not refreshed here, so the button
                // state is recomputed from the whole selection below.
                findViewById<MaterialCheckBox>(ViewIds.cbOther)?.isChecked = s!!.isNotEmpty()
                updateNextButton()
            }
        })

        // While the box stays checked, typing does not update the stored comment, so the latest
        // text is written here. The entry is dropped when the text is blank, so a box checked over
        // "  " saves nothing for it.
        findViewById<AppCompatButton>(ViewIds.btnNext)!!.setOnSafeClickListener {
            findViewById<AppCompatButton>(ViewIds.btnNext)!!.hideKeyboard()
            val enableOtherComment = findViewById<TextInputEditText>(ViewIds.etOther)!!.text.toString()
            if (enableOtherComment.isNotBlank() && findViewById<MaterialCheckBox>(ViewIds.cbOther)!!.isChecked) {
                if (selectedErrors.containsKey("other_id")) {
                    selectedErrors["other_id"] = enableOtherComment
                }
            } else {
                if (selectedErrors.containsKey("other_id")) {
                    selectedErrors.remove("other_id")
                }
            }

            // In the edit path the whole id map goes out as JSON, and the outcome arrives through
            // the status observer. The other path returns only the values, so the ids are lost.
            if (action == KEY_ACTION_EDIT) {
                viewModel.updateBookingError(
                    bookingId,
                    groupId,
                    groupTitle,
                    selectedErrors.toJson())
            }
            else {
                val extras = bundleOf(KEY_EXTRA to ArrayList(selectedErrors.values))
                val returnIntent = Intent()
                returnIntent.putExtras(extras)
                activity?.setResult(Activity.RESULT_OK, returnIntent)
                activity?.finish()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.loadingEvent.observeNull(viewLifecycleOwner) {
            val swipeRefresh = findViewById<ParentSwipeRefreshLayout>(ViewIds.swipeRefresh)!!
            // A null loading value counts as not refreshing.
            swipeRefresh.isRefreshing = it ?: false
        }

        viewModel.errors.observeNull(viewLifecycleOwner) { errors ->
            adapter.submitList(errors)
            // Forces every row to rebind, so checked states read from selectedErrors are redrawn.
            adapter.notifyDataSetChanged()
        }

        viewModel.error.observeNull(viewLifecycleOwner) {
            // A non-null error with an empty message list shows nothing; only a null error shows
            // the generic network message.
            if (it != null) {
                if (it.message.isNotEmpty()) {
                    showShortToast(it.message.joinToString("\n"))
                }
            } else {
                showShortToast(com.obritra.android.domain.R.string.label_network_error)
            }
        }

        // success upload booking
        viewModel.status.observeNull(viewLifecycleOwner) { oneShot ->
            oneShot?.runOnce {
                // On true the flow moves to the confirmation screen with bookingId under "extra";
                // on false a network error is shown.
                if (it) {
                    val bundle = bundleOf(
                        "extra" to bookingId
                    )
                    findNavController().navigate(R.id.bookingConfirmationFragment, bundle)
                } else {
                    showShortToast(com.obritra.android.domain.R.string.label_network_error)
                }
            }
        }

        // The selection is replaced, not merged, and a null booking leaves it empty. Restoring a
        // non-empty comment into the field checks the box through the text watcher, which stores
        // "other_id" again.
        viewModel.warrantyBooking.observeNull(viewLifecycleOwner) { warrantyBooking ->
            selectedErrors.clear()

            warrantyBooking?.let {
                selectedErrors.putAll(it.errorMap())
            }

            selectedErrors["other_id"]?.let { comment ->
                findViewById<TextInputEditText>(ViewIds.etOther)?.setText(comment)
            }

            updateNextButton()
            adapter.notifyDataSetChanged()
        }

        // Runs on every view creation, after all observers are attached.
        viewModel.fetchBookingErrors(productGroupId, groupId, bookingId)
    }

    private fun updateNextButton() {
        // Enabled only when something is selected and "other_id", if present, either has non-blank
        // text or sits beside another defect. For example, a blank "other_id" alone gives
        // disabled, while a blank "other_id" plus one defect (size 2) gives enabled, and Next then
        // drops the blank entry.
        findViewById<AppCompatButton>(ViewIds.btnNext)?.isEnabled =
            selectedErrors.isNotEmpty() && (!selectedErrors.containsKey("other_id")
                    || !findViewById<TextInputEditText>(ViewIds.etOther)!!.text.isNullOrBlank() || selectedErrors.size > 1)
    }

    /**
     * Returns null when the fragment has no view. A miss is stored as null and so gets looked up
     * again on every call. The cast is unchecked, so a wrong T fails where the caller uses the
     * result, not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewById(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached = viewCache!![id]
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById(id)
            viewCache!![id] = cached
        }
        return cached as T?
    }

    fun clearFindViewByIdCache() {
        // Keeps the map allocated and only empties it.
        viewCache?.clear()
    }
}
