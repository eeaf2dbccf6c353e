package com.obritra.android.ui.modules.survey;

import com.obritra.android.data.preferences.AppPreferences;

import g.b;

public final class SurveyActivityInjector implements b<SurveyActivity> {
  public static void injectPreferences(SurveyActivity instance, AppPreferences surveyHelper) {
    instance.surveyHelper = surveyHelper;
  }
}
