/*
 * Lists the products in one product group and links from that group to the add-device, warranty
 * policy, warranty center, warranty info and booking screens. The group comes from fragment
 * arguments. setupViews registers the LiveData observer before the first loadProducts call, so
 * every load result lands in the observer. The observer refreshes the list, the device count label
 * and the request button. Swipe-to-refresh and a code 1 result from AddProductActivity both start
 * another load through the view model. The request button reads viewModel.products directly to
 * choose between a device picker and direct booking.
 */
package com.obritra.android.ui.modules.product.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.obritra.android.ViewIds
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.widget.ParentSwipeRefreshLayout
import com.obritra.android.base.widget.recyclerview.BaseRecyclerView
import com.obritra.android.base.widget.recyclerview.addDivider
import com.obritra.android.domain.R
import com.obritra.android.domain.repository.services.GetProductByCategoryRequest
import com.obritra.android.support.ui.ProductAdapter
import com.obritra.android.ui.dialog.ChooseDeviceDialog
import com.obritra.android.ui.dialog.DeviceInfoDialog
import com.obritra.android.ui.modules.booking.BookingActivity
import com.obritra.android.ui.modules.product.AddProductActivity
import com.obritra.android.ui.modules.product.viewmodel.ProductGroupViewModel
import com.obritra.android.util.isConnected
import com.obritra.android.util.observeNotNull
import com.obritra.android.util.setOnSafeClickListener

class ProductGroupFragment : BaseFragment() {
    private val viewModel by lazy { getViewModel(ProductGroupViewModel::class.java) }
    /**
     * Falls back to an empty string. It is sent as the category id for loading and as "extra" to
     * most destinations.
     */
    val groupId by lazy { arguments?.getString("extra") ?: "" }
    private val groupName by lazy { arguments?.getString("extra2_id") ?: "" }
    /**
     * Gives -1 only when arguments is null. A bundle without the key makes getInt return 0.
     */
    private val numberProduct by lazy { arguments?.getInt("extra3_id") ?: -1 }
    private val groupIsSmartPhone by lazy {arguments?.getBoolean("extra4_id") ?: false}
    /**
     * Created lazily. Tapping a product opens DeviceInfoDialog with that product and the
     * smartphone flag.
     */
    private val mAdapter by lazy {
        ProductAdapter {
            DeviceInfoDialog(requireContext(), it,groupIsSmartPhone).show()
        }
    }

    override fun getLayoutId(): Int {
        return com.obritra.android.vsmartwarranty.R.layout.fragment_group_devices_information
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        observeProducts()
        setupRecyclerView()
        setupToolbar(groupName, R.menu.menu_device_group_fragment) {
            if (it.itemId == R.id.action_add_device) {
                // Forwards all four group arguments under the same keys, so AddProductActivity
                // gets the same bundle shape this fragment received.
                val bundle = bundleOf(
                    "extra" to groupId,
                    "extra2_id" to groupName,
                    "extra3_id" to numberProduct,
                    "extra4_id" to groupIsSmartPhone
                )
                // The request code 10003 used below must match the one checked in
                // onActivityResult, or the result is dropped.
                val intent = Intent(requireContext(), AddProductActivity::class.java)
                intent.putExtras(bundle)
                // result is handled in onActivityResult
                startActivityForResult(intent, 10003)
            }
        }

        requireView().findViewById<View>(ViewIds.layout_term).setOnSafeClickListener {
            // Warranty policy gets the group id under "extra2_id", while the other destinations
            // use "extra".
            val bundle = bundleOf("extra2_id" to groupId)
            findNavController().navigate(com.obritra.android.vsmartwarranty.R.id.warrantyPolicyFragment, bundle)
        }

        requireView().findViewById<View>(ViewIds.layout_warranty_collection_points).setOnSafeClickListener {
            // Collection points and warranty centers open the same destination and differ only in
            // extra_vcs_type, 1 here and 2 below.
            val bundle = bundleOf("extra_vcs_type" to 1, "extra" to groupId)
            findNavController().navigate(com.obritra.android.vsmartwarranty.R.id.warrantyCenterFragment, bundle)
        }

        requireView().findViewById<View>(ViewIds.layout_warranty_centers).setOnSafeClickListener {
            val bundle = bundleOf("extra_vcs_type" to 2, "extra" to groupId)
            findNavController().navigate(com.obritra.android.vsmartwarranty.R.id.warrantyCenterFragment, bundle)
        }

        requireView().findViewById<View>(ViewIds.layout_warranty_information).setOnSafeClickListener {
            val bundle = bundleOf("extra" to groupId, "extra2_id" to groupName)
            findNavController().navigate(com.obritra.android.vsmartwarranty.R.id.warrantyInfoFragment, bundle)
        }

        requireView().findViewById<AppCompatButton>(ViewIds.btnWarrantyRequest).setOnSafeClickListener {
            // Does nothing until products have loaded. With 3 products the user picks one in
            // ChooseDeviceDialog. With exactly 1, that product's serial number is booked at once.
            if (viewModel.products.isEmpty()) return@setOnSafeClickListener
            if (viewModel.products.size > 1) {
                ChooseDeviceDialog(requireContext(), viewModel.products) {
                    val bundle = bundleOf(
                        "extra" to groupId,
                        "extra2_id" to groupName,
                        "extra4_id" to groupIsSmartPhone,
                        "extra5_id" to it.serialNumber
                    )
                    // The chosen product's serial number travels under "extra5_id", next to the
                    // group arguments.
                    BookingActivity.start(activity, bundle)
                }.show()

            } else if (viewModel.products.size == 1) {
                val bundle = bundleOf(
                    "extra" to groupId,
                    "extra2_id" to groupName,
                    "extra4_id" to groupIsSmartPhone,
                    "extra5_id" to viewModel.products[0].serialNumber
                )
                BookingActivity.start(activity, bundle)
            }
        }

        // Runs after observeProducts, so the first result reaches the registered observer.
        loadProducts()
    }

