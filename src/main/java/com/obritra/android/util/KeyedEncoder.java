/*
 * Encodes text in two stages. First, shiftChars adds the key's characters, cycling through the
 * key, to the text and reduces each result to 0..127. Then encode splits those bytes into 5-bit
 * groups, maps each group to a letter or digit through toAlphabetChar, and pads the output with
 * '0'.
 */
package com.obritra.android.util;

public class KeyedEncoder {

    public static String encode(String data, String key) {

        byte[] dataValues = shiftChars(data, key, true).getBytes();
        // every 5 input bytes become 8 output characters
        int outputBitsSize = (int) Math.ceil(dataValues.length / 5.0) * 8;

        char[] output = new char[outputBitsSize];
        int outIndex = 0;

        byte remain = 0;
        byte left = 5;

        // Example with one input byte: 8 output slots are made. The loop writes the byte's top
        // five bits. After the loop, the low three bits, shifted left by 2, are written, and six
        // '0' characters fill the rest.
        for (byte current : dataValues) {
            output[outIndex++] = toAlphabetChar((byte) (remain | current >> 8 - left));

            if (left < 4) {
                output[outIndex++] = toAlphabetChar((byte) ((current >> 3 - left) & 0x1F));
                left = (byte) (left + 5);
            }

            left = (byte) (left - 3);
            remain = (byte) ((current << left) & 0x1F);
        }

        if (outIndex != output.length) {
            output[outIndex++] = toAlphabetChar(remain);
            while (outIndex != output.length) {
                output[outIndex++] = '0';
            }
        }

        return new String(output);
    }

    public static String shiftChars(String source, String key, boolean clockwise) {
        char[] sourceChars = source.toCharArray();
        char[] keyChars = key.toCharArray();
        for (int i = 0, keyIndex = 0; i < sourceChars.length; i++, keyIndex++) {
            sourceChars[i] += clockwise ? keyChars[keyIndex % keyChars.length] : -keyChars[keyIndex % keyChars.length];
            sourceChars[i] = (char) (sourceChars[i] % 128);
        }
        return new String(sourceChars);
    }

    /**
     * Maps 0..12 to 'a'..'m', 13..25 to 'N'..'Z' and 26..31 to '2'..'7' (26 + 24 = 50, which is
     * '2'). Any other input yields char 0.
     */
    private static char toAlphabetChar(byte input) {
        if (input < 13) {
            //convert to lowercase
            return (char) (input + 'a');
        } else if (input < 26) {
            //convert to uppercase
            return (char) (input + 'A');
        } else if (input < 32) {
            //convert to digit
            return (char) (input + 24);
        } else {
            //out of range
            return 0;
        }
    }
}
