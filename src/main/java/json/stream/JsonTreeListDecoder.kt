/*
 * Reads a JSON array as a list: decodeElementIndex hands out indices in order, decodeElementName
 * turns each into a string tag, and getElementByTag parses the tag back to fetch that element.
 */
package json.stream

import descriptors.SerialDescriptor
import json.Json
import json.JsonArray
import json.JsonElement

class JsonTreeListDecoder(
    json: Json,
    override val value: JsonArray
) : AbstractJsonTreeDecoder(json, value) {
    private var index = -1
    private val size: Int = value.size

    override fun getElementByTag(tag: String): JsonElement = value[tag.toInt()]

    /**
     * For a two-element array, successive calls return 0, 1, then -1 from then on.
     */
    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        return if (index < size - 1) {
            val res = ++index
            index = res
            res
        } else {
            -1
        }
    }

    override fun decodeElementName(descriptor: SerialDescriptor, index: Int): String {
        return index.toString()
    }
}
