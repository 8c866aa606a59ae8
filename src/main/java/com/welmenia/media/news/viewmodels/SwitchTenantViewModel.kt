/*
 * Loads the served cities without the loading state and publishes them through citiesLiveData,
 * switching to the empty or content state.
 */
package com.welmenia.media.news.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welmenia.media.news.api.Api
import com.welmenia.media.news.model.CityModel
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateBaseDataFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The cities the app serves, each with its tenant.
 */
class SwitchTenantViewModel : BaseViewModel() {
    val citiesLiveData = MutableLiveData<List<CityModel>>()

    fun load() {
        viewModelScope.launch {
            generateBaseDataFlow(Api.service.getAllCityData(emptyMap()), false)
                .catch { showError() }
                .collect { list ->
                    val cities = list.orEmpty().filterNotNull()
                    citiesLiveData.value = cities
                    if (cities.isEmpty()) showEmpty() else showContent()
                }
        }
    }
}
