/*
 * Camera screen that scans a code with a ZXing scanner view and hands the decoded text back to
 * whatever started it. On creation it asks for camera permission and closes itself if that is
 * refused. onResume registers the activity as the scanner's result handler and starts the camera,
 * and onPause stops it, so scanning runs only while the screen is in the foreground. A decoded
 * result is packed into an Intent under the key "extra" and returned with RESULT_OK, after which
 * the activity finishes.
 */
package com.obritra.android.ui.modules.qrcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.zxing.Result
import com.obritra.android.base.BaseActivity
import com.obritra.android.ui.modules.product.AddProductActivity
import com.obritra.android.permission.Permission
import com.obritra.android.permission.PermissionFinishListener
import com.obritra.android.permission.PermissionRequest
import com.obritra.android.util.setOnSafeClickListener
import com.obritra.android.vsmartwarranty.R
import kotlinx.android.synthetic.main.activity_scan_qr.*
import me.dm7.barcodescanner.zxing.ZXingScannerView
import timber.log.Timber

class ScanQRCodeActivity : BaseActivity(), ZXingScannerView.ResultHandler {

    companion object

    private fun requestCameraPermission() {

        PermissionRequest.getInstance().apply {

            addPermission(Permission.CAMERA)
            // Only a refusal acts here; a grant needs no handling because the camera is started
            // from onResume.
            setFinishListener(object : PermissionFinishListener {
                override fun onFinish(isGranted: Boolean, isNeverAskAgain: Boolean) {

                    // Scanning is impossible without the camera, so leave the screen
                    if (isGranted.not()) {
                        finish()
                    }
                }
            })
        }.request(this)
    }

    override fun handleResult(result: Result?) {

        // A null result does nothing and leaves the screen open.
        result?.let {
            Timber.d("Result : ${it.text}")

            val data = bundleOf("extra" to it.text)
            // The Intent is never started; it is only returned through setResult, so the caller
            // reads the scanned text under "extra" in its activity-result callback.
            val intent = Intent(this, AddProductActivity::class.java).apply {
                putExtras(data)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun getLayoutResId() = R.layout.activity_scan_qr

    override fun onCreateContent(savedInstanceState: Bundle?) {
        setupToolbar(R.string.label_scan_qr)

        requestCameraPermission()

        btnExit.setOnSafeClickListener {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        scannerView?.stopCamera()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the system's permission outcome on to PermissionRequest, the object that made the
        // request.
        PermissionRequest.onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults
        )
    }

    override fun onResume() {
        super.onResume()

        // The handler is set again on each resume, before startCamera, so decoded results keep
        // reaching handleResult.
        scannerView?.apply {
            setResultHandler(this@ScanQRCodeActivity)
        }

        scannerView?.startCamera()
    }
}
