/*
 * Holds shared string keys and one integer constant for the main package.
 */
package com.welmenia.media.main

const val KEY_AD_MODEL: String = "ad_model"
const val ONCE_TAG_LOCATION: String = "once_tag_location"
const val TIME_EXIT: Int = 2000
