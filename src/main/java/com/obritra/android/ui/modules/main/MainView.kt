package com.obritra.android.ui.modules.main

import android.os.Bundle

/**
 * What the main screen offers its dialogs: the no-internet dialog opens the Wi-Fi settings.
 */
interface MainView {
    fun openWifiSettings(savedInBundle: Bundle? = null)
}
