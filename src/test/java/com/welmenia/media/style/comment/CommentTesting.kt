package com.welmenia.media.style.comment

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.therouter.router.addPathReplaceInterceptor
import com.therouter.router.interceptor.PathReplaceInterceptor
import com.welmenia.media.model.UserInfoModel
import com.welmenia.media.style.R
import com.welmenia.media.style.model.CommentList
import com.welmenia.media.style.ui.adapter.CommentAdapter
import com.welmenia.media.style.utils.CommentManager
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.awaitRoutes
import com.welmenia.media.utils.UserSaved
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The paths the app navigated to, in order. */
val navigated = mutableListOf<String>()

/** Starts the back end and records navigation. */
fun startComments() {
    Backend.start()
    // Every test class calls this. The check skips adding the interceptor once a path has been
    // recorded. The interceptor returns each path unchanged and stores a null path as an empty
    // string.
    if (navigated.isEmpty()) addPathReplaceInterceptor(object : PathReplaceInterceptor() {
        override fun replace(path: String?): String? = path.also { navigated += it.orEmpty() }
    })
}

fun signIn(userId: String?) {
    // Null signs out. Otherwise the token is built from the id, e.g. "d-me" gets "token-d-me".
    UserSaved.userInfo = userId?.let { UserInfoModel(it, "token-$it", it, null, null, null, null) }
}

private val comments get() = Backend.server.area("comments")

/** Stores a comment straight in the back end's data; a reply when topId is given. Returns its id. */
fun seed(contentId: String, userId: String, content: String, topId: String = "0", createTime: String = "2024-06-01 10:00:00"): String {
    // Reads and bumps the back end's nextId: 7 gives "s7" and leaves 8.
    val id = "s${comments.get("nextId").asInt}"
    comments.addProperty("nextId", comments.get("nextId").asInt + 1)
    comments.getAsJsonArray("list").add(JsonObject().apply {
        addProperty("commentId", id); addProperty("content", content); addProperty("contentId", contentId)
        addProperty("createTime", createTime); addProperty("userId", userId); addProperty("topId", topId)
        // A top comment has topId "0" and no parent. A reply's parent is its top. Seeds are never
        // pinned.
        addProperty("parentId", topId.takeIf { it != "0" }); addProperty("topFlag", "0")
    })
    return id
}

/** Runs the main looper with its clock moving until condition holds. */
fun until(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Moves the looper clock 20 ms, so delayed posts fire as well as queued ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        // The timeout counts wall time, because back end replies come on other threads, and the
        // sleep gives them that time.
        assertTrue("condition not met in ${timeoutMs}ms", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}

/** Clicks view once the click throttle's interval has passed. */
fun tap(view: View) {
    // 600 ms of looper clock lets the click throttle's interval pass. performClick returns false
    // when no listener took the click, which fails the test.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    assertTrue(view.performClick())
}

/** A plain screen holding lists of comments, once the app's routes are in. */
fun host(): AppCompatActivity {
    // Routes must be registered before routed clicks can resolve.
    awaitRoutes()
    return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
}

/** A comment list of contentId (or of commentId's replies) in style, bound by a CommentManager on activity. */
class Listed(activity: AppCompatActivity, contentId: String, style: Int = 1, commentId: String? = null, canComment: Boolean = true) {
    val view = RecyclerView(activity)
    val manager = CommentManager(activity)
    var loadMore: Boolean? = null
    var empty = false
    var loads = 0
    val adapter get() = view.adapter as CommentAdapter
    val contents get() = adapter.data.map { it.content }

    init {
        (activity.findViewById<android.view.ViewGroup>(android.R.id.content)).addView(view, 0, android.view.ViewGroup.LayoutParams(-1, 1500))
        manager.bindView(view, contentId, commentId, canComment, 1, style)
        manager.setOnBindCommentListener(object : CommentManager.OnSimpleBindCommentListener() {
            override fun onLoadMoreEnable(enable: Boolean) { loadMore = enable }
            override fun onFinishRefresh() { loads++ }
            override fun onEmpty() { empty = true }
            override fun onContentView() { empty = false }
        })
        // The first page has loaded before the constructor returns.
        refresh()
    }

    /** Reloads page 1 and waits for it. */
    fun refresh() {
        // Waits on the count of finished refreshes, so a page that comes back unchanged still ends
        // the wait.
        val before = loads
        manager.refresh()
        until { loads > before }
    }

    /** The laid-out row showing comment, once it is there. */
    fun row(content: String): View {
        val index = contents.indexOf(content)
        assertTrue("$content not in $contents", index >= 0)
        var holder: RecyclerView.ViewHolder? = null
        // A row outside the 1500 px window has no holder until it is scrolled to.
        view.scrollToPosition(index)
        until { view.findViewHolderForAdapterPosition(index).also { holder = it } != null }
        return holder!!.itemView
    }

    fun item(content: String): CommentList = adapter.data.first { it.content == content }
}

/** The back end's comments with content, as stored. */
fun stored(content: String) = Backend.server.area("comments").getAsJsonArray("list").map { it.asJsonObject }
    .filter { it.get("content").asString == content }

/** The popup or dialog shown last. */
fun popup(): Dialog = ShadowDialog.getLatestDialog()

/** Types text into the open input popup and sends it. */
fun send(text: String) {
    // The input popup must already be the latest dialog when this runs.
    val dialog = popup()
    dialog.findViewById<EditText>(R.id.input).setText(text)
    tap(dialog.findViewById(R.id.btn_commit))
}

/** Confirms the message popup shown last. */
fun confirm() = tap(popup().findViewById(R.id.btn_select_positive))
