/*
 * Loads the groups, then the accounts of whichever group is selected, through one MediaViewModel.
 * The selected field holds the chosen group's position, and select() updates it, repaints the
 * group list and requests that group's accounts. When groups arrive, the group whose id equals
 * mJumpId is selected, or the first group if none matches. Follow changes travel on the
 * "event_follow" bus channel: this screen both posts and listens there, so its rows also follow
 * changes posted by an account's own page.
 */
package com.welmenia.media.news.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.news.R
import com.welmenia.media.news.databinding.NewsActivityMediaBinding
import com.welmenia.media.news.databinding.NewsIncludeMediaFocusBinding
import com.welmenia.media.news.model.MediaChildModel
import com.welmenia.media.news.model.MediaParentModel
import com.welmenia.media.news.ui.follow
import com.welmenia.media.news.viewmodels.MediaViewModel
import com.welmenia.media.provider.news.startMediaPersonal
import com.welmenia.media.style.api.DefaultApiRepository
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.common.JUMP_ID
import com.welmenia.media.style.common.JUMP_TITLE
import com.welmenia.media.style.model.EventFollowModel
import com.welmenia.media.theme.SkinTheme

/**
 * The media accounts (/news/media): their groups on the left (jumpId picks the first shown), the
 * accounts of the chosen group with a follow button each; an account opens its own page.
 */
class MediaActivity : BaseActivity(R.layout.news_activity_media) {
    @JvmField
    var mJumpId: String? = null

    @JvmField
    var mJumpTitle: String? = null

    private val binding: NewsActivityMediaBinding by viewBinding()
    private val viewModel: MediaViewModel by viewModels()
    /**
     * Position in groupAdapter of the highlighted group; it is 0 until the groups load.
     */
    private var selected = 0

    private val groupAdapter = object : BaseQuickAdapter<MediaParentModel, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: MediaParentModel) {
            // A row reads selected only when it is bound, so changing the selection needs a
            // redraw. The chosen row gets the theme's primary colour, and the others get
            // app_main_text_color_60.
            holder.setText(android.R.id.text1, item.name)
                .setTextColor(android.R.id.text1, if (holder.layoutPosition == selected) SkinTheme.colorPrimary() else R.color.app_main_text_color_60.toColorInt())
        }
    }

    private val accountAdapter = object : BaseQuickAdapter<MediaChildModel, BaseViewHolder>(R.layout.news_include_media_focus) {
        override fun convert(holder: BaseViewHolder, item: MediaChildModel) {
            val bind = NewsIncludeMediaFocusBinding.bind(holder.itemView)
            imageLoaderOf().loadCircleImage(bind.ivHead, item.imageUrl, R.mipmap.pic_login_avatar_def, R.mipmap.pic_login_avatar_def)
            bind.tvName.text = item.institutionName
            bind.tvFocus.setFollowState(item.isFans)
            bind.tvFocus.throttleClick {
                // Sends the row's current isFans. The returned state is stored on the item, shown
                // on the button and broadcast on "event_follow".
                DefaultApiRepository.instance.updateFollowState(context, item.isFans, item.id) {
                    item.isFans = it
                    bind.tvFocus.setFollowState(it)
                    // This post also reaches this activity's own observer, which finds isFans
                    // already equal and redraws nothing.
                    LiveEventBus.get("event_follow", EventFollowModel::class.java).post(EventFollowModel(item.id, it))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleBar)
        binding.titleBar.setTitle(mJumpTitle)
        binding.groupList.adapter = groupAdapter
        binding.recyclerView.adapter = accountAdapter
        groupAdapter.setOnItemClickListener { _, _, position -> select(position) }
        // Opens the account's page, passing its id and institution name under JUMP_ID and
        // JUMP_TITLE.
        accountAdapter.setOnItemClickListener { _, _, position ->
            val account = accountAdapter.getItem(position)
            startMediaPersonal {
                withString(JUMP_ID, account.id)
                withString(JUMP_TITLE, account.institutionName)
            }
        }
        // A follow changed here or on an account's page shows on its row.
        LiveEventBus.get("event_follow", EventFollowModel::class.java).observe(this) { event ->
            accountAdapter.data.forEachIndexed { index, account ->
                if (account.id == event.groupId && account.isFans != event.isFollow) {
                    // Only a row whose id matches the event and whose state differs is changed and
                    // redrawn. An event that repeats the current state leaves the list alone.
                    account.isFans = event.isFollow
                    accountAdapter.notifyItemChanged(index)
                }
            }
        }
        viewModel.groupsLiveData.observe(this) { groups ->
            groupAdapter.setList(groups)
            // indexOfFirst returns -1 when no group matches, and coerceAtLeast(0) turns that into
            // the first group. With ids [a, b, c], mJumpId "b" selects 1 and "x" selects 0. An
            // empty list selects nothing, so the accounts list keeps its earlier content.
            if (groups.isNotEmpty()) select(groups.indexOfFirst { it.id == mJumpId }.coerceAtLeast(0))
        }
        viewModel.accountsLiveData.observe(this) { accountAdapter.setList(it) }
        binding.stateLayout.follow(this, viewModel)
        // A refresh reloads only the groups. The groups observer then reselects a group, which
        // reloads its accounts.
        binding.stateLayout.onRefresh { viewModel.loadGroups() }.showLoading()
    }

    private fun select(position: Int) {
        selected = position
        // The whole list is redrawn because both the previously chosen row and the new one change
        // colour.
        groupAdapter.notifyDataSetChanged()
        // Callers pass either a clicked row or an index from a non-empty list, so getItem finds a
        // group at position.
        viewModel.loadAccounts(groupAdapter.getItem(position).id)
    }
}
