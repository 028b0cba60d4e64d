/*
 * Converts bytes to standard Base64 text and back, using the 64-character alphabet with = padding.
 * encode emits four characters for each three input bytes, adds a space after every 60 characters
 * and pads a last one or two bytes. decode feeds decodeTo, which skips whitespace and control
 * characters between groups, maps each character through decodeChar and stops at padding in a
 * group's third or fourth place. Failures surface as unchecked exceptions.
 */
package util.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Base64 {
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    public static String encode(byte[] data) {
        int length = data.length;
        // The capacity is only an initial size; the buffer grows as needed.
        StringBuffer buffer = new StringBuffer(3 * data.length / 2);
        // end is the last index where a full three-byte group still starts; for empty input it is
        // -3, nothing is appended and the result is "".
        int end = length - 3;
        int pos = 0;
        int groups = 0;
        while (true) {
            int bits;
            if (pos <= end) {
                // Packs three bytes into 24 bits, then emits four 6-bit indices from the top down.
                bits = 0xFFFFFF
                        & (0xFF & data[pos]) << 16
                        | (0xFF & data[(pos + 1)]) << 8
                        | 0xFF & data[(pos + 2)];
                buffer.append(ALPHABET[(0x3F & bits >> 18)]);
                buffer.append(ALPHABET[(0x3F & bits >> 12)]);
                buffer.append(ALPHABET[(0x3F & bits >> 6)]);
                buffer.append(ALPHABET[(0x3F & bits)]);
                pos += 3;
                int next = groups + 1;
                // The space follows the 15th group, so 45 bytes give 60 characters followed by a
                // trailing space.
                if (groups == 14) {
                    // a space after every 15 groups of four characters
                    buffer.append(" ");
                    groups = 0;
                    continue;
                }
                groups = next;
                continue;
            }
            // With 2 bytes left there are three characters and "=", and with 1 byte left two
            // characters and "=="; for example, the single byte 0x4D gives bits 0x4D0000 and
            // indices 19 and 16, so the output is "TQ==".
            if (pos == length - 2) {
                bits = (0xFF & data[pos]) << 16 | (0xFF & data[(pos + 1)]) << 8;
                buffer.append(ALPHABET[(0x3F & bits >> 18)]);
                buffer.append(ALPHABET[(0x3F & bits >> 12)]);
                buffer.append(ALPHABET[(0x3F & bits >> 6)]);
                buffer.append("=");
            } else if (pos == length - 1) {
                bits = (0xFF & data[pos]) << 16;
                buffer.append(ALPHABET[(0x3F & bits >> 18)]);
                buffer.append(ALPHABET[(0x3F & bits >> 12)]);
                buffer.append("==");
            }
            break;
        }
        return buffer.toString();
    }

    private static int decodeChar(char c) {
        if ((c >= 'A') && (c <= 'Z'))
            return c - 65; // 返回c-65
        if ((c >= 'a') && (c <= 'z'))
            return c - 97 + 26; // 返回c-71
        if ((c >= '0') && (c <= '9'))
            return c - 48 + 52; // 返回c+4
        if (c == '+')
            return 62;
        if (c == '/')
            return 63;
        // Padding counts as zero, so it adds no bits to the group.
        if (c == '=')
            return 0;
        throw new RuntimeException("unexpected code: " + c);
    }

    public static byte[] decode(String s) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            decodeTo(s, stream);
            byte[] bytes = stream.toByteArray();
            try {
                stream.close();
                return bytes;
            } catch (IOException closeException) {
                System.err.println("Error while decoding BASE64: " + closeException.toString());
                return bytes;
            }
        } catch (IOException decodeException) {
            throw new RuntimeException();
        }
    }

    private static void decodeTo(String s, OutputStream out) throws IOException {
        try {
            int length = s.length();
            int pos = 0;
            while (true) {
                // Only characters at or below space are skipped, and only where a group would
                // begin, so the spaces that encode inserts are accepted.
                if ((pos < length) && (s.charAt(pos) <= ' '))
                    pos++;
                else if (pos != length) {
                    // Four characters are read at once; a group cut short throws
                    // StringIndexOutOfBoundsException, and an unknown character throws from
                    // decodeChar.
                    int bits = decodeChar(s.charAt(pos)) << 18;
                    bits += (decodeChar(s.charAt(pos + 1)) << 12);
                    bits += (decodeChar(s.charAt(pos + 2)) << 6);
                    bits += decodeChar(s.charAt(pos + 3));
                    out.write(0xFF & bits >> 16);
                    // An = in the third place ends decoding after one byte, and in the fourth
                    // place after two; any text after it is ignored.
                    if (s.charAt(pos + 2) == '=')
                        break;
                    out.write(0xFF & bits >> 8);
                    if (s.charAt(pos + 3) == '=')
                        break;
                    out.write(bits & 0xFF);
                    pos += 4;
                } else {
                    break;
                }
            }
            return;
        } catch (Throwable t) {
            // Passes any caught throwable on unchanged, checked ones included, without wrapping
            // it.
            throw rethrow(t);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception leave without being declared; the return
     * type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
