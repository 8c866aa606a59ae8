package com.welmenia.media.center.model

/** Query of the help centre's list: all entries. */
class ParamHelpCenterModel

/** Query of the browsing history: the content type and the user. */
data class ParamHistoryModel(val type: Int, val userId: String)

/** Clears the user's browsing history of one content type. */
data class ParamDeleteHistoryModel(val type: Int, val userId: String)
