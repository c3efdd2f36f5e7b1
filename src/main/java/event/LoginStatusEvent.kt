package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Posted after a login has been saved; observers read the state from AccountManager.
 */
class LoginStatusEvent : LiveEvent
