/*
 * Event type that carries a sign string and is posted through LiveEventBus.
 */
package app.events

import com.jeremyliao.liveeventbus.core.LiveEvent

class SignEvent(val sign: String) : LiveEvent
