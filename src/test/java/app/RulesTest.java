/*
 * Checks single rules inside the running emulator: ScrollableTextFieldExt's wrapping and
 * scrolling, Configuration storage, Collisi's circle contact and Player.setPlayer's choice of
 * body. It boots the emulator the same way GameMidletTest does, so both test classes share one
 * MIDlet. The setPlayer test overwrites WorldInfo's static body array and count.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import at.emini.physics2D.Body;
import at.emini.physics2D.Shape;
import at.emini.physics2D.World;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules under the jobs. */
public class RulesTest {

    @BeforeClass
    public static void start() {
        Emulator.start();
    }

    private static Body circle(World world, int id, int x, int y, int radius) {
        // Builds a static circle and adds it to the world, so its position can be read.
        Body body = new Body(x, y, new Shape(id, radius), false);
        world.addBody(body);
        return body;
    }

    @Test
    public void textRowsWrapAtTheWidthAndBreakAtAMarker() {
        Font font = Font.getDefaultFont();
        // This width fits exactly "one two", so "three" wraps onto the next row.
        int width = font.stringWidth("one two");
        assertArrayEquals(new String[] {"one two", "three"},
                ScrollableTextFieldExt.getTextRows("one two three", font, width));
        // '!' starts a new row and is dropped from the text.
        assertArrayEquals(new String[] {"one", "two three four"},
                ScrollableTextFieldExt.getTextRows("one !two three four", font, width * 3));
        assertArrayEquals(new String[] {"one", "ab c"},
                ScrollableTextFieldExt.getTextRows("one !ab c", font, width * 3));
        // A word wider than the row is kept whole on a row of its own.
        assertArrayEquals(new String[] {"one", "threefourfive", "six"},
                ScrollableTextFieldExt.getTextRows("one threefourfive six", font, width));
    }

    @Test
    public void textScrollStaysBetweenTopAndTheLastRow() throws Exception {
        ScrollableTextFieldExt field = new ScrollableTextFieldExt();
        field.setWidthHeight(30, 60);
        // Twenty-six one-letter words in a 30-pixel width give more rows than a 60-pixel height
        // shows.
        field.setText("a b c d e f g h i j k l m n o p q r s t u v w x y z");
        field.scrollUp();
        assertEquals(0, Emulator.field(field, "textScroll"));
        for (int i = 0; i < 100; i++) {
            // Scrolling down stops at contentHeight - trackHeight, however often it is repeated.
            field.scrollDown();
        }
        int contentHeight = (Integer) Emulator.field(field, "contentHeight");
        int trackHeight = (Integer) Emulator.field(field, "trackHeight");
        assertEquals(contentHeight - trackHeight, Emulator.field(field, "textScroll"));
        // With short text, scrolling down stays at 0.
        field.setText("short");
        field.scrollDown();
        assertEquals(0, Emulator.field(field, "textScroll"));
    }

    @Test
    public void configurationIsEmptyUntilSet() {
        // A key with no stored record reads as ""; the second Set overwrites record 1 instead of
        // adding one.
        assertEquals("", Configuration.Get("rules"));
        Configuration.Set("rules", "4");
        Configuration.Set("rules", "5");
        assertEquals("5", Configuration.Get("rules"));
    }

    @Test
    public void collisiSeesCirclesTouchOnlyWhenTheyMeet() {
        World world = new World();
        Body eye = circle(world, 0, 100, 100, 7);
        // Radii 7 and 10 give a reach of 7 + 10 + 1 = 18, or 324 squared: distance 17 gives 289
        // and touches, distance 20 gives 400 and does not.
        assertTrue(Collisi.touches(eye, circle(world, 1, 117, 100, 10)));
        assertTrue(Collisi.touches(eye, circle(world, 1, 100, 83, 10)));
        assertFalse(Collisi.touches(eye, circle(world, 1, 120, 100, 10)));
    }

    @Test
    public void setPlayerTakesTheLastEyeAndKeepsItWhenThereIsNone() {
        World world = new World();
        Body first = circle(world, 0, 10, 10, 7);
        Body last = circle(world, 0, 50, 10, 7);
        // With two id-0 bodies, setPlayer ends on the later one, and playerID takes that body's
        // id.
        WorldInfo.body = new Body[] {first, circle(world, 1, 30, 10, 7), last};
        WorldInfo.BodyCount = 3;
        Player.setPlayer();
        assertSame(last, Player.playerBody);
        assertEquals(last.getId(), Player.playerID);
        // With no id-0 body, the previous player body stays.
        WorldInfo.body = new Body[] {circle(world, 2, 30, 10, 7)};
        WorldInfo.BodyCount = 1;
        Player.setPlayer();
        assertSame(last, Player.playerBody);
    }
}
