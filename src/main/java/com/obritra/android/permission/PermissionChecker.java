/*
 * Reports whether a permission is held; below API 23 it always reports granted, otherwise it asks
 * ContextCompat using the permission's string form.
 */
package com.obritra.android.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionChecker {

    public static boolean isGranted(Context context, Permission permission) {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                || (ContextCompat.checkSelfPermission(context, permission.toString()) == PackageManager.PERMISSION_GRANTED);
    }

}
