/*
 * Shows one headline item fetched by mJumpId: an author or media-group header, a labelled title, a
 * video player or an image grid, a paged comment list, and follow, like and share actions.
 * onCreate shows the loading state and registers observers. Each detail result posted by the view
 * model then drives initViews, which fills the content and binds the comment manager to the
 * refresh layout. The isFans field carries follow state between the follow click and its callback.
 * Video playback is paused in onPause, and all players and the comment manager are released in
 * onDestroy.
 */
package com.welmenia.media.news.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.layoutParamsCompat
import com.welmenia.media.extensions.setRadius
import com.welmenia.media.extensions.singleImageSizeCompat
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.toColorInt
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.news.R
import com.welmenia.media.news.databinding.NewsActivityHeadlineDetailBinding
import com.welmenia.media.news.model.HeadLineDetailModel
import com.welmenia.media.news.viewmodels.HeadLineDetailViewModel
import com.welmenia.media.style.api.DefaultApiRepository
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.common.LazyInitializer
import com.welmenia.media.style.extensions.formatTime
import com.welmenia.media.style.extensions.previewModel
import com.welmenia.media.style.extensions.previewVideo
import com.welmenia.media.style.extensions.videoCoverUrl
import com.welmenia.media.style.model.EventLikeBean
import com.welmenia.media.style.share.ShareModel
import com.welmenia.media.style.share.thirdShareForId
import com.welmenia.media.style.ui.adapter.NineGridImageAdapter
import com.welmenia.media.style.ui.dialog.BottomInputDialog
import com.welmenia.media.style.utils.CommentManager
import com.welmenia.media.style.utils.GSYVideo
import com.welmenia.media.style.utils.IntegralManager
import com.welmenia.media.style.utils.annotations.DetailsWhitelist
import com.welmenia.media.style.utils.tracker.annotations.PageWhitelist
import com.welmenia.media.style.widget.superLike.SuperLike
import com.welmenia.media.theme.SkinTheme
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * 头条详情
 */
