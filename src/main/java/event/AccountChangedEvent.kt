package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Posted when the signed-in user's data changes; observers read the new data from AccountManager.
 */
class AccountChangedEvent : LiveEvent
