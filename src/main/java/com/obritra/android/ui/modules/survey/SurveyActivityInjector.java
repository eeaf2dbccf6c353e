/*
 * Sets the surveyHelper field of a SurveyActivity to an AppPreferences value. injectMembers reads
 * the provider on each call and delegates to the static injectPreferences, which assigns the field
 * and can be used without a provider.
 */
package com.obritra.android.ui.modules.survey;

import com.obritra.android.data.preferences.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SurveyActivityInjector implements MembersInjector<SurveyActivity> {
  private final Provider<AppPreferences> surveyHelperProvider;

  public SurveyActivityInjector(Provider<AppPreferences> surveyHelperProvider) {
    this.surveyHelperProvider = surveyHelperProvider;
  }

  public static MembersInjector<SurveyActivity> create(Provider<AppPreferences> surveyHelperProvider) {
    return new SurveyActivityInjector(surveyHelperProvider);
  }

  @Override
  public void injectMembers(SurveyActivity instance) {
    injectPreferences(instance, surveyHelperProvider.get());
  }

  /**
   * Overwrites whatever the field held before.
   */
  public static void injectPreferences(SurveyActivity instance, AppPreferences surveyHelper) {
    instance.surveyHelper = surveyHelper;
  }
}
