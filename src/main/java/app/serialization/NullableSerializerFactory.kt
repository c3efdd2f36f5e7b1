/*
 * Singleton one-argument function returning z_2.q for the class unchanged, null included.
 */
package app.serialization

import kotlin.reflect.KClass

class NullableSerializerFactory private constructor() :
    Function1<KClass<*>, i_2<out Any>?> {

    override fun invoke(clazz: KClass<*>): i_2<out Any>? {
        return z_2.q(clazz)
    }

    companion object {
        val instance = NullableSerializerFactory()
    }
}
