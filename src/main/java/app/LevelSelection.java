/*
 * Keeps the level choice in static state that the game also reads. The constructor fixes a
 * vertically centred row layout, paint draws one row per level, and key or tap input moves
 * selectedLavel and calls start. start hands the level to the menu only when it is not above
 * MenuCanvas.unlockedLavel. All fields are static, so the latest constructor call sets the layout
 * that the static input methods use.
 */
package app;

import javax.microedition.lcdui.Graphics;

/**
 * The level picker drawn by the menu: one row a level, those above MenuCanvas.unlockedLavel locked.
 */
public class LevelSelection {

    private static final int rowHeight = 40;
    public static int selectedLavel = 1;
    private static int width, top, maxLevel;
    private static MenuCanvas menuCanvas;

    public LevelSelection(int width, int height, int maxLevel, MenuCanvas menuCanvas) {
        LevelSelection.width = width;
        // Centres the block of rows: with height 320 and 2 levels, top is (320 - 80) / 2 = 120,
        // and more rows than fit give a negative top.
        LevelSelection.top = (height - maxLevel * rowHeight) / 2;
        LevelSelection.maxLevel = maxLevel;
        LevelSelection.menuCanvas = menuCanvas;
    }

    public void paint(Graphics g) {
        for (int i = 1; i <= maxLevel; i++) {
            int y = top + (i - 1) * rowHeight;
            g.setColor(i == selectedLavel ? 0x00ffcc00 : 0x00ffffff);
            g.fillRect(width / 4, y + 5, width / 2, rowHeight - 10);
            g.setColor(0x00000000);
            g.drawString("Level " + i + (i > MenuCanvas.unlockedLavel ? " locked" : ""),
                    width / 2, y + 10, Graphics.HCENTER | Graphics.TOP);
        }
    }

    public static void keyPressed(int key) {
        // Up stops at level 1 and down at maxLevel; -5 tries to start the selected level.
        if (key == -1 && selectedLavel > 1) {
            selectedLavel--;
        } else if (key == -2 && selectedLavel < maxLevel) {
            selectedLavel++;
        } else if (key == -5) {
            start();
        }
    }

    public static void pointerPressed(int x, int y) {
        if (x > width / 4 && x < width * 3 / 4 && y >= top && y < top + maxLevel * rowHeight) {
            // Row from tap position: with top 120, y 165 gives 45 / 40 + 1 = 2.
            selectedLavel = (y - top) / rowHeight + 1;
            start();
        }
    }

    private static void start() {
        if (selectedLavel <= MenuCanvas.unlockedLavel) {
            menuCanvas.startGame(String.valueOf(selectedLavel));
        }
    }
}
