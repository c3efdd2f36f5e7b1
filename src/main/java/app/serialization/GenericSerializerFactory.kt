/*
 * Singleton two-argument function that passes a class's type arguments to z_2.s, where a null
 * result throws through !!, and returns what z_2.d builds from the class and that result.
 */
package app.serialization

import fo.h_2
import kotlin.reflect.KClass
import kotlin.reflect.KType

class GenericSerializerFactory private constructor() :
    Function2<KClass<Any>, List<KType>, i_2<out Any>?> {

    override fun invoke(
        clazz: KClass<Any>,
        types: List<KType>
    ): i_2<out Any>? {
        val serializers = z_2.s(h_2.a(), types, true)!!
        return z_2.d(clazz, serializers) { types[0].classifier }
    }

    companion object {
        val instance = GenericSerializerFactory()
    }
}
