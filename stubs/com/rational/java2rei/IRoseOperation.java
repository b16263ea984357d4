// Stand-in for Rational Rose's Java extensibility interface (java2rei): Rose is a host
// program these machines lack. The model "open in Rose" is read from the XML file named by
// the system property rose.model (see RoseApplication and stubs/example-model.xml).
package com.rational.java2rei;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class IRoseOperation extends RoseElement {

	IRoseOperation(Element element, IRoseModel model) {
		super(element, model);
	}

	public String getReturnType() {
		return attribute("returnType", "");
	}

	public IRoseParameterCollection getParameters() {
		List found = children(element, "parameter");
		List parameters = new ArrayList();
		for (int i = 0; i < found.size(); i++)
			parameters.add(new IRoseParameter((Element) found.get(i), model));
		return new IRoseParameterCollection(parameters);
	}
}
