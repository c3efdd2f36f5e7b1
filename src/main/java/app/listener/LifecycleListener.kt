/*
 * Two-method callback interface whose implementers receive start and stop notifications.
 */
package app.listener

interface LifecycleListener {
    fun onStart2()

    fun onStop2()
}
