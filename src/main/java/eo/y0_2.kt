/*
 * Decoder over one JSON object node that visits the descriptor's element indices in order. E
 * returns the next index that is present in the node or accepted by D0. b throws for node keys
 * outside the allowed names, apart from j. g0 maps an index to the key the node actually uses.
 */
package eo

internal open class y0_2(
    json: do_.b_2,
    value: do_.c0_2,
    private val j: String? = null,
    private val k: ao.f? = null
) : c(json, value) {

    private val i: do_.c0_2 = value
    /**
     * Cursor over descriptor indices that persists between E calls, so each index is returned at
     * most once per instance.
     */
    private var l = 0
    private var m = false

    // Also stores the result in m, which F() reads
    private fun D0(descriptor: ao.f, index: Int): Boolean {
        // True only when c().i().f() is false, descriptor.i(index) is false and
        // descriptor.g(index).b() is true.
        m =
            !c().i().f() && !descriptor.i(index) && descriptor.g(
                index
            ).b()
        return m
    }

    /**
     * m is reset at each step, so F sees only the D0 result for the index being returned.
     */
    override fun E(descriptor: ao.f): Int {
        while (l < descriptor.d()) {
            val name = b0(descriptor, l)
            val index = l++
            m = false
            if ((name in A0() || D0(descriptor, index)) &&
                (!h.d() || !E0(descriptor, index, name))
            ) return index
        }
        // no element left
        return -1
    }

    // E skips an element for which this returns true when h.d() is set
    private fun E0(descriptor: ao.f, index: Int, tag: String) =
        !descriptor.g(index).b() && k0(tag) is do_.a0_2 ||
                descriptor.g(index).kind == ao.j_2.b_2.a &&
                (!descriptor.g(index).b() || k0(tag) !is do_.a0_2) &&
                (k0(tag) as? do_.f0_2)?.let { do_.q_2.m(it) }
                    ?.let { r0_2.h(descriptor.g(index), c(), it) } == -3

    override fun b(descriptor: ao.f) {
        // First, check if we don't have to report any unknown keys
        if (h.h() || descriptor.kind is ao.d) return
        val strategy = r0_2.n(descriptor, c())
        val names: Set<String>
        // With a strategy, the allowed names are the keys of r0_2.d. Without one, h.n() adds names
        // from the h0_2 lookup, which counts as empty when it returns null.
        if (strategy != null || h.n()) {
            if (strategy != null) {
                names = r0_2.d(c(), descriptor).keys
            } else {
                names = co.w0_2.a(descriptor) + do_.h0_2.a(c())
                    .a(descriptor, r0_2.e())?.keys.orEmpty()
            }
        } else {
            names = co.w0_2.a(descriptor)
        }

        // Loop over JSON keys
        for (key in A0().keys) {
            if (key in names || key == j) continue
            throw m0_2.g(key, A0().toString())
        }
    }

    override fun d(descriptor: ao.f): bo.d =
        if (descriptor === k) this else super.d(descriptor)

    override fun A0(): do_.c0_2 = i

    override fun k0(tag: String): do_.l_2 = A0().getValue(tag)


    /**
     * Returns baseName at once when there is no strategy and either h.n() is false or baseName is
     * a node key. Otherwise it prefers a node key that r0_2.d maps to index, then the strategy's
     * name, then baseName.
     */
    override fun g0(descriptor: ao.f, index: Int): String {
        val strategy = r0_2.n(descriptor, c())
        val baseName = descriptor.e(index)
        if (strategy == null) {
            if (!h.n()) return baseName
            if (baseName in A0().keys) return baseName
        }
        val deserializationNames = r0_2.d(c(), descriptor)
        A0().keys.find { deserializationNames[it] == index }?.let { return it }
        return strategy?.a(descriptor, index, baseName) ?: baseName
    }

    override fun F(): Boolean = !m && super.F()
}
