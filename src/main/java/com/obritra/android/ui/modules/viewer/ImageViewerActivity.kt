/*
 * A screen that shows one image full screen, with the image passed in the intent under the key
 * "extra" and read back by ImageViewerFragment.
 */
package com.obritra.android.ui.modules.viewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obritra.android.base.BaseActivity
import com.obritra.android.domain.R

class ImageViewerActivity : BaseActivity() {

  companion object {

    fun start(context: Context?, image: String) {
      // A null context is ignored and nothing opens.
      if (context == null) return
      val intent = Intent(context, ImageViewerActivity::class.java).apply {
        putExtra("extra", image)
      }
      context.startActivity(intent)
    }
  }

  override fun getLayoutResId(): Int = com.obritra.android.vsmartwarranty.R.layout.activity_common

  override fun onCreateContent(savedInstanceState: Bundle?) {
    // The activity's intent extras become the fragment's arguments, which is how the image string
    // reaches it.
    supportFragmentManager.beginTransaction()
      .replace(R.id.container, ImageViewerFragment.newInstance(intent.extras))
      .commit()
  }
}
