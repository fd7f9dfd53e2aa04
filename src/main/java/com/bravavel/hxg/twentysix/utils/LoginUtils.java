/*
 * Reports logged in only when LOGINSTATE holds exactly "true"; a missing key or any other value
 * means logged out.
 */
package com.bravavel.hxg.twentysix.utils;

import com.bravavel.hxg.twentysix.utils.PrefUtils.PrefKey;

public class LoginUtils {

    public static boolean isLoggedIn() {
        return "true".equals(PrefUtils.getInstance().getString(PrefKey.LOGINSTATE, ""));
    }
}
