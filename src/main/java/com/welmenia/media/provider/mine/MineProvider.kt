package com.welmenia.media.provider.mine

import com.therouter.TheRouter

/** The personal centre page, hosted by the fragment container. */
fun startMyCenter() = TheRouter.build("/center/FragmentContainer")
    .withString("fragment_type", "/center/CenterFragment").navigation()

/** The activity centre. */
fun startIntegral() = TheRouter.build("/mall/integral").navigation()

/** The points station. */
fun startAddIntegral() = TheRouter.build("/mall/earnIntegral").navigation()
