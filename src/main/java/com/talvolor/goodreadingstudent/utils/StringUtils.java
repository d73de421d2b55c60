package com.talvolor.goodreadingstudent.utils;

/**
 * Small text helpers.
 */
public class StringUtils {

    private StringUtils() {
    }

    /** True for null and for a text of length 0. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * The author line of a book: "作者：" followed by the author's name, or "" when there is no
     * author.
     */
    public static String formatAuthor(String author) {
        if (author == null || author.trim().length() == 0) {
            return "";
        }
        return "作者：" + author.trim();
    }
}
