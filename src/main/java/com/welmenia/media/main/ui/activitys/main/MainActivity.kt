/*
 * Builds the main screen's bottom tab bar from the tab lists the view model posts and shows one
 * fragment per tab. Tabs are requested from the static file once the skin and logo have loaded.
 * select hides the current fragment and creates the chosen tab's fragment on first use, by its
 * jumpContentType. It keeps that fragment in fragments, then recolours every tab item. The
 * activity also shows updated agreements in a dialog, starts location once the privacy grant
 * exists, and finishes on a second back press within TIME_EXIT.
 */
package com.welmenia.media.main.ui.activitys.main

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.therouter.TheRouter
import com.welmenia.media.main.R
import com.welmenia.media.main.TIME_EXIT
import com.welmenia.media.main.viewmodels.MainViewModel
import com.welmenia.media.main.viewmodels.agreeProtocol
import com.welmenia.media.provider.service.startServerMain
import com.welmenia.media.provider.style.startUndefined
import com.welmenia.media.style.base.BaseActivity
import com.welmenia.media.style.base.PageState
import com.welmenia.media.style.common.startColumnFragment
import com.welmenia.media.style.model.BottomTabModel
import com.welmenia.media.style.utils.location.LocationManager
import com.welmenia.media.style.utils.sdk.TbsSDK
import com.welmenia.media.theme.SkinTheme
import com.welmenia.media.utils.FragmentBackPressUtils
import com.welmenia.media.utils.NavigationIndexHelper
import com.welmenia.media.utils.PathUtils

/**
 * The main screen: the bottom tabs from the back end, each showing the page of its kind.
 */
class MainActivity : BaseActivity(R.layout.main_activity_main) {
    /** The tab to open, from the route; -1 keeps the start tab. */
    @JvmField
    var mainIndex: Int = -1

