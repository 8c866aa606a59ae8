package com.welmenia.media.provider.mine

import com.therouter.TheRouter

/** The personal centre page, hosted by the fragment container (its type 1). */
fun startMyCenter() = TheRouter.build("/center/FragmentContainer")
    .withInt("fragment_type", 1).navigation()

/** The activity centre. */
fun startIntegral() = TheRouter.build("/mall/integral").navigation()

/** The points station. */
fun startAddIntegral() = TheRouter.build("/mall/earnIntegral").navigation()
