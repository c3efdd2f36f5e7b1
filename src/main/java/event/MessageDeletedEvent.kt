package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Posted after a message has been deleted from its detail page.
 */
class MessageDeletedEvent : LiveEvent
