package com.example.www.momokaola.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese names (pinyin4j), used to sort and filter the family and illness lists.
 * Characters without pinyin are kept as they are.
 */
public class PinyinUtils {

    /**
     * Shared by every call and set only once, in the static block below.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // ü is written as v, so 绿 gives "lv" and the result stays plain ASCII letters.
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Lower-case toneless pinyin of every Chinese character, e.g. "金毛" gives "jinmao".
     */
    public static String getPingYin(String chinese) {
        StringBuilder sb = new StringBuilder();
        // Works per UTF-16 char, so a character outside the BMP is split and both halves are kept
        // as they are. Empty input gives "".
        for (char c : chinese.toCharArray()) {
            String pinyin = pinyinOf(c);
            sb.append(pinyin != null ? pinyin : String.valueOf(c));
        }
        return sb.toString();
    }

    /**
     * First letter of each character's pinyin, e.g. "金毛" gives "jm".
     */
    public static String getFirstSpell(String chinese) {
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String pinyin = pinyinOf(c);
            // Other characters are copied whole, so "A金" gives "Aj".
            sb.append(pinyin != null ? pinyin.charAt(0) : c);
        }
        return sb.toString();
    }

    /**
     * The first reading of a Chinese character, or null for any other character.
     */
    private static String pinyinOf(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            // A character with several readings uses only the first one the library lists; no
            // readings means no pinyin.
            return readings != null && readings.length > 0 ? readings[0] : null;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // Treated like a character without pinyin, so the char itself is kept.
            return null;
        }
    }
}
