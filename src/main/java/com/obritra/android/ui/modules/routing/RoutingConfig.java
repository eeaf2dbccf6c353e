/*
 * Registers three deep link patterns with the DeepLinkDispatch base registry, each mapped to the
 * activity class it launches. Two patterns use the app scheme and one uses https. Braced segments
 * such as {what} and {id} capture that path segment as a named parameter.
 */
package com.obritra.android.ui.modules.routing;

import com.obritra.android.ui.modules.multipurpose.MultiPurposeActivity;
import com.obritra.android.ui.modules.notification.NotificationActivity;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public final class RoutingConfig extends BaseRegistry {

  private static String basePath() {
    return "";
  }

  public RoutingConfig() {
    // The entry list is wrapped as unmodifiable, so no entries can be added after construction.
    // Both the me/{what} link and the forgetpassword link open MultiPurposeActivity, so that
    // activity receives two kinds of link.
    super(
        Collections.unmodifiableList(
            Arrays.asList(
                new DeepLinkEntry(
                    "app://brand.example/me/{what}",
                    DeepLinkEntry.Type.CLASS,
                    MultiPurposeActivity.class,
                    null),
                new DeepLinkEntry(
                    "app://brand.example/notifications/{id}",
                    DeepLinkEntry.Type.CLASS,
                    NotificationActivity.class,
                    null),
                new DeepLinkEntry(
                    "https://brand.example/forgetpassword",
                    DeepLinkEntry.Type.CLASS,
                    MultiPurposeActivity.class,
                    null))),
        Utils.readMatchIndexFromStrings(new String[]{basePath()}),
        new HashSet<>(Arrays.asList(new String[0])));
  }
}
