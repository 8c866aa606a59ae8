package com.welmenia.media.provider.style

import androidx.fragment.app.Fragment
import com.therouter.TheRouter
import com.therouter.router.Navigator

/**
 * The extras set in block travel with the route unchecked.
 */
fun startCommentDetail(block: Navigator.() -> Unit) = TheRouter.build("/style/commentDetail").apply(block).navigation()

/** The page shown for a column type the app doesn't know. */
fun startUndefined(): Fragment = TheRouter.build("/style/undefined").createFragment<Fragment>()!!