    private val viewModel: MainViewModel by viewModels()
    private var tabs: List<BottomTabModel> = emptyList()
    /**
     * Fragments by tab index; once created they are only hidden and shown, so each tab keeps its
     * state while the activity lives.
     */
    private val fragments = HashMap<Int, Fragment>()
    /**
     * -1 until the first select, so there is no fragment to hide the first time.
     */
    private var current = -1
    private var lastBackTime = 0L
    /**
     * Lets the service fallback run at most once, even if the service also reports an empty page.
     */
    private var triedService = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.columnsLiveData.observe(this) { showTabs(it) }
        viewModel.pageState.observe(this) {
            // The static file is tried first; when it gives no tabs the service is asked once.
            if (it == PageState.EMPTY && !triedService) {
                triedService = true
                viewModel.getBottomTab()
            }
        }
        // The dialog can't be cancelled: agreeing stores the version and tries the location start
        // again, and disagreeing finishes the activity.
        viewModel.protocolLiveData.observe(this) { protocol ->
            AlertDialog.Builder(this)
                .setTitle(protocol.title)
                .setMessage(getString(R.string.main_protocol_updated, protocol.title, PathUtils.absolutePath(protocol.url)))
                .setCancelable(false)
                .setPositiveButton(R.string.main_protocol_agree) { _, _ ->
                    agreeProtocol(protocol.type ?: 0, protocol.version ?: 0)
                    locateOnceAgreed()
                }
                .setNegativeButton(R.string.main_protocol_disagree) { _, _ -> finish() }
                .show()
        }
        // The static tab request is made only in the callback, after skin and logo have loaded.
        viewModel.loadSkinAndLogo { viewModel.getStaticBottomTab() }
        viewModel.getUpdateProtocol()
        viewModel.preloadAd()
        // Tried here and again after each agreement, so location starts as soon as both the policy
        // grant and the location permission exist.
        locateOnceAgreed()
    }

    /** The start-up location, which tells the AMap SDKs the user agreed, waits for the privacy grant. */
    private fun locateOnceAgreed() {
        if (TbsSDK.hasPolicyGrant() && LocationManager.getInstance().isGrantedLocation()) {
            LocationManager.getInstance().startLocation(this)
        }
    }

    override fun onNewIntent(intent: android.content.Intent?) {
        super.onNewIntent(intent)
        // setIntent comes first so that TheRouter.inject reads mainIndex from the new intent; an
        // index outside the current tabs, such as the default -1, changes nothing.
        setIntent(intent)
        TheRouter.inject(this)
        if (mainIndex in tabs.indices) select(mainIndex)
    }

    private fun showTabs(columns: List<BottomTabModel>) {
        tabs = columns
        val bar = findViewById<LinearLayout>(R.id.main_tab_bar)
        // Old items are cleared so a new tab list replaces the previous one; each item gets an
        // equal weighted share of the bar's width.
        bar.removeAllViews()
        columns.forEachIndexed { index, tab ->
            val item = LayoutInflater.from(this).inflate(R.layout.main_item_tab, bar, false)
            item.findViewById<TextView>(R.id.tab_title).text = tab.title
            item.setOnClickListener { select(index) }
            bar.addView(item, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        // The start tab is the routed index if it is valid, else the saved index, else 0. For
        // example, with 4 tabs, mainIndex 6 and saved index 2, tab 2 opens. With no tabs,
        // select(0) shows nothing, because tabs[0] fails inside runCatching.
        val start = when {
            mainIndex in columns.indices -> mainIndex
            NavigationIndexHelper.getSelected() in columns.indices -> NavigationIndexHelper.getSelected()
            else -> 0
        }
        select(start)
    }

    private fun select(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // The previous tab's fragment is hidden, not removed.
        fragments[current]?.let { transaction.hide(it) }
        // The route table may be partial; a tab whose page has no route shows nothing.
        val fragment = fragments[index] ?: runCatching { tabFragment(tabs[index]) }.getOrNull()?.also {
            // Only a created fragment is cached and added, under the tag "tab" plus its index; a
            // tab that yields none is tried again on its next select.
            fragments[index] = it
            transaction.add(R.id.main_container, it, "tab$index")
        }
        fragment?.let { transaction.show(it) }
        // Applied at once, and allowed after the state is saved without throwing.
        transaction.commitNowAllowingStateLoss()
        current = index
        val bar = findViewById<LinearLayout>(R.id.main_tab_bar)
        // Every tab is rebound, so the tab selected before loses its colour and icon.
        tabs.forEachIndexed { i, tab -> bindTab(bar.getChildAt(i), tab, i == index) }
    }

    private fun bindTab(item: android.view.View, tab: BottomTabModel, selected: Boolean) {
        // Selected text uses the tab's selected colour, else the skin's primary colour. A missing
        // or unparsable colour such as "#F00" falls back to dark grey.
        val color = if (selected) tab.textSelectedColor ?: SkinTheme.colorPrimaryString() else tab.textColor
        item.findViewById<TextView>(R.id.tab_title).setTextColor(
            color?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: Color.DKGRAY
        )
        item.isSelected = selected
        val icon = item.findViewById<ImageView>(R.id.tab_icon)
        val url = if (selected) tab.iconSelectedUrl else tab.iconUrl
        // A missing or empty icon URL falls back to the built-in drawables; otherwise the path is
        // made absolute and loaded with Glide.
        if (url.isNullOrEmpty()) {
            icon.setImageResource(if (selected) R.drawable.main_tab_icon_selected else R.drawable.main_tab_icon)
        } else {
            Glide.with(this).load(PathUtils.absolutePath(url)).into(icon)
        }
    }

    /**
     * The page of a tab by its kind: 1 news, 2 services, 3 web column, 4 citizens' platform,
     * 5 personal centre.
     */
    private fun tabFragment(tab: BottomTabModel): Fragment = when (tab.jumpContentType) {
        "1" -> TheRouter.build("/news/main").withObject("tabModel", tab).createFragment<Fragment>()!!
        "2" -> startServerMain {
            withInt("page_origin", 1)
            withString("jumpId", tab.jumpId)
            withString("jumpTitle", tab.title)
        }
        "3" -> startColumnFragment(tab.jumpUrl, tab.jumpId, tab.title, isBottomNavigation = true)
        "4" -> TheRouter.build("/platform/holder").withString("jumpId", tab.jumpId)
            .withString("jumpTitle", tab.title).createFragment<Fragment>()!!
        "5" -> TheRouter.build("/center/CenterFragment").createFragment<Fragment>()!!
        else -> startUndefined()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Visible fragments get the back press first; the exit check runs only when none of them
        // handles it.
        val visible = supportFragmentManager.fragments.filter { !it.isHidden }
        if (visible.isNotEmpty() && FragmentBackPressUtils.dispatchBackPress(visible)) return
        val now = System.currentTimeMillis()
        // Times are in milliseconds. A press more than TIME_EXIT after the last one only records
        // the time and shows a toast; a press within it finishes the activity.
        if (now - lastBackTime > TIME_EXIT) {
            lastBackTime = now
            ToastUtils.showShort(R.string.main_press_again_exit)
        } else {
            finish()
        }
    }
}
