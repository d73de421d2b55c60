package com.talvolor.goodreadingstudent.utils;

import java.util.regex.Pattern;

/**
 * Input checks with regular expressions.
 */
public class PhoneUtils {

    /** A mainland China mobile number: 11 digits, starting with 13 to 19. */
    private static final String MOBILE = "^1[3-9]\\d{9}$";

    private PhoneUtils() {
    }

    public static boolean isMobileNumber(String phone) {
        return matches(MOBILE, phone);
    }

    /** True when the whole input matches the regular expression; false for null. */
    public static boolean matches(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }
}
