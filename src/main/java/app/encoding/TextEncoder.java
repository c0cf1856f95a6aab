/*
 * Turns a string into a codeword string by running one of six mode encoders at a time over a
 * shared EncoderContext. Each encoder consumes some input and can signal a switch to another mode.
 * chooseMode estimates which mode is cheapest from a position: it adds a fractional codeword cost
 * per mode for each character ahead and stops at the first mode that pulls clearly ahead. Once the
 * input is used up, the codewords are padded to the data capacity of the symbol info the context
 * holds, first with a fixed codeword and then with position-derived values.
 */
package app.encoding;

import app.symbol.SymbolSize;

import java.util.Arrays;

/**
 * Encodes a message into codewords, switching between six encoding modes.
 */
public final class TextEncoder {

    /**
     * 주어진 시퀀스의 {@code startPos} 위치부터 연속된 숫자 문자 수를 셉니다.
     *
     * @param msg      검사할 문자열
     * @param startPos {@code msg} 내의 시작 위치(포함)
     * @return 연속된 숫자 문자 수
     */
    public static int countDigits(CharSequence msg, int startPos) {
        // Scans from startPos up to the first non-digit: "ab12c" with startPos 2 gives 2, and a
        // startPos at or past the end gives 0.
        int len = msg.length();
        int startPos1 = startPos;
        while (startPos1 < len) {
            char c = msg.charAt(startPos1);
            if (!isDigit(c)) {
                break;
            }
            startPos1++;
        }
        return startPos1 - startPos;
    }

    public static String encode(String src, ShapeHint SYMBOL_SHAPE_HINT, SymbolSize MIN_SIZE, SymbolSize MAX_SIZE) {
        /* Initialize map */
        ModeEncoder[] encoders = {
                new AsciiEncoder(), new C40Encoder(), new ExtendedCharEncoder(),
                new X12Encoder(), new EdifactEncoder(), new Base256Encoder()
        };
        // Index into encoders; encoding always starts in AsciiEncoder at index 0.
        int encodingMode = 0;

        /* Initialize algorithm */
        EncoderContext context = new EncoderContext(src);
        context.setSymbolShape(SYMBOL_SHAPE_HINT);
        context.setSizeConstraints(MIN_SIZE, MAX_SIZE);
        if (src.startsWith("") && src.endsWith("")) {
            context.writeCodeword('\u00ec');
            context.setSkipAtEnd(2);
            context.pos += 7;
        } else if (src.startsWith("") && src.endsWith("")) {
            context.writeCodeword('\u00ed');
            context.setSkipAtEnd(2);
            context.pos += 7;
        }

        /* Main algorithm */
        while (context.hasMoreCharacters()) {
            // Each pass lets the current encoder consume input. A non-negative getNewEncoding is a
            // switch request, and resetting it stops the same request from being applied again on
            // the next pass.
            encoders[encodingMode].encode(context);
            if (context.getNewEncoding() >= 0) {
                encodingMode = context.getNewEncoding();
                context.resetEncoderSignal();
            }
        }
        // Codeword count before any padding, compared with the capacity below.
        int endSize = context.getCodewordCount();

        context.updateSymbolInfo();
        // Capacity is read after updateSymbolInfo, from the symbol info the context holds at that
        // point.
        int minSize = context.getSymbolInfo().getDataCapacity();

        // When encoding ends in mode 1, 2 or 3 (C40Encoder, ExtendedCharEncoder, X12Encoder) and
        // room is left, codeword 254 is written.
        if (endSize < minSize
                && encodingMode != 0
                && encodingMode != 5
                && encodingMode != 4) {
            context.writeCodeword('\u00fe');
        }

        StringBuilder buffer = context.getCodewords();
        // Filling starts with codeword 129 in the first free slot, then padCharacter supplies each
        // later slot from its 1-based position.
        if (buffer.length() < minSize) {
            buffer.append('\u0081');
        }
        while (buffer.length() < minSize) {
            buffer.append(TextEncoder.padCharacter(buffer.length() + 1));
        }

        return context.getCodewords().toString();
    }

    /**
     * Rounds every cost up into {@code min}, returns the lowest of them and counts in {@code row}
     * the modes that reach that lowest cost.
     */
    private static int computeMinCost(float[] cost, int[] min, int mincostI, byte[] row) {
        Arrays.fill(row, (byte) 0);
        for (int i = 0; i < 6; i++) {
            // Example: costs {0, 1, 1, 1, 1, 1.25} round to min {0, 1, 1, 1, 1, 2}, return 0 and
            // leave row {1, 0, 0, 0, 0, 0}. A new lower value clears row, so only modes at the
            // final lowest cost stay counted.
            int v = (int) Math.ceil(cost[i]);
            min[i] = v;
            if (mincostI > v) {
                mincostI = v;
                Arrays.fill(row, (byte) 0);
            }
            if (mincostI == v) {
                row[i]++;
            }
        }
        return mincostI;
    }

