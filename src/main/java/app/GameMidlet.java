package app;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: shows the loading screen, builds the physics menu and shows it.
 */
public class GameMidlet extends MIDlet {

    public static GameMidlet midlet;
    public static boolean isRFWP = false;
    public static int callBackJuggar = 0;

    public static boolean isNokiaAsha501() {
        String platform = System.getProperty("microedition.platform");
        return platform != null && platform.startsWith("Nokia501");
    }

    protected void startApp() {
        // startApp comes again after a pause; the menu is built only once.
        if (LoadLavel.menuCanvas == null) {
            midlet = this;
            Display.getDisplay(this).setCurrent(new LoadingCanvas());
            // The stored score is the highest level completed, so the one after it is open too.
            String score = Configuration.Get("score");
            if (score.length() > 0) {
                MenuCanvas.unlockedLavel = Integer.parseInt(score) + 1;
            }
            WorldInfo.createWorld("/Lavel/menu.phy");
            LoadLavel.menuCanvas = new MenuCanvas(this);
            LoadLavel.DisplayGameMenuCanva();
        }
    }

    protected void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    public void midpStop() {
        destroyApp(true);
    }

    public void iOpenUrl(String url) {
        try {
            platformRequest(url);
        } catch (ConnectionNotFoundException ex) {
            ex.printStackTrace();
        }
    }
}
