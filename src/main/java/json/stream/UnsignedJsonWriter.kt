/*
 * Writes unsigned numbers that arrive in signed types by reading their bits as unsigned, so a Byte
 * of -1 prints as 255. When quoted is true, each value is written as a JSON string; otherwise it
 * is written as a bare number.
 */
package json.stream

class UnsignedJsonWriter(
    writer: JsonWriterOutput,
    private val quoted: Boolean
) : AbstractJsonWriter(writer) {


    override fun writeUByte(value: Byte) {
        (if (quoted) {
            printQuoted((value).toUByte().toString())
        } else printRaw((value).toUByte().toString()))
    }

    override fun writeUShort(value: Short) {
        (if (quoted) {
            printQuoted((value).toUShort().toString())
        } else {
            printRaw((value).toUShort().toString())
        })
    }

    override fun writeUInt(i: Int) {
        (if (quoted) {
            printQuoted((i).toUInt().toString())
        } else printRaw((i).toUInt().toString()))
    }

    /**
     * A Long of -1 becomes the ULong maximum, 18446744073709551615, which is why the text is built
     * from the unsigned value.
     */
    override fun writeULong(l: Long) {
        (if (quoted) {
            printQuoted((l).toULong().toString())
        } else printRaw((l).toULong().toString()))
    }
}
