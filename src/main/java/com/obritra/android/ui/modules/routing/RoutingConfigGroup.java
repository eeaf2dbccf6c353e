/*
 * Wraps a single RoutingConfig in a DeepLinkDispatch delegate, so link lookups go through that one
 * registry's entries.
 */
package com.obritra.android.ui.modules.routing;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;

import java.util.Arrays;

public final class RoutingConfigGroup extends BaseDeepLinkDelegate {
  public RoutingConfigGroup(final RoutingConfig config) {
    super(Arrays.asList(config));
  }
}
