package com.android.dazhihui.model;

/**
 * An item of a trade menu group; its name is the title of the screen it opens.
 */
public final class MenuChild {
    private final String name;
    private final int id;

    public MenuChild(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
