// Stand-in for Rational Rose's Java extensibility interface (java2rei): Rose is a host
// program these machines lack. The model "open in Rose" is read from the XML file named by
// the system property rose.model (see RoseApplication and stubs/example-model.xml).
package com.rational.java2rei;

import org.w3c.dom.Element;

/**
 * An end of an association, at the class its class attribute names by id.
 */
public class IRoseRole extends RoseElement {
	private IRoseAssociation association;
	private IRoseClass roleClass;

	/** Made once the model's classes are read: the class is looked up here, once. */
	IRoseRole(Element element, IRoseAssociation association, IRoseModel model) {
		super(element, model);
		this.association = association;
		roleClass = model.classWithID(element.getAttribute("class"));
	}

	IRoseClass getRoleClass() {
		return roleClass;
	}

	/** The name of the class at this end. */
	public String getClassName() {
		return roleClass == null ? "" : roleClass.getName();
	}

	public IRoseAssociation getAssociation() {
		return association;
	}
}
