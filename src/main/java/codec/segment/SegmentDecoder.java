/*
 * Turns bits from a BitSource into text by reading fixed-width codes in numeric, byte or
 * alphanumeric mode, with the current mode kept by the BitCursor. decode works chunk by chunk:
 * decodeChunk seeks the cursor and clears the shared buffer, then decodeSegment keeps running the
 * decoder for the cursor's mode until a segment completes or a pass stops moving. Each chunk's
 * text then goes through CharsetMapper. An is...Run check comes before each decode call so that
 * the call only meets a code it maps, and a run that ends on a marker pattern skips it and changes
 * mode.
 */
package codec.segment;

import bits.BitSource;
import scan.DecodeException;
import scan.MalformedSegmentException;

public final class SegmentDecoder {
    public final BitSource source;
    public final BitCursor reader = new BitCursor();
    public final StringBuilder buffer = new StringBuilder();

    public SegmentDecoder(final BitSource source) {
        this.source = source;
    }

    /**
     * Starting at bit index, decodes chunks until one ends where it began, appends each mapped
     * chunk value to result, and returns the whole content of result. A character carried by a
     * chunk is handed to the next chunk as the first text of its buffer.
     */
    public String decode(final StringBuilder result, final int index) throws DecodeException, MalformedSegmentException {
        var pointer = index;
        String tmp = null;
        while (true) {
            final var chunk = this.decodeChunk(pointer, tmp);
            final var token = CharsetMapper.map(chunk.getValue());
            if (token != null) {
                result.append(token);
            }
            tmp = chunk.hasChar() ? String.valueOf(chunk.getChar()) : null;

            // A chunk that ends at its own start index has read nothing, and decoding that
            // position again would repeat it forever, so this is the exit.
            if (pointer == chunk.getIndex()) {
                return result.toString();
            }
            else {
                pointer = chunk.getIndex();
            }
        }
    }

    public DecodedSegment decodeChunk(final int index, final String tmp) throws MalformedSegmentException {
        this.buffer.setLength(0);
        if (tmp != null) {
            this.buffer.append(tmp);
        }
        this.reader.seek(index);
        final var chunk = this.decodeSegment();
        // A null segment, or one without a character, still yields a chunk holding the buffered
        // text and the cursor's position.
        if (chunk != null && chunk.hasChar()) {
            return new DecodedSegment(this.reader.position(), this.buffer.toString(), chunk.getChar());
        }
        return new DecodedSegment(this.reader.position(), this.buffer.toString());
    }

    public final DecodedSegment decodeSegment() throws MalformedSegmentException {
        final DecodeStep step;
        while (true) {
            // Each pass dispatches on the cursor's mode; a pass that changes mode also skips the
            // marker bits, so the loop runs again in the new mode.
            final var index = this.reader.position();
            final DecodeStep result;
            final boolean res;
            if (this.reader.isAlphanumericMode()) {
                result = this.decodeAlphanumericSegment();
                res = result.isDone();
            }
            else if (this.reader.isByteMode()) {
                result = this.decodeByteSegment();
                res = result.isDone();
            }
            else {
                result = this.decodeNumericSegment();
                res = result.isDone();
            }
            final var update = index != this.reader.position();
            // stop once a pass makes no progress or completes a segment
            if (!update || res) {
                step = result;
                break;
            }
        }
        return step.getSegment();
    }

