/*
 * Decides the first screen at launch. It drops a duplicate launcher start, then checks that every
 * permission the manifest requests is granted. Once they are, it routes by stored flags to the
 * main, account or country-selection screen and finishes itself. When a permission is missing,
 * PermissionRequest asks for the four listed ones, and routing runs later from its finish
 * listener; onRequestPermissionsResult forwards the system result to PermissionRequest. The same
 * routing tree is written twice, once inside the listener and once for the already-granted path,
 * so a change to it must be made in both places.
 */
package com.obritra.android.vsmartwarranty.activities

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import com.obritra.android.base.BaseActivity
import com.obritra.android.util.isObritraDevice
import com.obritra.android.permission.Permission
import com.obritra.android.permission.PermissionFinishListener
import com.obritra.android.permission.PermissionRequest
import com.obritra.android.ui.modules.country.SelectCountryActivity
import com.obritra.android.ui.modules.login.AccountActivity
import com.obritra.android.ui.modules.main.MainActivity
import com.obritra.android.vsmartwarranty.R

class SplashActivity : BaseActivity() {
    companion object {
        /**
         * Only these four are asked for when a permission is missing, even though the check before
         * asking covers every permission the manifest requests.
         */
        private val REQUIRED_PERMISSIONS: ArrayList<Permission> = arrayListOf(
            Permission.ACCESS_FINE_LOCATION,
            Permission.WRITE_EXTERNAL_STORAGE,
            Permission.CAMERA,
            Permission.READ_PHONE_STATE,
        )
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // finish() does not return early, so routing is skipped here when this closes a
        // duplicate launch.
        finishDuplicateLauncher()
        if (isFinishing) return
        routeAfterPermissionCheck()
        // Clears the stored "countryTemp" value on every creation that is not a duplicate launch.
        // It runs after routing has started, because starting another activity and calling
        // finish() do not return early.
        preferences.put("countryTemp", "")
    }

    override fun getLayoutResId(): Int = R.layout.activity_common

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the system's grant result to PermissionRequest, the object on which
        // routeAfterPermissionCheck set the finish listener.
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    private fun hasPermission(permission: String): Boolean {
        // Runtime permissions exist only from API 23 (M); below that, permissions are granted at
        // install, so each one counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun hasAllPermissions(permissions: Array<String>): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        // Stops at the first denied permission. An empty array yields true, so a manifest with no
        // requested permissions skips the request entirely.
        for (permission in permissions) {
            if (!hasPermission(permission)) {
                return false
            }
        }
        return true
    }

    /** Finishes when the launcher starts this activity on top of an already running task. */
    private fun finishDuplicateLauncher() {
        val isActionMain = intent.action != null && intent.action == Intent.ACTION_MAIN
        val isCategoryLauncher = intent.hasCategory(Intent.CATEGORY_LAUNCHER)
        // A launcher start that lands on a task with activities already below it is not the task
        // root; finishing returns the user to that running task instead of stacking a second
        // splash.
        if (!isTaskRoot && isCategoryLauncher && isActionMain) {
            finish()
        }
    }

    private fun routeAfterPermissionCheck() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        try {
            val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
            // requestedPermissions is null when the manifest requests none, and the empty fallback
            // makes hasAllPermissions return true.
            val requestedPermissions: Array<String> = packageInfo.requestedPermissions ?: emptyArray()
            if (!hasAllPermissions(requestedPermissions)) {
                PermissionRequest.getInstance().apply {
                    setPermissions(REQUIRED_PERMISSIONS)
                    setFinishListener(object : PermissionFinishListener {
                        override fun onFinish(allGranted: Boolean, rememberNotAgain: Boolean) {
                            if (allGranted) {
                                // On a Obritra device the login keys are not read; agreeTerm alone
                                // picks main or country selection.
                                if (isObritraDevice()) {
                                    if (preferences.getBoolean("agreeTerm", false)) {
                                        MainActivity.start(this@SplashActivity)
                                        finish()
                                    } else {
                                        SelectCountryActivity.start(this@SplashActivity)
                                        finish()
                                    }
                                    return
                                }
                                // Example: agreeTerm true, is_vin_smart_login true and
                                // has_smart_otp false lead to AccountActivity with extra 0. With
                                // agreeTerm false the user goes to country selection whatever the
                                // login keys hold.
                                if (preferences.getBoolean("agreeTerm", false)) {
                                    if (preferences.getBoolean("is_vin_smart_login", false)) {
                                        if (preferences.getBoolean("has_smart_otp")) {
                                            MainActivity.start(this@SplashActivity)
                                            finish()
                                        } else {
                                            // The intent carries "extra" = 0 for AccountActivity,
                                            // unlike the plain AccountActivity.start used when
                                            // is_vin_smart_login is false.
                                            val bundle = bundleOf("extra" to 0)
                                            val intent = Intent(this@SplashActivity, AccountActivity::class.java)
                                            intent.putExtras(bundle)
                                            this@SplashActivity.startActivity(intent)
                                            finish()
                                        }
                                    } else {
                                        AccountActivity.start(this@SplashActivity)
                                        finish()
                                    }
                                } else {
                                    SelectCountryActivity.start(this@SplashActivity)
                                    finish()
                                }
                            }
                        }
                    })
                    request(this@SplashActivity)
                }
                return
            }
            // All permissions are already granted, so the same routing as in the listener runs at
            // once.
            if (isObritraDevice()) {
                if (preferences.getBoolean("agreeTerm", false)) {
                    MainActivity.start(this)
                    finish()
                } else {
                    SelectCountryActivity.start(this)
                    finish()
                }
                return
            }
            if (preferences.getBoolean("agreeTerm", false)) {
                if (preferences.getBoolean("is_vin_smart_login", false)) {
                    if (preferences.getBoolean("has_smart_otp")) {
                        MainActivity.start(this)
                        finish()
                    } else {
                        val bundle = bundleOf("extra" to 0)
                        val intent = Intent(this, AccountActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        finish()
                    }
                } else {
                    AccountActivity.start(this)
                    finish()
                }
            } else {
                SelectCountryActivity.start(this)
                finish()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            finish()
        }
    }
}
