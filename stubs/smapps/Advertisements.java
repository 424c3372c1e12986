/*
 * Plain stand-in for the ad service, which can't be had here: it shows no ad and takes no room, so
 * the menu skips every ad step.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {
    public static final int skipAddCode = 0;
    private static Advertisements instance;

    public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas canvas,
            AdvertisementsListner listner, boolean isRFWP) {
        if (instance == null) {
            instance = new Advertisements();
        }
        return instance;
    }

    public int getBottomAddHeight() {
        return 0;
    }

    public boolean drawFullScreenAdd(Graphics g) {
        return false;
    }

    public void setAdvertisementsListner(AdvertisementsListner listner) {
    }

    public void drawAdds(Graphics g, int x, int y) {
    }

    public void setShowFullScreenAdd(boolean show) {
    }

    public void setShowBottomAdd(boolean show) {
    }

    public void selectAdds(boolean top, boolean bottom) {
    }

    public void keyPressed(int key) {
    }

    public void pointerPressed(int x, int y) {
    }
}
