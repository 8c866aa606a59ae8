package com.welmenia.media.news.model

import com.welmenia.media.style.model.ListPagedModel

/**
 * One page of live broadcasts related to another.
 */
typealias MoreLiveModel = ListPagedModel
