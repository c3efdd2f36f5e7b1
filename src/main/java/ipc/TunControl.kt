/*
 * Carries tunnel-service calls across a binder. A client's Proxy writes the interface token and
 * arguments into a Parcel, transacts by code and reads the reply. The service's RemoteStub checks
 * the token in onTransact, runs the matching method and writes the result. Every reply starts with
 * a no-exception header, which Proxy consumes before reading a value. Callers in the service's own
 * process get the stub itself from asInterface and skip the parcels.
 */
package ipc

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * The binder interface of a tunnel service (TunService.TunBinder): traffic, port, state and
 * proxy mode queries and the state callbacks. Clients get it with RemoteStub.asInterface.
 */
interface TunControl : IInterface {

    fun getTraffic(): Long

    fun getPort(): Int

    fun registerCallback(cb: StateCallback?)

    fun unregisterCallback(cb: StateCallback?)

    fun getState(): Int

    fun getProxyMode(): Int

    abstract class RemoteStub : Binder(), TunControl {
        init {
            // Registers this stub under DESCRIPTOR, so queryLocalInterface in asInterface returns
            // it to in-process callers.
            attachInterface(this, DESCRIPTOR)
        }

        override fun asBinder(): IBinder = this

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // Codes outside the six calls, such as the framework's own transactions, go to
            // Binder's default handling; this bound holds only while GET_PROXY_MODE is the highest
            // code.
            if (code < IBinder.FIRST_CALL_TRANSACTION || code > TRANSACTION_GET_PROXY_MODE) {
                return super.onTransact(code, data, reply, flags)
            }
            data.enforceInterface(DESCRIPTOR)
            when (code) {
                TRANSACTION_GET_TRAFFIC -> getTraffic().let { reply?.writeNoException(); reply?.writeLong(it) }
                TRANSACTION_GET_PORT -> getPort().let { reply?.writeNoException(); reply?.writeInt(it) }
                TRANSACTION_REGISTER -> registerCallback(StateCallback.Stub.asInterface(data.readStrongBinder()))
                TRANSACTION_UNREGISTER -> unregisterCallback(StateCallback.Stub.asInterface(data.readStrongBinder()))
                TRANSACTION_GET_STATE -> getState().let { reply?.writeNoException(); reply?.writeInt(it) }
                TRANSACTION_GET_PROXY_MODE -> getProxyMode().let { reply?.writeNoException(); reply?.writeInt(it) }
            }
            // The callback calls return no value, so their reply holds only the no-exception
            // header, written after the call.
            if (code == TRANSACTION_REGISTER || code == TRANSACTION_UNREGISTER) reply?.writeNoException()
            return true
        }

        companion object {
            /**
             * The service's binder itself when it lives in this process, else a proxy to it.
             */
            fun asInterface(binder: IBinder?): TunControl? {
                if (binder == null) return null
                val local = binder.queryLocalInterface(DESCRIPTOR)
                // A remote binder has no local interface, so it gets a Proxy, as does a local one
                // that is not a TunControl.
                return local as? TunControl ?: Proxy(binder)
            }
        }
    }

    class Proxy(private val remote: IBinder) : TunControl {
        override fun asBinder(): IBinder = remote

        /**
         * Both parcels are recycled in finally, also when transact or readException throws.
         */
        private fun <T> call(code: Int, write: (Parcel) -> Unit, read: (Parcel) -> T): T {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken(DESCRIPTOR)
                write(data)
                // Flags 0 make the call wait for the reply, so reply is filled when transact
                // returns.
                remote.transact(code, data, reply, 0)
                reply.readException()
                return read(reply)
            } finally {
                reply.recycle()
                data.recycle()
            }
        }

        override fun getTraffic(): Long = call(TRANSACTION_GET_TRAFFIC, {}) { it.readLong() }

        override fun getPort(): Int = call(TRANSACTION_GET_PORT, {}) { it.readInt() }

        override fun registerCallback(cb: StateCallback?) =
            call(TRANSACTION_REGISTER, { it.writeStrongBinder(cb?.asBinder()) }) {}

        override fun unregisterCallback(cb: StateCallback?) =
            call(TRANSACTION_UNREGISTER, { it.writeStrongBinder(cb?.asBinder()) }) {}

        override fun getState(): Int = call(TRANSACTION_GET_STATE, {}) { it.readInt() }

        override fun getProxyMode(): Int = call(TRANSACTION_GET_PROXY_MODE, {}) { it.readInt() }
    }

    companion object {
        const val DESCRIPTOR = "ipc.TunControl"
        /**
         * Codes rise by one from FIRST_CALL_TRANSACTION; a new call needs a code above the last
         * and a new bound in onTransact.
         */
        const val TRANSACTION_GET_TRAFFIC = IBinder.FIRST_CALL_TRANSACTION
        const val TRANSACTION_GET_PORT = IBinder.FIRST_CALL_TRANSACTION + 1
        const val TRANSACTION_REGISTER = IBinder.FIRST_CALL_TRANSACTION + 2
        const val TRANSACTION_UNREGISTER = IBinder.FIRST_CALL_TRANSACTION + 3
        const val TRANSACTION_GET_STATE = IBinder.FIRST_CALL_TRANSACTION + 4
        const val TRANSACTION_GET_PROXY_MODE = IBinder.FIRST_CALL_TRANSACTION + 5
    }
}
