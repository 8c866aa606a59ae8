/*
 * Shows one news item as a detail screen with an optional top video or audio player, a
 * media-account or author header, editor credits, the article body in a web view, related items,
 * and a paged comment list above a bottom interaction bar. onCreate hands the content id to the
 * view model and subscribes to its LiveData. Every detail emission goes through viewNewsDetail,
 * which rebuilds the header, players, font control and interaction bar; only the initial emission
 * also builds the web view and starts the comments. A text-to-speech reader in the title bar
 * shares mSpeakStatus with the players: starting speech pauses both players, and player
 * preparation, resume clicks, fullscreen and onPause pause the speech. The scroll position fades
 * the title bar or slides the player, and the lifecycle callbacks pause, resume and release the
 * players, web view and comment manager.
 */
package com.welmenia.media.news.ui.activity

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welmenia.media.extensions.dp2px
import com.welmenia.media.extensions.getStatusBarAndTitleHeight
import com.welmenia.media.extensions.setSystemPadding
import com.welmenia.media.extensions.throttleClick
import com.welmenia.media.extensions.viewBinding
import com.welmenia.media.factory.imageLoaderOf
import com.welmenia.media.news.databinding.NewsActivityDetailBinding
import com.welmenia.media.news.model.NewsDetailModel
import com.welmenia.media.news.ui.adapter.RelatedRecommendAdapter
import com.welmenia.media.news.viewmodels.NewsDetailViewModel
import com.welmenia.media.style.api.DefaultApiRepository
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.style.extensions.formatRead
import com.welmenia.media.style.extensions.setScrollBarEnabled
import com.welmenia.media.style.extensions.setVideoParams
import com.welmenia.media.style.model.EventFollowModel
import com.welmenia.media.style.share.ShareModel
import com.welmenia.media.style.ui.dialog.ChangeFontDialog
import com.welmenia.media.style.utils.CommentManager
import com.welmenia.media.style.utils.GSYVideo
import com.welmenia.media.style.utils.IntegralManager
import com.welmenia.media.style.utils.annotations.DetailsWhitelist
import com.welmenia.media.style.utils.tracker.annotations.PageWhitelist
import com.welmenia.media.style.webview.TbsManager
import com.welmenia.media.style.webview.client.DetailsX5WebChromeClient
import com.welmenia.media.style.webview.client.DetailsX5WebViewClient
import com.welmenia.media.style.webview.jsbridge.ViewerJsApi
import com.welmenia.media.tbs.DWebView
import com.welmenia.media.utils.MMKVHelper
import com.welmenia.media.utils.SpeakUtils
import com.welmenia.media.utils.VideoMuteHolder
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils

/**
 * mContentId and mContentType are public and are read in onCreate and later setup, so any value
 * meant for them must be set before those reads.
 */
@DetailsWhitelist
@PageWhitelist
class NewsDetailActivity : BaseActivity(com.welmenia.media.news.R.layout.news_activity_detail) {

    internal val binding by viewBinding<NewsActivityDetailBinding>()

    private val viewModel by viewModels<NewsDetailViewModel>()

    /**
     * Created only when a top video exists, so for audio-only or plain items the ?. calls in the
     * fullscreen handlers do nothing.
     */
    private var mPlayerOrientation: OrientationUtils? = null
    /**
     * Holds the current body view so the next loadContentUrl can tear it down and the lifecycle
     * callbacks can reach it; it is replaced on every load.
     */
    private var mWebView: DWebView? = null
    private var mNewsDetailModel: NewsDetailModel? = null

    /**
     * Edge flag for alphaTitleBar: the fade or slide animations run once per crossing of the
     * threshold, not on every scroll event.
     */
    private var isScrolledPastTitle = false
    /**
     * Single follow state shown on both follow buttons; it is also sent to updateFollowState as
     * the state to change from.
     */
    private var isFollow = false

    /**
     * Defaults to 1 and is passed unchanged to the comment manager, bottom bar and video player.
     */
    var mContentType: Int = 1

    //评论和现实内容
    var mContentId: String? = null

    /**
     * Created on first use. onDestroy calls release, so an activity that never bound comments
     * still creates one at teardown.
     */
    private val mCommentManager by lazy {
        CommentManager(this)
    }

    private val mRelevantNewsAdapter by lazy { RelatedRecommendAdapter() }

