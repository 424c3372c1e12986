/*
 * Stand-in for the physics library's shape, which can't be had here: written from the game's calls,
 * it keeps the id read from the world file and hands the outline to JBox2D.
 */
package at.emini.physics2D;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;

public class Shape {
    private final int id;
    private final int boundingRadiusSquare;
    final org.jbox2d.collision.shapes.Shape box;

    /** A circle of this radius in pixels. */
    public Shape(int id, int radius) {
        this.id = id;
        boundingRadiusSquare = radius * radius;
        box = new CircleShape();
        box.m_radius = radius / World.SCALE;
    }

    /** A convex polygon of corners x0, y0, x1, y1, ... in pixels around the body's position. */
    public Shape(int id, int[] corners) {
        this.id = id;
        int square = 0;
        Vec2[] vertices = new Vec2[corners.length / 2];
        for (int i = 0; i < vertices.length; i++) {
            int x = corners[2 * i], y = corners[2 * i + 1];
            square = Math.max(square, x * x + y * y);
            vertices[i] = new Vec2(x / World.SCALE, y / World.SCALE);
        }
        boundingRadiusSquare = square;
        PolygonShape polygon = new PolygonShape();
        polygon.set(vertices, vertices.length);
        box = polygon;
    }

    public int getId() {
        return id;
    }

    public int getBoundingRadiusSquare() {
        return boundingRadiusSquare;
    }
}
