package com.welmenia.media.style.model

/**
 * Posted on "event_follow" when a media account is followed or unfollowed.
 */
data class EventFollowModel(val groupId: String, val isFollow: Boolean)
