/*
 * Dagger subcomponent whose injection target is ImageViewerFragment.
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.viewer.ImageViewerFragment;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ViewerItemSubcomponent extends AndroidInjector<ImageViewerFragment> {

    /**
     * create receives an ImageViewerFragment and returns its injector.
     */
    @Subcomponent.Factory
    interface ViewerItemSubcomponentBuilder extends AndroidInjector.Factory<ImageViewerFragment> {

    }
}
