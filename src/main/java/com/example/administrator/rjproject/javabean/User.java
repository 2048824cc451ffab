package com.example.administrator.rjproject.javabean;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * A contact. Sorted by the first letter of its name (pinyin initial for Chinese), "#" last.
 */
public class User implements Comparable<User> {

    /** GB2312 codes where each pinyin initial starts; the last entry ends the level-1 hanzi. */
    private static final int[] GB_CODES = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private String name;
    private String hxId;
    private String avatar;
    private String firstLetter;

    public User(String name, String hxId, String avatar) {
        this.name = name;
        this.hxId = hxId;
        this.avatar = avatar;
        // The list shows the id when the name is empty, so the letter follows the same rule.
        firstLetter = letterOf(name != null && !name.equals("") ? name : hxId);
    }

    private static String letterOf(String s) {
        if (s == null || s.length() == 0) {
            return "#";
        }
        char c = s.charAt(0);
        if (c < 128) {
            return Character.isLetter(c) ? String.valueOf(c).toUpperCase(Locale.US) : "#";
        }
        byte[] b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (b.length == 2) {
            int code = (b[0] & 0xFF) << 8 | (b[1] & 0xFF);
            for (int i = 0; i < GB_LETTERS.length(); i++) {
                if (code >= GB_CODES[i] && code < GB_CODES[i + 1]) {
                    return String.valueOf(GB_LETTERS.charAt(i));
                }
            }
        }
        return "#";
    }

    public String getName() {
        return name;
    }

    public String getHxId() {
        return hxId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    @Override
    public int compareTo(User o) {
        if (firstLetter.equals(o.firstLetter)) {
            return 0;
        }
        if (firstLetter.equals("#")) {
            return 1;
        }
        if (o.firstLetter.equals("#")) {
            return -1;
        }
        return firstLetter.compareTo(o.firstLetter);
    }
}
