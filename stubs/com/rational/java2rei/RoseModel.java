// Stand-in for Rational Rose's Java extensibility interface (java2rei): Rose is a host
// program these machines lack. The model "open in Rose" is read from the XML file named by
// the system property rose.model (see RoseApplication and stubs/example-model.xml).
package com.rational.java2rei;

/**
 * The entry to Rose when no dispatch object was handed in.
 */
public class RoseModel {

	/** The application object that a RoseApplication is made from. */
	public Object getApplication() {
		return this;
	}
}
