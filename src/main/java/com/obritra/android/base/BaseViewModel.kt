package com.obritra.android.base

import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.obritra.android.util.SingleLiveEvent
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Subclasses wrap calls in safeApiCall so loading and error events are posted for the fragment.
 */
abstract class BaseViewModel : ViewModel() {

    @Inject lateinit var gson: Gson

    val errorEvent: SingleLiveEvent<Throwable> = SingleLiveEvent()
    val loadingEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Hides loading and posts the error to errorEvent
     */
    private fun handleError(throwable: Throwable?) {
        hideLoading()
        // postValue makes this callable from background threads.
        errorEvent.postValue(throwable)
    }

    /**
     * Notifies the view that we are in loading state.
     */
    protected fun showLoading() {
        loadingEvent.postValue(true)
    }

    /**
     * Notifies the view that we are not in loading state anymore.
     */
    protected fun hideLoading() {
        loadingEvent.postValue(false)
    }

    /**
     * The method to run suspend-functions and coroutines
     */
    suspend fun <T> safeApiCall(toggleLoading: Boolean = true, apiCall: suspend () -> T): T {
        try {
            if (toggleLoading) {
                showLoading()
            }
            return apiCall.invoke().also {
                if (toggleLoading) {
                    hideLoading()
                }
            }
        } catch (cancellation: CancellationException) {
            hideLoading()
            throw cancellation
        } catch (exception: Exception) {
            exception.printStackTrace()
            handleError(exception)
            throw exception
        }
    }

}
