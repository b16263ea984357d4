// Stand-in for Rational Rose's Java extensibility interface (java2rei): Rose is a host
// program these machines lack. The model "open in Rose" is read from the XML file named by
// the system property rose.model (see RoseApplication and stubs/example-model.xml).
package com.rational.java2rei;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * A class (or a table) with its attributes, operations, superclasses, realized
 * interfaces and association ends.
 */
public class IRoseClass extends RoseElement {
	private IRoseCategory category;
	private List attributes = new ArrayList();
	private List operations = new ArrayList();
	List roles = new ArrayList();

	IRoseClass(Element element, IRoseCategory category, IRoseModel model) {
		super(element, model);
		this.category = category;
		List found = children(element, "attribute");
		for (int i = 0; i < found.size(); i++)
			attributes.add(new IRoseAttribute((Element) found.get(i), model));
		found = children(element, "operation");
		for (int i = 0; i < found.size(); i++)
			operations.add(new IRoseOperation((Element) found.get(i), model));
	}

	public String getQualifiedName() {
		return category.getQualifiedName() + "::" + getName();
	}

	public String getAssignedLanguage() {
		return attribute("language", "Java");
	}

	public boolean getAbstract() {
		return Boolean.valueOf(attribute("abstract", "false")).booleanValue();
	}

	public IRoseAttributeCollection getAttributes() {
		return new IRoseAttributeCollection(attributes);
	}

	public IRoseOperationCollection getOperations() {
		return new IRoseOperationCollection(operations);
	}

	/** The classes named by the superclass elements' refs. */
	public IRoseClassCollection getSuperclasses() {
		List found = children(element, "superclass");
		List superclasses = new ArrayList();
		for (int i = 0; i < found.size(); i++) {
			IRoseClass superclass = model.classWithID(((Element) found.get(i)).getAttribute("ref"));
			if (superclass != null)
				superclasses.add(superclass);
		}
		return new IRoseClassCollection(superclasses);
	}

	/** The relations to the interfaces named by the realize elements' refs. */
	public IRoseRealizeRelationCollection getRealizeRelations() {
		List found = children(element, "realize");
		List relations = new ArrayList();
		for (int i = 0; i < found.size(); i++) {
			IRoseClass supplier = model.classWithID(((Element) found.get(i)).getAttribute("ref"));
			if (supplier != null)
				relations.add(new IRoseRealizeRelation(supplier));
		}
		return new IRoseRealizeRelationCollection(relations);
	}

	/** The association ends whose class is this class. */
	public IRoseRoleCollection getRoles() {
		return new IRoseRoleCollection(roles);
	}
}
