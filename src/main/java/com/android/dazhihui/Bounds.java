package com.android.dazhihui;

/**
 * A rectangle given by its top-left corner and size.
 */
public final class Bounds {
    public int x;
    public int y;
    public int width;
    public int height;

    public Bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** The right and bottom edges are outside. */
    public final boolean contains(int px, int py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }
}
