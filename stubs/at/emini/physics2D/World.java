/*
 * Stand-in for the physics library's world, which can't be had here: written from the game's calls,
 * it hands the simulation to a JBox2D world with gravity down the screen.
 */
package at.emini.physics2D;

import org.jbox2d.common.Vec2;

public class World {
    /** Pixels a metre. */
    static final float SCALE = 30;
    private final org.jbox2d.dynamics.World box = new org.jbox2d.dynamics.World(new Vec2(0, 10));
    private int bodyCount;

    public void addBody(Body body) {
        body.id = bodyCount++;
        body.create(box);
    }

    /** One fixed step of 10 ms; bodies change between steps only (see Body). */
    public void tick() {
        synchronized (box) {
            box.step(0.01f, 8, 3);
        }
    }
}
