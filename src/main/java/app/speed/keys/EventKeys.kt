/*
 * Constant string keys naming two speed-related events.
 */
package app.speed.keys

object EventKeys {
    const val SPEED_NODE_CHANGED_EVENT = "event_key_speed_node_changed"
    const val SPEED_UPD_CONNECT_EVENT = "event_key_speed_upd_changed_to_connect"
}
