package com.MileTix.util.base;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;

/**
 *  A component that paints a horizontal line.
 *  It possesses a BevelStyle.
 */
public class HorizontalLine extends Rect {

    public HorizontalLine() {
        height = 2;
    }//end HorizontalLine

    /**
     * get the minimum size for this component
     */
    public Dimension getMinimumSize() {
        return new Dimension(2, 1);
    }//end getMinimumSize

    /**
     * get the preferred size for this component, which is the current size
     * but no smaller than the minimum size
     */
    public Dimension getPreferredSize() {
        Dimension size = getSize();
        Dimension minsize = getMinimumSize();
        return new Dimension(Math.max(size.width, minsize.width), Math.max(size.height, minsize.height));
    }//end getPreferredSize

    /**
     * set the bevel style that will be used
     */
    public void setBevelStyle(int bevelStyle) throws PropertyVetoException {
        if (style != bevelStyle) {
            super.setBevelStyle(bevelStyle);
            Rectangle bounds = getBounds();
            reshape(bounds.x, bounds.y, bounds.width, (bounds.height == 1) ? 1 : 2);
            this.validate();
        }
    }//end setBevelStyle

}//end class HorizontalLine
