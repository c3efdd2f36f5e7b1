/*
 * Builds four module-level values with o_2.a or o_2.b around the singleton factories, and lets two
 * functions pick one by the nullable flag. @JvmField exposes each value to Java as a plain static
 * field.
 */
package app.serialization

import co.o_2
import kotlin.reflect.KClass
import kotlin.reflect.KType

@JvmField
val nullableSerializerCache = o_2.a(NullableSerializerFactory.instance)

@JvmField
val serializerCache = o_2.a(NullableSerializerFinder.instance)

@JvmField
val genericNullableCache = o_2.b(GenericSerializerFactory.instance)

@JvmField
val genericCache = o_2.b(NullableGenericSerializerFactory.instance)

// When nullable is set, the lookup goes to the cache whose serializers also accept null
fun findSerializer(clazz: KClass<Any>, nullable: Boolean): i_2<Any>? {
    return if (nullable) serializerCache.a(clazz) else nullableSerializerCache.a(clazz) as i_2<Any>?
}

/**
 * When nullable is true, the lookup uses the value built on NullableGenericSerializerFactory; when
 * it is false, it uses the one built on GenericSerializerFactory.
 */
fun findGenericSerializer(clazz: KClass<Any>, types: List<KType>, nullable: Boolean): Any {
    return if (nullable) genericCache.a(clazz, types) else genericNullableCache.a(clazz, types)
}
