// Stand-in for Rational Rose's Java extensibility interface (java2rei): Rose is a host
// program these machines lack. The model "open in Rose" is read from the XML file named by
// the system property rose.model (see RoseApplication and stubs/example-model.xml).
package com.rational.java2rei;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * What the elements of the model file share: a name, an id, a stereotype, an export
 * control and properties.
 */
public class RoseElement {
	protected Element element;
	protected IRoseModel model;
	private IRosePropertyCollection properties = new IRosePropertyCollection();

	RoseElement(Element element, IRoseModel model) {
		this.element = element;
		this.model = model;
		List found = children(element, "property");
		for (int i = 0; i < found.size(); i++) {
			Element property = (Element) found.get(i);
			properties.items.add(new IRoseProperty(property.getAttribute("name"), property.getAttribute("value")));
		}
	}

	/** The child elements of the given tag. */
	static List children(Element parent, String tag) {
		List found = new ArrayList();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && n.getNodeName().equals(tag))
				found.add((Element) n);
		return found;
	}

	/** The attribute's value, or the default where the element does not give it. */
	String attribute(String name, String defaultValue) {
		return element.hasAttribute(name) ? element.getAttribute(name) : defaultValue;
	}

	public String getName() {
		return element.getAttribute("name");
	}

	public String getUniqueID() {
		return element.getAttribute("id");
	}

	public String getStereotype() {
		return attribute("stereotype", "");
	}

	public IRoseExportControl getExportControl() {
		return new IRoseExportControl(Short.parseShort(attribute("export", "0")));
	}

	public IRosePropertyCollection getAllProperties() {
		return properties;
	}
}
