/*
 * Switches the display between the menu and game canvases through the static flags their loops
 * read. It also loads a level's world file and then picks that level's player body.
 */
package app;

import javax.microedition.lcdui.Display;

/**
 * Loads level worlds and switches between the menu and the game screen.
 */
public class LoadLavel {

    /** Number of level files, /Lavel/lavel1.phy and on. */
    public static int Maxlavel = 2;
    public static boolean gameStarted;
    public static MenuCanvas menuCanvas;
    private static GameCanvas gameCanvas;
    private static boolean running;

    public static boolean IsRunning() {
        return running;
    }

    public static void loadLevel(String lavel) {
        // running is true only while the level world is built and its player chosen.
        running = true;
        WorldInfo.createWorld("/Lavel/lavel" + lavel + ".phy");
        Player.setPlayer();
        running = false;
    }

    public static void DisplayGame() {
        MenuCanvas.runmenu = false;
        GameCanvas.screen = GameCanvas.Game_PlayScreen;
        GameCanvas.rungame = true;
        // One GameCanvas is reused for every game; rungame and screen are set before it is shown
        // so its loop starts in play.
        if (gameCanvas == null) {
            gameCanvas = new GameCanvas();
        }
        Display.getDisplay(GameMidlet.midlet).setCurrent(gameCanvas);
    }

    public static void DisplayGameMenuCanva() {
        // The menu takes the current WorldInfo.world, so that world must be built before this is
        // called.
        menuCanvas.setWorld(WorldInfo.world);
        MenuCanvas.runmenu = true;
        Display.getDisplay(GameMidlet.midlet).setCurrent(menuCanvas);
    }
}
