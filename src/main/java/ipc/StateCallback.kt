package ipc

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * Binder callback a tunnel client registers with the service (TunControl.registerCallback) to
 * hear about VpnState changes: the state ordinal, the stop message, the proxy mode and the tag.
 */
interface StateCallback : IInterface {

    fun onStateChanged(state: Int, message: String?, proxyMode: Int, tag: Int)

    abstract class Stub : Binder(), StateCallback {
        init {
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code == TRANSACTION_ON_STATE_CHANGED) {
                data.enforceInterface(DESCRIPTOR)
                onStateChanged(data.readInt(), data.readString(), data.readInt(), data.readInt())
                return true
            }
            return super.onTransact(code, data, reply, flags)
        }

        companion object {
            /**
             * The local object in the same process, else a proxy that transacts with the remote one.
             */
            fun asInterface(binder: IBinder?): StateCallback? {
                if (binder == null) return null
                val local = binder.queryLocalInterface(DESCRIPTOR)
                return local as? StateCallback ?: Proxy(binder)
            }
        }
    }

    class Proxy(private val remote: IBinder) : StateCallback {
        override fun asBinder(): IBinder = remote

        override fun onStateChanged(state: Int, message: String?, proxyMode: Int, tag: Int) {
            val data = Parcel.obtain()
            try {
                data.writeInterfaceToken(DESCRIPTOR)
                data.writeInt(state)
                data.writeString(message)
                data.writeInt(proxyMode)
                data.writeInt(tag)
                remote.transact(TRANSACTION_ON_STATE_CHANGED, data, null, IBinder.FLAG_ONEWAY)
            } finally {
                data.recycle()
            }
        }
    }

    companion object {
        const val DESCRIPTOR = "ipc.StateCallback"
        const val TRANSACTION_ON_STATE_CHANGED = IBinder.FIRST_CALL_TRANSACTION
    }
}
