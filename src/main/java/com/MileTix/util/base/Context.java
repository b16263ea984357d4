package com.MileTix.util.base;

import java.io.File;
import java.net.URL;

/**
 * The context the wizard runs in: relative URLs resolve against its working directory.
 */
public class Context {

	public static URL getDocumentBase() {
		try {
			return new File(System.getProperty("user.dir")).toURI().toURL();
		} catch (java.net.MalformedURLException e) {
			return null;
		}
	}
}
