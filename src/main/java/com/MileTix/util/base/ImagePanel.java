package com.MileTix.util.base;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.URL;

/**
 *  PROPERTIES: Bound, Constrained
 */
public class ImagePanel extends Panel {

   
	// image style constants
   /** Tiled image style */
   public static final int IMAGE_TILED = 0;
   
   /** Centered image style */
   public static final int IMAGE_CENTERED = 1;
   
   /** Scale to fit image style */
   public static final int IMAGE_SCALED_TO_FIT = 2;

   /** Unscaled image style */
   public static final int IMAGE_NORMAL = 3;

	/**
	 * image panel properties
	 */
	protected int imageStyle;			   
   /**
    * Not serialized; readObject reloads it from imageURL, so imageURL is the only persisted source
    * of the picture.
    */
   private transient Image image;
   private URL imageURL;
   
   private VetoableChangeSupport vetos;
   private PropertyChangeSupport changes;

    /**
     *  Constructor for ImagePanel
     */
    public ImagePanel() {
        // With no layout manager, child components need explicit bounds.
        setLayout(null);
    
        imageURL = null;
        image = null;
        imageStyle = IMAGE_TILED;

        // create the support objects that manage veto and property change notification
		vetos = new VetoableChangeSupport(this);
		changes = new PropertyChangeSupport(this);
    }

    /**
     *  Adds a PropertyChangeListener
     *
     * @param  listener  The listener to be added
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    /**
     *  Adds a VetoableChangeListener
     *
     * @param  listener  The listener to be added
     */
    public synchronized void addVetoableChangeListener(VetoableChangeListener listener) {
        vetos.addVetoableChangeListener(listener);
    }

    /**
     *  Gets the image attribute
     *
     * @return    The image value
     */
    public Image getImage() {
		return image;
	}

    /**
     *  Gets the imageURL attribute
     *
     * @return    The imageURL value
     */
    public URL getImageURL() {
		return imageURL;
	}

    /**
     *  Gets the style attribute
     *
     * @return    The style value
     */
    public int getStyle() {
		return imageStyle;
	}

   /**
    *	Paints the image in the current style, or clears the panel if there is no image
    *
    *  @param dc Graphics object to paint to
    */
   public void paint(Graphics dc) {

		int width;
		int height;

	   // get dimensions of canvas
       Dimension size = size();

	   if (image != null) {
          // get width of image
          width = image.getWidth(this);
          // get height of image
          height = image.getHeight(this);

	      // Any style not matched below, including out-of-range values that setStyle accepts, is
	      // drawn tiled.
	      switch(imageStyle) {
             case IMAGE_CENTERED:
                // Offsets center the image, e.g. a 300-wide panel and 100-wide image give x = 100;
                // a larger image gets a negative offset and is clipped on both sides.
                dc.drawImage(image, (size.width - width) / 2, (size.height - height) / 2, width, height, this);
                break;
             case IMAGE_SCALED_TO_FIT:
                dc.drawImage(image, 0, 0, size.width, size.height, this);
                break;
	        case IMAGE_NORMAL:
				dc.drawImage(image, 0, 0, this);
				break;
             default:
                // calculate number of image tiles needed
                int xCount = size.width / width;
                // Rounds the tile count up so a partial tile covers the edge, e.g. 250 / 100 gives
                // 2, remainder 50, so 3 tiles.
                if (size.width % width != 0) {
                   xCount++;
                }
                int yCount = size.height / height;
                if (size.height % height != 0) {
                   yCount++;
                } 
                // draw the tiles
                int xPosition = 0;
                int yPosition = 0;
    
                for (int yLoop = 0; yLoop < yCount; yLoop ++) {
                   // Each row restarts at the left edge.
                   xPosition = 0;
                   for (int xLoop = 0; xLoop < xCount; xLoop ++) {
                      dc.drawImage(image, xPosition, yPosition, width, height, this);
                      xPosition += width;
                   }
                   yPosition += height;
                }    
             }         
		} else {
			dc.clearRect(0, 0, size.width, size.height);
		}
		// Runs after the image is drawn, so anything the container paints lands on top of it.
		super.paint(dc);
	}  	

