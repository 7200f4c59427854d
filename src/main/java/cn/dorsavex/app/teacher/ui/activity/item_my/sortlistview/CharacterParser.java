/*
 * Converts strings to toneless lowercase pinyin with pinyin4j, one character at a time. It uses
 * one shared formatter, set up once in the private constructor and reached through getInstance.
 */
package cn.dorsavex.app.teacher.ui.activity.item_my.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns Chinese text into pinyin for sorting and filtering school names (pinyin4j's table).
 */
public class CharacterParser {
    /**
     * Created eagerly when the class loads; because the constructor is private, this is the only
     * instance.
     */
    private static CharacterParser characterParser = new CharacterParser();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so the output for Chinese characters uses plain ASCII letters.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * The pinyin of each Chinese character, without tones and without spaces, for example
     * "北京一中" gives "beijingyizhong". Any other character is kept as it is; a character with
     * several readings takes the first.
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        // A null chs throws NullPointerException here; an empty string gives an empty result.
        for (char c : chs.toCharArray()) {
            String[] pinyin = null;
            try {
                // pinyin4j returns null for characters it has no reading for, such as Latin
                // letters or digits, and these take the else branch: "一中A" gives "yizhongA".
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The format above is a valid combination.
            }
            if (pinyin != null && pinyin.length > 0) {
                buffer.append(pinyin[0]);
            } else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
