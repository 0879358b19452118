/*
 * Provides null-tolerant checks for input handling: emptiness tests for strings and collections,
 * email and mobile validation, a float parser that falls back to 0, and an Android API level test.
 */
package com.jalroren.cyp.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.Collection;

public class AppUtil {

    public static boolean isCurrentVersionJellyBeanAPI16AndAbove() {
        boolean isCurrentVersionJellyBeanAndAbove = false;
        // JELLY_BEAN is API level 16, so this is true exactly when SDK_INT is 16 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            isCurrentVersionJellyBeanAndAbove = true;
        }
        return isCurrentVersionJellyBeanAndAbove;
    }

    public static boolean isStringEmpty(String text) {
        boolean isStringEmpty = false;
        // Null and "" count as empty; a string of spaces such as " " does not.
        if (text == null || text.isEmpty()) {
            isStringEmpty = true;
        }
        return isStringEmpty;
    }

    public static boolean isStringContainsData(String text) {
        return !isStringEmpty(text);
    }

    public static boolean isCollectionEmpty(Collection<? extends Object> collection) {
        boolean isCollectionEmpty = false;
        if (collection == null || collection.size() == 0) {
            isCollectionEmpty = true;
        }
        return isCollectionEmpty;
    }

    public static boolean isCollectionContainsData(Collection<? extends Object> collection) {
        return !isCollectionEmpty(collection);
    }



    /**
     * Reads a typed number; text that is no number, such as a lone ".", reads as 0, which every
     * range check rejects.
     */
    public static float parseFloat(String text) {
        try {
            // Float.parseFloat ignores surrounding spaces, so " 5.5 " reads as 5.5f.
            return Float.parseFloat(text);
        } catch (NumberFormatException exception) {
            return 0;
        }
    }

    public static boolean isValidEmail(String email)
    {
        boolean isValidEmail;
        if (TextUtils.isEmpty(email)) {
            isValidEmail = false;
        } else {
            // matches() needs the whole string to fit Patterns.EMAIL_ADDRESS, not just a part of
            // it.
            isValidEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
        return isValidEmail;
    }

    public static boolean isValidMobile(String mobile)
    {
        boolean isValidMobile = true;
        // Only the length is tested: any text of 10 or more characters passes, while "98765"
        // fails.
        if (isStringEmpty(mobile) || mobile.length()  < 10) {
            isValidMobile = false;
        }
        return isValidMobile;
    }

}