    /**
     * Number of modes tied at the lowest cost, since each row entry ends as 0 or 1.
     */
    private static int sumCounts(byte[] row) {
        int result = 0;
        for (int i = 0; i < 6; i++) {
            result += row[i];
        }
        return result;
    }

    static void throwInvalidChar(char c) {
        String s = Integer.toHexString(c);
        // Left-pads the hex code to four digits: char 0xE9 gives "e9" and then "00e9"; a Java char
        // never needs more than four.
        String hex = "0000".substring(0, 4 - s.length()) + s;
        throw new IllegalArgumentException(
                "" + c + "" + hex + "");
    }

    private static boolean isCompactable(char c) {
        // Characters that cost two thirds in mode 3 (X12): \r, *, >, space, digits and uppercase
        // letters.
        return isSpecialPunct(c)
                || c == ' '
                || (c >= '0' && c <= '9')
                || (c >= 'A' && c <= 'Z');
    }

    static int chooseMode(CharSequence msg, int startpos, int curMode) {
        // At or past the end of the input the current mode is kept.
        if (startpos >= msg.length()) {
            return curMode;
        }

        // Running cost of each of the six modes; staying in the current mode starts cheapest.
        float[] cost;
        // From ASCII, any other mode costs one latch codeword and Base256 a quarter more. From
        // another mode, ASCII costs 1 and the others 2 (2.25 for Base256), while the current mode
        // starts at 0.
        if (curMode == 0) {
            cost = new float[]{0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f};
        } else {
            cost = new float[]{1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f};
            cost[curMode] = 0.0f;
        }

        int charsProcessed = 0;
        while (true) {
            int i = startpos + charsProcessed;

            // End of input: take the cheapest mode.
            if (i == msg.length()) {
                byte[] row = new byte[6];
                int[] min = new int[6];
                int minI = TextEncoder.computeMinCost(cost, min, Integer.MAX_VALUE, row);
                int numCharsOutput = TextEncoder.sumCounts(row);
                // ASCII wins any tie. Otherwise a mode that alone holds the minimum is picked in
                // the order 5, 4, 2, 3, and C40 (1) covers every other case. Example: "12" from
                // ASCII gives costs 1, 2.33, 2.33, 2.33, 2.5 and 3.25, rounded to 1, 3, 3, 3, 3
                // and 4, so 0.
                if (min[0] == minI) {
                    return 0;
                }
                if (numCharsOutput == 1 && row[5] > 0) {
                    return 5;
                }
                if (numCharsOutput == 1 && row[4] > 0) {
                    return 4;
                }
                if (numCharsOutput == 1 && row[2] > 0) {
                    return 2;
                }
                if (numCharsOutput == 1 && row[3] > 0) {
                    return 3;
                }
                return 1;
            }

            char c1 = msg.charAt(i);
            charsProcessed++;

            // A digit adds half a codeword to ASCII. Any other character first rounds ASCII up to
            // a whole codeword, so a digit then a letter goes 0.5, then 1, then 2.
            if (isDigit(c1)) {
                cost[0] += 0.5f;
            } else if (isExtendedLatin(c1)) {
                cost[0] = (float) Math.ceil(cost[0]);
                cost[0] += 2.0f;
            } else {
                cost[0] = (float) Math.ceil(cost[0]);
                cost[0] += 1.0f;
            }

            // C40 and ExtendedCharEncoder each charge 2/3 for their basic set, 4/3 for other
            // characters and 8/3 for values 128 to 255.
            if (isUpperAlnumSpace(c1)) {
                cost[1] += 0.6666667f;
            } else if (isExtendedLatin(c1)) {
                cost[1] += 2.6666667f;
            } else {
                cost[1] += 1.3333334f;
            }

            if (isLowerAlnumSpace(c1)) {
                cost[2] += 0.6666667f;
            } else if (isExtendedLatin(c1)) {
                cost[2] += 2.6666667f;
            } else {
                cost[2] += 1.3333334f;
            }

            // X12 charges 2/3 for its compactable set and more than three codewords for anything
            // else.
            if (TextEncoder.isCompactable(c1)) {
                cost[3] += 0.6666667f;
            } else if (isExtendedLatin(c1)) {
                cost[3] += 4.3333335f;
            } else {
                cost[3] += 3.3333333f;
            }

            // Mode 4 charges 3/4 per character in the 32 to 94 range that isPrintableAscii checks,
            // and more outside it.
            if (TextEncoder.isPrintableAscii(c1)) {
                cost[4] += 0.75f;
            } else if (isExtendedLatin(c1)) {
                cost[4] += 4.25f;
            } else {
                cost[4] += 3.25f;
            }

            // isNone returns false for every char, so Base256 grows by exactly one per character.
            if (TextEncoder.isNone(c1)) {
                cost[5] += 4.0f;
            } else {
                cost[5] += 1.0f;
            }

            // After at least four characters, decide as soon as one mode is clearly ahead.
            if (charsProcessed >= 4) {
                int[] min = new int[6];
                byte[] row = new byte[6];
                TextEncoder.computeMinCost(cost, min, Integer.MAX_VALUE, row);
                int numCharsOutput = TextEncoder.sumCounts(row);
                int asciiByte = min[0];
                int b256Byte = min[5];
                // ASCII is returned only when its rounded cost is strictly below all five others.
                if (asciiByte < b256Byte && asciiByte < min[1] && asciiByte < min[2] && asciiByte < min[3] && asciiByte < min[4]) {
                    return 0;
                }
                // If Base256 is strictly cheaper than ASCII, or no mode from 1 to 4 shares the
                // lowest cost, control falls through to the Base256 return.
                if (b256Byte >= asciiByte) {
                    byte c40Count = row[1];
                    byte textCount = row[2];
                    byte x12Count = row[3];
                    byte ediCount = row[4];
                    if (c40Count + textCount + x12Count + ediCount != 0) {
                        // A mode that alone holds the lowest cost is taken in the order 4, 2, 3.
                        if (numCharsOutput == 1 && ediCount > 0) {
                            return 4;
                        }
                        if (numCharsOutput == 1 && textCount > 0) {
                            return 2;
                        }
                        if (numCharsOutput == 1 && x12Count > 0) {
                            return 3;
                        }
                        int c40compactByte = min[1];
                        // C40 needs a margin of one: its cost plus one must still beat ASCII,
                        // Base256, mode 4 and mode 2, and it must not exceed X12.
                        if (c40compactByte + 1 < asciiByte && c40compactByte + 1 < b256Byte && c40compactByte + 1 < min[4] && c40compactByte + 1 < min[2]) {
                            int x12Byte = min[3];
                            if (c40compactByte < x12Byte) {
                                return 1;
                            }
                            if (c40compactByte == x12Byte) {
                                // On a C40 and X12 tie the scan reads further on: a \r, * or >
                                // found before any non-compactable character picks X12, and
                                // anything else picks C40.
                                for (int p = startpos + charsProcessed + 1; p < msg.length(); p++) {
                                    char next = msg.charAt(p);
                                    if (isSpecialPunct(next)) {
                                        return 3;
                                    }
                                    if (!isCompactable(next)) {
                                        break;
                                    }
                                }
                                return 1;
                            }
                        }
                        // No clear winner yet, so another character is costed.
                        continue;
                    }
                }
                return 5;
            }
        }
    }

