/*
 * Turns text into lowercase, toneless pinyin so it can be matched or sorted as plain letters: each
 * Chinese character becomes its first reading, and every other character is lowercased in place.
 */
package com.torreren.util2;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		// Configured once at class load and shared by every call; WITH_V writes ü as v, so 绿 gives
		// "lv".
		FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/** Chinese characters to toneless lowercase pinyin (first reading); other characters lowercased. */
	public static String toPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] pinyins = null;
			try {
				pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			// pinyin4j returns null for a character with no reading, such as a Latin letter, so
			// "北京A" becomes "beijinga".
			if (pinyins != null && pinyins.length > 0) {
				sb.append(pinyins[0]);
			} else {
				sb.append(Character.toLowerCase(c));
			}
		}
		return sb.toString();
	}

	public static String normalize(String text) {
		// A null input gives "" instead of failing inside toPinyin.
		return text == null ? "" : toPinyin(text);
	}
}