    private fun hideWarrantyButtonIfEmpty() {
        // Hides the button for an empty result and shows it again once products are present.
        requireView().findViewById<AppCompatButton>(ViewIds.btnWarrantyRequest).visibility =
            if (viewModel.products.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun loadProducts() {
        // Shows the spinner by hand. The observer turns it off when data arrives.
        requireView().findViewById<ParentSwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = true
        // Uses the stored serial number, or an empty string if none is saved, and sends the
        // connectivity state with the request.
        viewModel.loadProducts(
            isConnected(),
            GetProductByCategoryRequest(
                imeiOrSerial = prefs.getString("serial_number")
                    ?: "", categoryId = groupId
            )
        )
    }

    private fun setupRecyclerView() {
        requireView().findViewById<BaseRecyclerView>(ViewIds.recyclerView).addDivider(
            insetLeft = R.dimen.spacing_s_large, insetRight = R.dimen.spacing_s_large
        )
        requireView().findViewById<BaseRecyclerView>(ViewIds.recyclerView).adapter = mAdapter

        // Repeats the loadProducts request without setting isRefreshing itself. The observer still
        // clears the indicator.
        requireView().findViewById<ParentSwipeRefreshLayout>(ViewIds.swipeRefresh).setOnRefreshListener {
            viewModel.loadProducts(
                isConnected(),
                GetProductByCategoryRequest(
                    imeiOrSerial = prefs.getString("serial_number")
                        ?: "", categoryId = groupId
                )
            )
        }
    }

    private fun observeProducts() {
        viewModel.productsLiveData.observeNotNull(viewLifecycleOwner) {
            // Inside the block, it is the delivered product list: the spinner stops, the list is
            // submitted, and the label is formatted with label_number_device and the list size.
            // Button visibility comes from viewModel.products, not from this list.
            it?.runOnce {
                requireView().findViewById<ParentSwipeRefreshLayout>(ViewIds.swipeRefresh).isRefreshing = false
                mAdapter.submitList(it)
                requireView().findViewById<AppCompatTextView>(ViewIds.txt_label_device).text = String.format(
                    requireContext().getString(R.string.label_number_device), it.size
                )
                hideWarrantyButtonIfEmpty()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10003) {
            if (resultCode == Activity.RESULT_OK) {
                // Result 0 only shows the success toast, with no reload. Result 1 reloads the
                // list. Any other value does nothing, including the -1 default for a missing extra
                // and null when data is absent.
                when (data?.extras?.getInt("extra", -1)) {
                    0 -> showLongToast(R.string.label_activate_product_success)
                    1 -> {
                        loadProducts()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns the lazy instance, so this call creates the view model if it does not exist yet.
     */
    override fun getViewModelClass(): ProductGroupViewModel {
        return viewModel
    }
}
