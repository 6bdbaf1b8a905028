package com.soldeno.lysn.tools;

public class ChosungSearch {
	// 가, 까, 나, 다, 때, 라, 마, 바, 빠, 사, 싸, 아, 자, 짜, 차, 카, 타, 파, 하 의 초성
	private static final char[] jamoTable = 
		{0x3131, 0x3132, 0x3134, 0x3137, 0x3138, 0x3139, 0x3141, 0x3142, 0x3143, 0x3145, 0x3146, 0x3147, 0x3148, 0x3149, 0x314a, 0x314b, 0x314c, 0x314d, 0x314e };

	/**
	 * Only valid for syllables U+AC00..U+D7A3. Each run of 588 syllables shares one initial
	 * consonant, so 0xB098 gives index 2 and 0x3134.
	 */
	private static char toInitialJamo(char c) {
		int i = (c - 0xAC00) / 588;
		return jamoTable[i];
	}

	private static boolean isJamo(char c) {
		for (char e : jamoTable) {
			if (c == e) {
				return true;
			}
		}
		return false;
	}

	// need 의 글자가 pattern 의 글자(한글 음절이면 그 초성)와 차례로 맞으면 true
	public static boolean matchesChosung(String pattern, String need) {
		
		if (pattern == null || need == null) {
			return false;
		}
		if (pattern.length() < 1) {
			return false;
		}
		if (need.length() > pattern.length()) {
			return false;
		}
		int patternIndex = 0;
		int needIndex = 0;
		// Pattern characters are skipped until the first match. After that, each need character
		// must match the next pattern character.
		while (patternIndex < pattern.length() && needIndex < need.length()) {
			// A syllable in pattern also matches its initial consonant in need. Any other
			// characters must be equal.
			if (isHangulSyllable(pattern.charAt(patternIndex)) && isJamo(need.charAt(needIndex))) {
				if (need.charAt(needIndex) == toInitialJamo(pattern.charAt(patternIndex))) {
					patternIndex++;
					needIndex++;
				} else {
					if (needIndex > 0) {
						break;
					} else {
						patternIndex++;
						continue;
					}
				}
			} else if (need.charAt(needIndex) == pattern.charAt(patternIndex)) {
				patternIndex++;
				needIndex++;
			} else {
				if (needIndex > 0) {
					break;
				} else {
					patternIndex++;
					continue;
				}
			}
		}

		return needIndex == need.length();
	}

	private static boolean isHangulSyllable(char c) {
		return 0xAC00 <= c && c <= 0xD7A3;
	}

}
