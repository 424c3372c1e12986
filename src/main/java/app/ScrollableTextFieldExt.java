/*
 * Shows word-wrapped text in a fixed box with a scroll offset and a scrollbar. setWidthHeight must
 * come before setText, because wrapping uses the text width and the scrollbar size uses the track
 * height it computes. scrollUp and scrollDown then move the text by 25 pixels and keep the
 * scrollbar in step, and paint draws the rows shifted by the scroll amount.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ScrollableTextFieldExt {
    public int scrollbarWidth = 4;
    public int scrollbarHeight = 0;
    private int scrollBarOffset = 0;
    public int scrollbarColor = 255;
    public int borderWidth = 1;
    public int borderColor = 0;
    public int bgColor = 0xFFFFFF;
    public Font textFont = Font.getFont(Font.FACE_PROPORTIONAL,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public int textColor = 0x000000;
    private int padding = 1;
    private int lineGap = 2;
    private int viewHeight = 0;
    private int textWidth = 0;
    private int trackHeight = 0;
    private int textScroll = 0;
    private int contentHeight = 0;
    private String[] rows = null;
    private int x, y;

    public void setWidthHeight(int width, int height) {
        this.viewHeight = height;
        // The text width leaves room for borders, padding and the scrollbar: width 168 gives 168 -
        // 2 - 2 - 4 = 160. The track is the height less border and padding, so 190 gives 186.
        this.textWidth = width - 2 * this.borderWidth - 2 * this.padding
                - this.scrollbarWidth;
        this.trackHeight = height - 2 * this.borderWidth - 2 * this.padding;

    }

    public void setXYCordinate(int x, int y) {
        this.x = x;
        this.y = y;

    }

    /**
     * The origin moves to the box and then inside border and padding, and both moves are undone in
     * reverse order so the caller's origin is restored.
     */
    public void paint(Graphics g) {
        g.translate(x, y);

        g.setColor(this.textColor);
        g.setFont(this.textFont);
        g.translate(this.borderWidth + this.padding, this.borderWidth
                + this.padding);

        // Render the text
        if (rows != null) {
            for (int i = 0; i < rows.length; i++) {
                // Row i starts at i times line height plus gap, shifted up by textScroll.
                g.drawString(this.rows[i], 0, i
                        * (this.textFont.getHeight() + this.lineGap)
                        - textScroll, Graphics.TOP | Graphics.LEFT);
            }
        }
        // The scrollbar is drawn only when its height is more than 15 pixels short of the view
        // height, that is, when the text overflows enough to need one.
        if (this.scrollbarHeight < viewHeight - 15) {
            g.setColor(scrollbarColor);
            g.fillRect(this.textWidth, this.scrollBarOffset,
                    this.scrollbarWidth, this.scrollbarHeight);
        }

        g.translate(-(this.borderWidth + this.padding), -(this.borderWidth
                + this.padding));
        g.translate(-x, -y);

    }

    public void scrollDown() {
        scroll(25);
    }

    public void scrollUp() {
        scroll(-25);
    }

    /**
     * Clamps the offset to the range 0 to contentHeight - trackHeight, or to 0 when the text fits.
     * The bar offset scales with it: contentHeight 400, trackHeight 186 and textScroll 100 give
     * 186 * 100 / 400 = 46.
     */
    private void scroll(int delta) {

        this.textScroll += delta;
        if (this.textScroll < 0) {
            this.textScroll = 0;
        } else if (this.textScroll > (this.contentHeight - this.trackHeight)) {
            this.textScroll = Math.max(0, this.contentHeight - this.trackHeight);
        }
        // No text set yet: nothing to scroll
        if (this.contentHeight > 0) {
            this.scrollBarOffset = (this.trackHeight * this.textScroll)
                    / this.contentHeight;
        } else {
            this.scrollBarOffset = 0;
        }
    }

    public void setText(String s) {
        // Prepare the text for display
        System.out.println("setText " + s);
        this.rows = getTextRows(s.trim(), this.textFont, this.textWidth);
        // The bar height is the visible share of the track. With 10 rows of a 14-pixel font plus a
        // 2-pixel gap, contentHeight is 160, and 186 * 186 / 160 = 216 is capped to 186, a full
        // bar.
        this.contentHeight = this.rows.length
                * (this.lineGap + this.textFont.getHeight());
        this.scrollbarHeight = Math.min(this.trackHeight, (this.trackHeight
                * this.trackHeight) / this.contentHeight);
        this.scrollBarOffset = 0;
        this.textScroll = 0;
    }

    /**
     * Wraps on spaces, adding words while the running width, with one space per gap, fits
     * rowWidth. A word that overflows starts a new row, but the first word of a row is never
     * moved, however wide. A word starting with "!" forces a break after the word before it, and
     * that "!" is dropped, so "ab !cd" gives rows "ab" and "cd".
     */
    public static String[] getTextRows(String s, Font font, int rowWidth) {
        String nextWord = "";
        String enter = "!";
        Vector vecString = new Vector();
        StringBuffer currentLine = new StringBuffer();
        int beginIndex = 0;
        int endIndex = s.indexOf(' ');
        if (endIndex == -1) {
            endIndex = s.length();
        }
        int lineWidth = 0;
        int spaceWidth = font.stringWidth(" ");
        int wordWidth;
        while (endIndex != -1) {
            String word = s.substring(beginIndex, endIndex);

            // First character after the space; "!" marks a line break
            if (endIndex < s.length() - 1) {
                nextWord = s.substring(endIndex + 1, endIndex + 2);
            } else {
                nextWord = "";
            }

            wordWidth = font.stringWidth(word);
            lineWidth += wordWidth;
            if (currentLine.length() > 0) {
                lineWidth += spaceWidth;
            }
            if ((currentLine.length() > 0 && lineWidth > rowWidth)
                    || enter.equalsIgnoreCase(nextWord)) {
                // Current word doesn't fit on row or a line break follows
                if (enter.equalsIgnoreCase(nextWord)) {
                    currentLine.append(word);
                }
                vecString.addElement(currentLine.toString());
                currentLine.setLength(0);
                // Start new line
                if (!enter.equalsIgnoreCase(nextWord)) {
                    currentLine.append(word);
                }
                // The new line starts with only the width of the word carried over, if any.
                lineWidth = currentLine.length() > 0 ? wordWidth : 0;
            } else {
                // Add the current word to the row
                if (currentLine.length() > 0) {
                    // Not the first word, so add a space before the word
                    currentLine.append(' ');
                }
                currentLine.append(word);
            }
            // The last word ends at the string's end, which stops the loop; any words still in
            // currentLine are flushed after it.
            if (endIndex == s.length()) {
                break;
            }
            if (enter.equalsIgnoreCase(nextWord)) {
                beginIndex = endIndex + 2;
            } else {
                beginIndex = endIndex + 1;
            }
            endIndex = s.indexOf(' ', beginIndex);
            if (endIndex == -1) {
                endIndex = s.length();
            }
        }
        if (currentLine.length() > 0) {
            vecString.addElement(currentLine.toString());
        }
        String[] lines = new String[vecString.size()];
        vecString.copyInto(lines);
        return lines;
    }
}
