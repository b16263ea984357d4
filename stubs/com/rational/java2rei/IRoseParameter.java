// Stand-in for Rational Rose's Java extensibility interface (java2rei): Rose is a host
// program these machines lack. The model "open in Rose" is read from the XML file named by
// the system property rose.model (see RoseApplication and stubs/example-model.xml).
package com.rational.java2rei;

import org.w3c.dom.Element;

public class IRoseParameter extends RoseElement {

	IRoseParameter(Element element, IRoseModel model) {
		super(element, model);
	}

	public String getType() {
		return attribute("type", "");
	}
}
