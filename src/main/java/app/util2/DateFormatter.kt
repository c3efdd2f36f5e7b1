package app.util2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormatter {

    /**
     * 毫秒时间戳格式化
     */
    fun format(
        time: Long,
        pattern: String = "yyyy-MM-dd HH:mm:ss",
        locale: Locale = Locale.getDefault()
    ): String {
        return SimpleDateFormat(pattern, locale).format(Date(time))
    }

    /**
     * 秒时间戳格式化
     */
    fun formatTimeSecond(time: Long): String {
        return format(time * 1000L)
    }

    /**
     * 时长（秒）转为 HH:mm:ss, e.g. 3725 gives "01:02:05".
     */
    fun formatDuration(seconds: Int): String {
        return String.format(
            Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60
        )
    }

    /**
     * True while less than interval ms have passed since time (a millisecond timestamp).
     */
    fun isWithin(time: Long, interval: Long): Boolean {
        return System.currentTimeMillis() - time < interval
    }

    /**
     * 是否为今天
     */
    fun isToday(time: Long): Boolean {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = time }
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Millisecond timestamp of the start of that day (month 1-12), or null when it cannot be
     * parsed.
     */
    fun toTimestamp(year: Int, month: Int, day: Int): Long? {
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("$year-$month-$day")?.time
    }
}
