/*
 * Event type that carries a name string and is posted through LiveEventBus.
 */
package app.events

import com.jeremyliao.liveeventbus.core.LiveEvent

class NameEvent(val name: String) : LiveEvent
