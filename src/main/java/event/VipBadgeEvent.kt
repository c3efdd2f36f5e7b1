package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Carries the VIP badge level shown on the mine page.
 */
class VipBadgeEvent(val badge: Int) : LiveEvent
