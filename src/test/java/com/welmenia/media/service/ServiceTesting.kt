package com.welmenia.media.service

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonArray
import com.welmenia.media.service.databinding.ServiceMainFragmentBinding
import com.welmenia.media.service.model.ServiceDataModel
import com.welmenia.media.service.ui.adapter.ServiceAdapter
import com.welmenia.media.service.ui.fragment.ServiceFragment
import com.welmenia.media.testing.Backend
import com.welmenia.media.testing.awaitRoutes
import com.welmenia.media.testing.waitUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Waits for the app's routes and gives each test its own store; the back end runs from before the app starts. */
fun startServices() {
    awaitRoutes()
    Utils.init(RuntimeEnvironment.getApplication())
}

/** The services tab shown in a plain activity, with its binding. */
class ServicesTab {
    /**
     * A plain activity hosts the fragment, so no app screen is involved.
     */
    val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    val fragment = ServiceFragment()
    val binding: ServiceMainFragmentBinding

    init {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs the work the fragment posted on attach before its view is bound.
        shadowOf(Looper.getMainLooper()).idle()
        binding = ServiceMainFragmentBinding.bind(fragment.requireView())
    }

    /**
     * The adapter's data, with the recent group first when there is one.
     */
    val groups: List<ServiceDataModel> get() = (binding.recyclerView.adapter as ServiceAdapter).data

    /** The group names and, for each, its services' names. */
    val shown: List<Pair<String?, List<String>>> get() = groups.map { g -> g.name to g.serviceEntityList.orEmpty().map { it.name } }

    /** Taps the service at index of the group at row, as laid out on the screen; the activity it started. */
    fun tapService(row: Int, index: Int): Intent? {
        // Each tap comes at least 600 ms after the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Cleared, so the result is only what this tap started, or null.
        app.clearNextStartedActivities()
        // row and index count laid-out child views, so only visible rows and services can be
        // tapped.
        binding.recyclerView.getChildAt(row).findViewById<RecyclerView>(R.id.recycler_view_item).getChildAt(index).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return app.nextStartedActivity
    }
}

/** Sets the back end's service groups for the block, then puts them back. */
fun withGroups(groups: JsonArray?, block: () -> Unit) {
    val area = Backend.server.area("service")
    val saved = area.get("groups")
    if (groups == null) area.remove("groups") else area.add("groups", groups)
    try {
        block()
    } finally {
        // Restored even when the block throws.
        area.add("groups", saved)
    }
}

/** Runs the looper, its clock going on (for layout passes and animations), until condition holds. */
fun waitFor(condition: () -> Boolean) = waitUntil {
    // The clock advances 50 ms per check, so posted delays also elapse.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    condition()
}

/** Runs the looper until the tab's list is shown. */
fun ServicesTab.waitForGroups(count: Int) = waitFor { groups.size == count }
