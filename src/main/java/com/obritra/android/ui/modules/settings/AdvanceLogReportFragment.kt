/*
 * Detailed log report form: five text fields and two spinners (severity and frequency) are packed
 * into a DeviceLogModel. The model is serialized to JSON and queued with UploadLogWorker, and then
 * the hosting activity closes. The send button starts disabled. Every edit in any of the five text
 * fields re-evaluates it, so it is enabled only while all five are non-empty. The spinners are
 * read only at send time and have no effect on the button.
 */
package com.obritra.android.ui.modules.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.work.workDataOf
import com.google.android.material.textfield.TextInputEditText
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.domain.repository.services.DeviceLogModel
import com.obritra.android.platform.works.UploadLogWorker
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.util.toJson
import com.obritra.android.vsmartwarranty.R
import timber.log.Timber

class AdvanceLogReportFragment : BaseFragment() {
    override fun getLayoutId() = R.layout.fragment_advance_log_report

    override fun getViewModelClass(): BaseViewModel? = null

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupToolbar(R.string.label_advance_log_report_title)
        setupListeners()
    }

    /**
     * Runs after each edit in any of the five fields. Because it reads every field fresh, the
     * result never depends on which field changed.
     */
    private fun updateSubmitState() {
        requireView().findViewById<AppCompatButton>(R.id.btnSendLogReport).apply {
            isEnabled = areFieldsFilled()
        }
    }

    /**
     * Only emptiness is checked, so a single space counts as filled. For example, title "a" with
     * the other four fields empty gives false, and the button stays disabled.
     */
    private fun areFieldsFilled(): Boolean {
        val title = requireView().findViewById<TextInputEditText>(R.id.etTitle).text.toString()
        val module = requireView().findViewById<TextInputEditText>(R.id.etModule).text.toString()
        val author = requireView().findViewById<TextInputEditText>(R.id.etAuthor).text.toString()
        val project = requireView().findViewById<TextInputEditText>(R.id.etProject).text.toString()
        val description = requireView().findViewById<TextInputEditText>(R.id.etDescription).text.toString()

        return title.isNotEmpty() && module.isNotEmpty() && author.isNotEmpty() && project.isNotEmpty() && description.isNotEmpty()
    }

    @SuppressLint("SetTextI18n")
    private fun setupListeners() {
        // afterTextChanged fires only on edits, so the starting state has to be set here.
        requireView().findViewById<AppCompatButton>(R.id.btnSendLogReport).apply {
            isEnabled = false
        }

        // The five watchers below all work the same way: only afterTextChanged acts, by calling
        // updateSubmitState. The other two callbacks are required by TextWatcher and left empty.
        requireView().findViewById<TextView>(R.id.etTitle).apply {
            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateSubmitState()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        }

        requireView().findViewById<TextView>(R.id.etModule).apply {
            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateSubmitState()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        }

        requireView().findViewById<TextView>(R.id.etAuthor).apply {
            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateSubmitState()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        }

        requireView().findViewById<TextView>(R.id.etProject).apply {
            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateSubmitState()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        }

        requireView().findViewById<TextView>(R.id.etDescription).apply {
            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateSubmitState()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })
        }

        // Values are read again at click time rather than kept from the watchers, so the model
        // matches what is on screen when it is sent.
        requireView().findViewById<AppCompatButton>(R.id.btnSendLogReport).setOnSafeClickListener {
            val title = requireView().findViewById<TextInputEditText>(R.id.etTitle).text.toString()
            val severity = requireView().findViewById<AppCompatSpinner>(R.id.severitySpinner).selectedItem.toString()
            val frequency = requireView().findViewById<AppCompatSpinner>(R.id.frequencySpinner).selectedItem.toString()
            val module = requireView().findViewById<TextInputEditText>(R.id.etModule).text.toString()
            val author = requireView().findViewById<TextInputEditText>(R.id.etAuthor).text.toString()
            val project = requireView().findViewById<TextInputEditText>(R.id.etProject).text.toString()
            val description = requireView().findViewById<TextInputEditText>(R.id.etDescription).text.toString()

            // The arguments are positional, so their order must follow the constructor's parameter
            // order.
            val deviceLogModel = DeviceLogModel(
                title,
                severity,
                frequency,
                module,
                author,
                project,
                description
            )
            Timber.d("deviceLogModel: $deviceLogModel")

            // The JSON travels as WorkManager input data under "extra". The upload is queued as
            // background work rather than run on this screen, which finishes right after.
            UploadLogWorker.enqueue(
                context,
                workDataOf("extra" to deviceLogModel.toJson())
            )

            activity?.finish()
        }
    }
}
