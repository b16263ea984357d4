package com.MileTix.util;

import java.io.File;

/**
 * The file chooser's filter: files with the given extension, and the directories.
 */
public class CustomFileFilter extends javax.swing.filechooser.FileFilter {
	private String extension;
	private String description;

	public CustomFileFilter(String extension, String description) {
		this.extension = extension;
		this.description = description;
	}

	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension.toLowerCase());
	}

	public String getDescription() {
		return description + " (*." + extension + ")";
	}
}
