package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Posted when the VIP page must be reloaded.
 */
class VipUpdateEvent : LiveEvent
