/*
 * Callback told whether every permission was granted and whether any was permanently denied.
 */
package com.obritra.android.permission;

public interface PermissionFinishListener {
    void onFinish(boolean isAllGranted, boolean isPermanentlyDenied);

}
