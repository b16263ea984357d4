// Stand-in for Rational Rose's Java extensibility interface (java2rei): Rose is a host
// program these machines lack. The model "open in Rose" is read from the XML file named by
// the system property rose.model (see RoseApplication and stubs/example-model.xml).
package com.rational.java2rei;

public class IRosePropertyCollection extends RoseCollection {

	/** The first property of the name, or null when the element has none. */
	public IRoseProperty getFirst(String name) {
		for (int i = 0; i < items.size(); i++)
			if (((IRoseProperty) items.get(i)).name.equals(name))
				return (IRoseProperty) items.get(i);
		return null;
	}
}
