/*
 * Loads product groups for the stored language tag as soon as it is built, and can send feedback
 * requests. Both jobs run in viewModelScope coroutines. Groups are published on productGroups, and
 * each send outcome is published on sendResult.
 */
package com.obritra.android.ui.modules.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.persistence.models.ProductGroupModel
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.repository.FeedbackRepository
import com.obritra.android.repository.ProductGroupRepository
import com.obritra.android.domain.repository.services.ProductFeedbackRequest
import kotlinx.coroutines.launch

class ProductFeedbackViewModel(
    private val prefs: AppPreferences,
    private val pgProvider: ProductGroupRepository,
    private val feedbackProvider: FeedbackRepository
) : BaseViewModel() {

    /**
     * The private setter lets only this class replace the LiveData instance, though observers
     * still read its values.
     */
    var productGroups = MutableLiveData<List<ProductGroupModel>>()
        private set

    val sendResult = MutableLiveData<Boolean>()

    private fun loadProductGroups() {
        runCatching {
            viewModelScope.launch {
                val locale =
                    prefs.getString("app_language_tag", "en-US") ?: "en-US"
                // viewModelScope runs on the main dispatcher, so value can be set directly here.
                productGroups.value = pgProvider.getProductGroups(locale)
            }
        }
    }

    fun sendFeedback(req: ProductFeedbackRequest) {
        try {
            viewModelScope.launch {
                runCatching {
                    val response =
                        safeApiCall { feedbackProvider.addProductFeedback(req) }
                    // Only code 0 counts as success; for example, code 1 gives false and the
                    // failure toast.
                    sendResult.value =
                        response.code == 0
                }
            }
        } catch (exception: Exception) {
            sendResult.value =
                false
        }
    }

    /**
     * Placed after the property initializers, so productGroups already exists when loading starts.
     */
    init {
        loadProductGroups()
    }
}
