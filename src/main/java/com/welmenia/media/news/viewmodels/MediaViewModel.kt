/*
 * Holds three separate loads for media accounts, each posting to its own LiveData and setting the
 * page state. The groups load shows only the empty state, the accounts load shows empty or
 * content, and the profile load shows content. Every failure shows the error state.
 */
package com.welmenia.media.news.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welmenia.media.network.body.toJsonBody
import com.welmenia.media.news.api.Api
import com.welmenia.media.news.model.MediaChildModel
import com.welmenia.media.news.model.MediaInfoModel
import com.welmenia.media.news.model.MediaParentModel
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateBaseDataFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Media accounts: the groups and the accounts of one group (/news/media), or one account's
 * profile (/news/mediaPersonal).
 */
class MediaViewModel : BaseViewModel() {
    val groupsLiveData = MutableLiveData<List<MediaParentModel>>()
    val accountsLiveData = MutableLiveData<List<MediaChildModel>>()
    val infoLiveData = MutableLiveData<MediaInfoModel>()

    fun loadGroups() {
        viewModelScope.launch {
            generateBaseDataFlow(Api.service.getMediaListParent(), false)
                .catch { showError() }
                .collect { answer ->
                    val groups = answer.orEmpty().filterNotNull()
                    groupsLiveData.value = groups
                    // A non-empty list changes no page state here.
                    if (groups.isEmpty()) showEmpty()
                }
        }
    }

    fun loadAccounts(type: String?) {
        viewModelScope.launch {
            // The type is sent in a JSON body, and null entries of the answer are dropped.
            generateBaseDataFlow(Api.service.getMediaListChildWithType(mapOf("type" to type).toJsonBody()), false)
                .catch { showError() }
                .collect { answer ->
                    val accounts = answer.orEmpty().filterNotNull()
                    accountsLiveData.value = accounts
                    // An empty list is still posted before the empty state is shown.
                    if (accounts.isEmpty()) showEmpty() else showContent()
                }
        }
    }

    fun loadInfo(groupId: String?) {
        viewModelScope.launch {
            // The groupId is passed as a plain map, not as a JSON body.
            generateBaseDataFlow(Api.service.getMediaDetailInfo(mapOf("groupId" to groupId)), false)
                .catch { showError() }
                .collect {
                    infoLiveData.value = it
                    // The profile counts as content once it arrives.
                    showContent()
                }
        }
    }
}
