/*
 * Marker type that implements the bus library's LiveEvent interface and adds no members of its
 * own.
 */
package app.liveevent

import com.jeremyliao.liveeventbus.core.LiveEvent

class LiveEventBridge : LiveEvent
