/*
 * Loads a group's support entries from the local cache first, keyed by group id and the stored
 * language tag. When the cache returns nothing, it fetches them from the remote service. Remote
 * results are mapped to cache models, saved under the same group and language, and posted to
 * contents, so the next cached load finds them. A response with a nonzero code posts to errors
 * instead, and other exceptions are only printed.
 */
package com.obritra.android.ui.modules.support

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.activation.toBaseError
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.persistence.models.SupportContentModel
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.repository.SupportRepository
import com.obritra.android.domain.repository.services.AllSupportContentResponse
import com.obritra.android.domain.repository.services.SupportContentRequest
import com.obritra.android.domain.response.BaseError
import kotlinx.coroutines.launch

/**
 * ViewModel for [SupportActivity].
 * Fetches support content items by subGroupId and exposes them for display.
 */
class SupportActivityViewModel(
    private val provider: SupportRepository,
    private val prefs: AppPreferences
) : BaseViewModel() {

    val contents = MutableLiveData<List<SupportContentModel>>()

    val errors = MutableLiveData<BaseError>()

    fun loadRemoteContents(groupId: String) {
        runCatching {
            viewModelScope.launch {
                // This always hits the remote service, even if cached entries exist.
                loadSupportContentRemote(SupportContentRequest(groupId, 0, 10000))
            }
        }
    }

    fun loadCachedContents(groupId: String) {
        runCatching {
            viewModelScope.launch {
                // An unset or null stored tag falls back to "en-US", the same default the remote
                // path uses, so reads and saves use the same key.
                val lang = prefs.getString("app_language_tag", "en-US") ?: "en-US"

                provider.getCachedSupportContents(groupId, lang).let {

                    // An empty cache triggers the remote fetch inside the same coroutine, and a
                    // non-empty one is posted straight to contents.
                    if (it.isEmpty()) {
                        loadSupportContentRemote(SupportContentRequest(groupId, 0, 10000))

                    } else contents.postValue(it)
                }
            }
        }
    }

    suspend fun loadSupportContentRemote(data: SupportContentRequest) {
        try {
            safeApiCall { provider.getSupportContents(data) }.let { resp ->
                if (resp.code != 0){
                    // On a nonzero code nothing is saved and contents keeps its previous value.
                    errors.postValue(resp.toBaseError())
                    return
                }

                // Null data or a null contents list becomes an empty list, which is still saved
                // and posted, replacing what the UI showed.
                val models = (resp.data as AllSupportContentResponse?)?.contents?.map { item ->
                    SupportContentModel(
                        remoteId = item.id,
                        groupId = data.subGroupId,
                        lang = prefs.getString("app_language_tag", "en-US") ?: "en-US",
                        question = item.name,
                        answer = item.description
                    )
                } ?: listOf()

                val lang = prefs.getString("app_language_tag", "en-US") ?: "en-US"

                provider.saveSupportContents(data.subGroupId, lang, models)
                contents.postValue(models)
            }
        } catch (throwable: Exception) {
            // Exceptions from the fetch, mapping or save are printed only: errors is not updated
            // and contents keeps its previous value.
            throwable.printStackTrace()
        }
    }
}
