/*
 * Accepts only strings of exactly 11 digits that begin with 1; for example, 13800000000 passes,
 * while a +86 prefix or any spaces fail.
 */
package com.welbebex.pharmacist.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * phone number relative utils
 */
public class PhoneUtils {

    /* 判断手机格式是否正确 */
    public static boolean isPhoneNumber(String str) {
        String regExp = "^1\\d{10}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }
}
