package com.welmenia.media.news.model

/**
 * A message of a live broadcast's chat.
 */
data class ChatRoomModel(
    val id: String?,
    val nickName: String?,
    val headUrl: String?,
    val content: String?,
    val createTime: String?,
)
