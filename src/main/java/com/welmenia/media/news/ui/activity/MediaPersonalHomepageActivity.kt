/*
 * Two view models split the page. MediaViewModel loads the account's info by mJumpId, and
 * PagedListViewModel pages its contents, each with its own state layout. The content list cannot
 * start until the info arrives, because its page source uses the id from the loaded info; show()
 * installs that source and starts the first page. Follow changes are posted on "event_follow",
 * where the media list screen updates its matching row.
 */
package com.welmenia.media.news.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.news.R
import com.welmenia.media.news.api.Api
import com.welmenia.media.news.databinding.NewsActivityMediaPersonalBinding
import com.welmenia.media.news.model.MediaInfoModel
import com.welmenia.media.news.ui.adapter.layout.OfficialNewsAdapter
import com.welmenia.media.news.ui.follow
import com.welmenia.media.news.viewmodels.MediaViewModel
import com.welmenia.media.news.viewmodels.PagedListViewModel
import com.welmenia.media.style.api.DefaultApiRepository
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.model.EventFollowModel
import com.welmenia.media.style.share.ShareModel
import com.welmenia.media.style.share.thirdShareForId

/**
 * A media account's page (/news/mediaPersonal): its header, description and counts, the follow
 * and share buttons, and its contents page by page, each opening where it points.
 */
class MediaPersonalHomepageActivity : BaseActivity(R.layout.news_activity_media_personal) {
    @JvmField
    var mJumpId: String? = null

    @JvmField
    var mJumpTitle: String? = null

    /**
     * Stays 22 when the route gives no contentType, and is used only when sharing.
     */
    @JvmField
    var mContentType: Int = 22

    private val binding: NewsActivityMediaPersonalBinding by viewBinding()
    private val viewModel: MediaViewModel by viewModels()
    private val listViewModel: PagedListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarTransparentDarkFontCompat(binding.toolbar)
        binding.ivBack.throttleClick { finish() }
        binding.titleBarView.text = mJumpTitle
        // The adapter gets the route's id and title, not the loaded info's values.
        val adapter = OfficialNewsAdapter(mJumpId, mJumpTitle)
        binding.recyclerView.adapter = adapter
        binding.listStateLayout.follow(this, listViewModel)
        binding.refreshLayout.follow(this, listViewModel, listViewModel.noMoreLiveData)
        listViewModel.itemsLiveData.observe(this) { adapter.setList(it) }
        viewModel.infoLiveData.observe(this) { show(it) }
        binding.stateLayout.follow(this, viewModel)
        // Refreshing this outer layout reloads only the info, and show() then decides whether the
        // content list is loaded.
        binding.stateLayout.onRefresh { viewModel.loadInfo(mJumpId) }.showLoading()
    }

    private fun show(info: MediaInfoModel) {
        val avatar = R.mipmap.pic_login_avatar_def
        imageLoaderOf().loadImage(binding.ivHeader, info.backgroundUrl, R.mipmap.mine_topbg, R.mipmap.mine_topbg)
        imageLoaderOf().loadCircleImage(binding.avatar, info.imageUrl, avatar, avatar)
        imageLoaderOf().loadCircleImage(binding.titleBarHeader, info.imageUrl, avatar, avatar)
        binding.titleView.text = info.institutionName
        binding.titleBarView.text = info.institutionName
        binding.tvIp.isVisible = !info.ipAddress.isNullOrEmpty()
        // The text is set even when the view is hidden. With no address, the view simply stays out
        // of sight.
        binding.tvIp.text = getString(R.string.news_media_ip, info.ipAddress)
        binding.tvDescribe.setContent(info.remark)
        // A missing count is shown as "0", and the same applies to likes and contents below.
        binding.tvFansNum.text = getString(R.string.news_media_fans, info.fansCount ?: "0")
        binding.tvLikeNum.text = getString(R.string.news_media_likes, info.likeCount ?: "0")
        binding.tvTopNum.text = getString(R.string.news_media_contents, info.contentCount ?: "0")
        binding.tvFollow.setFollowState(info.isFans)
        binding.tvFollow.throttleClick {
            // info.isFans is read at click time and the callback writes the new state back, so
            // each click toggles from the latest state. info.id must be non-null here.
            DefaultApiRepository.instance.updateFollowState(this, info.isFans, info.id!!) {
                info.isFans = it
                binding.tvFollow.setFollowState(it)
                LiveEventBus.get("event_follow", EventFollowModel::class.java).post(EventFollowModel(info.id, it))
            }
        }
        binding.ivShare.throttleClick {
            thirdShareForId(this, info.id, ShareModel(info.shareUrl, info.institutionName, info.imageUrl, info.remark), contentType = mContentType)
        }
        // This is guarded by itemsLiveData holding no value yet. Once the list has items, later
        // info emissions, such as after a refresh, neither replace the page source nor reload the
        // list.
        if (listViewModel.itemsLiveData.value == null) {
            // The id comes from the loaded info, and a null id is sent as an empty string.
            listViewModel.pageSource = { page -> Api.getDetailGroupListUrl(info.id.orEmpty(), page) }
            listViewModel.load(false)
        }
    }
}
