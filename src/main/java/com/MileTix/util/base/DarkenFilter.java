package com.MileTix.util.base;

import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;
import java.util.ResourceBundle;

/**
 *  Filter that darkens the colors of an image the percent specified in the constructor
 */
public class DarkenFilter extends RGBImageFilter {
    protected double percent;
    protected transient ResourceBundle errors = ResourceBundle.getBundle("com.MileTix.util.base.ErrorsBundle");

    /**
     * create a new DarkenFilter
     */
    public DarkenFilter() {
        this(0.50);
    }//end DarkenFilter

    /**
     * create a new DarkenFilter specifying a percentage to darken the image
     */
    public DarkenFilter(double percent) {
        // This is allowed because the result ignores x and y, so only the color table of indexed
        // images gets filtered instead of every pixel.
        canFilterIndexColorModel = true;
        try {
            setPercent(percent);
        } catch (IllegalArgumentException e) {
            System.err.println("DarkenFilter: " + errors.getString("InvalidPercent1"));
            System.err.println("     " + errors.getString("InvalidPercent2"));
            System.err.println("     " + errors.getString("InvalidPercent3"));
            // fall back to the default percent
            try {
                setPercent(0.50);
            } catch (IllegalArgumentException e1) {
            }
        }
    }//end DarkenFilter

    public int filterRGB(int x, int y, int rgb) {
        // Pixels given to filterRGB use the default ARGB layout with 8 bits per channel.
        DirectColorModel rgbModel = (DirectColorModel)ColorModel.getRGBdefault();
        int a = rgbModel.getAlpha(rgb);
        int r = rgbModel.getRed(rgb);
        int g = rgbModel.getGreen(rgb);
        int b = rgbModel.getBlue(rgb);
        // Each color channel is scaled by (1 - percent) and truncated, while alpha is kept
        // unchanged. For example, with percent 0.5, red 200 becomes 100. Math.max keeps a channel
        // at 0 if percent exceeds 1.
        int out = (a << 24) | (Math.max((int)(r * (1 - percent)), 0) << 16) | (Math.max((int)(g * (1 - percent)), 0) << 8) | Math.max((int)(b * (1 - percent)), 0);
        return out;
    }//end filterRGB

    /**
     * get the percent the image filter will darken the image
     */
    public double getPercent() {
        return percent;
    }//end getPercent

    /**
     * set the percent the image filter will darken the image
     */
    public void setPercent(double percent) throws IllegalArgumentException {
        GeneralUtils.checkValidPercent(percent);
        this.percent = percent;
    }//end setPercent

}//end class DarkenFilter
