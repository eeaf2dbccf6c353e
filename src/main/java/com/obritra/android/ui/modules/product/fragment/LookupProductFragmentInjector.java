package com.obritra.android.ui.modules.product.fragment;

import f.c.c.f_2;

import g.b;

public final class LookupProductFragmentInjector implements b<LookupProductFragment> {
  public static void injectService(LookupProductFragment instance, f_2 gson) {
    instance.gson = gson;
  }
}
