// Stand-in for Rational Rose's Java extensibility interface (java2rei): Rose is a host
// program these machines lack. The model "open in Rose" is read from the XML file named by
// the system property rose.model (see RoseApplication and stubs/example-model.xml).
package com.rational.java2rei;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Rose itself: it holds the current model, read when the application is made, and
 * its log window, which here is standard output.
 */
public class RoseApplication {
	private IRoseModel currentModel;

	/**
	 * Both arguments are ignored here; java2rei wraps the given dispatch of running Rose.
	 */
	public RoseApplication(Object application) throws Exception {
		this(null, application);
	}

	/**
	 * Reads the model file named by the system property rose.model; throws when the
	 * property is not set or the file can not be read.
	 */
	public RoseApplication(String name, Object dispatch) throws Exception {
		String fileName = System.getProperty("rose.model");
		if (fileName == null)
			throw new IllegalStateException("No model: the system property rose.model names no file");
		currentModel = new IRoseModel(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(fileName)).getDocumentElement());
	}

	public IRoseModel getCurrentModel() {
		return currentModel;
	}

	/** Writes a line in Rose's log: here, on standard output. */
	public void writeErrorLog(String message) {
		System.out.println(message);
	}

	public void releaseDispatches() {
	}

	public void addInExit(String addIn, String method) {
	}
}
