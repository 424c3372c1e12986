package app;

import at.emini.physics2D.Body;

/**
 * The game's contact check: the eye touching Eni completes the level.
 */
public class Collisi {

    /** Shape id of Eni in the level files. */
    private static final int ENI_ID = 1;
    private final SoundHandler soundHandler = new SoundHandler(this);

    public void check() {
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            if (WorldInfo.body[i].shape().getId() == ENI_ID
                    && touches(Player.playerBody, WorldInfo.body[i])) {
                GameCanvas.levelComplete();
                soundHandler.playSound(1);
            }
        }
    }

    /** Circles touch when their centres are no further apart than their radii, give a pixel. */
    static boolean touches(Body a, Body b) {
        int dx = a.positionFX().xAsInt() - b.positionFX().xAsInt();
        int dy = a.positionFX().yAsInt() - b.positionFX().yAsInt();
        int reach = (int) Math.sqrt(a.shape().getBoundingRadiusSquare())
                + (int) Math.sqrt(b.shape().getBoundingRadiusSquare()) + 1;
        return dx * dx + dy * dy <= reach * reach;
    }
}
