/*
 * Wraps one MMKV instance opened with the ID "InterProcessKV" in multi-process mode, so different
 * processes of the app share the same values. Every typed put or get forwards straight to that
 * instance's encode or decode call, and the given default is returned when a key is absent.
 */
package app.prefs

import android.os.Parcelable
import com.tencent.mmkv.MMKV

object KvStore {
    /**
     * Exposed to Java as a plain static field and reassignable, so assigning a different MMKV here
     * redirects every method below.
     */
    @JvmField
    var store: MMKV = MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE)

    /** Callers that write KvStore.instance or KvStore.getInstance() reach this same object. */
    val instance: KvStore @JvmName("instance") get() = this

    fun getInstance(): KvStore = this


    fun putBoolean(key: String, value: Boolean) {
        store.encode(key, value)
    }

    fun getBoolean(key: String, value: Boolean = false) = store.decodeBool(key, value)


    fun putInt(key: String, value: Int) {
        store.encode(key, value)
    }

    fun getInt(key: String, value: Int = 0) = store.decodeInt(key, value)


    fun putLong(key: String, value: Long) {
        store.encode(key, value)
    }

    fun getLong(key: String, value: Long) = store.decodeLong(key, value)

    fun putParcelable(key: String, value: Parcelable) {
        store.encode(key, value)
    }

    fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T? {
        return store.decodeParcelable(key, tClass)
    }


    fun putString(key: String, value: String?) {
        store.encode(key, value)
    }

    /**
     * Returns null for a missing key; getStringOrDefault turns that null into defValue.
     */
    fun getString(key: String): String? {
        return store.decodeString(key)
    }

    fun getStringOrDefault(key: String, defValue: String): String {
        return store.decodeString(key) ?: defValue
    }

    fun remove(key: String) {
        store.remove(key)
    }

}
