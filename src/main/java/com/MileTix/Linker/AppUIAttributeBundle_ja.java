/*
 * Holds the Japanese-locale table of Swing layout attributes that ResourceBundle.getBundle returns
 * when this class matches the requested locale. Each entry pairs a String key with a Font,
 * Dimension, Rectangle or, for one key, a String. The class's only logic is getContents handing
 * back the static contents array, from which ListResourceBundle builds its key lookup on first
 * access. Callers fetch values with getObject and cast them to the expected type. The frame
 * entries agree with each other: APPFRM_SIZE and APPFRM_WIZARD_BOUNDS both give 582 by 350.
 */
package com.MileTix.Linker;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.ListResourceBundle;

/**
 * Because its name adds the _ja suffix to the AppUIAttributeBundle base name, ResourceBundle picks
 * this class for a Japanese locale; a key it lacks falls through to a parent bundle only if
 * ResourceBundle finds one for that base name.
 */
public class AppUIAttributeBundle_ja extends ListResourceBundle
{
  /**
   * Kept public and argument-free because ResourceBundle.getBundle creates the bundle reflectively
   * and needs such a constructor; it sets up no state, since every value lives in the static
   * table.
   */
  public AppUIAttributeBundle_ja()
  {
  }
  
  /**
   * Returns the key-value pairs that ListResourceBundle indexes; each inner array is {String key,
   * value}, and both parts must be non-null or building the lookup fails with
   * NullPointerException.
   */
  public Object[][] getContents()
  {
    // Hands out the shared static array itself rather than a copy, so every instance reads the
    // same table; ListResourceBundle reads it once when it first builds its lookup, so later edits
    // to the array do not reach keys already indexed.
    return contents;
  }
  
