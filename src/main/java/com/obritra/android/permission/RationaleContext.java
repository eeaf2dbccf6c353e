/*
 * Holds, in final fields, the activity, support fragment or platform fragment that started a
 * permission request; PermissionRequest builds one when it asks PermissionRationale to show a
 * rationale.
 */
package com.obritra.android.permission;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class RationaleContext implements PermissionRationale.RationaleCallback {
    private final Activity activity;
    private final Fragment fragment;
    private final android.app.Fragment appFragment;


    public RationaleContext(Activity activity, Fragment fragment, android.app.Fragment appFragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.appFragment = appFragment;
    }

}