@DetailsWhitelist
@PageWhitelist
class HeadLineDetailActivity : BaseActivity(R.layout.news_activity_headline_detail) {
    private val binding: NewsActivityHeadlineDetailBinding by viewBinding()
    private val viewModel: HeadLineDetailViewModel by viewModels()
    private val mCommentManager by lazy { CommentManager(this) }
    @JvmField
    var mJumpId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTitleBarLightCompat(binding.titleRoot)
        initData()
        binding.shareBar.ivBack.throttleClick {
            finish()
        }
        // Sharing goes through btnShare in the content instead, so the title-bar share icon stays
        // hidden.
        binding.shareBar.ivShare.isVisible = false
    }

    private fun initData() {
        // onRefresh only registers the fetch, and showLoading then triggers the first request; the
        // error view's retry reuses this same callback.
        binding.stateLayout.onRefresh {
            viewModel.findMictopDetail(mJumpId)
        }.showLoading()
        //刷新评论
        binding.refreshLayout.setOnRefreshListener { mCommentManager.refresh() }
        binding.refreshLayout.setOnLoadMoreListener { mCommentManager.loadMore() }
        // initViews runs again on every posted detail, rebinding comments and click listeners each
        // time.
        viewModel.getMicTopicDetail().observe(this) { data ->
            initViews(data)
        }
        viewModel.getErrorLiveData().observe(this) {
            binding.stateLayout.showError()
        }
    }

    /**
     * Shared by the follow click and its callback: the click sends the current value and the
     * callback overwrites it with the server result.
     */
    private var isFans = false//关注状态
    private fun initViews(data: HeadLineDetailModel) {
        binding.stateLayout.showContent()
        // Only media-group items show the follow button; other items use the author name and
        // avatar and leave tvFocus hidden.
        if (data.isMediaGroup()) {
            binding.tvFocus.isVisible = true
            //媒体号
            imageLoaderOf().loadImage(
                binding.ivHead,
                data.groupImageUrl,
                R.mipmap.pic_login_avatar_def,
                R.mipmap.pic_login_avatar_def
            )
            binding.commentName.text = data.groupName
            isFans = data.groupIsFans
            binding.tvFocus.setFollowState(isFans)
            binding.tvFocus.throttleClick {
                /*关注结果回调*/
                DefaultApiRepository.instance.updateFollowState(
                    this@HeadLineDetailActivity,
                    isFans,
                    data.groupId!!
                ) { followed ->
                    isFans = followed
                    binding.tvFocus.setFollowState(followed)
                    // The toast only appears while the follow button reports its animator as
                    // started; otherwise the state changes silently.
                    if (binding.tvFocus.isStartAnimator) {
                        binding.tvFocus.setFollowState(isFans)
                        if (isFans) ToastUtils.showShort(
                            "关注成功"
                        )
                        else ToastUtils.showShort("取消关注成功")
                    }
                }
            }
        } else {
            //人物
            binding.tvFocus.isVisible = false
            imageLoaderOf().loadImage(
                binding.ivHead,
                data.authorHeadUrl,
                R.mipmap.pic_login_avatar_def,
                R.mipmap.pic_login_avatar_def
            )
            binding.commentName.text = data.author
        }
        // With an empty or null publishTime the time view keeps whatever text it already had.
        if (!data.publishTime.isNullOrEmpty()) {
            binding.tvTime.text = data.publishTime.formatTime()
        }
        // With labelName "Tech" and title "News", this builds "#Tech#News", colouring only the
        // "#Tech#" span with the theme's primary colour.
        binding.readmoreText.text = SpanUtils().apply {
            if (!data.labelName.isNullOrEmpty()) {
                this.append("#${data.labelName}#")
                this.setForegroundColor(SkinTheme.colorPrimary())
            }
            this.append(data.title ?: "")
        }.create()
        //根据是否允许评论，显示不同的样式
        binding.input.setTextColor((if (data.isComment) R.color.app_main_text_color_60 else R.color.app_main_text_color_20).toColorInt())
        //优先展示视频
        if (data.video?.url.isNullOrEmpty()) {
            //显示组图
            if (!data.listNewsImage.isNullOrEmpty()) {
                // Video takes priority, so the grid is shown only when there is no video URL and
                // at least one image.
                binding.nineGridView.isVisible = true
                binding.videoPlayer.isVisible = false
                binding.nineGridView.adapter =
                    NineGridImageAdapter(this, data.getAccessoryUrls())
                val image = data.listNewsImage!!.getOrNull(0)

                //显示组图，如果只有一张图,根据图片比例适配尺寸
                image?.let {
                    // The first image picks the single-image size: 800×600 or 600×600 uses the
                    // horizontal size, while 600×800 uses the vertical one.
                    if (image.width_2 >= image.height_2) {
                        binding.nineGridView.singleImageSizeCompat(LazyInitializer.viewSizeHorizontal)
                    } else {
                        binding.nineGridView.singleImageSizeCompat(LazyInitializer.viewSizeVertical)
                    }
                }

                binding.nineGridView.previewModel(
                    this,
                    data.listNewsImage,
                )
            } else {
                // Neither video nor images, so both media views are hidden.
                binding.videoPlayer.isVisible = false
                binding.nineGridView.isVisible = false
            }
        } else {
            binding.nineGridView.isVisible = false
            binding.videoPlayer.isVisible = true
            // 显示大屏还是小屏
            val landMode = data.video?.displayMode?.toIntOrNull() == 2
            if (landMode) {
                binding.videoPlayer.layoutParamsCompat(LazyInitializer.viewSizeHorizontal)
            } else {
                binding.videoPlayer.layoutParamsCompat(LazyInitializer.viewSizeVertical)
            }

            binding.videoPlayer.setRadius(4f.dp2px())

            GSYVideo.initGSYVideoWeiChat(
                this,
                binding.videoPlayer,
                data.video?.url?.videoCoverUrl(), data.id, data.video?.url
            )
            //点击预览
            binding.videoPlayer.previewVideo(
                activity = this,
                coverUrl = data.video?.url?.videoCoverUrl(),
                videoUrl = data.video?.url,
            )
            // Playback starts automatically once the player is initialised and the preview click
            // is attached.
            binding.videoPlayer.startPlayLogic()
        }

        //init comment
        mCommentManager.bindView(
            binding.recycleView,
            data.id,
            null,
            data.isComment,
            23,
            1
        )
        // Maps comment-loading outcomes onto the discussion state layout; onFinishRefresh stops
        // both the refresh and load-more indicators because either one may have started the
        // request.
        mCommentManager.setOnBindCommentListener(object : CommentManager.OnBindCommentListener {
            override fun onError(e: Throwable) {
                binding.stateLayoutDiscuss.showError()
            }

            override fun onFinishRefresh() {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }

            override fun onEmpty() {
                binding.stateLayoutDiscuss.showEmpty()
            }

            override fun onContentView() {
                binding.stateLayoutDiscuss.showContent()
            }

            // Load-more is turned on or off by the comment manager, presumably once the last page
            // has arrived.
            override fun onLoadMoreEnable(enable: Boolean) {
                binding.refreshLayout.setEnableLoadMore(enable)
            }
        })
        // Runs after bindView and the listener are set, so the first page's callbacks reach the
        // views.
        mCommentManager.refresh()

        //回复
        binding.input.throttleClick {
            // data.isComment controls both the input text colour and whether the dialog opens;
            // when comments are off, tapping only shows a notice.
            if (data.isComment) {
                BottomInputDialog.commentStyleLight(this@HeadLineDetailActivity, data.id, data.title ?: "", 23) {
                    ToastUtils.showShort(R.string.txt_comment_success)
                    // Credits the comment using mJumpId rather than data.id.
                    IntegralManager.addIntegralComment(this@HeadLineDetailActivity, mJumpId)
                }
            } else {
                ToastUtils.showLong(R.string.news_str_headline_detail_no_comment)
            }
        }

        //分享
        binding.btnShare.throttleClick {
            // The share payload comes from the detail's share fields; the same content type 23 is
            // passed to comments, sharing and likes.
            val shareModel =
                ShareModel(data.shareUrl, data.shareTitle, data.shareImageUrl, data.shareDescription)
            thirdShareForId(
                this@HeadLineDetailActivity,
                data.id,
                shareModel,
                contentType = 23
            ) { _, _ -> }

        }

        //点赞
        DefaultApiRepository.instance.getInteractionStatus(this, data.id) { result ->
            SuperLike(
                this, binding.llLike, 1, result.status.isLike, result.statistics.likeCount, binding.ivLike, binding.tvLikeNum2, false
            ).build(
                dataId = data.id,
                title = data.title,
                btype = 23
            ) {
                // Tells other screens observing "like_done" about this item's like, sending the
                // callback value as a string.
                LiveEventBus.get("like_done", EventLikeBean::class.java)
                    .post(EventLikeBean(data.id, true, it.toString()))
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Pauses the shared video manager so playback does not continue behind another screen.
        GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player held by the shared manager and the comment manager's resources
        // when the screen is destroyed.
        GSYVideoManager.releaseAllVideos()
        mCommentManager.release()
    }

}
