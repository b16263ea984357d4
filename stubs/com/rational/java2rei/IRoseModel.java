// Stand-in for Rational Rose's Java extensibility interface (java2rei): Rose is a host
// program these machines lack. The model "open in Rose" is read from the XML file named by
// the system property rose.model (see RoseApplication and stubs/example-model.xml).
package com.rational.java2rei;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * The model: its categories, their classes, and the associations between classes.
 */
public class IRoseModel {
	List categories = new ArrayList();
	List classes = new ArrayList();

	IRoseModel(Element root) {
		List found = RoseElement.children(root, "category");
		for (int i = 0; i < found.size(); i++)
			new IRoseCategory((Element) found.get(i), null, this);
		found = RoseElement.children(root, "association");
		for (int i = 0; i < found.size(); i++)
			new IRoseAssociation((Element) found.get(i), this);
	}

	/** The class of the id, or null. */
	IRoseClass classWithID(String id) {
		return (IRoseClass) new IRoseClassCollection(classes).withUniqueID(id);
	}

	/** All of the model's categories, nested ones too. */
	public IRoseCategoryCollection getAllCategories() {
		return new IRoseCategoryCollection(categories);
	}

	/** All of the model's classes, nested ones too. */
	public IRoseClassCollection getAllClasses() {
		return new IRoseClassCollection(classes);
	}
}
