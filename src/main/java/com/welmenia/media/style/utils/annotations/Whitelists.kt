package com.welmenia.media.style.utils.annotations

/**
 * Marks a details page (one piece of content shown by id).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class DetailsWhitelist

/**
 * Marks a page whose type is reported as one of the app's page types.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class PageTypeWhitelist
