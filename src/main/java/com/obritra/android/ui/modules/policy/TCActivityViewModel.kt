/*
 * Fetches a service list and one terms-and-conditions text inside viewModelScope coroutines, and
 * publishes them through event holders that the UI reads via the getters. getCdn fills services
 * only when the response has code 0 and a non-null list. loadPolicyFromNetwork either wraps the
 * description in a one-element TCPModel list tagged with the stored app language, or posts the
 * response to errors as a BaseError. Nothing is cached here.
 */
package com.obritra.android.ui.modules.policy

import androidx.lifecycle.viewModelScope
import com.obritra.android.activation.toBaseError
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.persistence.models.TCPModel
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.repository.CdnRepository
import com.obritra.android.repository.TcpRepository
import com.obritra.android.domain.repository.services.CareTermAndConditionRequest
import com.obritra.android.domain.repository.services.Services
import com.obritra.android.domain.response.BaseError
import com.obritra.android.util.SingleLiveEvent
import com.obritra.android.util.nullToEmpty
import kotlinx.coroutines.launch

class TCActivityViewModel(
    private val prefs: AppPreferences,
    private val repository: TcpRepository,
    private val vsmProvider: CdnRepository
) : BaseViewModel() {

    private val policies: SingleLiveEvent<List<TCPModel>> = SingleLiveEvent()
    private val errors: SingleLiveEvent<BaseError> = SingleLiveEvent()
    private val services: SingleLiveEvent<List<Services>> = SingleLiveEvent()

    fun getCdn(){

        // This outer try only covers starting the coroutine; failures during the suspended call
        // are caught by the inner try.
        try {
            viewModelScope.launch {

                try {

                    val response = safeApiCall{

                        vsmProvider.getCdnInfo()
                    }

                    // On a non-zero code or a null list nothing is emitted, and no error is posted
                    // either.
                    if (response.code == 0 && response.services != null) {

                            services.value = response.services
                    }

                }catch (e: Exception){

                    e.printStackTrace()
                }
            }
        }catch (e: Exception){

            e.printStackTrace()
        }

    }

    fun getServices() = services

    fun getPolicies() = policies

    fun getErrors() = errors

     fun loadPolicyFromNetwork(policyType: Int){

         try {
             viewModelScope.launch {

                 try {

                     // The request carries only the policy type, with no category id or serial
                     // number.
                     val request = CareTermAndConditionRequest(policyType)

                     val response = safeApiCall {

                         repository.getCareTermAndCondition(request)
                     }

                     // Code 0 is treated as success; any other code is converted with toBaseError
                     // and sent to errors instead of policies.
                     if (response.code == 0){

                         // Falls back to "en-US" both when the preference is missing and when it
                         // returns null.
                         val appLanguageTag = prefs.getString("app_language_tag", "en-US") ?: "en-US"
                         val description = response.data?.description.nullToEmpty()

                         // Builds the model with id 0, empty strings for the other text fields and
                         // zeros for the trailing numbers, so only language, type and description
                         // carry data.
                         val policy = TCPModel(0,
                             appLanguageTag,
                             policyType,
                             "",
                             "",
                             "", description, 0, 0, 0)

                         val policyList = listOf(policy)

                         policies.value = policyList
                     } else {

                         errors.value = response.toBaseError()
                     }

                 }catch (e: Exception){

                     // Observers receive null rather than an empty list, so they must handle a
                     // null value after a failure.
                     policies.value = null
                     e.printStackTrace()
                 }
             }
         }catch (e: Exception){

             policies.value = null
             e.printStackTrace()
         }

    }
}
