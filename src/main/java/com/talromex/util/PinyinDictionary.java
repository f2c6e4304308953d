package com.talromex.util;

import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * 汉字读音查询，供按拼音首字母排序用。
 * 一级汉字（GB2312 16-55 区）按拼音排列，由区位码所在的区间得出拼音首字母；ASCII 字母即其本身。
 */
public class PinyinDictionary {

    private static final PinyinDictionary INSTANCE = new PinyinDictionary();

    private static final Charset GB2312 = Charset.forName("GB2312");

    /** 各首字母第一个汉字的 GB2312 码（啊 芭 擦 搭 蛾 发 噶 哈 击 喀 垃 妈 拿 哦 啪 期 然 撒 塌 挖 昔 压 匝），末项为上界。 */
    private static final int[] BOUNDARIES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC,
            0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    public static PinyinDictionary getInstance() {
        return INSTANCE;
    }

    /** text 第一个字的读音；查不到时为空表。 */
    public ArrayList<PinyinEntry> lookup(String text) {
        ArrayList<PinyinEntry> entries = new ArrayList<PinyinEntry>();
        if (text == null || text.isEmpty()) {
            return entries;
        }
        char c = text.charAt(0);
        if (c < 0x80) {
            if (Character.isLetter(c)) {
                entries.add(new PinyinEntry(String.valueOf(Character.toLowerCase(c))));
            }
            return entries;
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length == 2) {
            int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
            for (int i = 0; i < LETTERS.length(); i++) {
                if (code >= BOUNDARIES[i] && code < BOUNDARIES[i + 1]) {
                    entries.add(new PinyinEntry(String.valueOf(LETTERS.charAt(i))));
                    break;
                }
            }
        }
        return entries;
    }

    /** 一个读音。 */
    public static class PinyinEntry {
        public final String pinyin;

        PinyinEntry(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
