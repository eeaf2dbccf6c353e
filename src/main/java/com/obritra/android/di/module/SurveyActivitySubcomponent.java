/*
 * Declares the Dagger injector that fills a SurveyActivity's injected members through inherited
 * inject(activity).
 */
package com.obritra.android.di.module;

import com.obritra.android.ui.modules.survey.SurveyActivity;
import dagger.android.AndroidInjector;

/**
 * Adds no methods of its own; the nested factory's create(activity) yields this injector.
 */
public interface SurveyActivitySubcomponent extends AndroidInjector<SurveyActivity> {
    /**
     * The factory to construct SurveyActivitySubcomponent.
     */
    interface Builder extends AndroidInjector.Factory<SurveyActivity> {
    }
}
