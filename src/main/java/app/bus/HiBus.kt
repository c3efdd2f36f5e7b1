/*
 * A process-wide event bus on top of LiveData. Each string key maps to one BusMutableLiveData,
 * which callers get from liveDataFor and then observe or post to. A sticky instance keeps
 * LiveData's usual replay of the stored value to new observers. A non-sticky one uses reflection,
 * on each observe, so that a new observer only gets values set afterwards.
 */
package app.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.lang.reflect.InvocationTargetException
import java.util.Objects
import kotlin.collections.Map.Entry

object HiBus {
    private val busMapLazy = lazy {
        HashMap<String, BusMutableLiveData<Any>>()
    }

    val busMap: MutableMap<String, BusMutableLiveData<Any>>
        get() = busMapLazy.value

    class BusMutableLiveData<T> : MutableLiveData<T> {

        private var sticky = false

        constructor() : super()

        constructor(sticky: Boolean) : super() {
            this.sticky = sticky
        }

        /**
         * 跳过接收之前的数据
         *
         * @param observer Observer<in T>
         * @throws NullPointerException not found observerWrapper
         */
        @Throws(
            IllegalAccessException::class,
            NoSuchFieldException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * Finds the wrapper that LiveData keeps for this observer by calling get on the private
         * mObservers map. It then copies LiveData's mVersion into the wrapper's mLastVersion
         * field, which is declared on the wrapper's superclass. With equal versions, dispatch
         * treats the stored value as already delivered. Throws if the observer is not registered.
         */
        private fun skipPendingValue(observer: Observer<in T>) {

            //反射拿到liveData的mObservers属性
            val livaDataClazz = LiveData::class.java
            val mObservers = livaDataClazz.getDeclaredField("mObservers")
            mObservers.isAccessible = true

            //反射拿到 Observer 的视图
            val observersView = mObservers[this]
            val methodGet = observersView.javaClass.getDeclaredMethod("get", Any::class.java)
            methodGet.isAccessible = true
            val getRet = methodGet.invoke(observersView, observer)
            var objectWrapperEntry: Entry<*, *>? = null
            if (getRet is Entry<*, *>) {
                objectWrapperEntry = getRet
            }
            val objectWrapper = objectWrapperEntry?.value
            Objects.requireNonNull(objectWrapper, "observerWrapper is null")

            //反射拿到ObserverWrapper的mLastVersion字段
            val classObserverWrapper: Class<*> = objectWrapper!!.javaClass.superclass
            val mLastVersion =
                classObserverWrapper.getDeclaredField("mLastVersion")
            mLastVersion.isAccessible = true

            //反射拿到LiveData的mVersion字段
            val mVersion = livaDataClazz.getDeclaredField("mVersion")
            mVersion.isAccessible = true

            //反射修改ObserverWrapper.mLastVersion的值等于 LiveData.mVersion的值
            mLastVersion.set(objectWrapper, mVersion[this])

        }

        /**
         * Registration must come first, or the wrapper lookup finds nothing. Any reflection
         * failure is ignored, which leaves LiveData's normal replay in place.
         */
        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner, observer)
            if (!sticky) {
                try {
                    skipPendingValue(observer)
                } catch (e: Exception) {
                }
            }
        }

    }


    /**
     * Holds the HiBus lock, so concurrent liveDataFor calls for one key share one instance. The
     * first call fixes stickiness: if key "a" was created with sticky = false, a later call
     * passing true still gets the non-sticky instance. The cast is unchecked, so type is never
     * verified.
     */
    @Synchronized
    fun <T> liveDataFor(
        key: String,
        type: Class<T>,
        sticky: Boolean = true
    ): BusMutableLiveData<T> {
        if (!busMap.containsKey(key)) {
            busMap[key] = BusMutableLiveData(sticky = sticky)
        }
        return busMap[key] as BusMutableLiveData<T>
    }

}
