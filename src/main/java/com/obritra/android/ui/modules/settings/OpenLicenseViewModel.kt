/*
 * Loads open source license texts and the app's terms text, preferring rows already stored through
 * TcpRepository and falling back to bundled assets. Each load function launches in viewModelScope
 * and counts stored TCPModel rows for its type and the preference language tag. On a zero count it
 * reads assets on the IO dispatcher, publishes them through a SingleLiveEvent and then saves them,
 * so later calls read the repository instead.
 */
package com.obritra.android.ui.modules.settings

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.obritra.android.base.BaseViewModel
import com.obritra.android.data.preferences.AppPreferences
import com.obritra.android.repository.TcpRepository
import com.obritra.android.data.persistence.models.TCPModel
import com.obritra.android.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpenLicenseViewModel(
    private val application: Application,
    private val prefs: AppPreferences,
    private val tcpRepos: TcpRepository) : BaseViewModel() {

    val oslLiveData = SingleLiveEvent<List<TCPModel>>()
    val appTcLiveData = SingleLiveEvent<List<TCPModel>>()

    // Type 0 holds open source licenses, type 3 the app's terms and conditions
    fun loadOSL() {
        try {
            viewModelScope.launch {
                try {
                    val appLanguage = prefs.getString("app_language_tag", "en-US")
                    val totalOsl = tcpRepos.countTcpModels(0, appLanguage ?: "en-US")
                    // A zero count means nothing is stored for this language yet. The value is
                    // published before saving, so a failed save is only printed by the catch below
                    // after the UI already has the list.
                    if (totalOsl == 0) {
                        val osl = loadOSLFromAsset()
                        oslLiveData.value = osl
                        tcpRepos.saveTcpModels(osl)
                    } else {
                        val osl = tcpRepos.getTcpModels(0, prefs.getString("app_language_tag", "en-US") ?: "en-US")
                        oslLiveData.value = osl
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun loadAppTC() {
        try {
            viewModelScope.launch {
                try {
                    val appLanguage = prefs.getString("app_language_tag", "en-US")
                    val totalTc = tcpRepos.countTcpModels(3, appLanguage ?: "en-US")
                    if (totalTc == 0) {
                        val tc = loadAppTCFromAsset()
                        appTcLiveData.value = tc
                        tcpRepos.saveTcpModels(tc)
                    } else {
                        val tc = tcpRepos.getTcpModels(3, prefs.getString("app_language_tag", "en-US") ?: "en-US")
                        appTcLiveData.value = tc
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

//  DATA
    private fun readAsset(fileName: String): String {
        return try {
            // A missing asset or a read error yields an empty string, so the model is still built
            // with empty content rather than failing the whole batch.
            application.assets?.open(fileName)?.bufferedReader()?.use { it.readText() } ?: ""
        } catch (e: Throwable) {
            ""
        }
    }

    private suspend fun loadOSLFromAsset() = withContext(Dispatchers.IO){
        val assets = try {
            // Each entry in the "osl" asset folder becomes a path like "osl/<name>". An unlistable
            // folder gives an empty list, which is still published and saved.
            application.assets?.list("osl")?.map { "osl/$it" } ?: emptyList()
        } catch (e: Throwable) {
            emptyList<String>()
        }

        // Reads run concurrently, and awaitAll keeps the results in listing order.
        val models = assets.map { osl ->
            async {
                val lang = prefs.getString("app_language_tag", "en-US") ?: "en-US"
                TCPModel(lang = lang, type = 0, title = osl, content = readAsset(osl))
            }
        }

        models.awaitAll()
    }

    private suspend fun loadAppTCFromAsset() = withContext(Dispatchers.IO) {
        val lang = prefs.getString("app_language_tag", "en-US")
        // For example, "vi-VN" picks folder "vn", giving
        // app_term_condition/vn/label_default_term_app.txt. Tags missing from languageCodes, and
        // "en-US" itself, use "default".
        val langDir = if (languageCodes.containsKey(lang ?: "en-US")) languageCodes[prefs.getString("app_language_tag", "en-US") ?: "en-US"] else "default"
        val mPath = "app_term_condition/$langDir/label_default_term_app.txt"

        val models = listOf(
            async {
                TCPModel(lang = prefs.getString("app_language_tag", "en-US") ?: "en-US", type = 3, title = mPath, content = readAsset(mPath))
            }
        )
        models.awaitAll()
    }

    companion object {
        /**
         * Keys are full language tags as stored in preferences, and values are folder names under
         * app_term_condition.
         */
        val languageCodes = hashMapOf("en-US" to "default", "vi-VN" to "vn", "my-MM" to "mm", "ru-RU" to "ru", "uk-UA" to "uk")
    }

}
