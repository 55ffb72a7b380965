package com.android.dazhihui.util;

import java.util.Random;

/**
 * The four-digit code the user types back on the login screen.
 */
public final class VerifyCodeGenerator {
    private static final Random RANDOM = new Random();

    public static int generate() {
        return 1000 + RANDOM.nextInt(9000);
    }
}
