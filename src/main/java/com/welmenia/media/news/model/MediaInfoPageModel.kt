package com.welmenia.media.news.model

import com.welmenia.media.style.model.ListPagedModel

/**
 * One page of a media account's contents.
 */
typealias MediaInfoPageModel = ListPagedModel
