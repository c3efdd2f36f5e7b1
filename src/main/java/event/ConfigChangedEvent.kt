package event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Posted after the remote config has been reloaded.
 */
class ConfigChangedEvent : LiveEvent
