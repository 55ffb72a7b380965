package com.android.dazhihui.trade.f;

/**
 * Authentication field from the login reply.
 */
public final class RegisteredAuthentication {
    public static String value1460;

    private RegisteredAuthentication() {
    }
}
