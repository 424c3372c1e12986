package app;

import at.emini.physics2D.Body;
import at.emini.physics2D.World;

import javax.microedition.lcdui.Graphics;

/**
 * The menu world: each body is drawn as its menu entry over the selected or unselected ring.
 */
public class GraphicsWorld extends World {

    /** Radius of the menu bodies in menu.phy. */
    public static int radius = 30;

    public void draw(Graphics g) {
        for (int i = 0; i < WorldInfo.BodyCount; i++) {
            Body body = WorldInfo.body[i];
            int x = body.positionFX().xAsInt();
            int y = body.positionFX().yAsInt();
            int id = body.shape().getId();
            g.drawImage(id == MenuCanvas.selectedIndex ? MenuCanvas.selected
                    : MenuCanvas.unselected, x, y, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(MenuCanvas.menuImage[id], x, y, Graphics.HCENTER | Graphics.VCENTER);
        }
    }
}
