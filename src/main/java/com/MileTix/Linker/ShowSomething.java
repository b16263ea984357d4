/*
 * Runnable whose run builds a JPanel and a null local, returning nothing.
 */
package com.MileTix.Linker;

import javax.swing.JPanel;

public class ShowSomething implements Runnable
{
  public ShowSomething()
  {
  }

  public void run()
  {
    JPanel jp1 = new JPanel();
    Object nullValue = null;
  }
}
