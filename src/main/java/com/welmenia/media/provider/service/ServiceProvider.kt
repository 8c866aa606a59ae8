/*
 * Routes to the services module: its main page comes back as an embeddable fragment, which throws
 * if none is made, and the contacts screen opens with the block's extras.
 */
package com.welmenia.media.provider.service

import androidx.fragment.app.Fragment
import com.therouter.TheRouter
import com.therouter.router.Navigator

fun startServerMain(block: Navigator.() -> Unit): Fragment =
    TheRouter.build("/server/main").apply(block).createFragment<Fragment>()!!

fun startServerContact(block: Navigator.() -> Unit) = TheRouter.build("/server/contact").apply(block).navigation()
