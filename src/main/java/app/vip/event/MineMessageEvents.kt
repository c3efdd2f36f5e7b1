/*
 * Event-name constants for mine-message unread-count and delete notifications.
 */
package app.vip.event

object MineMessageEvents {
    const val MINE_UNREAD_COUNT_EVENT = "event_mine_message_unread_count"
    const val MINE_MESSAGE_DELETE_EVENT = "event_mine_message_delete"
}
