/*
 * Stand-in for DeepLinkDispatch's com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate, which the
 * served com.airbnb:deeplinkdispatch:3.1.1 jar doesn't have: dispatchFrom(activity) looks the
 * activity's link up in the registries, starts the activity of the matching entry with the link's
 * path and query parameters as extras (plus DeepLink.IS_DEEP_LINK and DeepLink.URI; a link opened
 * for a result forwards the result to its caller), and reports the outcome through a local
 * DeepLinkHandler.ACTION broadcast.
 */
package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;
import java.util.Map;

public class BaseDeepLinkDelegate {
    private final List<? extends BaseRegistry> registries;

    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries) {
        this.registries = registries;
    }

    public DeepLinkResult dispatchFrom(Activity activity) {
        Intent sourceIntent = activity.getIntent();
        Uri uri = sourceIntent.getData();
        if (uri == null) {
            return notify(activity, false, null, "No Uri in given activity's intent.");
        }
        String uriString = uri.toString();
        DeepLinkEntry entry = null;
        for (BaseRegistry registry : registries) {
            entry = registry.idxMatch(uriString);
            if (entry != null) {
                break;
            }
        }
        if (entry == null) {
            return notify(activity, false, uriString, "No registered entity to handle deep link: " + uriString);
        }
        Bundle parameters = sourceIntent.getExtras() != null ? new Bundle(sourceIntent.getExtras()) : new Bundle();
        for (Map.Entry<String, String> parameter : entry.getParameters(uriString).entrySet()) {
            parameters.putString(parameter.getKey(), parameter.getValue());
        }
        DeepLinkUri deepLinkUri = DeepLinkUri.parse(uriString);
        for (String name : deepLinkUri.queryParameterNames()) {
            parameters.putString(name, deepLinkUri.queryParameterValues(name).get(0));
        }
        Intent intent = new Intent(activity, entry.getActivityClass());
        intent.setAction(sourceIntent.getAction());
        intent.setData(uri);
        intent.putExtras(parameters);
        intent.putExtra(DeepLink.IS_DEEP_LINK, true);
        intent.putExtra(DeepLink.URI, uriString);
        // As the library does: a link opened for a result hands the result on to its caller.
        if (activity.getCallingActivity() != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }
        activity.startActivity(intent);
        return notify(activity, true, uriString, null);
    }

    private static DeepLinkResult notify(Activity activity, boolean successful, String uriString, String error) {
        Intent intent = new Intent(DeepLinkHandler.ACTION);
        intent.putExtra(DeepLinkHandler.EXTRA_URI, uriString);
        intent.putExtra(DeepLinkHandler.EXTRA_SUCCESSFUL, successful);
        if (!successful) {
            intent.putExtra(DeepLinkHandler.EXTRA_ERROR_MESSAGE, error);
        }
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        return new DeepLinkResult(successful, uriString, error);
    }
}
