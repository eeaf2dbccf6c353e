package com.obritra.android.base.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * View models scoped to a fragment, made by the given factory.
 */
object ViewModelProviders {

    fun of(fragment: Fragment, factory: ViewModelProvider.Factory): ViewModelProvider =
        ViewModelProvider(fragment, factory)
}
