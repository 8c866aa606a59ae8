/*
 * Robolectric tests of the news detail screens that startDetails opens by content type: text
 * articles, web articles, galleries, micro headlines and topics. They also cover likes, collects,
 * follows, comments, font size, text-to-speech and a top video. Each screen is reached the way a
 * list item reaches it, and details first asserts which activity the route chose. Server-side
 * effects are confirmed by reading the back end's "style" area and its data after each action.
 * signIn puts a user into UserSaved before actions that post on a user's behalf. The bottom bar is
 * addressed by child index: 0 opens the comment input, 2 is collect and 3 is like.
 */
package com.welmenia.media.news

import android.app.Activity
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.welmenia.media.model.UserInfoModel
import com.welmenia.media.news.ui.activity.AtlasActivity
import com.welmenia.media.news.ui.activity.HeadLineDetailActivity
import com.welmenia.media.news.ui.activity.NewsDetailActivity
import com.welmenia.media.news.ui.activity.NewsDetailH5Activity
import com.welmenia.media.news.ui.activity.TopicActivity
import com.welmenia.media.ninegridview.NineGridView
import com.welmenia.media.style.common.startDetails
import com.welmenia.media.style.widget.BottomToolViewGroup
import com.welmenia.media.style.widget.gsyvideo.SampleCoverVideo
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.welmenia.media.tbs.DWebView
import com.welmenia.media.style.comment.send
import com.welmenia.media.style.comment.until
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.visibleTexts
import com.welmenia.media.testing.waitUntil
import com.welmenia.media.utils.MMKVHelper
import com.welmenia.media.utils.UserSaved
import com.welmenia.media.webview.page
import com.welmenia.media.webview.pageCalls
import com.welmenia.media.widget.statelayout.StateLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

class ArticlesTest : NewsTest() {
    /** Opens content id of jumpContentType as a list item does, and the screen its route names. */
    private fun <A : Activity> details(type: Class<A>, contentType: String, id: String): A {
        startDetails("2", contentType, id, null, "标题")
        val intent = nextStarted()!!
        // Asserting the class name checks that the content type routes to the expected screen
        // before the test opens it.
        assertEquals(type.name, intent.component?.className)
        return open(type, intent)
    }

    private fun news(id: String) = details(NewsDetailActivity::class.java, "1", id)

    /**
     * The web view is looked up again on every access, because changing the font size replaces it
     * with a new one.
     */
    private val NewsDetailActivity.web get() = findViewById<ViewGroup>(R.id.web_view_container).getChildAt(0) as DWebView
    private val Activity.bar get() = findViewById<BottomToolViewGroup>(R.id.bottom_view)
    /**
     * Returns the texts showing inside one bar icon. For index 3 that is the like count.
     */
    private fun Activity.barCount(icon: Int) = visibleTexts((bar.getChildAt(icon) as ViewGroup))
    /**
     * The interactions object is re-read on every access, so it reflects the latest server state.
     */
    private val interactions get() = Backend.server.area("style").getAsJsonObject("interactions")

    /** The text of the latest toast, from ToastUtils' own view or a plain toast. */
    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        ?: ShadowToast.getTextOfLatestToast()

    private fun signIn() {
        UserSaved.userInfo = UserInfoModel("u3", "token-u3", "u3", null, null, null, null)
    }

    @Test
    fun newsArticleShowsItsHeaderEditorsBodyRelatedNewsAndComments() {
        val activity = news("n1")
        activity.waitForText("春耕时节，农技服务要跟上。")
        val texts = activity.texts()
        listOf("青川县召开春耕生产工作会", "青川县融媒体中心", "编辑: 李明", "审核: 王芳", "1280阅读", "唐家河景区迎来客流高峰", "乡村振兴示范村建设")
            .forEach { assertTrue("$it in $texts", it in texts) }
        // This article has no photographer line, so nothing may start with 摄影.
        assertFalse(texts.any { it.startsWith("摄影") })
        assertEquals(Backend.server.url + "files/article_n1.html", activity.web.page.lastLoadedUrl)
        // The like count appears only after the interactions load. For n1 it starts at 5.
        waitUntil { activity.barCount(3) == listOf("5") }
        // The body's picture, tapped, opens in the viewer.
        activity.web.pageCalls("""{"method":"imagePreview","params":{"index":0,"images":["${Backend.server.url}files/ad1.png"]},"callbackId":"preview"}""")
        assertEquals(listOf("1/1"), visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView))

