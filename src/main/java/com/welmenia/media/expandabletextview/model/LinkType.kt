package com.welmenia.media.expandabletextview.model

/** What a tapped part of a text is: a web link, an @mention or a #topic#. */
enum class LinkType {
    LINK_TYPE,
    MENTION_TYPE,
    /**
     * The #topic# type; its target is the text between the two # signs.
     */
    SELF
}
