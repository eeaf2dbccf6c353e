/*
 * Supplies the defect groups for a product group, cached under the group id and the app language
 * tag. loadErrorGroups posts cached rows when any exist and otherwise fetches them from the
 * server. refreshErrorGroups always fetches. After a fetch, both save a non-empty result and then
 * post it to errorGroupsData. loadErrorGroupRemote maps the response into ErrorGroupModel rows and
 * puts non-zero response codes on errorData.
 */
package com.obritra.android.ui.modules.booking.request

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.repository.ErrorRepository
import com.obritra.android.data.persistence.models.ErrorGroupModel
import com.obritra.android.domain.repository.services.AllErrorResponse
import com.obritra.android.domain.repository.services.ErrorRequest
import com.obritra.android.domain.response.BaseError
import com.obritra.android.domain.response.BaseResponse
import com.obritra.android.activation.toBaseError
import kotlinx.coroutines.launch

class DefectGroupViewModel(private val provider: ErrorRepository, private val prefs:AppPreferences) : BaseViewModel() {

    /**
     * An empty list means there was no usable data: either nothing was cached and the fetch
     * returned no rows, or the fetch failed.
     */
    val errorGroupsData = MutableLiveData<List<ErrorGroupModel>>()
    val errorData = MutableLiveData<BaseError>()

    fun refreshErrorGroups(groupId:String) {
        runCatching {
            viewModelScope.launch {
                val newData = loadErrorGroupRemote(ErrorRequest(groupId))
                // Only non-empty results are saved, so an empty or failed fetch does not write to
                // the cache. The empty list is still posted.
                if (newData.isNotEmpty()){
                    provider.saveErrorGroups(groupId, prefs.getString("app_language_tag", "en-US") ?: "en-US", newData)
                }
                errorGroupsData.value = newData
            }
        }
    }

    fun loadErrorGroups(groupId:String) {
        runCatching {
            viewModelScope.launch {
                // Uses "en-US" both when the key is missing and when the stored value is null.
                val langTag = prefs.getString("app_language_tag", "en-US") ?: "en-US"
                val data = provider.getCachedErrorGroups(groupId, langTag)
                if (data.isNotEmpty()) {
                    errorGroupsData.value = data //return cached data first
                } else {
                    // On a cache miss this does the same fetch, save and post steps as
                    // refreshErrorGroups.
                    val newData = loadErrorGroupRemote(ErrorRequest(groupId))
                    if (newData.isNotEmpty()){
                        provider.saveErrorGroups(groupId, prefs.getString("app_language_tag", "en-US") ?: "en-US", newData)
                    }
                    errorGroupsData.value = newData
                }
            }
        }
    }

    /**
     * Returns an empty list on every failure path: a non-zero code, null data, a null errors list,
     * or an exception from the call or the cast. Only a non-zero code also sets errorData.
     */
    private suspend fun loadErrorGroupRemote(errorRequest: ErrorRequest): List<ErrorGroupModel> {
        try {
            val res = safeApiCall {
                provider.getErrorGroups(errorRequest)
            } as BaseResponse<*>

            if (res.code==0) {
                if (res.data != null) {
                    // The cast expects AllErrorResponse as the data. Any other type throws, and
                    // the catch below turns that into an empty list.
                    val groupResponse = res.data as AllErrorResponse
                    return groupResponse.errors?.map {
                        // productGroupId comes from the request's categoryId, not from the
                        // response, and lang uses the same tag as the cache key.
                        ErrorGroupModel(
                            id = it.id,
                            name = it.name,
                            productGroupId = errorRequest.categoryId,
                            lang = prefs.getString("app_language_tag", "en-US") ?: "en-US",
                            image = it.image,
                            description = it.description
                        )
                    } ?: listOf()
                }
            }else{
                errorData.value = res.toBaseError()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return listOf()
    }

}
