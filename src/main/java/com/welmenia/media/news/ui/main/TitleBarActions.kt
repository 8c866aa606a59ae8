package com.welmenia.media.news.ui.main

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.therouter.TheRouter
import com.welmenia.media.news.R
import com.welmenia.media.news.viewmodels.MainViewModel
import com.welmenia.media.news.viewmodels.NewsPaperState
import com.welmenia.media.provider.mine.startMyCenter
import com.welmenia.media.style.common.startContainerActivity
import com.welmenia.media.style.model.TopNavigationModel
import com.welmenia.media.style.ui.popup.withLogin

/** The search box opens the search screen. */
fun Fragment.searchAction(): () -> Unit = {
    TheRouter.build("/news/search").navigation(requireContext())
}

/** The account icon opens the personal centre, after sign-in. */
fun Fragment.accountAction(): () -> Unit = {
    requireContext().withLogin { startMyCenter() }
}

/** The logo and position mark open the tenant switch. */
fun Fragment.locationAction(): () -> Unit = {
    TheRouter.build("/news/switchTenant").navigation(requireContext())
}

/** The newspaper icon asks for today's paper; newsPaperStateCollector shows what comes. */
fun newsPaperAction(fragment: MainFragment): () -> Unit = {
    ViewModelProvider(fragment)[MainViewModel::class.java].getNewspaper()
}

/**
 * The publish entry offers the tab's publish menu; the chosen type opens its publish page
 * (MainFragment.startPublish). A menu of one entry opens it at once.
 */
fun publishAction(fragment: MainFragment): (TopNavigationModel?) -> Unit = { entity ->
    val menu = entity?.publishMenuList.orEmpty()
    when (menu.size) {
        // A missing entity or an empty menu does nothing.
        0 -> {}
        // A single entry opens its publish page at once, without a dialog.
        1 -> fragment.startPublish(menu[0].type)
        else -> AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.news_publish)
            .setItems(menu.map { it.title.orEmpty() }.toTypedArray()) { _, which -> fragment.startPublish(menu[which].type) }
            .show()
    }
}

/** Today's paper opens in the web container; when there is none, a toast says so. */
fun MainFragment.newsPaperStateCollector(): suspend (NewsPaperState) -> Unit = { state ->
    when (state) {
        is NewsPaperState.Success -> startContainerActivity(state.paper.url, state.paper.id, state.paper.title)
        is NewsPaperState.Failure -> ToastUtils.showShort(R.string.news_newspaper_unavailable)
        // Loading is emitted first for every request but shows nothing here. A paper that comes
        // back null emits nothing after Loading, so then nothing happens at all.
        NewsPaperState.Loading -> {}
    }
}
