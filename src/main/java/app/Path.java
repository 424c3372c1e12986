/*
 * Draws game bodies. Round bodies get a black circle of their bounding radius with the path image
 * centered on them, and walls get a four-sided outline with a corner image. Both images are loaded
 * once in the constructor.
 */
package app;

import at.emini.physics2D.Body;
import at.emini.physics2D.util.FXVector;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Path {
    private int boundingRadius;
    private Image pathImage;;
    private Image sideImage;


    Path(){
        try {
            pathImage = Image.createImage("/res/game/path.png");
            sideImage = Image.createImage("/res/game/side_angle.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The shape gives the squared bounding radius, so its square root is the radius; 400 gives 20
     * and a 40 by 40 circle centered on the body.
     */
    public void draw(Graphics g, Body body) {
        boundingRadius = body.shape().getBoundingRadiusSquare();
        boundingRadius = (int) Math.sqrt(boundingRadius);
        g.setColor(0);

        g.drawArc(body.positionFX().xAsInt() - boundingRadius, body.positionFX()
                .yAsInt()
                - boundingRadius, boundingRadius << 1,
                boundingRadius << 1, 0, 360);

        g.drawImage(pathImage, body.positionFX().xAsInt(), body.positionFX().yAsInt(),
                    Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Expects at least four vertices, joins them in order and closes back to vertex 0; the side
     * image's top-left corner is placed on vertex 2.
     */
    public void drawWall(Graphics g, Body body) {
        FXVector[] v = body.getVertices();
        g.drawLine(v[0].xAsInt(), v[0].yAsInt(), v[1].xAsInt(), v[1].yAsInt());
        g.drawLine(v[1].xAsInt(), v[1].yAsInt(), v[2].xAsInt(), v[2].yAsInt());
        g.drawLine(v[2].xAsInt(), v[2].yAsInt(), v[3].xAsInt(), v[3].yAsInt());
        g.drawLine(v[3].xAsInt(), v[3].yAsInt(), v[0].xAsInt(), v[0].yAsInt());

        g.drawImage(sideImage,v[2].xAsInt(), v[2].yAsInt(),
                Graphics.TOP | Graphics.LEFT);
    }

}
