/*
 * Fetches notifications from the server, stores them through NotificationRepository and shows them
 * as a paged list selected by a group filter. Every value put into groupFilter makes switchMap
 * build a new LivePagedListBuilder over the matching data source factory, so each filter change or
 * refresh gives the UI a fresh PagedList. A successful fetch saves the rows and then emits the
 * last filter again, which rebuilds the list from storage. Server errors go out once through
 * responseError, and read rows through markReadEvent.
 */
package com.obritra.android.ui.modules.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.google.gson.reflect.TypeToken
import com.obritra.android.base.BaseViewModel
import com.obritra.android.repository.MappingRepository
import com.obritra.android.repository.NotificationRepository
import com.obritra.android.data.persistence.models.notification.NotificationModel
import com.obritra.android.domain.repository.services.AllNotifications
import com.obritra.android.domain.repository.services.NotificationRequest
import com.obritra.android.domain.response.BaseError
import com.obritra.android.activation.toBaseError
import com.obritra.android.util.SingleLiveEvent
import kotlinx.coroutines.launch

class NotificationViewModel(
    private val provider: NotificationRepository,
    private val mappingProvider: MappingRepository
) : BaseViewModel() {

    val responseError = SingleLiveEvent<BaseError>()
    val markReadEvent = SingleLiveEvent<Int>()

    /**
     * Has no initial value, so notifications emits nothing until setGroupFilter or a successful
     * fetch sets it.
     */
    private val groupFilter = MutableLiveData<Int>()
    /**
     * Holds the last chosen filter so a fetch can emit it again. It starts at -1, which selects
     * unread notifications if no filter was set before the first fetch.
     */
    private var groupFilterValue = -1

    var notifications: LiveData<PagedList<NotificationModel>> = Transformations.switchMap(groupFilter) {
        // Maps the filter to a data source: -1 gives unread notifications, 2 gives all
        // notifications, and any other value is passed on to getNotificationsFactory as a group
        // value.
        val factory = when (it) {
            -1 -> provider.getUnreadNotificationsFactory()
            2 -> provider.getAllNotificationsFactory()
            else -> provider.getNotificationsFactory(it)
        }

        // Pages hold 30 items, but the first load is hinted at 1000, so most lists arrive in one
        // initial load.
        val config = PagedList.Config.Builder()
            .setPageSize(30)
            .setInitialLoadSizeHint(1000)
            .build()
        LivePagedListBuilder(factory, config)
            .build()
    }
        /**
         * Only this class swaps the LiveData; observers keep the instance switchMap returns.
         */
        private set

    /**
     * Its type is a single NotificationModel, used to parse each element of the list below.
     */
    class NotificationListTypeToken : TypeToken<NotificationModel>()

    fun getAllRemoteNotification(req: NotificationRequest) {
        /**
         * The outer try catches only failures while launching; failures inside the coroutine reach
         * the inner catch.
         */
        try {
            viewModelScope.launch {
                try {
                    val responses = safeApiCall {
                        provider.fetchNotifications(req)
                    }

                    val data =
                        if (responses.code == 0) {
                            // A null body or a null notifications list becomes an empty list,
                            // which is still saved and still triggers a refresh.
                            val result = responses.data as AllNotifications?
                            // converts each response into a NotificationModel through a JSON round trip
                            result?.notifications?.map {
                                gson.fromJson<NotificationModel>(
                                    gson.toJson(it),
                                    NotificationListTypeToken().type
                                )
                            } ?: emptyList()
                        } else {
                            responseError.value = responses.toBaseError()
                            return@launch
                        }

                    provider.saveNotifications(data)
                    // Emits the stored filter again so switchMap rebuilds the paged list over the
                    // saved rows.
                    groupFilter.value = groupFilterValue
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun markAsRead(serverId: String) {
        try {
            viewModelScope.launch {
                provider.markNotificationRead(serverId)
                // The system notification was posted under the row's local id, which is read only
                // after markNotificationRead returns, because both run in order in one coroutine.
                provider.getNotificationByRemoteId(serverId)?.let { markReadEvent.value = it.id }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps the field and the LiveData in step, so a later fetch refreshes the same filter.
     */
    fun setGroupFilter(value: Int) {
        groupFilterValue = value
        groupFilter.value = value
    }

    /**
     * Passes the ids on to the repository's deleteLocalNotifications and emits no filter value.
     */
    fun markAsDelete(ids: List<String>) {
        try {
            viewModelScope.launch {
                provider.deleteLocalNotifications(ids)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
