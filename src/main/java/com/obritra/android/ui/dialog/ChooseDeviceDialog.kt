/*
 * Shows a cancelable dialog that lists the given products in a recycler view and reports the one
 * the user taps. onCreate inflates the layout, then initViews binds the adapter and the close
 * text. Tapping an item passes that product to action and closes the dialog, while the close text
 * closes it without calling action.
 */
package com.obritra.android.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import com.obritra.android.ViewIds
import com.obritra.android.base.widget.recyclerview.BaseRecyclerView
import com.obritra.android.data.persistence.models.ProductModel
import com.obritra.android.domain.R
import com.obritra.android.support.ui.ProductDialogAdapter
import com.obritra.android.util.setOnSafeClickListener

class ChooseDeviceDialog(
    context: Context, private val deviceList: List<ProductModel>, private val action: (ProductModel) -> Unit
): Dialog(context, R.style.CustomDialog) {

    /**
     * The adapter is created lazily, on first access in initViews, which runs after the layout is
     * set.
     */
    private val mAdapter: ProductDialogAdapter by lazy {
        ProductDialogAdapter {
            action.invoke(it)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        setContentView(inflater.inflate(com.obritra.android.vsmartwarranty.R.layout.dialog_choose_device, null))

        initViews()
    }

    private fun initViews() {
        findViewById<BaseRecyclerView>(ViewIds.recyclerView).run {
            adapter = mAdapter
            mAdapter.submitList(deviceList)
        }
        findViewById<AppCompatTextView>(ViewIds.txtClose).setOnSafeClickListener {
            dismiss()
        }
    }
}
