/*
 * Callback told whether no requested permission ended up denied.
 */
package com.obritra.android.permission;

public interface PermissionGrantListener {
    void onResult(boolean isAllGranted);
}
