package com.android.dazhihui.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the trade menu: its name, its id and its items.
 */
public final class MenuGroup {
    private final String name;
    private final int id;
    private final List<MenuChild> children = new ArrayList<>();

    public MenuGroup(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public List<MenuChild> getChildren() {
        return children;
    }

    public void addChild(MenuChild child) {
        children.add(child);
    }
}
