package com.MileTix.util.base;

/**
 * A <code>Rect</code> has the shape of a rectangle
 */
public class Rect extends Shape {

/**
 * Determines if a <code>Rect</code> contains the specified coordinates.
 * If the interior of the rectangle is filled,
 * <code>contains</code> simply calls <code>Shape.contains</code>
 * and returns <code>true</code> if the <code>Rect</code>contains the coordinates. Otherwise,
 * it returns <code>true</code> only if the specified coordinates occur on the boundary line
 * of the <code>Rect</code>.
 *
 * @param x  the X coordinate to test.
 * @param y  the Y coordinate to test.
 *
 */
public boolean contains(int x, int y) {
   if (fill)
      return super.contains(x,y);
   if (y == 0 || y == (height - 1))
      return x >= 0 && x < width;
   if (x == 0 || x == (width - 1))
      return y >= 0 && y < height;
   return false;
}

/**
 * Paints the <code>Rect</code> with the specified <code>Graphics</code> object.
 * The <code>style</code> field determines if the <code>Rect</code> is 3D and if it is
 * filled.

 * @param g  the <code>Graphics</code>object used to paint the <code>Rect</code>
 * @see  Shape
 */
public void paint(java.awt.Graphics g) {

   super.paint(g);
   g.clipRect(0,0,width,height);
   int hi = width-1;
   int vi = height-1;
   switch(style) {
   case 0: // lowered bevel
      if(fill) {
         g.setColor(fillColor);
         g.fillRect(1,1,hi-1,vi-1);
      }

      g.setColor(bevelDarkerColor);
      g.drawLine(0,vi,0,0);
      g.drawLine(0,0,hi,0);

      g.setColor(bevelLighterColor);
      g.drawLine(hi,0,hi,vi);
      g.drawLine(hi,vi,0,vi);
      break;

   case 1: // raised bevel
      if(fill) {
         g.setColor(fillColor);
         g.fillRect(1,1,hi-1,vi-1);
      }
      g.setColor(bevelLighterColor);
      g.drawLine(0,vi,0,0);
      g.drawLine(0,0,hi,0);

      g.setColor(bevelDarkerColor);
      g.drawLine(hi,0,hi,vi);
      g.drawLine(hi,vi,0,vi);
      break;

   case 2: // contour
      if(fill) {
         g.setColor(fillColor);
         g.fillRect(0,0,hi,vi);
      }
      g.setColor(getForeground());
      g.drawRect(0,0,hi,vi);
      break;

   default:
      if(fill) {
         g.setColor(fillColor);
         g.fillRect(0,0,width,height);
      } else {
         g.setColor(getForeground());
         g.drawRect(0,0,hi,vi);
      }
   }
}
}
