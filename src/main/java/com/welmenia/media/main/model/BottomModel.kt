/*
 * Lets main-module code call the shared bottom tab model BottomModel.
 */
package com.welmenia.media.main.model

import com.welmenia.media.style.model.BottomTabModel

typealias BottomModel = BottomTabModel
