/*
 * Bus event carrying a single Boolean value through LiveEventBus.
 */
package app.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class FlagEvent(
    val value: Boolean
) : LiveEvent