    //是否点击了评论
    var isClickedToComment = false

    //处理滚动到评论之后点击评论按钮回到滚动之前的地方
    var scrollOffset = 0

    /**
     * Built at construction with this activity; onCreate registers it as a lifecycle observer
     * before anything else uses it.
     */
    val mSpeakUtils = SpeakUtils(this)

    //是否正在播放 0 未播放 1播放中 2停止播放
    var mSpeakStatus = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //初始化语音模块
        lifecycle.addObserver(mSpeakUtils)
        showTitleBarLightCompat(binding.titleRoot)
        binding.titleBar.ivBack.throttleClick {
            finish()
        }

        binding.ivBackPlayer.throttleClick {
            finish()
        }

        binding.backRoot.setSystemPadding()

        // The id must reach the view model before anything asks it to load; stateLayout's refresh
        // action calls initialize, which loads with this id.
        viewModel.setJumpId(mContentId)

        // 阅读活动任务
        IntegralManager.addIntegralReadNews(this, mContentId)
        //初始化状态页
        binding.stateLayout
            .onRefresh { viewModel.initialize() }
            .showLoading()
        //上拉加载
        binding.refreshLayout.setOnLoadMoreListener {
            // Paging only fetches more comments. The spinner is stopped through
            // finishRefreshLoadMoreLiveData, which onFinishRefresh triggers through the view
            // model.
            mCommentManager.loadMore()
        }

