/*
 * Hook asked to show a rationale, given a callback that carries the requesting host.
 */
package com.obritra.android.permission;

public interface PermissionRationale {
    void showRationale(RationaleCallback callback);

    interface RationaleCallback {

    }

}
