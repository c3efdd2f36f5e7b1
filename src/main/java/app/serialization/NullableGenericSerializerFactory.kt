/*
 * Repeats the GenericSerializerFactory lookup, but passes a non-null z_2.d result through a_2.v
 * before returning it, while null stays null.
 */
package app.serialization

import fo.h_2
import kotlin.reflect.KClass
import kotlin.reflect.KType
import zn.a_2

class NullableGenericSerializerFactory private constructor() :
    Function2<KClass<Any>, List<KType>, i_2<Any>?> {

    override fun invoke(
        clazz: KClass<Any>,
        types: List<KType>
    ): i_2<Any>? {
        val serializers = z_2.s(h_2.a(), types, true)!!
        return z_2.d(clazz, serializers) { types[0].classifier }?.let { a_2.v(it) }
    }

    companion object {
        val instance = NullableGenericSerializerFactory()
    }
}