        // Inside this block `this` is the activity as LifecycleOwner, so every observer stops when
        // the activity is destroyed.
        with(this) {
            viewModel.errorLiveData.observe(this) {
                //错误
                binding.stateLayout.showError()
            }
            viewModel.emptyLiveData.observe(this) {
                //详情为空
                binding.stateLayout.showEmpty()
            }
            // Stops both the refresh and load-more indicators on every emission, whichever one was
            // running.
            viewModel.finishRefreshLoadMoreLiveData.observe(this) {
                //停止刷新或者加载更多
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }
            // The initial detail and later refreshes share viewNewsDetail. The flag decides
            // whether the web body and comments load, so a refresh updates the header and counters
            // without reloading the page.
            viewModel.initDetailLiveData.observe(this) {
                //详情初始化
                binding.stateLayout.showContent()
                viewNewsDetail(it, true)
            }
            viewModel.detailLiveData.observe(this) {
                //详情刷新UI
                binding.stateLayout.showContent()
                viewNewsDetail(it, false)
            }
            //相关新闻
            binding.recyclerViewRelated.adapter = mRelevantNewsAdapter
            viewModel.relatedLiveData.observe(this) {
                // A null or empty list hides the whole related block. setList still receives the
                // value.
                binding.liRelated.isGone = it.isNullOrEmpty()
                mRelevantNewsAdapter.setList(it)
            }
            mRelevantNewsAdapter.setOnItemClickListener { _, _, position ->
                mRelevantNewsAdapter.getItemOrNull(position)?.run {
                    startDetails("2", "1", id, url, title)
                }
            }

            // The click handler is installed inside this observer, so it closes over the content
            // from this emission.
            viewModel.contentLiveData.observe(this) { content ->
                if (SpeakUtils.isIFlytekEnable()) {
                    //初始化语音模块
                    binding.titleBar.ivListen.isVisible = true
                    binding.titleBar.ivListen.throttleClick {
                        //语音转换
                        when (mSpeakStatus) {
                            // Both players are paused first so their sound does not overlap the
                            // speech. The completion callback resets the state to 0 and the icon.
                            // The state becomes 1 even when content is empty and nothing is
                            // spoken.
                            0 -> {
                                //未播放状态
                                binding.videoPlayer.onVideoPause()
                                binding.audioPlayer.onVideoPause()
                                mSpeakUtils.setOnComplement {
                                    mSpeakStatus = 0
                                    binding.titleBar.ivListen.setImageResource(com.welmenia.media.news.R.mipmap.icon_com_listen_news)
                                }
                                if (content.isNotEmpty()) {
                                    mSpeakUtils.speakList(content)
                                }
                                mSpeakStatus = 1
                                imageLoaderOf().loadImage(
                                    binding.titleBar.ivListen,
                                    com.welmenia.media.news.R.drawable.icon_tv_play_tag
                                )
                            }
                            1 -> {
                                //播放中
                                mSpeakUtils.pause()
                                mSpeakStatus = 2
                                binding.titleBar.ivListen.setImageResource(com.welmenia.media.news.R.mipmap.icon_com_listen_news)
                            }
                            // The players may have been resumed while speech was paused, so they
                            // are paused again before speech resumes.
                            2 -> {
                                binding.videoPlayer.onVideoPause()
                                binding.audioPlayer.onVideoPause()
                                //暂停中点击继续播放
                                mSpeakUtils.resume()
                                mSpeakStatus = 1
                                imageLoaderOf().loadImage(
                                    binding.titleBar.ivListen,
                                    com.welmenia.media.news.R.drawable.icon_tv_play_tag
                                )
                            }
                        }
                    }
                } else {
                    binding.titleBar.ivListen.isGone = true
                }
            }
        }
    }

    private fun viewNewsDetail(model: NewsDetailModel, isInit: Boolean) {
        // The scroll listener is installed again on every emission so its closure sees the latest
        // model's player URLs.
        alphaTitleBar(model)
        this.mNewsDetailModel = model
        // Passes the title to the view model's getContent. The speech button depends on
        // contentLiveData, which onCreate observes.
        viewModel.getContent(model.title)


        binding.tvTitle.text = model.title
        //设置媒体号头部
        setupMediaLayout(model)
        //设置编辑部信息
        binding.llEditorContainer.removeAllViews()
        // Entries with a blank jobName or blank members are dropped. For example, jobName "Editor"
        // with members "X" becomes the line "Editor: X".
        model.jobObject?.filter {
            !it.jobName.isNullOrBlank() && !it.members.isNullOrBlank()
        }?.forEach {
            val tvMember = TextView(this)
            tvMember.setTextColor(
                ContextCompat.getColor(
                    this,
                    com.welmenia.media.news.R.color.app_main_text_color_40
                )
            )
            // Bottom padding of 8dp converted to pixels spaces the stacked credit lines.
            tvMember.setPadding(0, 0, 0, 8f.dp2px().toInt())
            tvMember.text = "${it.jobName}: ${it.members}"
            tvMember.textSize = 11f
            binding.llEditorContainer.addView(tvMember)
        }
        //初始化视频播放器
        initVideoPlayer(model)
        //初始化音频播放器
        initAudioPlayer(model)
        //改变字体大小
        changeFont(model)
        //初始化详情数据展示，评论数 点赞 收藏等
        initInteractModule(model)

        if (isInit) {
            //加载web正文
            loadContentUrl(model.fullUrl())
            //评论数据
            initCommentList(model)
        }
    }

    /**
     * The new size is saved before the reload because loadContentUrl reads MMKVHelper's fontSize
     * when it applies the web settings. Choosing the current size skips the reload.
     */
    private fun changeFont(model: NewsDetailModel) {
        binding.titleBar.ivMore.throttleClick {
            ChangeFontDialog.build(this@NewsDetailActivity) {
                if (MMKVHelper.instance.fontSize != it) {
                    MMKVHelper.instance.fontSize = it
                    loadContentUrl(model.fullUrl())
                }
            }
        }
    }

    /**
     * 设置顶部的媒体号或者新闻头部信息
     */
    private fun setupMediaLayout(model: NewsDetailModel) {
        // Media-group items show the avatar/name/follow header in both the body and the title bar.
        // Other items show the author, the time and a plain top title.
        binding.mediaRoot.isVisible = model.isMediaGroup
        binding.titleBar.mediaTopRoot.isVisible = model.isMediaGroup
        binding.newsTagRoot.isVisible = !model.isMediaGroup
        binding.titleBar.tvTopTitle.isVisible = !model.isMediaGroup
        if (model.isMediaGroup) {
            //加载头像
            imageLoaderOf().loadCircleImage(
                binding.reFocus.ivHead,
                model.groupImageUrl,
                com.welmenia.media.news.R.mipmap.pic_login_avatar_def,
                com.welmenia.media.news.R.mipmap.pic_login_avatar_def
            )
            imageLoaderOf().loadCircleImage(
                binding.titleBar.mediaAvatar,
                model.groupImageUrl,
                com.welmenia.media.news.R.mipmap.pic_login_avatar_def,
                com.welmenia.media.news.R.mipmap.pic_login_avatar_def
            )
            //昵称
            binding.reFocus.tvName.text = model.groupName
            binding.titleBar.mediaName.text = model.groupName
            //是否关注
            isFollow = model.groupIsFans
            binding.reFocus.tvFocus.setFollowState(isFollow)
            //媒体号是否关注
            binding.titleBar.mediaFollow.setFollowState(isFollow)
            //关注或者取消关注逻辑
            binding.reFocus.tvFocus.throttleClick {
                follow(model)
            }
            // Both follow buttons call follow with the same model, so either one toggles the
            // shared isFollow.
            binding.titleBar.mediaFollow.throttleClick {
                follow(model)
            }
        } else {
            binding.tvTag.text = model.author
            binding.tvTime.text = model.publishTime

            binding.titleBar.tvTopTitle.text = model.title
        }
    }

    /**
     * 关注取消关注设置逻辑
     */
    private fun follow(model: NewsDetailModel) {
        // Without a groupId a follow tap does nothing.
        model.groupId?.let { groupId ->
            DefaultApiRepository.instance
                .updateFollowState(this, isFollow, groupId) { followed ->
                    isFollow = followed
                    binding.reFocus.tvFocus.setFollowState(isFollow)
                    binding.titleBar.mediaFollow.setFollowState(isFollow)
                    LiveEventBus.get("event_follow", EventFollowModel::class.java)
                        .post(EventFollowModel(groupId, isFollow))
                }
        }
    }

    /**
     * 根据滚动状态处理顶部标题显示隐藏
     */
    private fun alphaTitleBar(model: NewsDetailModel) {
        // The threshold is the status bar plus title height. For example, if that is 100px,
        // scrollY 101 triggers the scrolled-past branch once, and scrolling back to 100 or less
        // triggers the reverse once.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > getStatusBarAndTitleHeight()) {
                if (!isScrolledPastTitle) {
                    isScrolledPastTitle = true
                    // With no top player the title bar contents fade in. With a player, playerRoot
                    // slides up by the threshold height and backRoot appears so a back button
                    // stays reachable.
                    if (model.topVideoUrl.isNullOrEmpty() && model.topAudioUrl.isNullOrEmpty()) {
                        binding.titleBar.tvTopTitle.animate().alpha(1f).setDuration(400)
                        binding.titleBar.mediaTopRoot.animate().alpha(1f).setDuration(400)
                    } else {
                        val tranY = ObjectAnimator.ofFloat(
                            binding.playerRoot,
                            "translationY",
                            0f,
                            -getStatusBarAndTitleHeight().toFloat()
                        )
                        tranY
                            .setDuration(400)
                            .start()
                        binding.backRoot.isVisible = true
                    }
                }
            } else {
                if (isScrolledPastTitle) {
                    isScrolledPastTitle = false
                    // Reverses the earlier step: fades the title out, or slides the player from
                    // -threshold back to 0 and hides backRoot.
                    if (model.topVideoUrl.isNullOrEmpty() && model.topAudioUrl.isNullOrEmpty()) {
                        binding.titleBar.tvTopTitle.animate().alpha(0f).setDuration(400)
                        binding.titleBar.mediaTopRoot.animate().alpha(0f).setDuration(400)
                    } else {
                        val tranY = ObjectAnimator.ofFloat(
                            binding.playerRoot,
                            "translationY",
                            -getStatusBarAndTitleHeight().toFloat(),
                            0f
                        )
                        tranY
                            .setDuration(400)
                            .start()
                        binding.backRoot.isGone = true
                    }
                }
            }
        })
    }

    /**
     * 初始化评论区数据
     */
    private fun initCommentList(model: NewsDetailModel) {
        // The comments are shown in the first comment style.
        mCommentManager.bindView(
            binding.recyclerViewComment,
            model.id,
            null,
            canComment = model.isComment,
            contentType = mContentType,
            commentStyle = 1
        )
        // Routes comment state to its own state layout, independent of the detail stateLayout.
        mCommentManager.setOnBindCommentListener(object : CommentManager.OnSimpleBindCommentListener() {
            override fun onError(e: Throwable) {
                super.onError(e)
                //评论错误
                binding.stateLayoutComment.showError()
            }

            override fun onFinishRefresh() {
                super.onFinishRefresh()
                //停止加载更多
                viewModel.finishRefreshLoadmore()
            }

            override fun onContentView() {
                super.onContentView()
                //显示评论
                binding.stateLayoutComment.showContent()
            }

            override fun onEmpty() {
                //评论为空
                binding.stateLayoutComment.showEmpty()
            }

            // The manager decides whether more pages exist; this turns paging on the refresh
            // layout on or off to match.
            override fun onLoadMoreEnable(isEnable: Boolean) {
                binding.refreshLayout.setEnableLoadMore(isEnable)
            }
        })

        // Fetches the first page after binding and listener setup, so the first results reach the
        // listener above.
        mCommentManager.refresh()
    }

    /**
     * 准备活动数据
     */
    private fun initInteractModule(model: NewsDetailModel) {
        // The share model is built once and captured by the callback below.
        val shareModel = ShareModel(
            model.shareUrl,
            model.shareTitle,
            model.shareImageUrl,
            model.shareDescription
        )
        //初始化交互模块
        DefaultApiRepository.instance
            .getInteractionStatus(this, model.id) {
                // The bottom bar is configured only inside this callback, so it stays unconfigured
                // until the interaction status returns.
                val (statistics, status) = it
                binding.bottomView.setActivity(this)
                binding.bottomView.setContent(
                    mContentId,
                    model.title,
                    mContentType,
                    shareModel
                )
                binding.bottomView.setCollectStatus(status.isCollect)
                binding.bottomView.setLikeStatus(status.isLike, statistics.likeCount)
                binding.bottomView.setCommentStatus(statistics.commentCount, model.isComment)
                // The comment button toggles. The first tap saves scrollY and scrolls to
                // llComment's top, and the next tap returns there. For example, from 300 it jumps
                // to the comments, then back to 300.
                binding.bottomView.setOnComment {
                    isClickedToComment = !isClickedToComment
                    if (isClickedToComment){
                        scrollOffset = binding.scrollView.scrollY
                        binding.scrollView.smoothScrollTo(0,binding.llComment.top)
                    }else{
                        binding.scrollView.smoothScrollTo(0,scrollOffset)
                    }
                }
                //阅读量
                binding.tvReadCount.text = statistics.viewCount.toString().formatRead()
            }
    }

    /**
     * Acts only while speaking (1). It moves to paused (2), so a later tap resumes instead of
     * restarting.
     */
    private fun pauseSpeak() {
        if (mSpeakStatus == 1) {
            mSpeakUtils.pause()
            mSpeakStatus = 2
            binding.titleBar.ivListen.setImageResource(com.welmenia.media.news.R.mipmap.icon_com_listen_news)
        }
    }

    /**
     * 加载Web页
     */
    internal fun loadContentUrl(url: String) {
        // Each load builds a fresh DWebView; the old one has its clients set to null, is taken
        // out of the container and destroyed, so callbacks from it cannot reach this activity.
        if (mWebView != null) {
            mWebView?.webViewClient = null
            mWebView?.webChromeClient = null
            binding.webViewContainer.removeView(mWebView)
            mWebView?.destroy()
        }

        // Scrollbars are disabled and video parameters are set before the clients are attached.
        // The view is added with full width and WRAP_CONTENT height.
        val webView = DWebView(this)
        webView.setScrollBarEnabled(false)
        webView.setVideoParams()
        mWebView = webView
        mWebView?.webViewClient = DetailsX5WebViewClient(this)
        mWebView?.webChromeClient = DetailsX5WebChromeClient(this)
        binding.webViewContainer.addView(
            mWebView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        //处理WebView配置
        TbsManager.applyNewsWebSettings(mWebView, MMKVHelper.instance.fontSize)

        // The JS bridge gets the placeholder image and a callback that pauses all GSY playback.
        mWebView?.addJsApi(ViewerJsApi(this, binding.placeholderImage) {
            GSYVideoManager.onPause()
        })
        //加入自定义UA
        TbsManager.addUserAgentString(mWebView, "sctv_district_2.0")
        //开始加载
        mWebView?.loadUrl(url)
    }

    private fun initVideoPlayer(model: NewsDetailModel) {
        // The player is visible only for a non-empty topVideoUrl; the rest of the setup is skipped
        // otherwise.
        binding.videoPlayer.isVisible = !model.topVideoUrl.isNullOrEmpty()

        if (!model.topVideoUrl.isNullOrEmpty()) {
            binding.playerRoot.setSystemPadding()
            // isInvisible keeps the placeholder's layout space while the player covers it.
            binding.playerPlaceholder.isInvisible = true
            //隐藏自带标题
            GSYVideo.hideTitleBar(binding.videoPlayer)
            binding.videoPlayer.apply {
                setActivity(this@NewsDetailActivity)
                setContentType(mContentType)
                setContentId(mContentId)
                setShareModel(
                    ShareModel(
                        model.shareUrl,
                        model.shareTitle,
                        model.shareImageUrl,
                        model.shareDescription
                    )
                )
            }

            // Automatic rotation is off; orientation changes only through resolveByClick in the
            // fullscreen handler and backToProtVideo on quitting fullscreen.
            mPlayerOrientation = OrientationUtils(this, binding.videoPlayer).apply {
                this.setEnable(false)
            }

            GSYVideo.initGSYVideoOption(
                this@NewsDetailActivity,
                model.topVideoUrl,
                model.topCover,
                model.title,
                model.id
            ).build(binding.videoPlayer)

            // Shares mGSYSampleCallBack with the audio player, so preparing either one applies the
            // mute setting and pauses speech.
            binding.videoPlayer.setVideoAllCallBack(mGSYSampleCallBack)
            //全屏
            GSYVideo.fullscreen(binding.videoPlayer) {
                mPlayerOrientation?.resolveByClick()
                pauseSpeak()
            }
            //延迟启动播放
            binding.videoPlayer.post {
                binding.videoPlayer.startPlayLogic()
            }
        }
    }

    private fun initAudioPlayer(model: NewsDetailModel) {
        binding.audioPlayer.isVisible = !model.topAudioUrl.isNullOrEmpty()
        if (!model.topAudioUrl.isNullOrEmpty()) {
            binding.playerRoot.setSystemPadding()
            binding.playerPlaceholder.isInvisible = true
            binding.audioPlayer.apply {
                // The audio player's own title and back button are hidden; the screen's back
                // buttons take their place.
                this.titleTextView.isGone = true
                this.backButton.isGone = true
            }

            GSYVideo.initGSYVideoOption(
                this@NewsDetailActivity,
                model.topAudioUrl,
                model.topCover,
                model.title,
                model.id
            ).build(binding.audioPlayer)

            binding.audioPlayer.setVideoAllCallBack(mGSYSampleCallBack)

            // Audio starts 500ms later. When both URLs are present, both players start.
            binding.audioPlayer.postDelayed({
                binding.audioPlayer.startPlayLogic()
            }, 500)

        }
    }

    /**
     * Created during construction, so it already exists when initVideoPlayer and initAudioPlayer
     * attach it.
     */
    private val mGSYSampleCallBack = object :GSYSampleCallBack(){
        override fun onPrepared(url: String, vararg objects: Any) {
            super.onPrepared(url, *objects)
            // Each prepared stream takes the global mute flag from VideoMuteHolder, and speech is
            // paused so only one source plays.
            GSYVideoManager.instance().isNeedMute = VideoMuteHolder.instance.isMute
            pauseSpeak()
        }

        override fun onEnterFullscreen(url: String, vararg objects: Any?) {
            super.onEnterFullscreen(url, *objects)
        }

        override fun onQuitFullscreen(url: String, vararg objects: Any?) {
            super.onQuitFullscreen(url, *objects)
            // Returns the orientation helper to portrait. For audio-only items mPlayerOrientation
            // is null and this does nothing.
            mPlayerOrientation?.backToProtVideo()
        }

        override fun onClickResume(url: String, vararg objects: Any?) {
            super.onClickResume(url, *objects)
            pauseSpeak()
        }
    }

    /**
     * Leaving the screen pauses all GSY playback, the web view and any running speech.
     */
    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
        mWebView?.onPause()
        pauseSpeak()
    }

    /**
     * Only the web view is resumed; video and speech stay paused until the user restarts them.
     */
    override fun onResume() {
        super.onResume()
        mWebView?.onResume()
    }

    /**
     * Releases every GSY player, destroys the current web view's content, and releases the comment
     * manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        mWebView?.onDestroy()
        mCommentManager.release()
    }
}
