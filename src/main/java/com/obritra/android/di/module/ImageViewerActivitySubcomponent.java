/*
 * Dagger subcomponent that fills injected fields of an ImageViewerActivity.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.viewer.ImageViewerActivity;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ImageViewerActivitySubcomponent extends AndroidInjector<ImageViewerActivity> {

    /**
     * Each create call returns an injector tied to the given activity.
     */
    @Subcomponent.Factory
    interface ImageViewerActivitySubcomponentBuilder extends AndroidInjector.Factory<ImageViewerActivity> {

    }
}
