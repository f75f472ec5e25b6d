/*
 * Encodes bytes to standard Base64 characters with '=' padding and decodes them back. The static
 * block builds a 256-entry table that maps 'A'-'Z', 'a'-'z', '0'-'9', '+' and '/' to 0..63 and
 * every other code, '=' included, to -1.
 */
package com.sy.shenyue.utils;

class BASE64 {
    /**
     * Index 64 is the padding character.
     */
    private static char[] ALPHABET;
    private static byte[] decodeTable;

    static {
        ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=".toCharArray();
        decodeTable = new byte[256];
        int i = 0;
        while (i < 256) {
            decodeTable[i] = (byte) -1;
            i++;
        }
        i = 65;
        while (i <= 90) {
            decodeTable[i] = (byte) ((char) (i - 65));
            i++;
        }
        i = 97;
        while (i <= 122) {
            decodeTable[i] = (byte) ((char) ((i - 97) + 26));
            i++;
        }
        i = 48;
        while (i <= 57) {
            decodeTable[i] = (byte) ((char) ((i - 48) + 52));
            i++;
        }
        decodeTable[43] = (byte) ((char) 62);
        decodeTable[47] = (byte) ((char) 63);
    }

    public static char[] encode(byte[] data) {
        // Each group of up to 3 input bytes becomes 4 characters, e.g. 4 bytes give 8 characters.
        char[] out = new char[(((data.length + 2) / 3) * 4)];
        int i = 0;
        int index = 0;
        while (i < data.length) {
            boolean quad = false;
            boolean trip = false;
            // Up to three bytes are packed into a 24-bit value; absent bytes stay zero and their
            // output slots become '='. One byte therefore encodes to two characters plus "==".
            int val = (data[i] & 255) << 8;
            if (i + 1 < data.length) {
                val |= data[i + 1] & 255;
                trip = true;
            }
            val <<= 8;
            if (i + 2 < data.length) {
                val |= data[i + 2] & 255;
                quad = true;
            }
            out[index + 3] = ALPHABET[quad ? val & 63 : 64];
            val >>= 6;
            out[index + 2] = ALPHABET[trip ? val & 63 : 64];
            val >>= 6;
            out[index + 1] = ALPHABET[val & 63];
            out[index + 0] = ALPHABET[(val >> 6) & 63];
            i += 3;
            index += 4;
        }
        return out;
    }

    public static byte[] decode(char[] data) {
        int val;
        // Three bytes per four characters, minus one for each trailing '=', e.g. 8 characters
        // ending in "==" give 4 bytes.
        int len = ((data.length + 3) / 4) * 3;
        if (data.length > 0 && data[data.length - 1] == '=') {
            len--;
        }
        if (data.length > 1 && data[data.length - 2] == '=') {
            len--;
        }
        byte[] out = new byte[len];
        int shift = 0;
        int accum = 0;
        int index = 0;
        for (int ix = 0; ix < data.length; ix++) {
            // Characters that map to -1, such as '=', are skipped.
            int value = decodeTable[data[ix] & 255];
            if (value >= 0) {
                shift += 6;
                accum = (accum << 6) | value;
                // A byte is emitted each time 8 bits are buffered; only the low bits of accum are
                // read, so bits pushed past the top do not affect the output.
                if (shift >= 8) {
                    shift -= 8;
                    val = (accum >> shift) & 255;
                    out[index] = (byte) val;
                    index++;
                }
            }
        }
        // Throws Error when the number of bytes produced differs from the estimate, e.g. when
        // skipped characters shorten the input.
        if (index == out.length) {
            return out;
        }
        throw new Error("miscalculated data length!");
    }
}
