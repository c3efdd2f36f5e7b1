package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 两个 Boolean 参数的事件
 */
class DualFlagEvent(
    val first: Boolean,
    val second: Boolean = true
) : LiveEvent
