/*
 * Stand-in for the physics library's body, which can't be had here: written from the game's calls,
 * it is a JBox2D body seen in pixels of the 240x320 layout, y down.
 */
package at.emini.physics2D;

import at.emini.physics2D.util.FXVector;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;

public class Body {
    private final Shape shape;
    private final BodyDef def = new BodyDef();
    private org.jbox2d.dynamics.Body box;
    int id;

    public Body(int x, int y, Shape shape, boolean dynamic) {
        this.shape = shape;
        def.position.set(x / World.SCALE, y / World.SCALE);
        def.type = dynamic ? BodyType.DYNAMIC : BodyType.STATIC;
    }

    void create(org.jbox2d.dynamics.World world) {
        box = world.createBody(def);
        FixtureDef fixture = new FixtureDef();
        fixture.shape = shape.box;
        fixture.density = 1;
        fixture.friction = 0.5f;
        box.createFixture(fixture);
    }

    public FXVector positionFX() {
        Vec2 p = box.getPosition();
        return new FXVector(p.x * World.SCALE, p.y * World.SCALE);
    }

    public Shape shape() {
        return shape;
    }

    public int getId() {
        return id;
    }

    public void setDynamic(boolean dynamic) {
        synchronized (box.getWorld()) {
            box.setType(dynamic ? BodyType.DYNAMIC : BodyType.STATIC);
            box.setAwake(true);
        }
    }

    /** The corners of a polygon body in world pixels. */
    public FXVector[] getVertices() {
        PolygonShape polygon = (PolygonShape) shape.box;
        FXVector[] vertices = new FXVector[polygon.m_count];
        for (int i = 0; i < vertices.length; i++) {
            Vec2 p = box.getWorldPoint(polygon.m_vertices[i]);
            vertices[i] = new FXVector(p.x * World.SCALE, p.y * World.SCALE);
        }
        return vertices;
    }

    /** Changes the body's speed by x, y pixels a second. */
    public void applyImpulse(int x, int y) {
        float mass = box.getMass() / World.SCALE;
        synchronized (box.getWorld()) {
            box.applyLinearImpulse(new Vec2(x * mass, y * mass), box.getWorldCenter());
        }
    }
}
