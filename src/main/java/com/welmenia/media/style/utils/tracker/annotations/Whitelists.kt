package com.welmenia.media.style.utils.tracker.annotations

/**
 * Marks a column page (a bottom tab's content) for the trackers.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ColumnWhitelist

/**
 * Marks a page whose visits the trackers record.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class PageWhitelist
