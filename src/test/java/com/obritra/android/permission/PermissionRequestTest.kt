/*
 * Checks how PermissionRequest reports a mixed result. Camera and phone-state permissions are
 * requested for an activity, and the result is fed back by hand as granted for the first and
 * denied for the second.
 */
package com.obritra.android.permission

import android.app.Activity
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PermissionRequestTest {

    @Test
    fun halfDeniedIsNotAllGrantedAndThePermanentDenialIsReported() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = mutableListOf<Pair<Boolean, Boolean>>()
        PermissionRequest.getInstance()
            .setPermissions(arrayListOf(Permission.CAMERA, Permission.READ_PHONE_STATE))
            .setFinishListener { allGranted, permanentlyDenied -> results += allGranted to permanentlyDenied }
            .request(activity)

        PermissionRequest.onRequestPermissionsResult(
            activity, 100,
            arrayOf(Permission.CAMERA.toString(), Permission.READ_PHONE_STATE.toString()),
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)
        )

        // The listener fires exactly once, with allGranted false and permanentlyDenied true.
        assertEquals(listOf(false to true), results)
    }
}
