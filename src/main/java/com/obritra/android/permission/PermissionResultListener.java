/*
 * Receives the granted, denied and permanently denied lists, plus every requested permission, when
 * a request finishes.
 */
package com.obritra.android.permission;

import java.util.ArrayList;

public interface PermissionResultListener {

    void onResults(ArrayList<Permission> granted, ArrayList<Permission> denied, ArrayList<Permission> permanently, ArrayList<Permission> all);
}