    static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    static boolean isExtendedLatin(char ch) {
        // Values 128 to 255, which cost extra in every mode except Base256.
        return ch >= 128 && ch <= 255;
    }

    private static boolean isNone(char ch) {
        return false;
    }

    private static boolean isPrintableAscii(char ch) {
        // Range 32 to 94 inclusive.
        return ch >= 32 && ch <= 94;
    }

    private static boolean isSpecialPunct(char ch) {
        return ch == 13/*\r*/ || ch == 42/***/ || ch == 62/*>*/;
    }

    private static boolean isUpperAlnumSpace(char ch) {
        return ch == 32 || isDigit(ch) || (ch >= 'A' && ch <= 'Z');
    }

    private static boolean isLowerAlnumSpace(char ch) {
        return ch == 32 || isDigit(ch) || (ch >= 'a' && ch <= 'z');
    }

    private static char padCharacter(int pos) {
        // For positive pos the result lies in 1 to 254. Example: pos 1 gives 149 % 253 + 1 = 150,
        // then 129 + 150 = 279, wrapped to 25; pos 2 gives 46, then 175.
        int r = pos * 149 % 253 + 1;
        int temp = 129 + r;
        if (temp <= 254) {
            return (char) temp;
        }
        return (char) (temp - 254);
    }
}