    /**
     *  Restores the panel and reloads the transient image from the imageURL
     * 
     *  @param stream
     *  @exception IOException 
     *  @exception ClassNotFoundException 
     */
    private void readObject(ObjectInputStream stream) throws IOException,
            ClassNotFoundException {
        stream.defaultReadObject();
        
        // A null URL leaves image null, so paint just clears the panel.
        if (this.imageURL != null) {
            image = getToolkit().getImage(this.imageURL);
            if (image != null) {
                MediaTracker tracker = new MediaTracker(this);
            
                try {
                    tracker.addImage(image, 0);
                    // Blocks until loading finishes so paint gets real sizes; an interrupt is
                    // ignored and the image may then be incomplete.
                    tracker.waitForAll();
                } catch (InterruptedException ex) {
                }
            }
      
        }
    }

    /**
     *  Removes a PropertyChangeListener
     *
     * @param  listener  The listener to be removed
     */
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        changes.removePropertyChangeListener(listener);
    }

    /**
     *  Removes a VetoableChangeListener
     *
     * @param  listener  The listener to be removed
     */
    public synchronized void removeVetoableChangeListener(VetoableChangeListener listener) {
        vetos.removeVetoableChangeListener(listener);
    }

    /**
     *  Sets the imageURL attribute
     *
     * @param  imageURL The imageURL to set is use to retrive the image to display in
     *      the panel
     * 
     *  @exception PropertyVetoException  
     */
    public void setImageURL(URL imageURL) throws PropertyVetoException {

        // check to see if imageURL not the same as the old one
        if (!(GeneralUtils.objectsEqual(this.imageURL, imageURL))) {
            
			// see if the change is vetoed
			vetos.fireVetoableChange("imageURL", this.imageURL, imageURL);
			
			// Reached only if no listener vetoed; a PropertyVetoException propagates with both
			// imageURL and image unchanged.
			URL oldImageURL = this.imageURL;
			
			// set the imageURL property
            this.imageURL = imageURL;

           if (this.imageURL != null) {
			    if (image != null) {
			    	// Releases the old image's resources before the new one replaces it.
			    	image.flush();
			    	image = null;
			    }  				  
                image = getToolkit().getImage(this.imageURL);
                if (image != null) {
                    MediaTracker tracker = new MediaTracker(this);
                    
                    try {
                        tracker.addImage(image, 0);
                        // The setter blocks the caller until the new image has loaded.
                        tracker.waitForAll();
                    } catch (InterruptedException ex) {
                    }
                }
            } else {			
			    if (image != null) {
			    	image.flush();
			    	image = null;
			    }  
            } 
            
			// notify property listeners
			changes.firePropertyChange("imageURL", oldImageURL, imageURL);
      		// Listeners are told only after the image is in place, so getImage already returns the
      		// new picture.
      		repaint();
		}
	}

    /**
     *  Sets the style attribute
     *
     * @param  newStyle  The style to set
     * 
     *  @exception PropertyVetoException 
     */
    public void setStyle(int newStyle) throws PropertyVetoException {

        // don't do anything if the new style isn't different
        if (newStyle != imageStyle) {
         
            // repackage in objects for firing/notification purposes
            Integer oldStyle = new Integer(imageStyle);
            // The veto and change events carry old and new values as objects.
            Integer newStyleObj = new Integer(newStyle);
            
			// fire the veto change
			vetos.fireVetoableChange("style", oldStyle, newStyleObj);
			
			// set the new style
            imageStyle = newStyle;
			
			// notify listeners
			changes.firePropertyChange("style", oldStyle, newStyleObj);
			
			repaint();
		}
	}
}
