/*
 * Declares the Dagger injector that fills a PersonalInfoFragment's injected members by calling the
 * inherited inject(fragment).
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.settings.PersonalInfoFragment;
import dagger.android.AndroidInjector;

/**
 * Adds no methods of its own; the nested factory's create(fragment) yields this injector.
 */
public interface PersonalInfoFragmentSubcomponent extends AndroidInjector<PersonalInfoFragment> {
    /**
     * The factory to construct PersonalInfoFragmentSubcomponent.
     */
    interface Builder extends AndroidInjector.Factory<PersonalInfoFragment> {
    }
}
