// Stand-in for Rational Rose's Java extensibility interface (java2rei): Rose is a host
// program these machines lack. The model "open in Rose" is read from the XML file named by
// the system property rose.model (see RoseApplication and stubs/example-model.xml).
package com.rational.java2rei;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * A category (a package or a schema) with its classes and nested categories.
 */
public class IRoseCategory extends RoseElement {
	private IRoseCategory parent;
	private List classes = new ArrayList();
	private List categories = new ArrayList();

	IRoseCategory(Element element, IRoseCategory parent, IRoseModel model) {
		super(element, model);
		this.parent = parent;
		model.categories.add(this);
		List found = children(element, "class");
		for (int i = 0; i < found.size(); i++)
			classes.add(new IRoseClass((Element) found.get(i), this, model));
		model.classes.addAll(classes);
		found = children(element, "category");
		for (int i = 0; i < found.size(); i++)
			categories.add(new IRoseCategory((Element) found.get(i), this, model));
	}

	/** The name with those of the enclosing categories: Logical View::shop::orders. */
	public String getQualifiedName() {
		return parent == null ? getName() : parent.getQualifiedName() + "::" + getName();
	}

	/** The category's own classes. */
	public IRoseClassCollection getClasses() {
		return new IRoseClassCollection(classes);
	}

	/** The classes of the category and of its nested categories. */
	public IRoseClassCollection getAllClasses() {
		List all = new ArrayList(classes);
		for (int i = 0; i < categories.size(); i++)
			all.addAll(((IRoseCategory) categories.get(i)).getAllClasses().items);
		return new IRoseClassCollection(all);
	}

	/** All the nested categories, not the category itself. */
	public IRoseCategoryCollection getAllCategories() {
		List all = new ArrayList();
		for (int i = 0; i < categories.size(); i++) {
			all.add(categories.get(i));
			all.addAll(((IRoseCategory) categories.get(i)).getAllCategories().items);
		}
		return new IRoseCategoryCollection(all);
	}
}
