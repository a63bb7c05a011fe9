package com.obrodex.baselib.utils;

/**
 * Input rules of the account screens.
 */
public class CheckUtils {

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean checkPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** A login password: 8 to 15 characters, the length the login screen accepts. */
    public static boolean checkPsd(String password) {
        return password != null && password.length() >= 8 && password.length() <= 15;
    }
}
