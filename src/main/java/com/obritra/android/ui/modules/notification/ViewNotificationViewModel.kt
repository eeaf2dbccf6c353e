/*
 * Loads one notification by its server id, marks it read and changes its action flag, each through
 * NotificationRepository in a viewModelScope coroutine. Results are posted as OneShot values so an
 * observer handles each one only once. updateNotificationActionStatus works on the model that
 * getNotificationById stored, so it does nothing until that call has found a notification.
 */
package com.obritra.android.ui.modules.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.base.BaseViewModel
import com.obritra.android.repository.MappingRepository
import com.obritra.android.repository.NotificationRepository
import com.obritra.android.data.persistence.models.notification.NotificationModel
import com.obritra.android.domain.response.BaseError
import com.obritra.android.util.OneShot
import com.obritra.android.util.SingleLiveEvent
import kotlinx.coroutines.launch

class ViewNotificationViewModel(
    private val provider: NotificationRepository,
    private val mappingRepository: MappingRepository
) : BaseViewModel() {
    val errorLiveData = SingleLiveEvent<BaseError>()

    val actionStatusLiveData = MutableLiveData<OneShot<Int>>()

    val notificationLiveData = MutableLiveData<OneShot<NotificationModel?>>()

    var notificationModel: NotificationModel? = null
        private set

    /**
     * The local id that the system notification was posted under is read only after the read mark
     * finishes, and is wrapped in OneShot so an observer handles it once.
     */
    fun markAsRead(serverId: String) {
        try {
            viewModelScope.launch {
                provider.markNotificationRead(serverId)
                // When the repository has no notification for serverId, no status is posted.
                provider.getNotificationByRemoteId(serverId)?.let {
                    actionStatusLiveData.value = OneShot(it.id)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateNotificationActionStatus(newStatus: Boolean) {
        try {
            viewModelScope.launch {
                notificationModel?.let {
                    // The cached model is changed in place, so notificationModel already holds the
                    // new flag before the repository update finishes.
                    it.hasAction = newStatus
                    provider.updateNotification(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getNotificationById(serverId: String) {
        try {
            viewModelScope.launch {
                val response = provider.getNotificationByRemoteId(serverId)
                // A null result is stored too, which turns later updateNotificationActionStatus
                // calls into no-ops.
                notificationModel = response
                notificationLiveData.value = OneShot(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
