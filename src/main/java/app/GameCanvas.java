package app;

import at.emini.physics2D.Body;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game screen: it runs the level world, draws it and ends in game over or level complete.
 */
public class GameCanvas extends Canvas implements Runnable {

    public static boolean rungame = false;
    public static int screen;
    public static final int Game_PlayScreen = 1;
    public static final int Game_OverScreen = 2;
    public static final int Level_CompleteScreen = 3;
    /** Shape id of the walls in the level files. */
    private static final int WALL_ID = 2;
    private Thread thread;
    private final Player player = new Player();
    private final Path path = new Path();
    private final Collisi collisi = new Collisi();

    public GameCanvas() {
        setFullScreenMode(true);
    }

    protected void showNotify() {
        thread = new Thread(this);
        thread.start();
    }

    public void run() {
        // A thread left from an earlier game ends once a new one has started.
        while (rungame && thread == Thread.currentThread()) {
            if (screen == Game_PlayScreen) {
                WorldInfo.world.tick();
                collisi.check();
            }
            repaint();
            try {
                Thread.sleep(MenuCanvas.millis);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }

    /** Opens the next level and stores the highest level completed as the score. */
    static void levelComplete() {
        screen = Level_CompleteScreen;
        int lavel = LevelSelection.selectedLavel;
        if (lavel >= MenuCanvas.unlockedLavel) {
            MenuCanvas.unlockedLavel = lavel + 1;
            Configuration.Set("score", String.valueOf(lavel));
        }
    }

    protected void paint(Graphics g) {
        Player.screenH = getHeight();
        g.drawImage(MenuCanvas.splash, 0, 0, Graphics.TOP | Graphics.LEFT);
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            Body body = WorldInfo.body[i];
            if (body.shape().getId() == 0) {
                player.draw(g, body);
            } else if (body.shape().getId() == WALL_ID) {
                path.drawWall(g, body);
            } else {
                path.draw(g, body);
            }
        }
        if (MenuCanvas.isSaundActivate) {
            g.drawImage(MenuCanvas.menuImage[6], getWidth(), 0, Graphics.TOP | Graphics.RIGHT);
        }
        if (screen != Game_PlayScreen) {
            g.setColor(0x00000000);
            g.drawString(screen == Game_OverScreen ? "Game Over" : "Level Complete",
                    getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
        }
    }

    protected void keyPressed(int key) {
        if (key == KEY_POUND) {
            MenuCanvas.isSaundActivate = !MenuCanvas.isSaundActivate;
        } else if (screen == Game_PlayScreen) {
            if (key == -1) {
                Player.applyForceUp();
            } else if (key == -2) {
                Player.applyForceDown();
            } else if (key == -3) {
                Player.applyForceLfet();
            } else if (key == -4) {
                Player.applyForceRight();
            }
        } else if (key == -5 || key == -7) {
            // Back to the level selection, over a new menu world.
            rungame = false;
            WorldInfo.createWorld("/Lavel/menu.phy");
            LoadLavel.DisplayGameMenuCanva();
        }
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        // The sound icon's place in the top right corner switches the sound.
        Image soundOn = MenuCanvas.menuImage[6];
        if (x > getWidth() - soundOn.getWidth() && y < soundOn.getHeight()) {
            keyPressed(KEY_POUND);
        }
    }
}
