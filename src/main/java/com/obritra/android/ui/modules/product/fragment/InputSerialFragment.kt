/*
 * Collects a product serial typed by hand, sends it to InputSerialViewModel as an
 * AddProductRequest and routes the user by the outcome. setupViews wires the input before it
 * subscribes to the view model, and both steps need the view to exist. The text field controls
 * whether the submit button is enabled. A tap builds the request, hides the keyboard and calls
 * addProduct. A product result navigates onward with the group id and name this fragment received,
 * while an error marks the field with a fail icon and shows the messages beneath it.
 */
package com.obritra.android.ui.modules.product.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.obritra.android.base.BaseFragment
import com.obritra.android.domain.repository.services.AddProductRequest
import com.obritra.android.ui.modules.product.viewmodel.InputSerialViewModel
import com.obritra.android.util.hideKeyboard
import com.obritra.android.util.observeNull
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.util.showKeyboard
import com.obritra.android.vsmartwarranty.R
import com.obritra.android.domain.R as DomainR

class InputSerialFragment : BaseFragment() {
    /**
     * Group id and name arrive under the "extra" and "extra2_id" argument keys and are passed
     * forward unchanged on navigation; missing arguments become empty strings.
     */
    private val groupId: String by lazy { arguments?.getString("extra") ?: "" }
    private val groupName: String by lazy { arguments?.getString("extra2_id") ?: "" }

    private val viewModel by lazy { getViewModel(InputSerialViewModel::class.java) }


    override fun getViewModelClass() = null

    override fun getLayoutId() = R.layout.fragment_input_serial

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        //setup toolbars
        setupToolbar(DomainR.string.label_input_serial)
        setupSerialInput()
        observeResults()
    }


    private fun setupSerialInput() {
        // The button starts disabled because the field starts empty; the watcher below enables it
        // once any text is present.
        requireView().findViewById<AppCompatButton>(R.id.btn_input_serial).isEnabled = false
        requireView().findViewById<AppCompatButton>(R.id.btn_input_serial).setOnSafeClickListener {
            // A blank serial makes buildRequest show a toast and return null, so the tap ends here
            // without hiding the keyboard or calling the view model.
            val request = buildRequest() ?: return@setOnSafeClickListener
            activity?.hideKeyboard()
            viewModel.addProduct(request)
        }
        requireView().findViewById<AppCompatEditText>(R.id.edt_serial).requestFocus()
        requireView().findViewById<AppCompatEditText>(R.id.edt_serial).showKeyboard()
        requireView().findViewById<AppCompatEditText>(R.id.edt_serial).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text enables the button, even whitespace only, so a blank entry
                // can still be tapped and is then rejected by buildRequest.
                requireView().findViewById<AppCompatButton>(R.id.btn_input_serial).isEnabled = requireView().findViewById<AppCompatEditText>(R.id.edt_serial).text.toString().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun observeResults() {
        viewModel.productResult.observeNull(viewLifecycleOwner) {
            it?.runOnce { result ->
                val bundle = bundleOf("extra" to groupId, "extra2_id" to groupName, "extra3_id" to result.data, "extra4_id" to true, "extra6_id" to result.code)

                // Code 0 goes to confirmSmartOtpFragment3 and any other code to
                // productInfoFragment; either way the bundle carries the result data, the code
                // under "extra6_id" and true under "extra4_id".
                if (result.code == 0) {
                    findNavController().navigate(R.id.confirmSmartOtpFragment3, bundle)
                } else {
                    findNavController().navigate(R.id.productInfoFragment, bundle)
                }
            }
        }

        viewModel.errorResult.observeNull(viewLifecycleOwner) {
            it?.runOnce { result ->
                requireView().findViewById<AppCompatEditText>(R.id.edt_serial).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DomainR.drawable.ic_fail, 0)
                requireView().findViewById<AppCompatTextView>(R.id.txt_label_input_serial_notice).visibility = View.VISIBLE
                // Messages are joined one per line, so ["Serial not found", "Try again"] shows as
                // two lines; an empty list leaves the notice visible but blank.
                val message = if (result.message.isEmpty()) {
                    ""
                } else {
                    result.message.joinToString("\n")
                }
                requireView().findViewById<AppCompatTextView>(R.id.txt_label_input_serial_notice).text = message
            }
        }
    }

    private fun buildRequest(): AddProductRequest? {
        val serial: String = requireView().findViewById<AppCompatEditText>(R.id.edt_serial).text.toString()
        // isBlank rejects both empty and whitespace-only input such as "   ".
        if (serial.isBlank()) {
            showShortToast(DomainR.string.label_content_empty_error)
            return null
        }

        return AddProductRequest(serial)
    }
}
