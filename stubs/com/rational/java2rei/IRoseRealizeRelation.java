// Stand-in for Rational Rose's Java extensibility interface (java2rei): Rose is a host
// program these machines lack. The model "open in Rose" is read from the XML file named by
// the system property rose.model (see RoseApplication and stubs/example-model.xml).
package com.rational.java2rei;

/**
 * A class's realization of an interface.
 */
public class IRoseRealizeRelation {
	private IRoseClass supplier;

	IRoseRealizeRelation(IRoseClass supplier) {
		this.supplier = supplier;
	}

	/** The interface realized. */
	public IRoseClass getSupplierClass() {
		return supplier;
	}
}
