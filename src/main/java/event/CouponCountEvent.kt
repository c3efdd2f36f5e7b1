package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Carries the number of coupons left when the coupon page closes.
 */
class CouponCountEvent(val count: Int) : LiveEvent
