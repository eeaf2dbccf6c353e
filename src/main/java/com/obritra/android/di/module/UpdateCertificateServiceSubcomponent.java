/*
 * Dagger subcomponent that performs member injection on an UpdateCertificateService.
 */
package com.obritra.android.di.module;

import com.obritra.android.platform.service.UpdateCertificateService;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface UpdateCertificateServiceSubcomponent extends AndroidInjector<UpdateCertificateService> {

    /**
     * Each create call yields an injector bound to the given service object.
     */
    @Subcomponent.Factory
    interface UpdateCertificateServiceSubcomponentBuilder extends AndroidInjector.Factory<UpdateCertificateService> {

    }
}
