/*
 * Keeps the home screen's product groups and care-service details in LiveData, reading them from
 * local storage when present and fetching them from the remote API otherwise, and registers the
 * phone itself as a product. The init block starts three independent coroutines in viewModelScope,
 * so their order of completion is not fixed. Remote results are mapped into models, saved through
 * the repositories and then published. Non-zero response codes go to errorLiveData, except
 * auto-login failures, which go to homeErrorLiveData. The preference keys "app_language_tag" and
 * "smartphone_group_id" tie the methods together: the remote group fetches write the smartphone
 * group id, and upsertSelfProduct reads it as the device's group.
 */
package com.obritra.android.ui.modules.main.home

import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.persistence.models.CareServiceModel
import com.obritra.android.data.persistence.models.ProductGroupModel
import com.obritra.android.data.persistence.models.ProductModel
import com.obritra.android.data.persistence.models.isEmpty
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.repository.AuthRepository
import com.obritra.android.repository.CareRepository
import com.obritra.android.repository.ProductGroupRepository
import com.obritra.android.repository.ProductRepository
import com.obritra.android.domain.repository.services.AccountLoginRequest
import com.obritra.android.domain.repository.services.AutoLoginResponse
import com.obritra.android.domain.response.BaseError
import com.obritra.android.activation.toBaseError
import com.obritra.android.util.isObritraDevice
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * prefs supplies the language tag, the login flags and the device identifiers used by every load
 * below, and the four repositories each back one kind of data.
 */
