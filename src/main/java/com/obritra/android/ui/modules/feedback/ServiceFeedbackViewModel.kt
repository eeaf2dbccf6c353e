/*
 * Loads feedback rating groups and submits service feedback and customer info, reporting each
 * result through LiveData. Groups come either from a remote call or from a JSON rating string
 * passed in, and both paths post into the same feedbackGroups, so the later post wins. Each public
 * method starts a coroutine in viewModelScope and returns at once. Results are delivered with
 * postValue, so observers receive them on the main thread. No call order is required between the
 * methods.
 */
package com.obritra.android.ui.modules.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.obritra.android.activation.NotificationHelper
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.repository.FeedbackRepository
import com.obritra.android.domain.repository.services.CustomerInfo
import com.obritra.android.domain.repository.services.FeedbackGroupResponse
import com.obritra.android.domain.repository.services.FeedbackGroupsCategories
import com.obritra.android.domain.repository.services.FeedbackGroupsRequest
import com.obritra.android.domain.repository.services.FeedbackService
import com.obritra.android.domain.repository.services.Rating
import com.obritra.android.domain.repository.services.ServiceFeedbackRequest
import com.obritra.android.domain.response.BaseError
import kotlinx.coroutines.launch
import timber.log.Timber

class ServiceFeedbackViewModel(
    prefs: AppPreferences,
    private val feedbackProvider: FeedbackRepository,
    private val service: FeedbackService
) : BaseViewModel() {
    val feedbackGroups = MutableLiveData<FeedbackGroupsCategories>()
    /**
     * Only the remote group loader posts here. The local loader and both send methods never touch
     * it.
     */
    val error = MutableLiveData<BaseError>()

    /**
     * Each sendServiceFeedback coroutine posts exactly one value, because every path inside it
     * ends in a post.
     */
    val feedbackSent = MutableLiveData<Boolean>()
    /**
     * Also holds true only for code 0. Any other code, or an exception caught in the coroutine,
     * posts false.
     */
    val customerInfoSent = MutableLiveData<Boolean>()

    fun getFeedbackGroupFromRemote(req: FeedbackGroupsRequest) {
        Timber.d("getFeedbackGroupFromRemote")
        try {
            viewModelScope.launch {
                try {
                    val res = safeApiCall {
                        feedbackProvider.getProductFeedbackGroups(req)
                    }

                    // Code 0 with null data still counts as a failure. For example, code 0 and
                    // data null posts to error, not to feedbackGroups.
                    if (res.code == 0 && res.data != null) {
                        feedbackGroups.postValue(res.data!!)
                    } else {
                        error.postValue(NotificationHelper.toBaseError(res))
                    }
                } catch (ex: Exception) {
                    // A thrown exception is only printed. Neither feedbackGroups nor error
                    // changes, so observers get no signal of the failure.
                    ex.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            // This outer catch covers only the launch call itself. Failures inside the coroutine
            // are handled by the inner catch.
            ex.printStackTrace()
        }
    }

    fun sendServiceFeedback(req: ServiceFeedbackRequest) {
        try {
            viewModelScope.launch {
                try {
                    val res = safeApiCall {
                        feedbackProvider.addTicketFeedback(req)
                    }

                    // Any non-zero code reports false, as does an exception thrown inside the
                    // coroutine.
                    if (res.code == 0) {
                        feedbackSent.postValue(true)
                    } else {
                        feedbackSent.postValue(false)
                    }
                } catch (ex: Throwable) {
                    // Catching Throwable rather than Exception means any failure inside the
                    // coroutine still ends in a posted false.
                    feedbackSent.postValue(false)
                }
            }
        } catch (ex: Exception) {
            feedbackSent.postValue(false)
        }
    }

    fun getFeedbackGroupFromLocal(
        consumerNum: Int,
        ratings: String,
        comment: String,
        anonymous: Boolean
    ) {
        Timber.d("getFeedbackGroupFromLocal")
        try {
            viewModelScope.launch {
                try {
                    // The ratings string must be a JSON array of Rating objects. Malformed JSON
                    // makes Gson throw, which is caught below, and nothing is posted.
                    val ratingArray = Gson().fromJson<Array<Rating>>(ratings, Array<Rating>::class.java)
                    val groups = ArrayList<FeedbackGroupResponse>()
                    // Categories keep the array's order, and each rate becomes a float. For
                    // example, rates 4 and 5 give ratings 4.0f and 5.0f.
                    ratingArray.forEach {
                        groups.add(
                            FeedbackGroupResponse(
                                name = it.name,
                                subName = it.subName,
                                rating = it.rate.toFloat(),
                                feedbackType = it.type
                            )
                        )
                    }
                    // The comment becomes question, anonymous becomes isChain and consumerNum
                    // becomes ratingCount.
                    feedbackGroups.postValue(
                        FeedbackGroupsCategories(
                            categories = groups,
                            question = comment,
                            isChain = anonymous,
                            ratingCount = consumerNum
                        )
                    )
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun sendCustomerInfo(req: CustomerInfo) {
        try {
            viewModelScope.launch {
                try {
                    val res = safeApiCall {
                        service.addCustomerInfo(req)
                    }

                    // As with feedback, a returned non-zero code or a thrown failure reports
                    // false.
                    if (res.code == 0) {
                        customerInfoSent.postValue(true)
                    } else {
                        customerInfoSent.postValue(false)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    // Unlike the group loaders, a failure here still posts false, so observers
                    // always learn the outcome.
                    customerInfoSent.postValue(false)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
