/*
 * Shows an image gallery as swipeable pages, with a counter, the title, a per-page description and
 * a bottom interaction bar. The view model loads the detail, and its empty, error and result
 * LiveData drive the state layout. A result fills the adapter, stores the title and selects page
 * 0. It then fetches the interaction status, which sets up the bottom bar for collect, like,
 * comment and share. The page callback rebuilds the counter and text on every page change, and it
 * is registered in onCreate and unregistered in onDestroy.
 */
package com.welmenia.media.news.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SpanUtils
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.news.R
import com.welmenia.media.news.databinding.NewsActivityAtlasBinding
import com.welmenia.media.news.model.AtlasModel
import com.welmenia.media.news.ui.adapter.AtlasAdapter
import com.welmenia.media.news.viewmodels.AtlasViewModel
import com.welmenia.media.style.api.DefaultApiRepository
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.model.InteractiveModel
import com.welmenia.media.style.share.ShareModel
import com.welmenia.media.style.ui.dialog.BottomCommentListDialog
import com.welmenia.media.style.utils.IntegralManager
import com.welmenia.media.style.utils.annotations.DetailsWhitelist
import com.welmenia.media.style.utils.tracker.annotations.PageWhitelist
import com.welmenia.media.style.widget.BottomToolViewGroup

@DetailsWhitelist
@PageWhitelist
class AtlasActivity : BaseActivity(R.layout.news_activity_atlas) {

    /**
     * This is a plain public field with no accessors, and it must be non-null once a result
     * arrives because the interaction lookup asserts it.
     */
    @JvmField
    var jumpId: String? = null

    /**
     * This is set from each result before page 0 is selected, so buildIndicator shows the newly
     * loaded title.
     */
    private var mTitle: String? = null
    private val binding: NewsActivityAtlasBinding by viewBinding()
    private val viewModel: AtlasViewModel by viewModels()
    private val mAdapter by lazy { AtlasAdapter() }
    private val mPagerCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setPageSelected(position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarTransparentCompat(binding.titleBar)
        (binding.viewer.getChildAt(0) as? RecyclerView)?.apply {
            clipChildren = false
            itemAnimator = null
        }
        binding.viewer.run {
            registerOnPageChangeCallback(mPagerCallback)
            offscreenPageLimit = 1
            isUserInputEnabled = true
            adapter = mAdapter
        }
        // A refresh from the state layout reloads the gallery detail, and the layout starts in its
        // loading state.
        binding.stateLayout.onRefresh { _, _ ->
            viewModel.getImageSetDetail()
        }.showLoading()
        viewModel.run {
            emptyLiveData.observe(this@AtlasActivity) {
                binding.stateLayout.showEmpty()
            }
            errorLiveData.observe(this@AtlasActivity) {
                binding.stateLayout.showError()
            }
            result.observe(this@AtlasActivity) { model ->
                // A gallery without images has no page to show.
                if (model.imageList.isNullOrEmpty()) {
                    binding.stateLayout.showEmpty()
                    return@observe
                }
                binding.stateLayout.showContent()
                mAdapter.setList(model.imageList)
                mTitle = model.title
                binding.viewer.setCurrentItem(0, true)
                // This is called directly, so the counter and text are built even if the pager
                // reports no page change when it is already at position 0.
                setPageSelected(0)

                // jumpId!! throws if the id was never set; the bottom bar is only built once the
                // status callback delivers.
                DefaultApiRepository.instance.getInteractionStatus(
                    this@AtlasActivity, jumpId!!
                ) {
                    buildBottom(model, it)
                }
            }
        }
        IntegralManager.addIntegralReadNews(this, jumpId)
    }

    internal fun setPageSelected(position: Int) {
        buildIndicator(position, mAdapter.getItem(position))
    }

    private fun buildIndicator(position: Int, item: AtlasModel.ImageModel) {
        // For example, position 0 with 5 images gives "1/5", and setFontSize applies only to the
        // last appended part, "/5", at 14dp.
        binding.atlasIndicator.text = SpanUtils().append("${(position + 1)}")
            .append("/${mAdapter.itemCount}").setFontSize(14, true).create()
        binding.atlasTitle.text = mTitle
        binding.atlasMessage.setContent(item.description)
    }

    internal fun buildBottom(item: AtlasModel, model: InteractiveModel) {
        binding.rlBottom.run {
            setActivity(this@AtlasActivity)
            // The same value 30 is passed to the comment dialog below.
            setContent(
                jumpId,
                item.title,
                30,
                ShareModel(
                    item.shareUrl,
                    item.shareTitle,
                    item.shareImageUrl,
                    item.shareDescription
                )
            )
            setCollectStatus(model.status.isCollect)
            setLikeStatus(model.status.isLike, model.statistics.likeCount)
            // Both the comment count and the article's isComment flag go to the bar.
            setCommentStatus(model.statistics.commentCount, item.isComment)
            setOnComment {
                // A null title is sent to the dialog as an empty string.
                BottomCommentListDialog.show(
                    this@AtlasActivity,
                    jumpId,
                    item.title ?: "",
                    item.isComment,
                    30
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreate, so the pager no longer calls back into
        // this activity after it is destroyed.
        binding.viewer.unregisterOnPageChangeCallback(mPagerCallback)
    }
}
