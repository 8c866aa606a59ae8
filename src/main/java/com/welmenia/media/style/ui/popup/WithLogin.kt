package com.welmenia.media.style.ui.popup

import android.content.Context
import com.therouter.TheRouter
import com.welmenia.media.utils.UserSaved

const val PATH_LOGIN = "/login/LoginActivity"

/**
 * Runs block when a user is signed in; otherwise opens the sign-in page and runs nothing.
 */
fun Context?.withLogin(block: () -> Unit) {
    if (UserSaved.isLogin()) {
        block()
    } else if (this != null) {
        TheRouter.build(PATH_LOGIN).navigation(this)
    } else {
        TheRouter.build(PATH_LOGIN).navigation()
    }
}
