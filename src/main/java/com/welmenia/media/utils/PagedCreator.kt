package com.welmenia.media.utils

/**
 * A paged query: the page wanted, the page size and the query model. adapt() gives the request
 * body, which Retrofit's Gson converter writes as `{"current":…,"size":…,"model":{…}}`.
 */
class PagedCreator private constructor(
    private val current: Int,
    private val size: Int,
    private val model: Any?
) {

    /**
     * A null model is passed on as null.
     */
    fun adapt(): Map<String, Any?> = mapOf("current" to current, "size" to size, "model" to model)

    class Builder {
        // Pages are counted from 1 unless set.
        private var current = 1
        private var model: Any? = null

        fun current(current: Int) = apply { this.current = current }

        fun model(model: Any?) = apply { this.model = model }

        // Every page has PAGE_SIZE (10) items. The builder offers no other size.
        fun build() = PagedCreator(current, PAGE_SIZE, model)
    }

    companion object {
        const val PAGE_SIZE = 10

        @JvmStatic
        fun builder() = Builder()
    }
}
