/*
 * Event carrying a BoostViewModel.ConnectionState, an optional message and an optional code, which
 * defaults to null and may be one of the companion constants.
 */
package app.node

import app.vpn.BoostViewModel
import com.jeremyliao.liveeventbus.core.LiveEvent

class BoostStateEvent(
    val state: BoostViewModel.ConnectionState,
    val message: String?,
    val code: Int? = null
) : LiveEvent {
    companion object {
        const val CODE_START = 2001
        const val CODE_UPDATE = 2002
        const val CODE_END = 2003
    }
}
