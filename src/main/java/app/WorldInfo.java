package app;

import at.emini.physics2D.Body;
import at.emini.physics2D.Shape;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Builds a world from a world file: one body a line, "shapeId static x y radius" for a circle or
 * "shapeId static x0 y0 x1 y1 x2 y2 x3 y3" for a wall, static being 1 or 0.
 */
public class WorldInfo {

    public static GraphicsWorld world;
    public static Body[] body;
    public static int BodyCount;

    public static void createWorld(String resource) {
        GraphicsWorld newWorld = new GraphicsWorld();
        Vector bodies = new Vector();
        int[] v = new int[10];
        int n = 0, number = 0, sign = 1, c;
        boolean digits = false;
        try {
            InputStream in = WorldInfo.class.getResourceAsStream(resource);
            do {
                c = in.read();
                if (c == '-') {
                    sign = -1;
                } else if (c >= '0' && c <= '9') {
                    number = number * 10 + c - '0';
                    digits = true;
                } else {
                    if (digits) {
                        v[n++] = sign * number;
                        number = 0;
                        sign = 1;
                        digits = false;
                    }
                    if ((c == '\n' || c == -1) && n > 0) {
                        Body b = createBody(v, n);
                        newWorld.addBody(b);
                        bodies.addElement(b);
                        n = 0;
                    }
                }
            } while (c != -1);
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        Body[] all = new Body[bodies.size()];
        bodies.copyInto(all);
        world = newWorld;
        body = all;
        BodyCount = all.length;
    }

    private static Body createBody(int[] v, int n) {
        boolean dynamic = v[1] == 0;
        if (n == 5) {
            return new Body(v[2], v[3], new Shape(v[0], v[4]), dynamic);
        }
        // A wall's position is the middle of its corners.
        int x = (v[2] + v[4] + v[6] + v[8]) / 4;
        int y = (v[3] + v[5] + v[7] + v[9]) / 4;
        int[] corners = new int[8];
        for (int i = 0; i < 8; i++) {
            corners[i] = v[i + 2] - (i % 2 == 0 ? x : y);
        }
        return new Body(x, y, new Shape(v[0], corners), dynamic);
    }
}
