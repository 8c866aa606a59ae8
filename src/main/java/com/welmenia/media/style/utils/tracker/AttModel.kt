package com.welmenia.media.style.utils.tracker

/**
 * A user attribute reported to the statistics tracker when it changes.
 */
sealed class AttModel(val key: String, val value: String?) {
    /**
     * Each subclass fixes its key. A null value is stored as null, not dropped.
     */
    class Head(value: String?) : AttModel("head", value)
    class Sex(value: String?) : AttModel("sex", value)
    class Nick(value: String?) : AttModel("nick", value)
    class QQ(value: String?) : AttModel("qq", value)
    class WX(value: String?) : AttModel("wx", value)
    class Weibo(value: String?) : AttModel("weibo", value)

    /** "longitude,latitude" */
    class Location(value: String?) : AttModel("location", value)
}
