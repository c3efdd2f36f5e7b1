/*
 * Encoder that collects keys and elements into an insertion-ordered map, which v0 wraps in
 * do_.c0_2. A repeated key replaces the earlier element but keeps its position.
 */
package eo

internal open class z0_2(
    json: do_.b_2,
    nodeConsumer: (do_.l_2) -> Unit,
) : d(json, nodeConsumer) {
    private val f: MutableMap<String, do_.l_2> = linkedMapOf()

    override fun <T> y(
        descriptor: ao.f,
        index: Int,
        serializer: yn.w_2<in T>,
        value: T?,
    ) {
        // Null values are dropped unless d_3.f() is true.
        if ((value != null || d_3.f())) {
            super.y(descriptor, index, serializer, value)
        }
    }

    fun A0(): Map<String, do_.l_2> = f
    override fun v0(): do_.l_2 {
        return do_.c0_2(f)
    }

    override fun z0(key: String, element: do_.l_2) {
        f[key] = element
    }
}
