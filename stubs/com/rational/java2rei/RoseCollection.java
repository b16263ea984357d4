// Stand-in for Rational Rose's Java extensibility interface (java2rei): Rose is a host
// program these machines lack. The model "open in Rose" is read from the XML file named by
// the system property rose.model (see RoseApplication and stubs/example-model.xml).
package com.rational.java2rei;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of Rose's collections: they count from 1.
 */
public class RoseCollection {
	List items = new ArrayList();

	RoseCollection() {
	}

	RoseCollection(List items) {
		this.items.addAll(items);
	}

	public short getCount() {
		return (short) items.size();
	}

	Object item(short index) {
		return items.get(index - 1);
	}

	/** The first element of the name, or null. */
	RoseElement first(String name) {
		for (int i = 0; i < items.size(); i++)
			if (((RoseElement) items.get(i)).getName().equals(name))
				return (RoseElement) items.get(i);
		return null;
	}

	/** The element of the id, or null. */
	RoseElement withUniqueID(String id) {
		for (int i = 0; i < items.size(); i++)
			if (((RoseElement) items.get(i)).getUniqueID().equals(id))
				return (RoseElement) items.get(i);
		return null;
	}
}
