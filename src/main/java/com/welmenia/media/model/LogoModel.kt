/*
 * Logo image addresses for the top bar, login and about screens.
 */
package com.welmenia.media.model

data class LogoModel(
    val topNavigateDarkLogo: String?,
    val topNavigateLightLogo: String?,
    val loginLogo: String?,
    val aboutUsLogo: String?
)
