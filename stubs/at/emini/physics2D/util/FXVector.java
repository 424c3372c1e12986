/*
 * Stand-in for the physics library's vector, which can't be had here: written from the game's calls.
 * It holds a position in pixels of the 240x320 layout, y down.
 */
package at.emini.physics2D.util;

public class FXVector {
    private final float x, y;

    public FXVector(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public int xAsInt() {
        return Math.round(x);
    }

    public int yAsInt() {
        return Math.round(y);
    }
}
