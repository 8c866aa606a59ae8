package com.welmenia.media.style.extensions

import com.welmenia.media.extensions.toText
import com.welmenia.media.style.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

private val timePatterns = listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")

private fun String.toDateOrNull(): Date? {
    // Numbers below 100_000_000_000 are taken as seconds, e.g. 1700000000 becomes 1700000000000
    // ms. Longer ones are taken as milliseconds already.
    toLongOrNull()?.let { return Date(if (it < 100_000_000_000L) it * 1000 else it) }
    return timePatterns.firstNotNullOfOrNull { pattern ->
        runCatching { SimpleDateFormat(pattern, Locale.CHINA).apply { isLenient = false }.parse(this) }.getOrNull()
    }
}

/**
 * A time from the back end ("yyyy-MM-dd HH:mm:ss", a date, or epoch seconds or milliseconds) as
 * lists show it: just now, minutes or hours ago, yesterday, the month and day this year, else the
 * date. Null or blank gives "", text that is no time comes back as it is.
 */
fun String?.formatTime(): String {
    if (isNullOrBlank()) return ""
    val date = trim().toDateOrNull() ?: return this
    val now = System.currentTimeMillis()
    val diff = now - date.time
    val then = Calendar.getInstance().apply { time = date }
    val today = Calendar.getInstance()
    // Yesterday is counted from the current moment, across a year end as well.
    val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
    fun Calendar.sameDay(other: Calendar) =
        get(Calendar.YEAR) == other.get(Calendar.YEAR) && get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
    return when {
        // A time later than now shows its full date.
        diff < 0 -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
        diff < 60_000L -> R.string.kit_time_just_now.toText()
        // Whole minutes, rounded down: a diff of 150000 ms gives 2.
        diff < 3_600_000L -> String.format(R.string.kit_time_minutes_ago.toText(), diff / 60_000L)
        // Reached only when an hour or more has passed; 2.5 hours shows 2.
        then.sameDay(today) -> String.format(R.string.kit_time_hours_ago.toText(), diff / 3_600_000L)
        then.sameDay(yesterday) -> R.string.kit_time_yesterday.toText() + SimpleDateFormat(" HH:mm", Locale.CHINA).format(date)
        then.get(Calendar.YEAR) == today.get(Calendar.YEAR) -> SimpleDateFormat("MM-dd", Locale.CHINA).format(date)
        else -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
    }
}

/**
 * A count written short: up to 9999 as it is, from 10000 in ten-thousands with one decimal
 * ("1.2万"); text that is no number comes back as it is.
 */
private fun String.formatCount(): String {
    val count = toLongOrNull() ?: return this
    if (count < 10_000) return count.toString()
    // Locale.US keeps "." as the decimal point. 12345 gives "1.2", 10000 gives "1.0", which
    // becomes "1", and 99999 rounds to "10.0", which becomes "10".
    val tenThousands = String.format(Locale.US, "%.1f", count / 10_000.0).removeSuffix(".0")
    return String.format(R.string.kit_count_ten_thousand.toText(), tenThousands)
}

/** A read count as a label, e.g. "12阅读" or "1.2万阅读"; null or blank gives "". */
fun String?.formatRead(): String =
    if (isNullOrBlank()) "" else String.format(R.string.kit_read_count.toText(), trim().formatCount())

/**
 * A video's length for its badge: seconds become "mm:ss" (or "h:mm:ss" from an hour), a length
 * already written with colons comes back as it is.
 */
fun String.formatVideoTime(): String {
    // Fractions are dropped: "125.7" gives "02:05", and 3725 gives "1:02:05".
    val seconds = trim().toDoubleOrNull()?.toLong() ?: return this
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%02d:%02d", m, s)
}

/** Whether a video's length is worth a badge: present and more than zero. */
fun isViewVideoTime(duration: String?): Boolean {
    if (duration.isNullOrBlank()) return false
    val seconds = duration.trim().toDoubleOrNull()
    if (seconds != null) return seconds > 0
    // Text that is no number, such as "00:00", counts only if it has a non-zero digit. "00:05"
    // gets a badge, "00:00" does not.
    return duration.any { it in '1'..'9' }
}
