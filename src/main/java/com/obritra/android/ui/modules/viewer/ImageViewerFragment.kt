/*
 * A fragment with no view model that loads one image into its view with Glide. The image string
 * comes from its arguments under the key "extra", the same key ImageViewerActivity.start writes.
 */
package com.obritra.android.ui.modules.viewer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obritra.android.base.BaseFragment
import com.obritra.android.base.BaseViewModel
import com.obritra.android.domain.R
import kotlinx.android.synthetic.main.fragment_image_viewer.imageViewer

@SuppressLint("CheckResult")
class ImageViewerFragment : BaseFragment() {

    companion object {

        fun newInstance(bundle: Bundle?): ImageViewerFragment {
            val fragment = ImageViewerFragment()
            // The given bundle becomes the arguments as is, so it must already hold the image
            // under "extra".
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getViewModelClass(): BaseViewModel? = null

    override fun getLayoutId(): Int = com.obritra.android.vsmartwarranty.R.layout.fragment_image_viewer


    private val imageUrl: String by lazy {
        // If there are no arguments or no "extra" entry, the URL is empty and Glide shows the
        // error drawable.
        arguments?.getString("extra") ?: ""
    }

    override fun setupViews(view: View, bundle: Bundle?) {
        // The toolbar gets an empty title.
        setupToolbar("")

        // The default center picture shows while the image loads and again if loading fails.
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk.
        Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.img_warranty_center_default)
                .error(R.drawable.img_warranty_center_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageViewer)
    }
}
