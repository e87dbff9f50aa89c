/*
 * Standard Base64 encoding and decoding, with '=' padding and no line breaks. A static block fills
 * ENCODE_TABLE with the 64 symbols. It also fills DECODE_TABLE, indexed by character code below
 * 128, with each symbol's 6-bit value and -1 for everything else. encode packs every 3 bytes into
 * 4 symbols and pads a final group of 1 or 2 bytes. decode strips whitespace and requires a
 * multiple of 4 characters; it returns null for any symbol, padding or leftover bits it cannot
 * accept.
 */
package cn.com.belvirio.utils;

/**
 * Base64编码与解码
 */
public final class Base64Codec {
    private static final int BYTE_RANGE = 128;
    private static final int BASE64_SIZE = 64;
    private static final int BITS_PER_GROUP = 24;
    private static final int BITS_PER_BYTE = 8;
    private static final int TWO_BYTE_BITS = 16;
    private static final int NIBBLE_BITS = 4;
    private static final int SIGN_BIT = -128;
    private static final char PAD_CHAR = '=';
    private static final boolean CHUNKED = false;
    private static final byte[] DECODE_TABLE;
    private static final char[] ENCODE_TABLE;

    static {
        DECODE_TABLE = new byte[BYTE_RANGE];
        ENCODE_TABLE = new char[BASE64_SIZE];
        for (int i = 0; i < BYTE_RANGE; i++) {
            // (byte) 255 is -1, the marker isBase64Char tests for, so '=' and every character
            // outside the alphabet stay invalid.
            DECODE_TABLE[i] = (byte) 255;
        }
        // ASCII 'A'–'Z' (65–90) map to 0–25, 'a'–'z' to 26–51 and '0'–'9' to 52–61; '+' and '/'
        // take 62 and 63.
        for (int i = 90; i >= 65; i--){
            DECODE_TABLE[i] = (byte) (i - 65);
        }
        for (int i = 122; i >= 97; i--){
            DECODE_TABLE[i] = (byte) ((i - 97) + 26);
        }
        for (int i = 57; i >= 48; i--){
            DECODE_TABLE[i] = (byte) ((i - 48) + 52);
        }
        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;
        for (int i = 0; i <= 25; i++){
            ENCODE_TABLE[i] = (char) ((65 + i));
        }
        int i = 26;
        for (int j = 0; i <= 51; j++) {
            ENCODE_TABLE[i] = (char) ((97 + j));
            i++;
        }
        i = 52;
        for (int j = 0; i <= 61; j++) {
            ENCODE_TABLE[i] = (char) ((48 + j));
            i++;
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    private static boolean isPad(char c) {
        return c == PAD_CHAR;
    }

    private static boolean isBase64Char(char c) {
        // The c < 128 test keeps the table index in range before the lookup.
        return c < '\200' && DECODE_TABLE[c] != -1;
    }

    public static String encode(byte[] keys) {
        if (keys == null)
            return null;
        byte[] binaryData = keys;
        int encodeSize = keys.length * 8;
        if (encodeSize == 0)
            return "";
        // The remainder is 0, 8 or 16 bits, i.e. 0, 1 or 2 bytes left after the full 3-byte
        // groups. E.g. 5 bytes: 40 bits, one full group, remainder 16, output length 8 ending in
        // one '='.
        int lastSet1Bit = encodeSize % 24;
        int fastSize = encodeSize / 24;
        int arrayElementCount = (lastSet1Bit != 0 ? fastSize + 1
                : fastSize) * 4;
        char encodedData[] = new char[arrayElementCount];
        int encodedIndex = 0;
        int dataIndex = 0;
        for (int i = 0; i < fastSize; i++) {
            int val1 = binaryData[dataIndex++];
            int val2 = binaryData[dataIndex++];
            int val3 = binaryData[dataIndex++];
            byte l1 = (byte) (val2 & 15);
            byte l2 = (byte) (val1 & 3);
            // Bytes are signed, so >> on a negative value copies the sign bit; XOR with 192, 240
            // or 252 clears those copies. E.g. -1 >> 2 is still -1, and (-1 ^ 192) as a byte is
            // 63.
            byte h1 = (val1 & -128) != 0 ? (byte) ((val1 >> 2) ^ 192)
                    : (byte) (val1 >> 2);
            byte h2 = (val2 & -128) != 0 ? (byte) ((val2 >> 4) ^ 240)
                    : (byte) (val2 >> 4);
            byte h3 = (val3 & -128) != 0 ? (byte) ((val3 >> 6) ^ 252)
                    : (byte) (val3 >> 6);
            // E.g. "Man" (0x4D 0x61 0x6E) gives indexes 19, 22, 5 and 46, which is "TWFu".
            encodedData[encodedIndex++] = ENCODE_TABLE[h1];
            encodedData[encodedIndex++] = ENCODE_TABLE[h2 | (l2 << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[(l1 << 2) | h3];
            encodedData[encodedIndex++] = ENCODE_TABLE[val3 & 63];
        }
        // One byte left: its top 6 bits fill one symbol and its low 2 bits, padded with zeros,
        // fill the next, followed by "==".
        if (lastSet1Bit == 8) {
            int i = binaryData[dataIndex];
            byte l = (byte) (i & 3);
            byte h = (i & -128) != 0 ? (byte) ((i >> 2) ^ 192)
                    : (byte) (i >> 2);
            encodedData[encodedIndex++] = ENCODE_TABLE[h];
            encodedData[encodedIndex++] = ENCODE_TABLE[l << 4];
            encodedData[encodedIndex++] = '=';
            encodedData[encodedIndex++] = '=';
        } else if (lastSet1Bit == 16) {
            int l1 = binaryData[dataIndex];
            int l2 = binaryData[dataIndex + 1];
            byte x1 = (byte) (l2 & 15);
            byte x2 = (byte) (l1 & 3);
            byte h1 = (l1 & -128) != 0 ? (byte) ((l1 >> 2) ^ 192)
                    : (byte) (l1 >> 2);
            byte h2 = (l2 & -128) != 0 ? (byte) ((l2 >> 4) ^ 240)
                    : (byte) (l2 >> 4);
            encodedData[encodedIndex++] = ENCODE_TABLE[h1];
            encodedData[encodedIndex++] = ENCODE_TABLE[h2 | (x2 << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[x1 << 2];
            encodedData[encodedIndex++] = '=';
        }
        return new String(encodedData);
    }

    public static byte[] decode(String encodedData) {
        if (encodedData == null) {
            return null;
        }
        char binaryData[] = encodedData.toCharArray();
        // Whitespace is compacted out in place, so from here on only the first binaryDataLength
        // chars are read.
        int binaryDataLength = removeWhitespace(binaryData);
        if (binaryDataLength % 4 != 0) {
            return null;
        }
        int encodedDataLength = binaryDataLength / 4;
        if (encodedDataLength == 0) {
            return new byte[0];
        }
        byte decodedData[] = new byte[encodedDataLength * 3];
        int decodedElementCount = 0;
        int encodedIndex = 0;
        int n = 0;
        // Every group but the last is decoded here; the last is handled below because only it may
        // carry padding.
        for (n = 0; n < encodedDataLength - 1; n++) {
            char c1 = binaryData[encodedIndex++];
            if (!isBase64Char(c1)) {
                return null;
            }
            char c2 = binaryData[encodedIndex++];
            if (!isBase64Char(c2)) {
                return null;
            }
            char c3 = binaryData[encodedIndex++];
            if (!isBase64Char(c3)) {
                return null;
            }
            char c4 = binaryData[encodedIndex++];
            if (!isBase64Char(c4)) {
                return null;
            }
            byte h0 = DECODE_TABLE[c1];
            byte h1 = DECODE_TABLE[c2];
            byte h2 = DECODE_TABLE[c3];
            byte h3 = DECODE_TABLE[c4];
            // Three bytes are rebuilt from four 6-bit values: h0 with the top 2 bits of h1, then
            // the low 4 bits of h1 with the top 4 of h2, then the low 2 bits of h2 with h3.
            decodedData[decodedElementCount++] = (byte) ((h0 << 2) | (h1 >> 4));
            decodedData[decodedElementCount++] = (byte) (((h2 >> 2) & 15) | ((h1 & 15) << 4));
            decodedData[decodedElementCount++] = (byte) ((h3) | (h2 << 6));
        }
        {
            char c1 = binaryData[encodedIndex++];
            if (!isBase64Char(c1)) {
                return null;
            }
            char c2 = binaryData[encodedIndex++];
            if (!isBase64Char(c2)) {
                return null;
            }
            byte h0 = DECODE_TABLE[c1];
            byte h1 = DECODE_TABLE[c2];
            c1 = binaryData[encodedIndex++];
            c2 = binaryData[encodedIndex++];
            // Two valid final chars mean an unpadded last group, so the full-size array is
            // returned.
            if (isBase64Char(c1) && isBase64Char(c2)) {
                byte h2 = DECODE_TABLE[c1];
                byte h3 = DECODE_TABLE[c2];
                decodedData[decodedElementCount++] = (byte) ((h0 << 2) | (h1 >> 4));
                decodedData[decodedElementCount++] = (byte) (((h2 >> 2) & 15) | ((h1 & 15) << 4));
                decodedData[decodedElementCount++] = (byte) ((h3) | (h2 << 6));
                return decodedData;
            }
            if (isPad(c1) && isPad(c2)) {
                // With "==", the 4 low bits of h1 were padding and must be zero, or the input is
                // refused. E.g. "TQ==" has h1 16, passes, and gives 19 << 2 | 1 = 77.
                if ((h1 & 15) != 0) {
                    return null;
                }
                byte decodedDataTruncated[] = new byte[n * 3 + 1];
                System.arraycopy(decodedData, 0, decodedDataTruncated, 0, n * 3);
                decodedDataTruncated[decodedElementCount] = (byte) (h0 << 2 | h1 >> 4);
                decodedData = decodedDataTruncated;
            } else if (!isPad(c1) && isPad(c2)) {
                byte h2 = DECODE_TABLE[c1];
                // With one '=', the 2 low bits of h2 were padding and must be zero; the result
                // then keeps two extra bytes after the n full groups.
                if ((h2 & 3) != 0) {
                    return null;
                }
                byte decodedDataTruncated[] = new byte[n * 3 + 2];
                System.arraycopy(decodedData, 0, decodedDataTruncated, 0, n * 3);
                decodedDataTruncated[decodedElementCount++] = (byte) (h0 << 2 | h1 >> 4);
                decodedDataTruncated[decodedElementCount++] = (byte) ((h2 >> 2) & 15 | ((h1 & 15) << 4));
                decodedData = decodedDataTruncated;
            } else {
                return null;
            }
        }
        return decodedData;
    }

    /**
     * Shifts each non-whitespace char to the front of the same array and returns how many there
     * are; a null array counts as 0.
     */
    private static int removeWhitespace(char data[]) {
        if (data == null) {
            return 0;
        }
        int newSize = 0;
        for (int i = 0; i < data.length; i++) {
            if (!isWhitespace(data[i])) {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }
}