        activity.tapRow("唐家河景区迎来客流高峰")
        // A related-news row opens its own article, identified by the "jumpId" extra.
        assertEquals("n2", nextStarted()!!.getStringExtra("jumpId"))
    }

    @Test
    fun webArticleLoadsItsPageAndBackGoesThroughItsHistory() {
        val activity = details(NewsDetailH5Activity::class.java, "5", "n1")
        val page = activity.findViewById<DWebView>(R.id.webView).page
        waitUntil { page.lastLoadedUrl != null }
        assertEquals(Backend.server.url + "files/article_n1.html", page.lastLoadedUrl)
        page.setCanGoBack(true)
        activity.onBackPressed()
        // While the page has history, back navigates within it and does not finish the screen.
        assertEquals(1, page.goBackInvocations)
        page.setCanGoBack(false)
        activity.onBackPressed()
        // Once there is no history, back finishes the screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun galleryShowsEachImageWithItsPositionAndCaption() {
        val activity = details(AtlasActivity::class.java, "4", "a1")
        activity.waitForText("唐家河的春天")
        assertTrue("1/3" in activity.texts() && "青川春色图集" in activity.texts())
        // Passing false means no smooth scroll, so the second page becomes current at once and its
        // caption and "2/3" follow.
        activity.findViewById<ViewPager2>(R.id.viewer).setCurrentItem(1, false)
        activity.waitForText("东河口的油菜花")
        assertTrue("2/3" in activity.texts())
        activity.findViewById<BottomToolViewGroup>(R.id.rl_bottom).getChildAt(1).tap()
        val comments = ShadowDialog.getLatestDialog().window!!.decorView
        waitUntil { "油菜花开得真好看。" in visibleTexts(comments) }
    }

    @Test
    fun aGalleryWithoutImagesShowsTheEmptyState() {
        // An a0 record with an empty imageList is added before opening, so the gallery receives no
        // images.
        Backend.server.area("static").add("content/image/a0.json", JsonObject().apply { add("imageList", JsonArray()) })
        val state = details(AtlasActivity::class.java, "4", "a0").findViewById<StateLayout>(R.id.stateLayout)
        waitUntil { state.state == StateLayout.State.EMPTY }
    }

    @Test
    fun microHeadlineShowsItsAuthorLabelledTitleAndImages() {
        val activity = details(HeadLineDetailActivity::class.java, "23", "h1")
        activity.waitForText("#随手拍#今天的青竹江特别清澈")
        activity.waitForText("江水真清，想去走走。")
        assertTrue("江边的风" in activity.texts())
        val grid = activity.findViewById<NineGridView>(R.id.nineGridView)
        assertEquals(View.VISIBLE, grid.visibility)
        assertEquals(2, grid.childCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_focus).visibility)
    }

    @Test
    fun topicShowsItsHeaderAndItsArticlesPageByPage() {
        val activity = details(TopicActivity::class.java, "15", "t1")
        activity.waitForText("全县春耕生产一线报道")
        assertTrue("春耕进行时" in activity.texts() && "青川县召开春耕生产工作会" in activity.texts())
        assertFalse("县医院新院区投用" in activity.texts())
        // The first page leaves out 县医院新院区投用; it appears only after the next page loads.
        activity.loadMore()
        activity.waitForText("县医院新院区投用")
    }

    @Test
    fun likeAndCollectAreKeptByTheServerAndShownWhenTheArticleOpensAgain() {
        signIn()
        // The server's count before the tap is the baseline for both the increment and the later
        // return to it.
        val likes = interactions.getAsJsonObject("n1").get("likeCount").asInt
        val activity = news("n1")
        waitUntil { activity.barCount(3).isNotEmpty() }
        activity.bar.getChildAt(3).tap()
        activity.bar.getChildAt(2).tap()
        // Collect is tapped last, so the test waits on it and then checks that the like was also
        // stored.
        waitUntil { interactions.getAsJsonObject("n1").get("isCollect").asBoolean }
        assertTrue(interactions.getAsJsonObject("n1").get("isLike").asBoolean)
        assertEquals(listOf("${likes + 1}"), activity.barCount(3))

        // A second screen is opened so the counts must come from the server rather than from the
        // first screen's state.
        val again = news("n1")
        waitUntil { again.barCount(3) == listOf("${likes + 1}") }
        again.bar.getChildAt(3).tap()
        waitUntil { !interactions.getAsJsonObject("n1").get("isLike").asBoolean }
        // Tapping like again removes it and returns the count to the baseline.
        waitUntil { again.barCount(3) == listOf("$likes") }
    }

    @Test
    fun aCommentWrittenFromTheBarIsAnnounced() {
        signIn()
        val activity = news("n1")
        waitUntil { activity.barCount(3).isNotEmpty() }
        activity.bar.getChildAt(0).tap()
        send("春耕要抓紧")
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.txt_comment_success), toastText())
    }

    @Test
    fun followingTheMediaAccountIsKeptAndTheFontSizeChosenIsStoredAndReloadsTheBody() {
        val activity = news("n2")
        activity.waitForText("川观融媒")
        val follow = activity.findViewById<View>(R.id.tv_focus)
        assertTrue("关注" in visibleTexts(follow))
        follow.tap()
        // The follow is stored under the account key g1. Reopening n2 must then show 已关注 from the
        // server.
        waitUntil { Backend.server.area("style").getAsJsonObject("follows").get("g1")?.asBoolean == true }
        waitUntil { visibleTexts(follow) == listOf("已关注") }
        news("n2").waitForText("已关注")
        follow.tap()
        waitUntil { visibleTexts(follow) == listOf("关注") }

        // A reference to the current web view is kept to prove it gets replaced.
        val body = activity.web
        activity.findViewById<View>(R.id.iv_more).tap()
        ShadowDialog.getLatestDialog().window!!.decorView.withText("大")!!.tap()
        // Choosing 大 stores a font size of 150. A new web view then loads the same article URL.
        assertEquals(150, MMKVHelper.instance.fontSize)
        assertTrue(activity.web !== body)
        assertEquals(Backend.server.url + "files/article_n2.html", activity.web.page.lastLoadedUrl)
    }

    @Test
    fun listenReadsTheTitleAndThenTheBodySentenceBySentence() {
        val activity = news("n1")
        activity.waitForText("青川县召开春耕生产工作会")
        val listen = activity.findViewById<View>(R.id.iv_listen)
        waitUntil { listen.visibility == View.VISIBLE }
        listen.tap()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The test fires the init callback with SUCCESS itself so that speaking can start.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        waitUntil { tts.spokenTextList.size == 3 }
        // The title is spoken first, then the body one sentence at a time, split after 。 and ！,
        // for three utterances in all.
        assertEquals(listOf("青川县召开春耕生产工作会", "4月1日，青川县召开春耕生产工作会。", "会议部署了全县春耕备耕工作！"), tts.spokenTextList)
    }

    @Test
    fun headlineLikeIsCountedAndAMediaAccountPostCanBeFollowedButNotCommented() {
        signIn()
        // Reads h1's entry in the back end's like data, or 0 when there is none yet.
        val likes = { Backend.server.data.getAsJsonObject("like")?.get("h1")?.asInt ?: 0 }
        val before = likes()
        val post = details(HeadLineDetailActivity::class.java, "23", "h1")
        val bar = post.findViewById<View>(R.id.input_root)
        val like = bar.findViewById<View>(R.id.ll_like)
        // The click listener is attached only after the post loads, so tapping earlier would do
        // nothing.
        waitUntil { like.hasOnClickListeners() }
        like.tap()
        until { likes() == before + 1 }
        until { bar.findViewById<TextView>(R.id.tv_like_num2).text.toString() == "${before + 1}" }

        val media = details(HeadLineDetailActivity::class.java, "23", "h2")
        media.waitForText("青川发布")
        val follow = media.findViewById<View>(R.id.tv_focus)
        follow.tap()
        waitUntil { Backend.server.area("style").getAsJsonObject("follows").get("g2")?.asBoolean == true }
        waitUntil { visibleTexts(follow) == listOf("已关注") }
        media.findViewById<View>(R.id.input).tap()
        // On this media account's post, tapping the input shows a refusal toast and opens no
        // comment box.
        assertEquals("该头条暂不支持评论", toastText())
    }

    @Test
    fun aTopVideoPlaysWhenTheArticleHasOneAndAMissingArticleShowsTheErrorState() {
        val activity = news("n4")
        activity.waitForText("乡村振兴示范村建设")
        // The read count comes from the article's own record.
        activity.waitForText("420阅读")
        val player = activity.findViewById<SampleCoverVideo>(R.id.video_player)
        assertEquals(View.VISIBLE, player.visibility)
        // The top video must reach the playing state and be the player manager's current player,
        // while the audio player stays hidden.
        waitUntil { player.isInPlayingState }
        assertEquals(player, GSYVideoManager.instance().player)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.audio_player).visibility)

        val missing = news("n9")
        // n9 has no record, so the screen shows its error state with the retry text.
        missing.waitForText("加载失败，点击重试")
    }
}
