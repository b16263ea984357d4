// Stand-in for Rational Rose's Java extensibility interface (java2rei): Rose is a host
// program these machines lack. The model "open in Rose" is read from the XML file named by
// the system property rose.model (see RoseApplication and stubs/example-model.xml).
package com.rational.java2rei;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * An association between two classes; each of its roles is an end at one class.
 */
public class IRoseAssociation extends RoseElement {
	private List roles = new ArrayList();

	IRoseAssociation(Element element, IRoseModel model) {
		super(element, model);
		List found = children(element, "role");
		for (int i = 0; i < found.size(); i++) {
			IRoseRole role = new IRoseRole((Element) found.get(i), this, model);
			roles.add(role);
			if (role.getRoleClass() != null)
				role.getRoleClass().roles.add(role);
		}
	}

	/** The end whose class is not the given one, or null. */
	public IRoseRole getOtherRole(IRoseClass roseClass) {
		for (int i = 0; i < roles.size(); i++)
			if (((IRoseRole) roles.get(i)).getRoleClass() != roseClass)
				return (IRoseRole) roles.get(i);
		return null;
	}
}
