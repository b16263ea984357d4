// Stand-in for Rational Rose's Java extensibility interface (java2rei): Rose is a host
// program these machines lack. The model "open in Rose" is read from the XML file named by
// the system property rose.model (see RoseApplication and stubs/example-model.xml).
package com.rational.java2rei;

import java.util.List;

public class IRoseAttributeCollection extends RoseCollection {

	IRoseAttributeCollection(List items) {
		super(items);
	}

	public IRoseAttribute getAt(short index) {
		return (IRoseAttribute) item(index);
	}

	public IRoseAttribute getFirst(String name) {
		return (IRoseAttribute) first(name);
	}

	public IRoseAttribute getWithUniqueID(String id) {
		return (IRoseAttribute) withUniqueID(id);
	}
}
