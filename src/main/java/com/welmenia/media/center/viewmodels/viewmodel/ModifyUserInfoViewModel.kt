/*
 * Sends the edited avatar, nickname and sex to the server as a JSON body. The outcome is reported
 * through resultLiveData, and a toast is shown in some cases. When the reply has no nation field,
 * it records tracker events for the attributes that differ from UserSaved and then writes the new
 * values into UserSaved. The comparison must run before updateUserInfo, because after the update
 * the cached values already equal the new ones.
 */
package com.welmenia.media.center.viewmodels.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.welmenia.media.center.api.Api
import com.welmenia.media.extensions.toast
import com.welmenia.media.network.body.toJsonBody
import com.welmenia.media.style.base.BaseViewModel
import com.welmenia.media.style.base.generateData
import com.welmenia.media.style.utils.tracker.AttModel
import com.welmenia.media.style.utils.tracker.StatisticsManager
import com.welmenia.media.utils.PathUtils
import com.welmenia.media.utils.UserSaved

class ModifyUserInfoViewModel : BaseViewModel() {


    private val _resultLiveData = MutableLiveData<Boolean>()
    val resultLiveData: LiveData<Boolean> = _resultLiveData

    /**
     * Only the exact string "男" is sent as "M". Any other value, including an empty string, is
     * sent as "W".
     */
    fun updateUserDetail(avatar: String, nickName: String, sex: String) {

        addDisposable(Api.service.updateUserDetail(
                mapOf(
                    "avatar" to avatar,
                    "nickName" to nickName,
                    "sex" to if (sex == "男") "M" else "W"
                ).toJsonBody()
        ).generateData().subscribe({ model ->
            if (model.nation != null) {
                // A reply that carries nation still counts as success. It toasts nation's data but
                // skips tracking and the local cache update.
                _resultLiveData.postValue(true)
                toast(model.nation?.data)
            } else {
                _resultLiveData.postValue(true)
                val changedAttrs = arrayListOf<AttModel>()
                // The cache stores absolute paths, so the new avatar is converted before
                // comparing. An empty cached value always counts as a change.
                if (UserSaved.userInfo?.avatar.isNullOrEmpty() || UserSaved.userInfo?.avatar != PathUtils.absolutePath(avatar)) {
                    changedAttrs.add(AttModel.Head(PathUtils.absolutePath(avatar)))
                }
                if (UserSaved.userInfo?.sexDesc.isNullOrEmpty() || UserSaved.userInfo?.sexDesc != sex) {
                    changedAttrs.add(AttModel.Sex(sex))
                }
                if (UserSaved.userInfo?.nickName.isNullOrEmpty() || UserSaved.userInfo?.nickName != nickName) {
                    changedAttrs.add(AttModel.Nick(nickName))
                }
                // The list can be empty when nothing differs from the cached values.
                StatisticsManager.instance.trackerUserUpdate(changedAttrs)
                // Runs after tracking so the comparisons above saw the old values. The avatar is
                // stored in the same absolute form used for comparison.
                UserSaved.updateUserInfo {
                    this.avatar = PathUtils.absolutePath(avatar)
                    this.sexDesc = sex
                    this.nickName = nickName
                }
            }
        }, {
            // Uses postValue so the result can be set from whatever thread the subscription
            // delivers on. The toast shows the throwable's message.
            _resultLiveData.postValue(false)
            ToastUtils.showShort(it.message)
        }, {})
        )

    }

}
