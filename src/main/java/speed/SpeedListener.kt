package speed

/**
 * Told when the speed connector is resumed, paused or stopped with its screen.
 */
interface SpeedListener {
    fun onSpeedStateChanged()
}
