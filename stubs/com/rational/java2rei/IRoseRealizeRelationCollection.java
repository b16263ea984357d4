// Stand-in for Rational Rose's Java extensibility interface (java2rei): Rose is a host
// program these machines lack. The model "open in Rose" is read from the XML file named by
// the system property rose.model (see RoseApplication and stubs/example-model.xml).
package com.rational.java2rei;

import java.util.List;

public class IRoseRealizeRelationCollection extends RoseCollection {

	IRoseRealizeRelationCollection(List items) {
		super(items);
	}

	public IRoseRealizeRelation getAt(short index) {
		return (IRoseRealizeRelation) item(index);
	}
}