  /**
   * Positions use Rectangle(x, y, width, height) in pixels and sizes use Dimension(width, height);
   * every font uses the Dialog logical family, plain or bold, at sizes 12 to 18. Several bounds
   * chain: JTEXTAREA1 spans y 0 to 84, and JTEXTAREA2 starts at 84 and ends at 144, where
   * JTEXTAREA3 begins. The four radio buttons sit at y 18, 58, 94 and 134 inside a group panel 176
   * pixels tall. APPFRM_JCHECKBOX_TRANS_Y is the only String value, so callers must parse "20";
   * getString on any other key throws ClassCastException.
   */
  static Object[][] contents =
  {
    /************************************************/
    /** Font used for displaying text in main frame */
    /************************************************/
    { 
      "CONTENTPANE_FONT",
      new Font("Dialog", Font.PLAIN, 12)
    },
    
    { 
      "WELCOMEPANE_FONT",
      new Font("Dialog", Font.BOLD, 16)
    },
    
    { 
      "JTEXTAREA1_FONT", 
      new Font("Dialog", Font.PLAIN, 18)
    },
    
    { 
      "JTEXTAREA2_FONT",
      new Font("Dialog", Font.PLAIN, 12)
    },
    
    { 
      "JTEXTAREA3_FONT",
      new Font("Dialog", Font.PLAIN, 12)
    },
    
    { 
      "JTEXTAREA10_FONT",
      new Font("Dialog", Font.PLAIN, 18)
    },
    
    { 
      "JTEXTAREA11_FONT",
      new Font("Dialog", Font.PLAIN, 12)
    },
    
    { 
      "JTEXTAREA12_FONT",
      new Font("Dialog", Font.PLAIN, 12)
    },
    
    { 
      "RADIOBUTTONTEXT_FONT",
      new Font("Dialog", Font.PLAIN, 12)
    },
   
    { 
      "JPANEL1_1_FONT",
      new Font("Dialog", Font.PLAIN, 12)
    },        
    
    { 
      "JLABEL1_FONT",
      new Font("Dialog", Font.PLAIN, 14)
    },
    
    { 
      "JLABEL2_FONT",
      new Font("Dialog", Font.PLAIN, 14)
    },
    
    { 
      "JLABEL8_FONT",
      new Font("Dialog", Font.PLAIN, 14)
    },
    
    { 
      "JLABEL9_FONT",
      new Font("Dialog", Font.PLAIN, 14)
    },
    
    { 
      "JLABEL10_FONT",
      new Font("Dialog", Font.PLAIN, 12)
    },
    
    { 
      "JLABEL12_FONT",
      new Font("Dialog", Font.PLAIN, 14)
    },
            
    { 
      "JLABELPROGRESS1_FONT",
      new Font("Dialog", Font.PLAIN, 14)
    },
            
    /********************************************************/
    /** Default Size of main frame.                         */
    /********************************************************/
    { 
      "APPFRM_JCHECKBOX_TRANS_Y", 
      "20"
    },
            
    { 
      "APPFRM_SIZE",     
      new Dimension(582, 350)
    },
    
    /*************************************************************/
    /** Size of main JCheckboxes.                                */
    /*************************************************************/
    { 
      "APPFRM_JCHECKBOX_SIZE", 
      new Dimension(1000, 20)
    },
            
    /***************************************************/
    /** Bounds of Main contentpane container           */
    /***************************************************/            
    { 
      "APPFRM_WIZARD_BOUNDS",
      new Rectangle(0, 0, 582, 350)
    },
    
    { 
      "APPFRM_WELCOME_BOUNDS",
      new Rectangle(0, 0, 582, 311)
    },
    
    { 
      "APPFRM_IMGPANEL_BOUNDS",
      new Rectangle(0, 0, 164, 312)
    },
    
    { 
      "APPFRM_IMGPANELEND_BOUNDS",
      new Rectangle(0, 0, 150, 312)
    },
    
    { 
      "APPFRM_JTEXTAREA1_BOUNDS",
      new Rectangle(168, 0, 420, 84)
    },
    
    { 
      "APPFRM_JTEXTAREA2_BOUNDS",
      new Rectangle(168, 84, 400, 60)
    },
    
    { 
      "APPFRM_JTEXTAREA3_BOUNDS",
      new Rectangle(168, 144, 420, 60)
    },
    
    { 
      "APPFRM_JTEXTAREA10_BOUNDS",
       new Rectangle(152, 12, 419, 72)
    },
    
    { 
      "APPFRM_JTEXTAREA11_BOUNDS",
      new Rectangle(164, 96, 296, 48)
    },
    
    { 
      "APPFRM_JTEXTAREA12_BOUNDS",
      new Rectangle(196, 144, 334, 67)
    },
    
    { 
      "APPFRM_RADIOBUTTONPANEL_BOUNDS",
      new Rectangle(240, 210, 250, 80)      
    },
    
    { 
      "APPFRM_JPANEL1_BOUNDS",
      new Rectangle(0, 0, 582, 311)
    },
    
    { 
      "APPFRM_JPANEL1_1_BOUNDS",
      new Rectangle(0, 0, 580, 84)
    },
    
    { 
      "APPFRM_JPANEL2_BOUNDS",
      new Rectangle(0, 0, 582, 311)
    },
    
    { 
      "APPFRM_JPANEL2_1_BOUNDS",
      new Rectangle(0, 60, 582, 250)
    },
    
    { 
      "APPFRM_JPANEL3_BOUNDS",
      new Rectangle(0, 0, 582, 311)
    },
    
    { 
      "APPFRM_JPANEL3_1_BOUNDS",
      new Rectangle(0, 72, 588, 241)
    },
    
    { 
      "APPFRM_JPANEL4_BOUNDS",
      new Rectangle(0, 0, 582, 311)
    },
    
    { 
      "APPFRM_JPANEL5_BOUNDS",
      new Rectangle(0, 0, 582, 311)
    },
    
    { 
      "APPFRM_JTEXTPANEL2_BOUNDS",
      new Rectangle(0, 0, 582, 72)
    },
    
    { 
      "APPFRM_JTEXTPANEL3_BOUNDS",
      new Rectangle(0, 0, 582, 67)
    },
    
    { 
      "APPFRM_JLABEL1_BOUNDS",
      new Rectangle(20, 12, 467, 32)
    },
    
    { 
      "APPFRM_JLABEL2_BOUNDS",
      new Rectangle(24, 12, 392, 30)
    },
    
    { 
      "APPFRM_JLABEL3_BOUNDS",
      new Rectangle(52, 36, 505, 24)
    },
    
    { 
      "APPFRM_JLABEL4_BOUNDS",
      new Rectangle(40, 78, 92, 27)
    },
    
    { 
      "APPFRM_JLABEL5_BOUNDS",
      new Rectangle(292, 84, 109, 21)
    },
    
    { 
      "APPFRM_JLABEL6_BOUNDS",
      new Rectangle(44, 84, 86, 21)
    },
    
    { 
      "APPFRM_JLABEL7_BOUNDS",
      new Rectangle(52, 36, 480, 24)
    },
    
    { 
      "APPFRM_JLABEL8_BOUNDS",
      new Rectangle(28, 12, 248, 24)
    },
    
    { 
      "APPFRM_JLABEL9_BOUNDS",
      new Rectangle(24, 12, 238, 26)
    },
    
    { 
      "APPFRM_JLABEL10_BOUNDS",
      new Rectangle(52, 36, 470, 24)
    },
    
    { 
      "APPFRM_JLABEL11_BOUNDS",
      new Rectangle(48, 24, 101, 25)
    },
    
    { 
      "APPFRM_JLABEL12_BOUNDS",
      new Rectangle(48, 0, 312, 32)
    },
    
    { 
      "APPFRM_JLABEL13_BOUNDS",
      new Rectangle(48, 36, 428, 23)
    },
    
    { 
      "APPFRM_JLABEL14_BOUNDS",
      new Rectangle(20, 36, 491, 31)
    },
    
    { 
      "APPFRM_JLABEL15_BOUNDS",
      new Rectangle(30, 168, 70, 24)      
    },
    
    { 
      "APPFRM_TEXTFILEPATH_BOUNDS",
      new Rectangle(108, 168, 424, 25)
    },
    
    { 
      "APPFRM_JBUTTONPATH_BOUNDS",
      new Rectangle(428, 204, 106, 28)
    },
    
    { 
      "APPFRM_RADIOBUTTONGRPPANEL2_BOUNDS",
      new Rectangle(84, 24, 300, 176)
    },
    
    { 
      "APPFRM_RADIOBUTTON1_BOUNDS",
      new Rectangle(24, 18, 252, 20)
    },
    
    { 
      "APPFRM_RADIOBUTTON2_BOUNDS",
      new Rectangle(24, 58, 252, 20)
    },
    
    { 
      "APPFRM_RADIOBUTTON3_BOUNDS",
      new Rectangle(24, 94, 252, 20)
    },
    
    { 
      "APPFRM_RADIOBUTTON4_BOUNDS",
      new Rectangle(24, 134, 252, 20)
    },
    
    { 
      "APPFRM_JBUTTON1_BOUNDS",
      new Rectangle(44, 276, 127, 25)
    },
    
    { 
      "APPFRM_JBUTTON2_BOUNDS",
      new Rectangle(176, 276, 127, 25)
    },
    
    { 
      "APPFRM_JBUTTON3_BOUNDS",
      new Rectangle(44, 276, 127, 25)
    },
    
    { 
      "APPFRM_JBUTTON4_BOUNDS",
      new Rectangle(176, 276, 127, 25)
    },
    
    { 
      "APPFRM_JBUTTONALLSELECT_BOUNDS",
      new Rectangle(48, 214, 127, 25)
    },
    
    { 
      "APPFRM_JBUTTONNOSELECT_BOUNDS",
      new Rectangle(188, 214, 127, 25)
    },
    
    { 
      "APPFRM_SCROLLPANEL1_BOUNDS",
      new Rectangle(45, 52, 499, 147)
    },
    
    { 
      "APPFRM_SCROLLPANEL2_BOUNDS",
      new Rectangle(44, 116, 492, 147)
    },
    
    { 
      "APPFRM_SCROLLPANEL3_BOUNDS",
      new Rectangle(36, 108, 252, 147)
    },
    
    { 
      "APPFRM_SCROLLPANEL4_BOUNDS",
      new Rectangle(288, 108, 252, 147)
    },
    
    { 
      "APPFRM_JPANELPROGRESS_BOUNDS",
      new Rectangle(0, 0, 582, 311)
    },
    
    { 
      "APPFRM_JLABELPROGRESS1_BOUNDS",
      new Rectangle(24, 12, 392, 30)
    },
    
    { 
      "APPFRM_JLABELPROGRESS2_BOUNDS",
      new Rectangle(52, 36, 505, 24)
    },
    
    { 
      "APPFRM_JTEXTPANELPROGRESS_BOUNDS",
      new Rectangle(0, 0, 582, 67)
    },
    
    { 
      "APPFRM_JPANELFINISH_BOUNDS",
      new Rectangle(0, 0, 582, 311)
    },
    
    { 
      "APPFRM_IMGBUTTON2_BOUNDS",
      new Rectangle(156, 144, 28, 24)
    },
    
    { 
      "APPFRM_PROGRESSBAR1_BOUNDS",
      new Rectangle(55, 140, 456, 24)
    },
    
    { 
      "APPFRM_JCHECKBOXBASE_BOUNDS",
      new Rectangle(24, 10, 1024, 20)
    }
  };
}
