/*
 * Loads warranty policy text from either the local store or the network, as chosen by the caller
 * of loadPolicy, and publishes it on the policies holder. Non-zero response codes are routed to
 * errors. The network path builds a request from the policy type, category id and stored serial
 * number, then wraps the description in a one-element TCPModel list. It publishes that list and
 * then passes it to saveTcpModels. The database path reads models filtered by type, category and
 * the stored language tag.
 */
package com.obritra.android.ui.modules.policy

import androidx.lifecycle.viewModelScope
import com.obritra.android.activation.toBaseError
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.persistence.models.TCPModel
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.repository.TcpRepository
import com.obritra.android.domain.repository.services.CareTermAndConditionRequest
import com.obritra.android.domain.response.BaseError
import com.obritra.android.util.SingleLiveEvent
import com.obritra.android.util.nullToEmpty
import kotlinx.coroutines.launch

class WarrantyPolicyViewModel (private val prefs: AppPreferences, private val repository: TcpRepository): BaseViewModel() {

    private val policies: SingleLiveEvent<List<TCPModel>> = SingleLiveEvent()
    private val errors: SingleLiveEvent<BaseError> = SingleLiveEvent()

    fun getPolicies() = policies

    fun getErrors() = errors

    fun loadPolicy(
        fromDatabase: Boolean,
        policyType: Int, categoryId: String){

        // There is no fallback here: a database load never falls through to the network.
        if (fromDatabase) {
            loadPolicyFromDB(policyType, categoryId)
        } else {
            loadPolicyFromNetwork(policyType, categoryId)
        }
    }

    private fun loadPolicyFromNetwork(policyType: Int,categoryId: String){

        try {
            viewModelScope.launch {

                try {

                    // A missing serial number is sent as an empty string.
                    val serialNumber = prefs.getString("serial_number") ?: ""
                    val request = CareTermAndConditionRequest(policyType,categoryId,serialNumber)

                    val response = safeApiCall {

                        repository.getCareTermAndCondition(request)
                    }

                    if (response.code == 0){

                        val appLanguageTag = prefs.getString("app_language_tag", "en-US") ?: "en-US"
                        val description = response.data?.description.nullToEmpty()

                        // Unlike the terms screen, categoryId is stored in the model, which
                        // matches the fields that the database path filters on.
                        val policy = TCPModel(0,
                            appLanguageTag,
                            policyType,
                            categoryId,
                            "",
                            "", description, 0, 0, 0)

                        val policyList = listOf(policy)

                        // The list is emitted before saving, so a failure in saveTcpModels first
                        // shows the list and then overwrites it with null in the catch.
                        policies.value = policyList
                        // Cache the fetched policy locally
                        repository.saveTcpModels(policyList)
                    } else {

                        errors.value = response.toBaseError()
                    }

                }catch (e: Exception){

                    // Exceptions are dropped without logging; observers just receive null.
                    policies.value = null
                }
            }
        }catch (e: Exception){

            policies.value = null
        }
    }

    private fun loadPolicyFromDB(policyType: Int, categoryId: String) {

        // Because launch returns at once, this try does not see exceptions from the repository
        // query inside the coroutine.
        try {

            viewModelScope.launch {
                // The same language default is used here as when saving, so a default-tagged save
                // and a default-tagged read use the same key.
                val appLanguageTag = prefs.getString("app_language_tag", "en-US") ?: "en-US"
                policies.value = repository.getTcpModelsByFilter(policyType,categoryId, appLanguageTag)
            }
        }catch ( e: Exception){

            e.printStackTrace()
        }
    }
}
