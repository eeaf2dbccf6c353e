/*
 * Exposes the unread count LiveData, taken once from the notification repository when the model is
 * built.
 */
package com.obritra.android.ui.modules.main

import androidx.lifecycle.LiveData
import com.obritra.android.base.BaseViewModel
import com.obritra.android.repository.NotificationRepository

class MainCountViewModel(provider: NotificationRepository) : BaseViewModel() {
    val count: LiveData<Int> = provider.getUnreadCount()
}
