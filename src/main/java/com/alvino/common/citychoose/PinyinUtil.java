/*
 * Converts text to pinyin one char at a time through pinyin4j. A single shared instance holds an
 * output format that is set once in the constructor, so every call yields lower case without tone
 * marks.
 */
package com.alvino.common.citychoose;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of a city name, lower case without tones; other characters are kept as they are.
 */
public class PinyinUtil {
	private static final PinyinUtil instance = new PinyinUtil();
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinUtil() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static PinyinUtil getInstance() {
		return instance;
	}

	public String getPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			// pinyin4j gives no reading for a char that isn't Chinese, so such chars are kept as
			// they are, e.g. "A1" stays "A1". A char with several readings contributes only its
			// first.
			sb.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0]);
		}
		return sb.toString();
	}
}
