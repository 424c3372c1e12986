/*
 * Test helper that gives tests the current screen, a polling wait, key input and private field
 * reads. It boots the MIDlet at most once, and every test class relies on that shared running
 * instance.
 */
package app;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/** Starts GameMidlet once in MicroEmulator's Headless, whose display paints it. */
class Emulator {

    /** The texts that the emulator reported, platformRequest's URLs among them. */
    static final Vector messages = new Vector();

    static synchronized void start() {
        // startApp sets GameMidlet.midlet, so a later caller in the same JVM skips the boot;
        // synchronized keeps two callers from booting at once.
        if (GameMidlet.midlet == null) {
            Message.addListener((level, title, text, throwable) -> messages.addElement(text));
            Headless.main(new String[] {"--appclassloader", "system", "app.GameMidlet"});
            // Returns only once the menu canvas is current, after the menu world is loaded.
            waitFor(() -> current() instanceof MenuCanvas);
        }
    }

    static Displayable current() {
        return GameMidlet.midlet == null ? null : Display.getDisplay(GameMidlet.midlet).getCurrent();
    }

    static MenuCanvas menu() {
        return LoadLavel.menuCanvas;
    }

    static void waitFor(BooleanSupplier condition) {
        // Polls every 10 ms and fails the test with "timed out" after 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    static void press(Canvas canvas, int... keys) {
        for (int key : keys) {
            // Calls the canvas key handler directly on the test thread, not through the emulator's
            // event queue; any canvas that is not a MenuCanvas is cast to GameCanvas.
            if (canvas instanceof MenuCanvas) {
                ((MenuCanvas) canvas).keyPressed(key);
            } else {
                ((GameCanvas) canvas).keyPressed(key);
            }
        }
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the owner's own class, not its superclasses, so the field
        // must be declared there.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