    public final DecodeStep decodeNumericSegment() throws MalformedSegmentException {
        // Each pass reads one pair: a full pair advances 7 bits and a short tail advances to the
        // end of the source. A terminated pair closes the segment at once, with its second value
        // as the segment's character unless it is single-terminated.
        while (this.isNumericRun(this.reader.position())) {
            final var result = this.decodeNumericPair(this.reader.position());
            this.reader.seek(result.getIndex());
            if (result.isTerminated()) {
                final DecodedSegment segment;
                if (result.isSingleTerminated()) {
                    segment = new DecodedSegment(this.reader.position(), this.buffer.toString());
                }
                else {
                    segment = new DecodedSegment(this.reader.position(), this.buffer.toString(), result.getSecond());
                }
                return new DecodeStep(segment, true);
            }
            else {
                // An unterminated pair adds its first value, and also its second unless it is
                // single-terminated, in which case the segment ends after the first.
                this.buffer.append(result.getFirst());
                if (result.isSingleTerminated()) {
                    final var segment = new DecodedSegment(this.reader.position(), this.buffer.toString());
                    return new DecodeStep(segment, true);
                }
                else {
                    this.buffer.append(result.getSecond());
                }
            }
        }
        // When no pair can start here, up to four zero bits are read as a marker: four bits are
        // skipped and numeric mode is set. Otherwise the step returns not done without moving.
        if (this.isSpecialRun(this.reader.position())) {
            this.reader.switchToNumericMode();
            this.reader.skip(4);
        }
        return new DecodeStep(false);
    }

    public final DecodeStep decodeByteSegment() throws MalformedSegmentException {
        // isByteRun has already checked that a complete 5, 7 or 8-bit code in decodeByte's ranges
        // starts here, so decodeByte neither reads past the source nor reaches its throwing
        // default.
        while (this.isByteRun(this.reader.position())) {
            final var decoded = this.decodeByte(this.reader.position());
            this.reader.seek(decoded.getIndex());
            if (decoded.isTerminator()) {
                final var segment = new DecodedSegment(this.reader.position(), this.buffer.toString());
                return new DecodeStep(segment, true);
            }
            else {
                this.buffer.append(decoded.getValue());
            }
        }
        // Three zero bits end the run: they are skipped and byte mode is set. The shift pattern is
        // tested only after that; it skips five bits, or jumps to the end when five or fewer
        // remain, and then switches to numeric mode.
        if (this.isTerminator(this.reader.position())) {
            this.reader.skip(3);
            this.reader.switchToByteMode();
        }
        else if (this.isAlphaShiftAhead(this.reader.position())) {
            if (this.reader.position() + 5 < this.source.length()) {
                this.reader.skip(5);
            }
            else {
                this.reader.seek(this.source.length());
            }
            this.reader.switchToNumericMode();
        }
        return new DecodeStep(false);
    }

    public final DecodeStep decodeAlphanumericSegment() {
        while (this.isAlphanumericRun(this.reader.position())) {
            final var decoded = this.decodeAlphanumeric(this.reader.position());
            this.reader.seek(decoded.getIndex());

            if (decoded.isTerminator()) {
                final var segment = new DecodedSegment(this.reader.position(), this.buffer.toString());
                return new DecodeStep(segment, true);
            }
            else {
                this.buffer.append(decoded.getValue());
            }
        }
        // Handles the end of a run as byte mode does, except that the shift pattern switches to
        // alphanumeric mode; three zero bits switch to byte mode.
        if (this.isTerminator(this.reader.position())) {
            this.reader.skip(3);
            this.reader.switchToByteMode();
        }
        else if (this.isAlphaShiftAhead(this.reader.position())) {
            if (this.reader.position() + 5 < this.source.length()) {
                this.reader.skip(5);
            }
            else {
                this.reader.seek(this.source.length());
            }
            this.reader.switchToAlphanumericMode();
        }
        return new DecodeStep(false);
    }

    public final boolean isNumericRun(final int start) {
        // With fewer than seven bits left, any four remaining bits count as a run so that the
        // short tail in decodeNumericPair can be read. Otherwise one of the first four bits must
        // be set, which makes the 7-bit code at least 8, so value - 8 in decodeNumericPair is
        // never negative.
        if (start + 7 > this.source.length()) {
            return start + 4 <= this.source.length();
        }
        for (var i = start; i < start + 3; i += 1) {
            if (this.source.bitAt(i)) {
                return true;
            }
        }
        return this.source.bitAt(start + 3);
    }

