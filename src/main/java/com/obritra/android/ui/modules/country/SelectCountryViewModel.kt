/*
 * Fetches the country list from the auth repository in the view model scope. It reports the
 * outcome through two LiveData: the countries on success, or true on the error flag, which the
 * activity turns into a network error message.
 */
package com.obritra.android.ui.modules.country

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.base.BaseViewModel
import com.obritra.android.repository.AuthRepository
import com.obritra.android.domain.repository.services.Countries
import com.obritra.android.util.SingleLiveEvent
import kotlinx.coroutines.launch

class SelectCountryViewModel constructor(
    private val provider: AuthRepository,
) : BaseViewModel() {
    private var countriesLiveData = SingleLiveEvent<Countries?>()
    private val errorLiveData = MutableLiveData<Boolean>()

    fun getCountries(): SingleLiveEvent<Countries?> = countriesLiveData
    fun getError(): MutableLiveData<Boolean> = errorLiveData
    fun getCountry() {
        try {
            viewModelScope.launch {
                try {
                    val result = safeApiCall {
                        provider.getCountry()
                    }
                    // Only a zero code with non-null data counts as success; any other code, null
                    // data, or exception inside the coroutine sets the error flag.
                    if (result.code == 0 && result.data != null) {
                        countriesLiveData.value = result.data
                    } else {
                        errorLiveData.value = true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    errorLiveData.value = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            errorLiveData.value = true
        }
    }
}
