package com.welmenia.media.center.model

/**
 * The answer to a profile update: nation carries the back end's notice when it kept the old
 * profile (its data is the message), and is null when the update was applied.
 */
data class UpdateUserModel(val nation: NationModel?) {
    /**
     * data is the notice text; it can be null even when a nation is present.
     */
    data class NationModel(val data: String?)
}
