/*
 * Maps a string to a one-character uppercase section label taken from its first char. It also owns
 * the SectionedList that groups rows by that label through InitialKeyFunction.
 */
package com.jaltelio.view.pinyinview;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PinyinInitialResolver {

    /**
     * 根据名称建立索引分组
     */
    private SectionedList<String, String> sections;

    public PinyinInitialResolver() {
        this.sections = new SectionedList<String, String>(new InitialKeyFunction(this));
    }

    public String initialOf(String obj) {
        String initial;
        // An empty string makes charAt throw.
        char first = obj.charAt(0);//若汉字会获取汉字第一位
        String pinyin[] = PinyinHelper.toHanyuPinyinStringArray(first);//转拼音
        if (pinyin != null) {
            // pinyin4j readings start with a lowercase letter, and subtracting 0x20 uppercases it:
            // 'l' (0x6C) becomes 'L' (0x4C).
            char c = (char) (pinyin[0].charAt(0) - 0x20);//拼音首字母转为大写
            initial = String.valueOf(c);
        } else {
            // For a char with no reading, ASCII letters are uppercased, and anything else, digits
            // and '#' included, becomes "#".
            if ((first >= 'a' && first <= 'z'))
                initial = String.valueOf((char) (((first) - 0x20)));
            else if ((first >= 'A' && first <= 'Z'))
                initial = String.valueOf(first);
            else initial = "#";
        }
        if (initial == null) initial = "?";
        return initial;
    }

    public SectionedList<String, String> getSections() {
        return sections;
    }

}
