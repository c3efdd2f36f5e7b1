package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Carries the VIP level shown on the mine page.
 */
class VipLevelEvent(val level: Int) : LiveEvent
