/*
 * Drives the running game through its menu in a fixed order: NAME_ASCENDING runs step1 to step9 in
 * sequence, and each step ends back on the main menu for the next. The steps share static game
 * state, so the level unlocked and the score stored in step4 are what step5 checks. step9 ends the
 * MIDlet, so it must stay last. Helpers pick menu entries by key codes, wait for menu body 0 to
 * fall past y 240 as the sign that a choice took effect, and play a level until its result screen.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import at.emini.physics2D.Body;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The jobs, one after another from the menu, as a user runs them in the started MIDlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameMidletTest {

    @BeforeClass
    public static void start() {
        Emulator.start();
    }

    /**
     * Menu body 0's y in pixels: at 240 or more it has fallen after a choice, and below 240 the
     * world is fresh.
     */
    private static int bodyZeroY() {
        return WorldInfo.body[0].positionFX().yAsInt();
    }

    private static void select(int index) {
        // Five ups reach index 0 from any of the six entries, since selection stops at 0 (see
        // step2). Then index downs and -5 choose.
        Emulator.press(Emulator.menu(), -1, -1, -1, -1, -1);
        for (int i = 0; i < index; i++) {
            Emulator.press(Emulator.menu(), -2);
        }
        Emulator.press(Emulator.menu(), -5);
    }

    /** Picks a menu entry, lets the bodies fall and waits for the menu to act. */
    private static void choose(int index, int screen) {
        select(index);
        Emulator.waitFor(() -> bodyZeroY() >= 240 && MenuCanvas.screen == screen);
    }

    /** Back gives the menu again, with a new world whose body 0 falls on the next select. */
    private static void back() {
        Emulator.waitFor(() -> Emulator.current() == Emulator.menu());
        // -7 on the menu returns to the main screen with level selection closed and a rebuilt
        // world, which the asserts check.
        Emulator.press(Emulator.menu(), -7);
        assertEquals(1, MenuCanvas.screen);
        assertFalse(MenuCanvas.lavelSectionScreen);
        assertTrue(bodyZeroY() < 240);
        assertSame(Emulator.menu(), Emulator.current());
    }

    /** From the level selection: starts the level and waits for the eye to rest on the floor. */
    private static GameCanvas play(int lavel) {
        Emulator.waitFor(() -> MenuCanvas.lavelSectionScreen);
        // Three ups reach level 1 from any open level; then lavel - 1 downs pick the level.
        Emulator.press(Emulator.menu(), -1, -1, -1);
        for (int i = 1; i < lavel; i++) {
            Emulator.press(Emulator.menu(), -2);
        }
        Emulator.press(Emulator.menu(), -5);
        Emulator.waitFor(() -> Emulator.current() instanceof GameCanvas);
        Emulator.waitFor(() -> Player.playerBody.positionFX().yAsInt() >= 192);
        return (GameCanvas) Emulator.current();
    }

    private static void playTo(int lavel, int key, int screen) {
        GameCanvas game = play(lavel);
        // The arrow key is sent once; after the result screen, -5 returns to the menu, whose level
        // selection is still open, as step4 checks.
        Emulator.press(game, key);
        Emulator.waitFor(() -> GameCanvas.screen == screen);
        Emulator.press(game, -5);
        Emulator.waitFor(() -> Emulator.current() == Emulator.menu());
    }

    /** The threads that are in MenuCanvas.run. */
    private static List<Thread> menuThreads() {
        // Matches any thread with a MenuCanvas.run frame on its stack, so a loop that has ended
        // drops out of the list.
        return Thread.getAllStackTraces().entrySet().stream()
                .filter(e -> Arrays.stream(e.getValue()).anyMatch(f -> f.getMethodName().equals("run")
                        && f.getClassName().equals(MenuCanvas.class.getName())))
                .map(Map.Entry::getKey).collect(Collectors.toList());
    }

    @Test
    public void step1StartShowsTheMenuWorldRunByOneLoop() {
        assertEquals(6, WorldInfo.BodyCount);
        assertTrue(MenuCanvas.runmenu);
        assertTrue(bodyZeroY() < 240);
        // Hidden and shown again, as by an incoming call.
        Thread loop = menuThreads().get(0);
        Display.getDisplay(GameMidlet.midlet).setCurrent(new Form("call"));
        Emulator.waitFor(() -> Emulator.current() != Emulator.menu());
        Display.getDisplay(GameMidlet.midlet).setCurrent(Emulator.menu());
        Emulator.waitFor(() -> menuThreads().size() == 1 && !menuThreads().contains(loop));
    }

    @Test
    public void step2SelectionStaysInBoundsAndATapOnHelpShowsItsText() throws Exception {
        MenuCanvas menu = Emulator.menu();
        Emulator.press(menu, -1, -1);
        // Up stops at index 0 and down at 5, the last of the six entries.
        assertEquals(0, MenuCanvas.selectedIndex);
        Emulator.press(menu, -2, -2, -2, -2, -2, -2, -2);
        assertEquals(5, MenuCanvas.selectedIndex);
        Body help = WorldInfo.body[3];
        // A tap at a body's centre selects that body's id, 3 here, which opens MenuCanvas.screen 2
        // once body 0 has fallen.
        menu.pointerPressed(help.positionFX().xAsInt(), help.positionFX().yAsInt());
        assertEquals(3, MenuCanvas.selectedIndex);
        Emulator.waitFor(() -> bodyZeroY() >= 240 && MenuCanvas.screen == 2);
        // Reads the help text field's private rows to check that the help text is wrapped into
        // more than one row.
        String[] rows = (String[]) Emulator.field(Emulator.field(menu, "textField"), "rows");
        assertTrue(rows.length > 1);
        back();
    }

    @Test
    public void step3LevelSelectionStartsOpenLevelsOnly() {
        choose(0, 1);
        Emulator.waitFor(() -> MenuCanvas.lavelSectionScreen);
        // Four downs stop at level 2, which is still locked before step4, so -5 leaves the menu
        // shown.
        Emulator.press(Emulator.menu(), -2, -2, -2, -2, -5);
        assertEquals(2, LevelSelection.selectedLavel);
        assertEquals(0, MenuCanvas.selectedIndex);
        // selectedIndex staying 0 and no share URL show that these keys reached only the level
        // selection.
        assertFalse(Emulator.messages.toString().contains("/share/"));
        assertSame(Emulator.menu(), Emulator.current());
        back();
    }

    @Test
    public void step4GameIsLostOffTheScreenAndWonAtEni() {
        choose(0, 1);
        // Left on level 1 ends in game over; right reaches Eni, which raises unlockedLavel to 2
        // and stores score "1".
        playTo(1, -3, GameCanvas.Game_OverScreen);
        playTo(1, -4, GameCanvas.Level_CompleteScreen);
        assertEquals(2, MenuCanvas.unlockedLavel);
        assertEquals("1", Configuration.Get("score"));
        // The next level is open now; there Eni is on the left.
        playTo(2, -4, GameCanvas.Game_OverScreen);
        assertTrue(MenuCanvas.lavelSectionScreen);
        back();
    }

    @Test
    public void step5HighScoreShowsTheStoredScore() {
        // Entry 1 opens MenuCanvas.screen 2, and the score from step4 is still stored.
        choose(1, 2);
        assertEquals(1, MenuCanvas.selectedIndex);
        assertEquals("1", Configuration.Get("score"));
        back();
    }

    @Test
    public void step6AboutOpensThePrivacyPolicy() {
        // On the About screen, one down and -5 open the privacy policy, which shows up as an
        // emulator message.
        choose(2, MenuCanvas.aboutScreen);
        Emulator.press(Emulator.menu(), -2, -5);
        Emulator.waitFor(() -> Emulator.messages.toString().contains(Constants.privacy_Policy_URL));
        back();
    }

    @Test
    public void step7ShareOpensItsUrlAtOnce() {
        // Share acts on -5 directly, with no wait for a fall, and body 0 stays above 240.
        select(4);
        Emulator.waitFor(() -> Emulator.messages.toString().contains("/share/"));
        assertTrue(bodyZeroY() < 240);
    }

    @Test
    public void step8SoundPlaysAtEniWhileSwitchedOn() throws Exception {
        choose(0, 1);
        GameCanvas game = play(1);
        // A tap at x 239, y 0 is in the sound icon's top-right area of a 240-wide screen and
        // switches the sound on.
        game.pointerPressed(239, 0);
        assertTrue(MenuCanvas.isSaundActivate);
        Emulator.press(game, -4);
        Emulator.waitFor(() -> GameCanvas.screen == GameCanvas.Level_CompleteScreen);
        javax.microedition.media.Player player = (javax.microedition.media.Player) Emulator
                .field(Emulator.field(Emulator.field(game, "collisi"), "soundHandler"), "player");
        // The sound handler's private player reports STARTED after the contact with Eni.
        assertEquals(javax.microedition.media.Player.STARTED, player.getState());
        // '#' is KEY_POUND, so the sound switches off; -7 then leaves the result screen for the
        // menu.
        Emulator.press(game, '#');
        assertFalse(MenuCanvas.isSaundActivate);
        Emulator.press(game, -7);
        back();
    }

    @Test
    public void step9ExitEndsTheMidlet() {
        // Entry 5 exits; the test passes once the emulator's current MIDlet is no longer this one.
        choose(5, 1);
        Emulator.waitFor(() -> MIDletBridge.getCurrentMIDlet() != GameMidlet.midlet);
    }
}
