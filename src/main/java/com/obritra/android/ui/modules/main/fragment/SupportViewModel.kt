/*
 * Loads support categories, each with its support groups, and publishes them to observers through
 * supportGroups, or a BaseError through error. Construction starts the load: a coroutine counts
 * the product groups stored for the current language tag. When there are any, it reads from local
 * storage; otherwise it requests everything from the service and saves each category's groups
 * before publishing. refreshSupportDataFromRemote runs only the remote path, and the language tag
 * falls back to en-US when absent.
 */
package com.obritra.android.ui.modules.main.fragment

import androidx.lifecycle.viewModelScope
import com.obritra.android.activation.toBaseError
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.repository.ProductGroupRepository
import com.obritra.android.repository.SupportRepository
import com.obritra.android.data.persistence.models.SupportGroupModel
import com.obritra.android.domain.repository.services.AllSupportDataResponse
import com.obritra.android.domain.response.BaseError
import com.obritra.android.util.SingleLiveEvent
import kotlinx.coroutines.launch

class SupportViewModel(
    private val productGroupProvider: ProductGroupRepository,
    private val supportService: SupportRepository,
    private val prefs: AppPreferences
) : BaseViewModel() {

    val supportGroups = SingleLiveEvent<List<SupportModel>>()
    val error = SingleLiveEvent<BaseError>()

    init {
        loadAllSupportGroup()
    }

    // Uses the locally stored groups when there are any, otherwise fetches them from remote.
    private fun loadAllSupportGroup() {
        // The outer try only covers starting the coroutine; failures inside it are caught by the
        // inner try, which logs them and publishes nothing.
        try {
            viewModelScope.launch {
                try {
                    val lang = prefs.getString("app_language_tag", "en-US")
                    val countGroups = productGroupProvider.countProductGroups(lang ?: "en-US")
                    // A count of zero, such as nothing stored yet for this language, sends the
                    // load to the service.
                    if (countGroups > 0) {
                        loadSupportDataFromLocal()
                    } else {
                        loadSupportDataFromRemote()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun refreshSupportDataFromRemote() {
        try {
            viewModelScope.launch {
                try {
                    loadSupportDataFromRemote()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun loadSupportDataFromLocal() {
        val lang = prefs.getString("app_language_tag", "en-US")
        val listGroups = productGroupProvider.getProductGroups(lang ?: "en-US")
        val listSupportGroup = listGroups.map {
            SupportModel(
                id = it.id,
                name = it.name,
                imageUrl = it.image,
                position = it.type
            )
        }
        // Each category's groups are fetched one after another, keyed by category id with the
        // language tag passed as deviceType, and the list is published only after every category
        // has its groups.
        listSupportGroup.forEach {
            val l = prefs.getString("app_language_tag", "en-US")
            it.support = supportService.getSupportGroups(
                type = it.id,
                deviceType = l ?: "en-US"
            )
        }
        supportGroups.value = listSupportGroup
    }

    private suspend fun loadSupportDataFromRemote() {
        val response = safeApiCall { supportService.getAllSupportGroups() }
        // A code of 0 counts as success; any other code becomes a BaseError for the error
        // observers and leaves supportGroups unchanged.
        if (response.code == 0) {
            // The cast gives null only for null data; data of another type throws, and the
            // caller's catch logs it.
            val allSupportResponse = response.data as AllSupportDataResponse?
            val listSupportGroup = allSupportResponse?.categories
                ?.map { item ->
                    val supports = item.support.map {
                        SupportGroupModel(
                            id = it.id,
                            productGroupId = item.id,
                            lang =
                            prefs.getString("app_language_tag", "en-US")
                                ?: "en-US",
                            name = it.name
                        )
                    }
                    SupportModel(
                        id = item.id,
                        name = item.name,
                        imageUrl = item.imageUrl,
                        position = item.position,
                        support = supports
                    )
                } ?: emptyList()
            // Groups are saved per category id before publishing; when categories was null the
            // list is empty, nothing is saved and observers get an empty list.
            listSupportGroup.forEach {
                val l = prefs.getString("app_language_tag", "en-US")
                supportService.saveSupportGroups(
                    type = it.id,
                    deviceType = l ?: "en-US",
                    supportGroups = it.support
                )
            }
            supportGroups.value = listSupportGroup
        } else {
            error.value = response.toBaseError()
        }
    }
}
