package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Shown while the menu is built. It also tells the menu whether the screen takes taps.
 */
public class LoadingCanvas extends Canvas {

    public static boolean isTouchSupport;

    public LoadingCanvas() {
        setFullScreenMode(true);
        isTouchSupport = hasPointerEvents();
    }

    protected void paint(Graphics g) {
        g.setColor(0x00000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x00ffffff);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2,
                Graphics.HCENTER | Graphics.TOP);
    }
}
