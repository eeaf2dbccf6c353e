/*
 * Dagger subcomponent that performs member injection on a MultiPurposeActivity.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.multipurpose.MultiPurposeActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface MultiPurposeActivitySubcomponent extends AndroidInjector<MultiPurposeActivity> {

    /**
     * The factory builds one injector per MultiPurposeActivity given to create.
     */
    @Subcomponent.Factory
    interface MultiPurposeActivitySubcomponentBuilder extends AndroidInjector.Factory<MultiPurposeActivity> {

    }
}
