package com.obritra.android.ui.modules.routing;

import java.util.Arrays;

public final class RoutingConfigGroup extends f.b.a.a {
  public RoutingConfigGroup(final RoutingConfig config) {
    super(Arrays.asList(config));
  }
}
