/*
 * Keeps the enabled function ids in one static HashSet shared by every caller. Duplicates
 * collapse, lookup is by exact string, and nothing here removes an id.
 */
package com.android.dazhihui.trade;

import java.util.HashSet;
import java.util.Set;

/**
 * Function ids enabled for this session.
 */
public final class TradeFunctions {
    private static final Set<String> functions = new HashSet<>();

    private TradeFunctions() {
    }

    public static boolean contains(String functionId) {
        return functions.contains(functionId);
    }

    public static void add(String functionId) {
        functions.add(functionId);
    }
}
