package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Carries the total of unread messages.
 */
class UnreadCountEvent(val count: Int) : LiveEvent
