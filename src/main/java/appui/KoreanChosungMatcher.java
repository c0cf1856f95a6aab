/*
 * Substring search in which a pattern character found in the jamo table matches any syllable in
 * 0xAC00–0xD7A3 whose table entry, computed by getChosung, equals it. All other characters must
 * match exactly.
 */
package appui;

public class KoreanChosungMatcher {
	private static final char[] jamoTable = 
			{ 0x3131, 0x3132, 0x3134, 0x3137, 0x3138, 0x3139,
	        0x3141, 0x3142, 0x3143, 0x3145, 0x3146, 0x3147,
	        0x3148, 0x3149, 0x314a, 0x314b, 0x314c, 0x314d,
	        0x314e }; 

	/**
	 * 가-힣 한글 범위의 글자에 대해 초성을 검출한다.
	 * 
	 */
	private static char getChosung(char character) {
		// Only valid for chars in 0xAC00–0xD7A3, which isHangulSyllable checks first. For example,
		// 0xAC00 gives index 0 and 0xAC00 + 588 gives index 1.
		return jamoTable[(character - 0xac00) / 588];
	}

	private static boolean isChosung(char c) {
		for (char r : jamoTable)
			if (r == c)
				return true;
		return false;
	}

	public static boolean containsChosungPattern(String input, String pattern) {
		int test = input.length() - pattern.length();
		int cc = pattern.length();
		if (test < 0)
			return false;
		// Tries every start offset. With input length 5 and pattern length 2, offsets 0–3 are
		// checked; an empty pattern matches at offset 0.
		outside: for (int i = 0; i <= test; i++) {
			for (int j = 0; j < cc; j++) {
				char pc = pattern.charAt(j);
				if (isChosung(pc) && isHangulSyllable(input.charAt(i + j))) {
					if (getChosung(input.charAt(i + j)) != pattern.charAt(j))
						continue outside;
				} else if (input.charAt(i + j) != pattern.charAt(j))
					continue outside;
			}
			return true;
		}
		return false;
	}

	private static boolean isHangulSyllable(char c) {
		return 0xAC00 <= c && c <= 0xD7A3;
	}

}
