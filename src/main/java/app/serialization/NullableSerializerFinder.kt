/*
 * Singleton function returning z_2.q for the class, passed through a_2.v when it is non-null.
 */
package app.serialization

import kotlin.reflect.KClass
import zn.a_2

class NullableSerializerFinder private constructor() :
    Function1<KClass<*>, i_2<Any>?> {

    override fun invoke(clazz: KClass<*>): i_2<Any>? {
        return z_2.q(clazz)?.let { a_2.v(it) }
    }

    companion object {
        val instance = NullableSerializerFinder()
    }
}