class HomeViewModel(
    private val prefs: AppPreferences,
    private val provider: ProductGroupRepository,
    private val productProvider: ProductRepository,
    private val careProvider: CareRepository,
    private val accountRepository: AuthRepository
) : BaseViewModel() {
    /**
     * Set either from the local store by loadProductGroup or from a remote mapping, so a later
     * remote fetch can replace a list that was already posted.
     */
    val productGroupsLiveData = MutableLiveData<List<ProductGroupModel>>()
    private var _selectedProductGroup: ProductGroupModel? = null
    /**
     * Plain holder for the group the user picked; setting it notifies no observer.
     */
    var selectedProductGroup: ProductGroupModel?
        get() = _selectedProductGroup
        set(value) {
            _selectedProductGroup = value
        }
    val careServiceLiveData = MutableLiveData<CareServiceModel?>()
    val errorLiveData = MutableLiveData<BaseError>()
    /**
     * homeErrorLiveData returns this same instance, so its observers receive only auto-login
     * failures, while the group and care-service loads report through errorLiveData.
     */
    private val autoLoginErrorLiveData = MutableLiveData<BaseError>()
    val homeErrorLiveData: MutableLiveData<BaseError>
        get() = autoLoginErrorLiveData
    val autoLoginLiveData = MutableLiveData<AutoLoginResponse?>()
    /**
     * Only ever set to true here, and only when a received smartphone group id differs from the
     * stored one.
     */
    val productGroupChangedLiveData = MutableLiveData<Boolean>()

    /**
     * Each call launches its own coroutine and returns at once, so the three loads overlap rather
     * than running in sequence.
     */
    init {
        upsertSelfProduct()
        loadProductGroup()
        loadCareInformation()
    }

    private fun loadCareInformation() {
        try {
            viewModelScope.launch {
                val careServiceModel = careProvider.getCareService()
                // A null or empty stored record triggers the remote fetch, which saves its result,
                // so later launches can use the local copy.
                if (careServiceModel == null || careServiceModel.isEmpty()) {
                    getCareServiceInfo()
                } else {
                    careServiceLiveData.value = careServiceModel
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadProductGroup() {
        try {
            viewModelScope.launch {
                // Groups are stored per language tag, with "en-US" used when the preference is
                // missing. After a switch to a tag with no stored groups, the count is 0 and the
                // groups are fetched remotely.
                val numGroup = provider.countProductGroups(prefs.getString("app_language_tag", "en-US")?: "en-US")
                if (numGroup <= 0) {
                    getAllProductGroupFromRemote()
                } else {
                    productGroupsLiveData.value = provider.getProductGroups(prefs.getString(
                        "app_language_tag", "en-US") ?: "en-US")
                }

                // If any of the three login flags is set, the counted list is fetched as well. It
                // replaces the list just posted and is saved with productCount, so a logged-in
                // user with an empty store triggers two remote calls.
                if (prefs.getBoolean("is_user_login", false)
                    || prefs.getBoolean("is_phone_login", false)
                    || prefs.getBoolean("is_vin_smart_login", false)
                ) {
                    getAllProductGroupCountFromRemote()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Refreshes groups with counts and care info in parallel. awaitAll holds hideLoading until
     * both finish, and because each helper catches its own exceptions, a failed request still ends
     * in hideLoading.
     */
    fun loadNewDataFromRemote() {
        try {
            viewModelScope.launch {
                showLoading()
                val deferredList = listOf(
                    async { getAllProductGroupCountFromRemote() },
                    async { getCareServiceInfo() }
                )
                deferredList.awaitAll()
                hideLoading()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun getAllProductGroupFromRemote() {
        try {
            val result = safeApiCall { provider.getAllProductGroups() }
            // A response counts as success only with code 0 and non-null data; any other result is
            // converted and posted to errorLiveData.
            if (result.code == 0 && result.data != null) {
                // Reassigned for each smartphone category, so if several arrive, only the last
                // comparison decides the flag.
                var isSmartPhoneChanged = false
                val productGroups = mutableListOf<ProductGroupModel>()
                if (isObritraDevice()) {
                    result.data?.categories?.forEach { category ->
                        if (category.isSmartPhone == true) {
                            // The stored smartphone group id differs from the one just received
                            isSmartPhoneChanged =
                                !TextUtils.equals(
                                    prefs.getString("smartphone_group_id").orEmpty(),
                                    category.id
                                )
                            // Example: stored "A", received "B" gives TextUtils.equals false, so
                            // the flag becomes true and "B" is stored for the next comparison and
                            // for upsertSelfProduct.
                            prefs.put("smartphone_group_id", category.id)
                        }
                        productGroups.add(
                            ProductGroupModel(
                                id = category.id,
                                name = category.name,
                                image = category.icon,
                                language = prefs.getString("app_language_tag", "en-US") ?: "en-US",
                                type = category.productType,
                                isSmartPhone = category.isSmartPhone
                            )
                        )
                    }
                } else {
                    // Other devices drop smartphone categories entirely, and every kept group is
                    // marked isSmartPhone = false.
                    result.data?.categories?.filter { !it.isSmartPhone }?.forEach { category ->
                        productGroups.add(
                            ProductGroupModel(
                                id = category.id,
                                name = category.name,
                                image = category.icon,
                                language = prefs.getString("app_language_tag", "en-US") ?: "en-US",
                                type = category.productType,
                                isSmartPhone = false
                            )
                        )
                    }
                    // Clears the stored id, so the self product registered by upsertSelfProduct
                    // gets no smartphone group on such devices.
                    prefs.put("smartphone_group_id", "")
                }

                if (isSmartPhoneChanged) {
                    productGroupChangedLiveData.value = isSmartPhoneChanged
                }
                // An empty result is not saved, so previously stored groups stay in the database.
                // The LiveData is still set, so observers can see an empty list.
                if (productGroups.isNotEmpty()) {
                    provider.saveProductGroups(
                        prefs.getString(
                            "app_language_tag",
                            "en-US"
                        ) ?: "en-US", productGroups
                    )
                }
                productGroupsLiveData.value = productGroups
            } else {
                errorLiveData.value = result.toBaseError()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps the response into a CareServiceModel, with 0 as its first constructor argument, and
     * publishes it before saving, so the UI updates even if the save throws; that exception is
     * caught below.
     */
    private suspend fun getCareServiceInfo() {
        try {
            val result = safeApiCall { careProvider.getCareServiceInformation() }
            if (result.code == 0 && result.data != null) {
                val careService =
                    result.data?.let {
                        CareServiceModel(
                            0,
                            companyName = it.companyName,
                            phoneSupport = it.supportPhones,
                            emailSupport = it.supportEmail,
                            workingTime = it.workingTime,
                            workingDate = it.workingDate,
                        )
                    }
                careServiceLiveData.value = careService
                careService?.let {
                    careProvider.saveCareService(it)
                }
            } else {
                errorLiveData.value = result.toBaseError()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This mirrors getAllProductGroupFromRemote but also stores the per-group device total in
     * productCount.
     */
    private suspend fun getAllProductGroupCountFromRemote() {
        try {
            val result = safeApiCall { provider.getAllProductGroupCount() }
            if (result.code == 0 && result.data != null) {
                var isSmartPhoneChanged = false
                val productGroups = mutableListOf<ProductGroupModel>()
                if (isObritraDevice()) {
                    result.data?.categories?.forEach { category ->
                        if (category.isSmartPhone == true) {
                            // The stored smartphone group id differs from the one just received
                            isSmartPhoneChanged =
                                !TextUtils.equals(
                                    prefs.getString("smartphone_group_id").orEmpty(),
                                    category.id
                                )
                            prefs.put("smartphone_group_id", category.id)
                        }
                        productGroups.add(
                            ProductGroupModel(
                                id = category.id,
                                name = category.name,
                                image = category.icon,
                                language = prefs.getString("app_language_tag", "en-US") ?: "en-US",
                                type = category.productType,
                                productCount = category.total,
                                isSmartPhone = category.isSmartPhone,
                            )
                        )
                    }
                } else {
                    // Unlike getAllProductGroupFromRemote, this branch leaves
                    // "smartphone_group_id" as it is, so a previously stored id survives a counted
                    // refresh on non-Obritra devices.
                    result.data?.categories?.filter { !it.isSmartPhone }
                        ?.forEach { category ->
                            productGroups.add(
                                ProductGroupModel(
                                    id = category.id,
                                    name = category.name,
                                    image = category.icon,
                                    language = prefs.getString("app_language_tag", "en-US") ?: "en-US",
                                    type = category.productType,
                                    productCount = category.total,
                                    isSmartPhone = false,
                                )
                            )
                        }
                }

                // Applies the same change rule as the uncounted fetch: observers are told only
                // when the received smartphone id differs from the stored one.
                if (isSmartPhoneChanged) {
                    productGroupChangedLiveData.value = isSmartPhoneChanged
                }
                if (productGroups.isNotEmpty()) {
                    provider.saveProductGroups(
                        prefs.getString(
                            "app_language_tag",
                            "en-US"
                        ) ?: "en-US", productGroups
                    )
                }
                // Posted even when empty, and replaces whatever loadProductGroup or an earlier
                // fetch published.
                productGroupsLiveData.value = productGroups
            } else {
                errorLiveData.value = result.toBaseError()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A response with code 0 posts result.data, which may be null, to autoLoginLiveData. Any other
     * code goes to autoLoginErrorLiveData, exposed as homeErrorLiveData. The inner try catches
     * exceptions raised inside the coroutine itself.
     */
    fun autoLogin(req: AccountLoginRequest) {
        try {
            viewModelScope.launch {
                try {
                    val result = safeApiCall { accountRepository.autoLogin(req) }
                    if (result.code == 0) {
                        autoLoginLiveData.value = result.data
                    } else {
                        autoLoginErrorLiveData.value = result.toBaseError()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * "self_id" marks whether the device has been registered. The first call inserts a product and
     * records the id; later calls do nothing unless isModelUpdated is true, and then re-point the
     * product to the current smartphone group id.
     */
    fun upsertSelfProduct(isModelUpdated: Boolean = false) {
        try {
            viewModelScope.launch {
                try {
                var selfId = prefs.getString("self_id").orEmpty()
                if (selfId.isNotEmpty()) {
                    if (isModelUpdated) {
                        productProvider.updateProductOwner(
                            prefs.getString("self_id").orEmpty(),
                            prefs.getString("smartphone_group_id").orEmpty())
                    }
                } else {
                    // Register this device itself as a product
                    val time = System.currentTimeMillis()
                    // productId and serialNumber both come from "serial_number", and the same
                    // value is then stored as "self_id", so updateProductOwner later addresses the
                    // product by that id.
                    val selfProduct = ProductModel(
                        productId = prefs.getString(
                            "serial_number"
                        ).orEmpty(),
                        groupId = prefs.getString("smartphone_group_id").orEmpty(),
                        name = Build.MODEL,
                        serialNumber = prefs.getString("serial_number").orEmpty(),
                        macAddress = prefs.getString("wifi_mac_address").orEmpty(),
                        imei = prefs.getLong("imei_slot1").toString(),
                        imei2 = prefs.getLong("imei_slot2").toString(),
                        lastUpdate = time,
                        createAt = time,
                    )

                    // The insert runs before "self_id" is written, so if it throws, the marker
                    // stays empty and the next call tries the registration again.
                    productProvider.insertProduct(selfProduct)
                    selfId = prefs.getString("serial_number").orEmpty()
                    prefs.put("self_id", selfId)
                }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