    public final boolean isByteRun(final int start) {
        // Accepts exactly the ranges decodeByte maps, 5-bit 5 to 15, 7-bit 64 to 115 and 8-bit 232
        // to 252, and checks that each width fits before reading it.
        if (start + 5 > this.source.length()) {
            return false;
        }

        final var value5 = this.readBits(start, 5);
        if (value5 >= 5 && value5 < 16) {
            return true;
        }

        if (start + 7 > this.source.length()) {
            return false;
        }
        final var value7 = this.readBits(start, 7);
        if (value7 >= 64 && value7 < 116) {
            return true;
        }

        if (start + 8 > this.source.length()) {
            return false;
        }
        final var value8 = this.readBits(start, 8);
        return value8 >= 232 && value8 < 253;
    }

    public final boolean isAlphanumericRun(final int start) {
        // A 6-bit value from 16 to 31 has its top five bits in 8 to 15, which the 5-bit check
        // already accepts, so only 32 to 62 reach the 6-bit table in decodeAlphanumeric.
        if (start + 5 > this.source.length()) {
            return false;
        }

        final var value5 = this.readBits(start, 5);
        if (value5 >= 5 && value5 < 16) {
            return true;
        }

        if (start + 6 > this.source.length()) {
            return false;
        }

        final var value6 = this.readBits(start, 6);
        return value6 >= 16 && value6 < 63;
    }

    public final boolean isSpecialRun(final int start) {
        if (start + 1 > this.source.length()) {
            return false;
        }

        // The loop stops at the end of the source, so one to three trailing zero bits also count.
        for (var i = 0; i < 4; i += 1) {
            final var index = start + i;
            if (index >= this.source.length()) {
                break;
            }
            if (this.source.bitAt(index)) {
                return false;
            }
        }
        return true;
    }

    public final boolean isAlphaShiftAhead(final int start) {
        if (start + 1 > this.source.length()) {
            return false;
        }
        for (var i = 0; i < 5; i += 1) {
            final var index = start + i;
            if (index >= this.source.length()) {
                break;
            }
            // The pattern is 0 0 1 0 0, with bit 2 set and the others clear; a pattern cut short
            // by the end of the source still matches on the bits present.
            if (i == 2) {
                if (!this.source.bitAt(start + 2)) {
                    return false;
                }
            }
            else if (this.source.bitAt(index)) {
                return false;
            }
        }
        return true;
    }

    public final boolean isTerminator(final int start) {
        if (start + 3 > this.source.length()) {
            return false;
        }

        for (var i = start; i < start + 3; i += 1) {
            if (this.source.bitAt(i)) {
                return false;
            }
        }
        return true;
    }

    public final DecodedPair decodeNumericPair(final int start) throws MalformedSegmentException {
        final int value, div, rem;

        // A tail shorter than seven bits is read as one 4-bit value v: 0 gives the pair 10, 10 and
        // any other v gives v - 1, 10. The index jumps to the source length, which ends the
        // numeric run.
        if (start + 7 > this.source.length()) {
            value = readBits(start, 4);
            if (value == 0) {
                div = 10;
                rem = 10;
            }
            else {
                div = value - 1;
                rem = 10;
            }

            return new DecodedPair(this.source.length(), div, rem);
        }
        else {
            // A full pair splits value - 8 into two base-11 digits. Example: bits 0010100 are 20,
            // and 20 - 8 = 12 gives 1 and 1; the largest code, 127, gives 119, which is 10 and 9.
            value = this.readBits(start, 7) - 8;
            div = value / 11;
            rem = value % 11;
            return new DecodedPair(start + 7, div, rem);
        }
    }

