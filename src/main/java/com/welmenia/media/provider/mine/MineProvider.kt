package com.welmenia.media.provider.mine

import com.therouter.TheRouter
import com.welmenia.media.center.ui.activity.FragmentContainerActivity

/** The personal centre page, hosted by the fragment container (its type 1). */
fun startMyCenter() = TheRouter.build("/center/FragmentContainer")
    .withInt("fragment_type", FragmentContainerActivity.TYPE_CENTER).navigation()

/** The activity centre. */
fun startIntegral() = TheRouter.build("/mall/integral").navigation()

/** The points station. */
fun startAddIntegral() = TheRouter.build("/mall/earnIntegral").navigation()
