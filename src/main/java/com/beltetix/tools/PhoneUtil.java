/*
 * Tests a string against whole-string regular expressions for 11-digit numbers that start with 1.
 * isPhone accepts any second digit from 3 to 9, while execute tries the three carrier patterns in
 * turn and returns the code of the first match. A null number matches nothing, so isPhone returns
 * false and execute returns "0".
 */
package com.beltetix.tools;

/**
 * Mainland mobile numbers and their carrier, by number segment.
 */
public class PhoneUtil {

    private static final String MOBILE = "1";
    private static final String UNICOM = "2";
    private static final String TELECOM = "3";
    private static final String NONE = "0";

    /**
     * ^ and $ force the full string to match: "13800138000" passes, but "+8613800138000" fails
     * because of the plus sign and the length.
     */
    private static final String PHONE = "^1[3-9]\\d{9}$";
    private static final String MOBILE_PHONE = "^1(3[4-9]|4[78]|5[0-27-9]|65|72|78|8[2-478]|9[578])\\d{8}$";
    private static final String UNICOM_PHONE = "^1(3[0-2]|4[56]|5[56]|6[67]|7[156]|8[56]|96)\\d{8}$";
    private static final String TELECOM_PHONE = "^1(33|49|53|62|7[347]|8[019]|9[0139])\\d{8}$";

    public static boolean isPhone(String phone) {
        return matches(phone, PHONE);
    }

    /**
     * The carrier code of the number: "1" China Mobile, "2" China Unicom, "3" China Telecom,
     * "0" for none of them.
     */
    public static String execute(String phone) {
        // For example, "17312345678" fails the mobile pattern (only 72 and 78 start with 7 there)
        // and the unicom pattern (7[156]), then matches telecom's 7[347], so the result is "3".
        if (mobilePhone(phone)) {
            return MOBILE;
        } else if (unicomPhone(phone)) {
            return UNICOM;
        } else if (telecomPhone(phone)) {
            return TELECOM;
        }
        return NONE;
    }

    public static boolean mobilePhone(String phone) {
        return matches(phone, MOBILE_PHONE);
    }

    public static boolean unicomPhone(String phone) {
        return matches(phone, UNICOM_PHONE);
    }

    public static boolean telecomPhone(String phone) {
        return matches(phone, TELECOM_PHONE);
    }

    private static boolean matches(String phone, String regex) {
        // The null check comes first, so a null number gives false instead of throwing.
        return phone != null && phone.matches(regex);
    }
}
