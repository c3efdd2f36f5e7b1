/*
 * Single-method callback receiving a message string, which may be null.
 */
package app.listener

interface MessageCallback {
    fun onMessage(message: String?)
}
