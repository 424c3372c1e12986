/*
 * Runs the game's main menu and the screens reached from it on one full-screen canvas, chosen by
 * the static screen code and the lavelSectionScreen flag. A thread started in showNotify calls
 * tick about every millis milliseconds; tick steps the physics world in WorldInfo and repaints.
 * Picking an entry, by key code -5 or by tapping a body, makes every world body dynamic so the
 * bodies fall. Once body 0 reaches y 240, paint acts on selectedIndex: it opens level selection, a
 * URL or exit, or moves to screen 3, where a full-screen ad is drawn before advertisementsCallBack
 * switches to the text, high-score or about screen. Key code -7, a back-button tap or the back
 * command reloads the menu world from /Lavel/menu.phy and returns to screen 1.
 */
package app;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MenuCanvas extends Canvas implements Runnable, CommandListener,
        AdvertisementsListner {

    private GraphicsWorld world;
    /**
     * Target period of the run loop in milliseconds; each pass sleeps for whatever is left of it
     * after tick.
     */
    public static int millis = 10;
    /**
     * Current view: 1 is the menu with the physics world, 2 the text or high-score view, 3 the
     * full-screen ad and aboutScreen (4) the about page; lavelSectionScreen takes precedence over
     * all of them in paint.
     */
    public static int screen = 1;
    public static int aboutScreen = 4;
    private int canvasWidth, canvasHeight;
    /**
     * Top of the privacy-policy image as last drawn on the about screen, kept so pointerPressed
     * can hit-test the image.
     */
    private int privacyY = 0;

    /**
     * Seven slots, so indices 0 to 6 exist for the constructor's loads.
     */
    public static Image menuImage[] = new Image[7];
    public static Image pPolicy, pPolicy_sel;
    public static Image splash;
    public static Image selected;
    public static Image unselected;
    public static Image backButton;
    private Thread thread;
    /**
     * When false, the run loop keeps sleeping without stepping the world or repainting.
     */
    public static boolean runTick = true;
    /**
     * Menu entry in focus. Key codes -1 and -2 keep it between 0 and 5, and pointerPressed sets it
     * from the tapped body's shape id.
     */
    public static int selectedIndex = 0;
    public static Advertisements advertisements;
    private ScrollableTextFieldExt textField;
    private boolean policySelected = false;
    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Height reported by the ad library, used to place the text field below it.
     */
    public static int topaddHight;
    public static GameMidlet midlet;
    /**
     * When set, paint, keyPressed and pointerPressed hand over to LevelSelection instead of the
     * screen code.
     */
    public static boolean lavelSectionScreen = false;
    public LevelSelection levelSelection;
    public static int unlockedLavel = 1;
    /**
     * Must be true before the canvas is shown, or the thread started by showNotify exits at once.
     */
    public static boolean runmenu = false;
    public static boolean isSaundActivate = false;
    /**
     * Offsets that center the 240 by 320 menu world on larger canvases; a 360 by 640 canvas gives
     * offsetX 60 and offsetY 160, and both stay 0 on smaller canvases.
     */
    private int offsetX;
    private int offsetY;
    private Command backCommand;
    // Progress of the opening curtain animation
    private int topFill = 0, bottomFill = 0;

    /**
     * Stores the midlet in the static field, sizes the layout from the canvas, gets the ad
     * instance and loads all images. An image that fails to load skips the loads after it, since
     * they share one try block.
     */
    public MenuCanvas(GameMidlet instance) {
        this.midlet = instance;
        setFullScreenMode(true);

        canvasWidth = getWidth();
        canvasHeight = getHeight();

        if (canvasWidth > 240) {
            offsetX = (canvasWidth - 240) / 2;
        }

        if (canvasHeight > 320) {
            offsetY = (canvasHeight - 320) / 2;
        }
        advertisements = Advertisements.getInstanse(midlet, canvasWidth,
                canvasHeight, this, this, GameMidlet.isRFWP);

        topaddHight = advertisements.getBottomAddHeight();

        // The text field holds the help text. It must be sized before setText wraps text, because
        // wrapping uses its width.
        textField = new ScrollableTextFieldExt();
        textField.setWidthHeight(CommanFunctions.getPercentage(canvasWidth, 70),
                canvasWidth - 50);
        textField.setXYCordinate(
                CommanFunctions.getPercentage(canvasWidth, 10),
                topaddHight + 30);
        levelSelection = new LevelSelection(canvasWidth, canvasHeight,
                LoadLavel.Maxlavel, this);

        // This is to add Back button in canvas
        if (GameMidlet.isNokiaAsha501()) {
            backCommand = new Command("BACK", Command.BACK, 1);
            this.addCommand(backCommand);
            this.setCommandListener(this);
        }

        try {
            if (GameMidlet.isNokiaAsha501()) {
                menuImage = new Image[6];
            }
            pPolicy = Image.createImage("/res/menu/privacyPolicy.png");
            pPolicy_sel = Image
                    .createImage("/res/menu/privacyPolicy_sel.png");
            splash = Image.createImage("/res/game/bg.png");
            // The background is scaled once to the full canvas, so paint only has to draw it
            // centered.
            splash = CommanFunctions.scale(splash, getWidth(), getHeight());
            selected = Image.createImage("/res/menu/select.png");
            unselected = Image.createImage("/res/menu/unselect.png");
            backButton = Image.createImage("/res/menu/back.png");
            menuImage[0] = Image.createImage("/res/menu/play.png");
            menuImage[1] = Image.createImage("/res/menu/high_score.png");
            menuImage[2] = Image.createImage("/res/menu/about.png");
            menuImage[3] = Image.createImage("/res/menu/help.png");
            if (!GameMidlet.isNokiaAsha501()) {
                menuImage[4] = Image.createImage("/res/menu/exit.png");
            }
            menuImage[5] = Image.createImage("/res/menu/M3.png");
            menuImage[6] = Image.createImage("/res/menu/soundOn.png");

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Paints the background, then one view chosen by lavelSectionScreen or screen, then the back
     * button and bottom ad where they apply. While screen is 1, each call also advances the
     * curtain and checks whether the falling bodies have gone far enough to act on the selection.
     */
    protected void paint(Graphics g) {
        System.out.println("value of screen:" + screen);
        // Marks the menu as active; commandAction checks this before handling the back command.
        GameMidlet.callBackJuggar = 1;
        // Re-registers this canvas as the ad listener on every frame, so ad callbacks reach it
        // even if another listener was set meanwhile.
        advertisements.setAdvertisementsListner(this);
        g.drawImage(splash, canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        if (lavelSectionScreen) {
            levelSelection.paint(g);
            advertisements.drawAdds(g, 0, canvasHeight);

        } else if (screen == 1) {
            // Curtain: the black band above the middle and the white band below it each shrink by
            // one pixel a frame, so on a 320-pixel-high canvas both are gone after 160 frames.
            if (topFill < canvasHeight / 2) {
                g.setColor(0x00000000);
                g.fillRect(0, 0, canvasWidth, (canvasHeight / 2 - topFill));
                topFill++;
            }
            if (bottomFill < canvasHeight / 2) {
                g.setColor(0x00ffffff);
                g.fillRect(0, canvasHeight / 2 + bottomFill, canvasWidth, canvasHeight - bottomFill);
                bottomFill++;
            }

            if (screen == 1) {
                // Body 0 reaching y 240 in world coordinates marks the end of the fall that
                // keyPressed starts by making all bodies dynamic; until then the selection is not
                // acted on.
                if (WorldInfo.body[0].positionFX().yAsInt() >= 240) {
                    // Entries 1, 2 and 3 all go to screen 3 for the full-screen ad;
                    // advertisementsCallBack later picks screen 2 or the about screen from
                    // selectedIndex.
                    if (selectedIndex == 0) {
                        lavelSectionScreen = true;
                    } else if (selectedIndex == 1) {
                        screen = 3;
                    } else if (selectedIndex == 2) {
                        screen = 3;
                    } else if (selectedIndex == 3) {
                        screen = 3;
                        // The help text is set before the ad, so it is ready when
                        // advertisementsCallBack switches to screen 2.
                        textField
                                .setText("Hey this funny creature( Eni ) has lost his eyes.Be a surgeon and help him to find his eyes.You have to pick floating eyes and guide it to Eni.");
                    } else if (selectedIndex == 4) {
                        openShareUrl();

                    } else if (selectedIndex == 5) {
                        midlet.midpStop();
                    }

                }
            }
            if (screen == aboutScreen && policySelected) {
                GameMidlet.midlet
                        .iOpenUrl(Constants.privacy_Policy_URL);

            }

            // The world is drawn in its own 240 by 320 space shifted by the centering offsets, and
            // the shift is undone so later drawing uses canvas coordinates.
            g.translate(offsetX, offsetY);

            world.draw(g);

            g.translate(-offsetX, -offsetY);

        } else if (screen == 2) {
            g.setColor(0x00808080);
            g.fillRect(0, 0, canvasWidth, canvasHeight);
            if (selectedIndex != 1) {
                textField.paint(g);
            } else {

                // Shows the stored score string as it is; an empty value shows just the label.
                String score = Configuration.Get("score");
                if (score.length() > 0) {
                    Integer.parseInt(score);
                }

                g.setColor(0x00000000);
                g.drawString("HighScore=" + score, getWidth() / 2,
                        getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
            }

        } else if (screen == aboutScreen) {
            g.setColor(0x00808080);
            g.fillRect(0, 0, canvasWidth, canvasHeight);
            if (pPolicy != null) {

                // Vertical layout example: with canvas height 320, font height 14 and image height
                // 30, yy is 160 - (28 + 30) = 102, so the name is at 102, the version at 121 and
                // the policy image at 102 + 4 * 19 = 178.
                int yy = canvasHeight / 2 - (font.getHeight() * 2 + pPolicy.getHeight());
                if (!policySelected) {
                    g.drawImage(pPolicy, canvasWidth / 2, yy + 4
                            * (font.getHeight() + 5), Graphics.HCENTER
                            | Graphics.TOP);
                } else {
                    g.drawImage(pPolicy_sel, canvasWidth / 2, yy + 4
                            * (font.getHeight() + 5), Graphics.HCENTER
                            | Graphics.TOP);
                }

                g.setColor(0x00000000);
                g.drawString(ConfigValue.AppNAme, canvasWidth / 2, yy,
                        Graphics.HCENTER | Graphics.TOP);

                g.drawString(ConfigValue.AppVer, canvasWidth / 2, yy
                        + font.getHeight() + 5, Graphics.HCENTER
                        | Graphics.TOP);
                // Saved for pointerPressed, which hit-tests the policy image from this top and the
                // image height.
                privacyY = yy + 4
                        * (font.getHeight() + 5);
            } else {
                int yy = canvasHeight / 2 - (font.getHeight() * 2);

                g.drawString(ConfigValue.AppNAme, canvasWidth / 2, yy,
                        Graphics.HCENTER | Graphics.TOP);

                g.drawString(ConfigValue.AppVer, canvasWidth / 2, yy
                        + font.getHeight() + 5, Graphics.HCENTER
                        | Graphics.TOP);

            }
        } else if (screen == 3) {// full screen ad before the selected screen
            // If drawFullScreenAdd reports that nothing was drawn, the skip callback moves
            // straight on to the chosen screen rather than leaving screen 3 showing.
            advertisements.setShowFullScreenAdd(true);
            boolean drawn = advertisements.drawFullScreenAdd(g);

            if (!drawn) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }

        }

        // The back button appears on the text and about screens, and on level selection only with
        // touch support and when isNokiaAsha501() is false. It sits in the bottom-right corner,
        // matching the hit area in pointerPressed.
        if (screen == 2 || screen == aboutScreen || (lavelSectionScreen && LoadingCanvas.isTouchSupport && !GameMidlet.isNokiaAsha501())) {
            g.drawImage(backButton, canvasWidth, canvasHeight,
                    Graphics.BOTTOM | Graphics.RIGHT);
        }
        // Every screen except the full-screen ad gets the bottom ad, with the clip first reset to
        // the whole canvas and the full-screen flag cleared.
        if (screen != 3) {
            g.setClip(0, 0, canvasWidth, canvasHeight);
            advertisements.setShowFullScreenAdd(false);
            advertisements.setShowBottomAdd(true);
            advertisements.drawAdds(g, 0, canvasHeight);
        }
    }

    public void setWorld(GraphicsWorld world) {
        this.world = world;
    }

    /**
     * Starts a fresh loop thread each time the canvas is shown. A previous loop thread leaves its
     * loop at its next check, because it is no longer the one held in thread.
     */
    protected void showNotify() {
        thread = new Thread(this);
        thread.start();
    }

    /**
     * Hiding the canvas does not stop the loop; it runs until runmenu or world changes or
     * showNotify replaces the thread.
     */
    protected void hideNotify() {

    }

    public void run() {
        long start, end;
        // The loop ends when the world is cleared, runmenu is set to false or a newer menu thread
        // has started, and then the thread finishes.
        while (world != null && runmenu && thread == Thread.currentThread()) {
            start = System.currentTimeMillis();
            if (runTick) {
                tick();
            }
            end = System.currentTimeMillis();
            // Sleeps for the rest of the period: if tick takes 4 ms, sleepTime is 10 - 4 = 6, and
            // an overrun is clamped to a sleep of 0.
            long sleepTime = millis - (end - start);
            try {
                Thread.sleep(Math.max(sleepTime, 0));
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The world field serves only as a null guard; the step itself runs on WorldInfo.world.
     */
    public void tick() {
        if (world != null) {
            WorldInfo.world.tick();
        }

        repaint();

    }

    private static void openShareUrl() {

        GameMidlet.midlet
                .iOpenUrl("http://games.example/j2me/share/fbshare.html");
    }

    /**
     * Handles key codes for every screen: -5 confirms, -7 goes back, and -1 and -2 move the menu
     * focus, scroll the text or toggle the policy image. Level selection sees each key first, and
     * the ad library sees it last, before a repaint.
     */
    public void keyPressed(int key) {

        if (lavelSectionScreen) {
            LevelSelection.keyPressed(key);
        }
        switch (key) {
            case -5:
                if (selectedIndex == 4) {
                    openShareUrl();
                    return;
                }
                // Releases the menu bodies to fall only when no level and no game is running;
                // paint acts on selectedIndex once body 0 has fallen far enough.
                if (!LoadLavel.IsRunning() && !GameCanvas.rungame) {
                    for (int i = 0; i < WorldInfo.BodyCount; i++) {
                        WorldInfo.body[i].setDynamic(true);
                    }

                }
                if (screen == aboutScreen && policySelected) {
                    GameMidlet.midlet
                            .iOpenUrl(Constants.privacy_Policy_URL);

                }
                break;
            case -7: {
                {
                    // Both back paths reload the menu world from /Lavel/menu.phy and redisplay the
                    // menu before setting screen 1; on screen 1 itself this key does nothing here.
                    if (screen == 2 || screen == aboutScreen) {
                        WorldInfo.createWorld("/Lavel/menu.phy");
                        LoadLavel.DisplayGameMenuCanva();
                        screen = 1;
                    } else if (lavelSectionScreen) {
                        WorldInfo.createWorld("/Lavel/menu.phy");
                        LoadLavel.DisplayGameMenuCanva();
                        lavelSectionScreen = false;
                        screen = 1;
                    }

                }
                break;
            }
            case -1:
                // Focus moves only on the plain menu; otherwise the press goes to the ads. On the
                // about screen each press toggles policySelected, whichever direction it is.
                if (selectedIndex > 0 && screen == 1 && !lavelSectionScreen) {
                    selectedIndex--;
                    advertisements.selectAdds(false, false);

                } else {
                    advertisements.selectAdds(true, false);

                }
                if (screen == 2) {
                    textField.scrollUp();
                    advertisements.selectAdds(false, true);
                    advertisements.selectAdds(true, false);
                } else if (screen == aboutScreen) {
                    if (policySelected) {
                        policySelected = false;
                        advertisements.selectAdds(true, false);
                    } else {
                        policySelected = true;
                        advertisements.selectAdds(false, false);
                    }
                }

                break;
            case -2:
                // The upper bound 5 is the last entry, which exits through midpStop.
                if (selectedIndex < 5 && screen == 1 && !lavelSectionScreen) {
                    selectedIndex++;
                    advertisements.selectAdds(false, false);

                } else {
                    advertisements.selectAdds(false, true);

                }
                if (screen == 2) {
                    advertisements.selectAdds(true, false);
                    advertisements.selectAdds(false, true);
                    textField.scrollDown();
                } else if (screen == aboutScreen) {
                    if (policySelected) {
                        policySelected = false;
                        advertisements.selectAdds(false, true);
                    } else {
                        policySelected = true;
                        advertisements.selectAdds(false, false);
                    }
                }
                break;
        }
        advertisements.keyPressed(key);
        doRepaint();
    }

    /**
     * Loads the named level, switches to the game display and marks the game as started, in that
     * order.
     */
    public void startGame(String lavel) {
        LoadLavel.loadLevel(lavel);
        LoadLavel.DisplayGame();
        LoadLavel.gameStarted = true;

    }

    /**
     * Touch input. On the menu, a tap strictly inside the square of side 2 * GraphicsWorld.radius
     * around a body, shifted by the centering offsets, selects that entry and confirms it as key
     * -5 does. With radius 20, offsetX 60 and a body at x 100, a hit needs x above 140 and below
     * 180.
     */
    protected void pointerPressed(int x, int y) {
        if (lavelSectionScreen) {
            LevelSelection.pointerPressed(x, y);
        } else if (screen == 1) {
            for (int i = 0; i < WorldInfo.BodyCount; i++) {
                int r = GraphicsWorld.radius;
                if (x > ((WorldInfo.body[i].positionFX().xAsInt())
                        - r + offsetX)
                        && x < (WorldInfo.body[i].positionFX().xAsInt()
                                + r + offsetX)
                        && y > ((WorldInfo.body[i].positionFX().yAsInt()
                        - r + offsetY))
                        && y < (WorldInfo.body[i].positionFX().yAsInt()
                                + r + offsetY)) {
                    // Only shape ids 0 to 5 select an entry; taps on other bodies change nothing.
                    if (WorldInfo.body[i].shape().getId() == 0) {
                        selectedIndex = 0;
                        keyPressed(-5);
                    } else if (WorldInfo.body[i].shape().getId() == 1) {
                        selectedIndex = 1;
                        keyPressed(-5);
                    } else if (WorldInfo.body[i].shape().getId() == 2) {
                        selectedIndex = 2;
                        keyPressed(-5);
                    } else if (WorldInfo.body[i].shape().getId() == 3) {
                        selectedIndex = 3;
                        keyPressed(-5);
                    } else if (WorldInfo.body[i].shape().getId() == 4) {
                        selectedIndex = 4;
                        keyPressed(-5);
                    } else if (WorldInfo.body[i].shape().getId() == 5) {
                        selectedIndex = 5;
                        keyPressed(-5);
                    }
                }
            }
        } else if (screen == aboutScreen && pPolicy != null) {
            // The policy image's hit area is centered horizontally and starts at privacyY from the
            // last paint, so it matches where the image was drawn; a hit opens the policy URL
            // through platformRequest.
            if (x > getWidth() / 2 - pPolicy.getWidth() / 2
                    && x < getWidth() / 2 + pPolicy.getWidth() / 2
                    && y > privacyY && y < privacyY + pPolicy.getHeight()) {
                try {
                    midlet.platformRequest(Constants.privacy_Policy_URL);
                } catch (ConnectionNotFoundException ex) {
                    ex.printStackTrace();
                }

            }
        }
        // A tap on the bottom-right back button acts as key -7 and returns before the ads see it.
        // When isNokiaAsha501() is true the tap falls through, and the back command added in the
        // constructor serves instead.
        if (screen == 2 || screen == aboutScreen || lavelSectionScreen) {
            if (x > (canvasWidth - backButton.getWidth())
                    && (y > (canvasHeight - backButton.getHeight()) && y < (canvasHeight))) {
                if (!GameMidlet.isNokiaAsha501()) {
                    keyPressed(-7);
                    return;
                }
            }
        }
        advertisements.pointerPressed(x, y);
    }

    /**
     * Ad listener callback, also called from paint when no full-screen ad is drawn. Whatever value
     * is passed, it leaves screen 3 for the about screen when selectedIndex is 2 and for screen 2
     * otherwise.
     */
    public void advertisementsCallBack(int value) {
        if (selectedIndex != 2) {
            screen = 2;
        } else {
            screen = aboutScreen;
        }
        repaint();
    }

    public void doRepaint() {
        repaint();

    }

    /**
     * Handles the back command, which the constructor adds only when isNokiaAsha501() is true, and
     * acts only after paint has set callBackJuggar to 1. On the menu it ends the midlet; elsewhere
     * it acts as key -7.
     */
    public void commandAction(Command c, Displayable disp) {
        if (GameMidlet.callBackJuggar == 1) {
            if (c == backCommand) {

                if (screen == 1) {
                    GameMidlet.midlet.destroyApp(true);

                } else {
                    keyPressed(-7);

                }
            }
        }
    }
}
