package com.welmenia.media.style.widget.titlebar

import com.welmenia.media.global.GlobalConfig
import com.welmenia.media.global.LanguageUse
import com.welmenia.media.style.model.TopNavigationModel

/**
 * What the home title bar's entries do, set by the page in bindLayout's block: search, account
 * (the "mine" icon), newspaper, location (the logo), weather, publish, scan and the language toggle.
 * An entry without an action does nothing.
 */
class TitleBarDsl {
    private var search: (() -> Unit)? = null
    private var account: (() -> Unit)? = null
    private var newsPaper: (() -> Unit)? = null
    private var location: (() -> Unit)? = null
    private var weather: (() -> Unit)? = null
    private var publish: ((TopNavigationModel?) -> Unit)? = null
    private var scan: (() -> Unit)? = null
    /**
     * Each onX call replaces the earlier action. None are cleared.
     */
    private var languageChange: ((LanguageUse) -> Unit)? = null

    fun onSearch(action: () -> Unit) { search = action }

    fun onAccount(action: () -> Unit) { account = action }

    fun onNewsPaper(action: () -> Unit) { newsPaper = action }

    fun onLocation(action: () -> Unit) { location = action }

    fun onWeather(action: () -> Unit) { weather = action }

    /** The action gets the custom entry, whose publish menu lists the publish types. */
    fun onPublish(action: (TopNavigationModel?) -> Unit) { publish = action }

    fun onScan(action: () -> Unit) { scan = action }

    /** The action gets the language to switch to. */
    fun onLanguageChange(action: (LanguageUse) -> Unit) { languageChange = action }

    fun searchClick() { search?.invoke() }

    fun mineClick() { account?.invoke() }

    fun newspaperClick() { newsPaper?.invoke() }

    fun logoClick() { location?.invoke() }

    fun weatherClick() { weather?.invoke() }

    /**
     * The entity is passed on unchanged, null included.
     */
    fun publishMenuClick(entity: TopNavigationModel?) { publish?.invoke(entity) }

    fun scanClick() { scan?.invoke() }

    /**
     * Switches to the other language: to Chinese while the tenant is the one the toggle's icons
     * treat as the Tibetan one, to Tibetan otherwise.
     */
    fun toggleClick() {
        // The tenant string is compared exactly, so every other value, including an unset one,
        // switches to Tibetan.
        languageChange?.invoke(if (GlobalConfig.instance.tenant == "YTMyMDA=") LanguageUse.TO_CHINESE else LanguageUse.TO_TIBETAN)
    }
}
