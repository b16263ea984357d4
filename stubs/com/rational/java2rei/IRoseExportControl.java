// Stand-in for Rational Rose's Java extensibility interface (java2rei): Rose is a host
// program these machines lack. The model "open in Rose" is read from the XML file named by
// the system property rose.model (see RoseApplication and stubs/example-model.xml).
package com.rational.java2rei;

/**
 * An element's export control: 0 public, 1 protected, 2 private.
 */
public class IRoseExportControl {
	private short value;

	IRoseExportControl(short value) {
		this.value = value;
	}

	public short getValue() {
		return value;
	}
}
