/*
 * Loads the main screen's bottom navigation tabs, the tenant skin and logo, and advertising
 * images, storing results for the UI and local storage. Both tab loaders send their result through
 * generateBaseDataFlow into saveModel, which registers tab positions with NavigationIndexHelper
 * before publishing the list through columnsLiveData or calling showEmpty. loadSkinAndLogo asks
 * for the skin first and then the logo, saving each through MMKVHelper before invoking the
 * caller's callback. preloadAd stores the ad response and then downloads the image of each ad
 * entry into PrivateDownloadsFileDir.
 */
package com.welmenia.media.main.viewmodels

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.main.api.Api
import com.welmenia.media.network.body.toJsonBody
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateBaseDataFlow
import com.welmenia.media.style.common.LazyInitializer
import com.welmenia.media.style.model.BottomTabModel
import com.welmenia.media.style.model.ProtocolModel
import com.welmenia.media.utils.MMKVHelper
import com.welmenia.media.utils.NavigationIndexHelper
import com.welmenia.media.utils.download.download
import com.welmenia.media.utils.download.dir.PrivateDownloadsFileDir
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

class MainViewModel : BaseViewModel() {
    val columnsLiveData = MutableLiveData<List<BottomTabModel>>()
    val protocolLiveData = MutableLiveData<ProtocolModel>()

    /**
     * Positions come from list order, so tabs [A with isStartUp, B with jumpContentType "v"]
     * register addIndex("v", 1) and addSelected(0); a null or empty jumpContentType registers no
     * index.
     */
    private fun saveModel(columns: ArrayList<BottomTabModel>) {
        columns.forEachIndexed { index, bottomTabModel ->
            bottomTabModel.jumpContentType?.let {
                if (it.isNotEmpty()) {
                    NavigationIndexHelper.addIndex(it, index)
                }
            }
            if (bottomTabModel.isStartUp) {
                NavigationIndexHelper.addSelected(index)
            }
        }

        // An empty tab list triggers the empty state instead of being published as an empty list.
        if (columns.isNotEmpty()) {
            columnsLiveData.value = columns
        } else {
            showEmpty()
        }
    }

    /**
     * Reads tabs from Api.getBottomTab() rather than the service, and any error in the flow shows
     * the empty state.
     */
    fun getStaticBottomTab() {
        viewModelScope.launch {
            generateBaseDataFlow(Api.getBottomTab(), false)
                .catch { showEmpty() }
                .collect { saveModel(ArrayList(it)) }
        }
    }

    /**
     * Posts a JSON body holding "type" set to "3" to the service and handles the result the same
     * way as getStaticBottomTab.
     */
    fun getBottomTab() {
        viewModelScope.launch {
            generateBaseDataFlow(Api.getService().getBottomTab(mapOf( "type" to "3" ).toJsonBody()), false)
                .catch { showEmpty() }
                .collect { saveModel(ArrayList(it)) }
        }
    }

    fun getUpdateProtocol() {
        viewModelScope.launch {
            fetchUpdateProtocol()
        }
    }

    /**
     * tenantCode must be URL-safe Base64, because it is decoded before being passed to the logo
     * request.
     */
    fun loadSkinAndLogo(tenantCode: String = GlobalConfig.instance.tenant, block: () -> Unit) {
        viewModelScope.launch {
            try {
                // The 2000 ms TIMEOUT bounds obtaining the deferred and waiting for the skin
                // response alike.
                val skinDeferred = withTimeout(TIMEOUT) { Api.getService().getAppSkinInfoAsync() }
                val skinModel = withTimeout(TIMEOUT) { skinDeferred.await() }
                // A failed skin response leaves the stored skin unchanged, and loadSkinConfig is
                // not called.
                when (skinModel.isSuccess) {
                    true -> {
                        skinModel.data?.let { MMKVHelper.instance.setSkin(it) }
                        LazyInitializer.loadSkinConfig()
                    }
                    else -> { }
                }

                // The logo request is bounded the same way, so a slow response cannot hold back block.
                val logoDeferred = withTimeout(TIMEOUT) {
                    Api.getService().getLogoByTenantAsync(
                        String(Base64.decode(tenantCode, Base64.URL_SAFE))
                    )
                }
                val logoModel = withTimeout(TIMEOUT) { logoDeferred.await() }
                when (logoModel.isSuccess) {
                    true -> {
                        if (null != logoModel.data) {
                            val logo = logoModel.data
                            // The stored logo is cleared only when all four logo fields are null
                            // and tenantCode matches the global config tenant. For any other
                            // tenant, even an all-null logo is saved, while null data leaves
                            // storage untouched.
                            if (logo?.topNavigateDarkLogo == null && logo?.topNavigateLightLogo == null && logo?.loginLogo == null && logo?.aboutUsLogo == null && tenantCode == GlobalConfig.instance.globalConfigOf().tenant) {
                                MMKVHelper.instance.clearLogo()
                            } else {
                                MMKVHelper.instance.setLogo(logo)
                            }
                        }
                    }
                    else -> { }
                }
                // block runs on success and on any thrown error or timeout, so callers always get it
                // once.
                block()
            } catch (e: Throwable) {
                // Catching Throwable also catches cancellation of viewModelScope, so block runs in
                // that case too.
                block()
                e.printStackTrace()
            }
        }
    }

    fun preloadAd() {
        viewModelScope.launch {
            // Only Exception is caught here, and a failed request ends the coroutine without
            // storing anything.
            val result = try {
                Api.getService().getAdAsync().await()
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            if (result.isSuccess) {
                // On a successful response the ad model is saved even when data is null. Entries
                // without an imageUrl are dropped before downloading.
                MMKVHelper.instance.setAdModel(result.data)
                result.data?.voList?.mapNotNull {
                    it.imageUrl
                }?.let { list ->
                    if (list.isNotEmpty()) {
                        list.asFlow().collectLatest { url -> download(url, PrivateDownloadsFileDir) {
                            onComplete {  }
                            onError {}
                        } }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Each withTimeout call gets its own 2000 ms, so the four bounded calls in loadSkinAndLogo
         * can take up to 8000 ms in total.
         */
        private const val TIMEOUT = 2000L
    }
}