    public final DecodedChar decodeByte(final int start) throws MalformedSegmentException {
        char ch;
        final int value5, value7, value8;
        value5 = this.readBits(start, 5);
        // 5-bit codes 5 to 14 become '0' to '9' (5 + 48 - 5 = 48, the code of '0'); 15 is checked
        // first because it is in neither range.
        if (value5 == 15) {
            ch = '$';
            return new DecodedChar(start + 5, ch);
        }
        if (value5 >= 5 && value5 < 15) {
            ch = (char) (value5 + 48 - 5);
            return new DecodedChar(start + 5, ch);
        }

        value7 = this.readBits(start, 7);
        // 7-bit 64 to 89 plus 1 gives 65 to 90, 'A' to 'Z'; 90 to 115 plus 7 gives 97 to 122, 'a'
        // to 'z'.
        if (value7 >= 64 && value7 < 90) {
            ch = (char) (value7 + 1);
            return new DecodedChar(start + 7, ch);
        }
        if (value7 >= 90 && value7 < 116) {
            ch = (char) (value7 + 7);
            return new DecodedChar(start + 7, ch);
        }

        value8 = this.readBits(start, 8);
        switch (value8) {
            case 232:
                ch = '!';
                break;
            case 233:
                ch = '"';
                break;
            case 234:
                ch = '%';
                break;
            case 235:
                ch = '&';
                break;
            case 236:
                ch = '\'';
                break;
            case 237:
                ch = '(';
                break;
            case 238:
                ch = ')';
                break;
            case 239:
                ch = '*';
                break;
            case 240:
                ch = '+';
                break;
            case 241:
                ch = ',';
                break;
            case 242:
                ch = '-';
                break;
            case 243:
                ch = '.';
                break;
            case 244:
                ch = '/';
                break;
            case 245:
                ch = ':';
                break;
            case 246:
                ch = ';';
                break;
            case 247:
                ch = '<';
                break;
            case 248:
                ch = '=';
                break;
            case 249:
                ch = '>';
                break;
            case 250:
                ch = '?';
                break;
            case 251:
                ch = '_';
                break;
            case 252:
                ch = ' ';
                break;
            default:
                throw MalformedSegmentException.create();
        }
        return new DecodedChar(start + 8, ch);
    }

    public final DecodedChar decodeAlphanumeric(final int start) {
        char ch;
        int value5, value6;

        value5 = this.readBits(start, 5);
        if (value5 == 15) {
            ch = '$';
            return new DecodedChar(start + 5, ch);
        }
        if (value5 >= 5 && value5 < 15) {
            ch = (char) (value5 + 48 - 5);
            return new DecodedChar(start + 5, ch);
        }

        value6 = this.readBits(start, 6);
        // 6-bit 32 to 57 plus 33 gives 65 to 90, 'A' to 'Z'; 58 to 62 are the five punctuation
        // cases below.
        if (value6 >= 32 && value6 < 58) {
            ch = (char) (value6 + 33);
            return new DecodedChar(start + 6, ch);
        }
        switch (value6) {
            case 58:
                ch = '*';
                break;
            case 59:
                ch = ',';
                break;
            case 60:
                ch = '-';
                break;
            case 61:
                ch = '.';
                break;
            case 62:
                ch = '/';
                break;
            default:
                // isAlphanumericRun rejects 63 and, through its 5-bit check, every value below 32
                // that is not already handled, so decodeAlphanumericSegment does not reach this
                // exception.
                throw new IllegalStateException("Decoding invalid alphanumeric value: " + value6);
        }
        return new DecodedChar(start + 6, ch);
    }

    // reads length bits from start, most significant bit first
    public static int readBitsFrom(final BitSource bitSource, final int start, final int length) {
        var result = 0;
        for (var i = 0; i < length; i++) {
            if (bitSource.bitAt(start + i)) {
                // Example: bits 1, 0, 1 with length 3 set the weights 4 and 1, which gives 5.
                // bitAt is called for every index from start to start + length - 1, so callers
                // check that the width fits first.
                result |= 1 << (length - i - 1);
            }
        }
        return result;
    }

    public int readBits(final int start, final int length) {
        return readBitsFrom(this.source, start, length);
    }
}
