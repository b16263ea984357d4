// Stand-in for Rational Rose's Java extensibility interface (java2rei): Rose is a host
// program these machines lack. The model "open in Rose" is read from the XML file named by
// the system property rose.model (see RoseApplication and stubs/example-model.xml).
package com.rational.java2rei;

import java.util.List;

public class IRoseOperationCollection extends RoseCollection {

	IRoseOperationCollection(List items) {
		super(items);
	}

	public IRoseOperation getAt(short index) {
		return (IRoseOperation) item(index);
	}

	public IRoseOperation getFirst(String name) {
		return (IRoseOperation) first(name);
	}

	public IRoseOperation getWithUniqueID(String id) {
		return (IRoseOperation) withUniqueID(id);
	}
}
