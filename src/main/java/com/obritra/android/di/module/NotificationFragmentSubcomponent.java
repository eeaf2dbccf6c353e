/*
 * Declares the Dagger injector that fills a NotificationFragment's injected members by calling the
 * inherited inject(fragment).
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.main.fragment.NotificationFragment;
import dagger.android.AndroidInjector;

/**
 * Adds no methods of its own; the nested factory's create(fragment) yields this injector.
 */
public interface NotificationFragmentSubcomponent extends AndroidInjector<NotificationFragment> {
    /**
     * The factory to construct NotificationFragmentSubcomponent.
     */
    interface Builder extends AndroidInjector.Factory<NotificationFragment> {
    }
}
