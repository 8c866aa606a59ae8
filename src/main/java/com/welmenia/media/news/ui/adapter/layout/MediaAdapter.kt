/*
 * Lists media accounts with an avatar, a name and a follow button whose state lives in each item's
 * groupIsFans. A bind with payloads redraws only the follow button through updateFollow. A full
 * bind also loads the circular avatar and the name. Tapping the button asks DefaultApiRepository
 * to change the follow state, and its callback flips the flag, redraws the button and posts the
 * change.
 */
package com.welmenia.media.news.ui.adapter.layout

import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.style.R
import com.welmenia.media.style.api.DefaultApiRepository
import com.welmenia.media.style.databinding.AppCommonItemMediaBinding
import com.welmenia.media.style.model.DataListModel
import com.welmenia.media.style.model.EventFollowModel

class MediaAdapter(val lifecycleOwner: LifecycleOwner) :
    BaseQuickAdapter<DataListModel, BaseViewHolder>(
        R.layout.app_common_item_media
    ) {

    override fun convert(holder: BaseViewHolder, item: DataListModel, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Any non-empty payload, whatever it holds, takes the follow-only path, so notifying a
        // position with a payload redraws the button without reloading the avatar.
        if (!payloads.isNullOrEmpty()) {
            updateFollow(holder, item)
        } else {
            convert(holder, item)
        }
    }

    private fun updateFollow(holder: BaseViewHolder, item: DataListModel) {
        val bind = AppCommonItemMediaBinding.bind(holder.itemView)
        bind.tvFollow.setFollowState(item.groupIsFans)
        bind.tvFollow.throttleClick {
            // With no groupId the tap does nothing. Inside apply, this is the groupId and it is
            // the tapped view.
            item.groupId?.apply {
                DefaultApiRepository.instance
                    .updateFollowState(it.context, item.groupIsFans, this) {
                        // The request gets the state from before the toggle, and the flag flips
                        // only in the callback. The new state then goes out on the "event_follow"
                        // bus together with the groupId.
                        item.groupIsFans = !item.groupIsFans
                        bind.tvFollow.setFollowState(item.groupIsFans)
                        LiveEventBus.get("event_follow", EventFollowModel::class.java).post(
                            EventFollowModel(
                                this,
                                item.groupIsFans,
                            )
                        )
                    }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: DataListModel) {
        updateFollow(holder, item)
        val bind = AppCommonItemMediaBinding.bind(holder.itemView)
        imageLoaderOf().loadCircleImage(
            bind.avatar,
            item.groupImageUrl,
            R.mipmap.pic_login_avatar_def,
            R.mipmap.pic_login_avatar_def
        )
        bind.tvNewsTitle.text = item.groupName

    }
}
