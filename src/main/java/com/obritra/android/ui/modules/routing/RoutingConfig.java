package com.obritra.android.ui.modules.routing;

import com.obritra.android.ui.modules.multipurpose.MultiPurposeActivity;
import com.obritra.android.ui.modules.notification.NotificationActivity;

import f.b.a.c;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public final class RoutingConfig extends f.b.a.b {

  private static String basePath() {
    return "";
  }

  public RoutingConfig() {
    super(
        Collections.unmodifiableList(
            Arrays.asList(
                new c(
                    "app://brand.example/me/{what}",
                    c.a.CLASS,
                    MultiPurposeActivity.class,
                    null),
                new c(
                    "app://brand.example/notifications/{id}",
                    c.a.CLASS,
                    NotificationActivity.class,
                    null),
                new c(
                    "https://brand.example/forgetpassword",
                    c.a.CLASS,
                    MultiPurposeActivity.class,
                    null))),
        f.b.a.i.c.a(new String[]{basePath()}),
        new HashSet<>(Arrays.asList(new String[0])));
  }
}
