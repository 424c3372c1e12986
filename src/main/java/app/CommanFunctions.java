/*
 * Small integer and image helpers: a whole-number percentage and a nearest-pixel image resize.
 */
package app;

import javax.microedition.lcdui.Image;

public class CommanFunctions {

    public static int getPercentage(int value, int percent) {
        // Multiplies before dividing, so getPercentage(250, 40) is 10000 / 100 = 100 and any
        // fraction is cut off.
        return value * percent / 100;
    }

    /** Resizes the image to width x height, taking the nearest pixel. */
    public static Image scale(Image image, int width, int height) {
        int w = image.getWidth(), h = image.getHeight();
        int[] from = new int[w * h];
        image.getRGB(from, 0, w, 0, 0, w, h);
        int[] to = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Source row is y * h / height and column x * w / width, so halving a 4-wide image
                // reads columns 0 and 2.
                to[y * width + x] = from[(y * h / height) * w + x * w / width];
            }
        }
        return Image.createRGBImage(to, width, height, true);
    }
}
