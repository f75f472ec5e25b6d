package com.sy.shenyue.utils;

import android.text.TextUtils;

/**
 * Input checks: mainland mobile numbers, passwords of 6 to 16 characters and ID card numbers.
 */
public class PatternUtil {

    /** 11 digits starting with 1 and a second digit 3 to 9, e.g. "13812345678". */
    public static boolean isMobile(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isMobileNumber(String phone) {
        return isMobile(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isMobile(phone);
    }

    /** Only the length: 11 characters. */
    public static boolean mobileLengthDetect(String phone) {
        return phone != null && phone.length() == 11;
    }

    /** 6 to 16 characters without spaces. */
    public static boolean isPassword(String password) {
        return !TextUtils.isEmpty(password) && password.matches("^\\S{6,16}$");
    }

    public static boolean isValidPassword(String password) {
        return isPassword(password);
    }

    /**
     * 15 digits, or 17 digits and a check character (digit or X) that matches the weighted sum of
     * the first 17.
     */
    public static boolean isIdCardNumber(String id) {
        if (id == null) {
            return false;
        }
        if (id.matches("^\\d{15}$")) {
            return true;
        }
        if (!id.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(id.charAt(17)) == checks.charAt(sum % 11);
    }
}
