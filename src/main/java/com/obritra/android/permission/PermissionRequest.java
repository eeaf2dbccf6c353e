/*
 * Runs a runtime permission request and reports the outcome to listeners. A caller configures the
 * shared instance from getInstance with setPermissions or addPermission and a listener, then calls
 * request. requestPermissions skips permissions already granted and asks the system for the rest.
 * The host activity must forward its onRequestPermissionsResult to the static method here. That
 * method sorts each result into the granted, denied and permanently denied lists, may run one more
 * round, and ends in notifyResult, which calls the listeners and clears the shared instance.
 */
package com.obritra.android.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class PermissionRequest {
    /**
     * handleResult acts only on this object, so results reach nothing else.
     */
    private static PermissionRequest instance;

    private ArrayList<Permission> permissions;

    private ArrayList<Permission> granted;
    private ArrayList<Permission> denied;
    private ArrayList<Permission> permanentlyDenied;
    /**
     * Filled alongside denied in handleResult; whether it is empty decides the all-granted flag in
     * notifyResult.
     */
    private ArrayList<Permission> deniedList;

    private PermissionFinishListener finishListener;
    private PermissionResultListener resultCallback;
    private PermissionRationale rationaleListener;
    private PermissionGrantListener grantListener;

    /**
     * When true, the first round with any denial gets a second chance through a rationale or a
     * repeat request instead of finishing.
     */
    private boolean pendingRationale = false;
    /**
     * Compared with the code on incoming results so that results for other requests are ignored.
     */
    private int requestCode = 100;

    public PermissionRequest() {

    }

    public static PermissionRequest getInstance() {
        if (instance == null) {
            instance = new PermissionRequest();
        }
        return instance;
    }

    /**
     * The host is checked in the order activity, platform fragment, support fragment; with none
     * given, a permission counts as not granted and is requested.
     */
    private String[] filterPermissions(Activity activity, Fragment fragment, android.app.Fragment appFragment) {
        ArrayList<String> toRequest = new ArrayList<>();
        boolean isGranted;
        for (Permission permission : permissions) {
            isGranted = false;
            if (activity != null) {
                isGranted = PermissionChecker.isGranted(activity, permission);
            } else if (appFragment != null) {
                isGranted = PermissionChecker.isGranted(appFragment.getActivity(), permission);
            } else if (fragment != null) {
                isGranted = PermissionChecker.isGranted(fragment.getActivity(), permission);
            }
            if (!isGranted) {
                toRequest.add(permission.toString());
            } else {
                granted.add(permission);
            }

        }

        return toRequest.toArray(new String[toRequest.size()]);

    }

    private void notifyResult() {
        if (grantListener != null) {
            grantListener.onResult(0 == deniedList.size());
        }
        if (resultCallback != null) {
            resultCallback.onResults(granted, denied, permanentlyDenied, permissions);
        }
        if (finishListener != null) {
            finishListener.onFinish(0 == deniedList.size(), !permanentlyDenied.isEmpty());
        }
        // Clearing the shared instance ends the request: later results find no instance and are
        // ignored, and getInstance builds a new one.
        instance = null;
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        handleResult(activity, null, null, requestCode, permissions, grantResults);
    }

    /**
     * grantResults is read at each index of permissions. An empty permissions array adds nothing,
     * so notifyResult reports every permission as granted.
     */
    private static void handleResult(Activity activity, Fragment fragment, android.app.Fragment appFragment, int requestCode, String[] permissions, int[] grantResults) {
        if (instance == null) {
            return;
        }
        if (requestCode == instance.requestCode) {
            boolean showRationale;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    instance.granted.add(Permission.fromString(permissions[i]));
                } else {
                    showRationale = false;
                    if (activity != null) {
                        showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                    } else if (appFragment != null) {
                        showRationale = appFragment.shouldShowRequestPermissionRationale(permissions[i]);
                    } else if (fragment != null) {
                        showRationale = fragment.shouldShowRequestPermissionRationale(permissions[i]);
                    }
                    // A denial for which no rationale should be shown is counted as permanent.
                    if (!showRationale) {
                        instance.permanentlyDenied.add(Permission.fromString(permissions[i]));
                    }
                    instance.denied.add(Permission.fromString(permissions[i]));
                    instance.deniedList.add(Permission.fromString(permissions[i]));
                }
            }
            // pendingRationale is cleared first, so the next result round finishes instead of
            // repeating.
            if (0 != instance.deniedList.size() && instance.pendingRationale) {
                instance.pendingRationale = false;

                // With no rationale listener, or when every denial is permanent, the request is
                // repeated directly; otherwise the listener gets the host wrapped in a
                // RationaleContext.
                if (instance.rationaleListener == null || instance.permanentlyDenied.size() == instance.denied.size()) {
                    instance.requestPermissions(activity, fragment, appFragment);
                } else {
                    instance.rationaleListener.showRationale(new RationaleContext(activity, fragment, appFragment));
                }

            } else {
                instance.notifyResult();
            }
        }
    }

    private void resetLists() {
        granted = new ArrayList<>();
        denied = new ArrayList<>();
        permanentlyDenied = new ArrayList<>();
        deniedList = new ArrayList<>();
    }

    /**
     * Copies the given list, so later changes to the caller's list do not affect this request.
     */
    public PermissionRequest setPermissions(ArrayList<Permission> _permissions) {
        permissions = new ArrayList<>();
        this.permissions.addAll(_permissions);
        return this;
    }

    public PermissionRequest addPermission(Permission permission) {
        // Each call starts a new list, so only the latest permission added is kept.
        permissions = new ArrayList<>();
        this.permissions.add(permission);
        return this;
    }

    /**
     * Setting this listener drops the other two result callbacks, so onFinish is the only one
     * called.
     */
    public PermissionRequest setFinishListener(PermissionFinishListener listener) {
        resultCallback = null;
        grantListener = null;
        finishListener = listener;

        return this;
    }

    public void request(Activity activity) {
        requestPermissions(activity, null, null);
    }

    private void requestPermissions(Activity activity, Fragment fragment, android.app.Fragment appFragment) {
        // The lists start empty each round, so a repeat round reports only its own results;
        // permissions granted earlier are found again by filterPermissions.
        resetLists();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] toRequest = filterPermissions(activity, fragment, appFragment);

            // Nothing is left to ask for, so the request finishes at once without a system dialog.
            if (0 == toRequest.length) {
                notifyResult();

            } else {
                if (activity != null) {
                    ActivityCompat.requestPermissions(activity, toRequest, requestCode);
                } else if (appFragment != null) {
                    appFragment.requestPermissions(toRequest, requestCode);
                } else if (fragment != null) {
                    fragment.requestPermissions(toRequest, requestCode);
                }

            }
        } else {
            // Below API 23 there is no runtime request, so every permission counts as granted.
            granted.addAll(permissions);
            notifyResult();
        }
    }

}
