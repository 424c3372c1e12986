/*
 * Finds the player's body in the physics world, draws it as a two-frame animated sprite and pushes
 * it with fixed impulses. setPlayer must run after WorldInfo holds the bodies, because the static
 * force methods act on playerBody. Drawing also sets game over once the body drops below the
 * screen.
 */
package app;

import at.emini.physics2D.Body;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Player {

    public static int playerID;
    public static Body playerBody;
    public static boolean isPlayer_Need_jump = false;
    private int radius;
    public static Image plyer_image;
    public Sprite sprite;
    private int frame = 0;
    public static int screenH,screenW;
    // Speed in pixels a second that one key press adds
    private static final int force = 100;

    public Player() {
        setPlayer();
        try {
            plyer_image = Image.createImage("/res/game/eye.png");
            sprite = new Sprite(plyer_image, 15, 15);

        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Picks the body whose shape id is 0. If several match, the last one wins; if none match,
     * playerBody keeps its previous value.
     */
    public static void setPlayer() {
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == 0) {
                playerID = WorldInfo.body[i].getId();
                playerBody = WorldInfo.body[i];
            }

        }
    }

    /**
     * Frames cycle 0, 1, 0, 1 because frame resets on reaching 2 before it is used. The sprite's
     * reference pixel goes to the body center minus the radius on each axis, and game over is set
     * once that top edge is below screenH.
     */
    public void draw(Graphics g, Body body) {
        radius = body.shape().getBoundingRadiusSquare();
        radius = (int) Math.sqrt(radius);
        sprite.setRefPixelPosition(body.positionFX().xAsInt()
                - radius,
                body.positionFX().yAsInt() - radius);
        if (frame == 2) {
            frame = 0;
        }
        sprite.setFrame(frame);
        sprite.paint(g);
        frame++;
        int y =  body.positionFX().yAsInt() - radius;
        System.out.println("value of y "+ y);
        if (screenH < y ) {
            System.out.println("game over========================================================== ");
        GameCanvas.screen=GameCanvas.Game_OverScreen;
        }
    }

    /**
     * Each call adds one impulse of force along a single axis; negative y is up on screen.
     */
    public static void applyForceUp() {
        playerBody.applyImpulse(0, -force);
    }

    public static void applyForceDown() {
        playerBody.applyImpulse(0, force);
    }

    public static void applyForceLfet() {
        playerBody.applyImpulse(-force, 0);
    }

    public static void applyForceRight() {
        playerBody.applyImpulse(force, 0);
    }
}
