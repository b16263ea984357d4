package com.MileTix.meta;

import java.io.File;
import java.io.FileWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

//this class represents a package element in a project
public class TransferPackage
{
	/**
	 * The bundle loads once, when the class is first used. The message text is the key.
	 */
	static ResourceBundle PROPERTY_BUNDLE = ResourceBundle.getBundle("MessageBundle");
	//package name
	private String packageName;
	//the project in which this package resides 
	private String projectName;
	//classes contain in this package
	private List descriptors;
	//real-time err info
	private List errInfos;
	//counter of written BldrPackage files
	private static int count = 0;
	
	public TransferPackage()
	{
		packageName = "";
		projectName = "";
		descriptors = new ArrayList();
		errInfos = new ArrayList();
		descriptors.clear();
		errInfos.clear();
		// count is static, so building any package resets the shared counter to 2, and every
		// successful write increments it.
		count = 2;
	}
	
	public TransferPackage(String packageName, String projectName)
	{
		this.packageName = packageName;
		this.projectName = projectName;
		descriptors = new ArrayList();
		errInfos = new ArrayList();
		descriptors.clear();
		errInfos.clear();
		count = 2;
	}
	
	//add a class to this package
	public void addDescriptor(TransferDescriptor tDescriptor)
	{
		descriptors.add(tDescriptor);
	}

	//return the name of the class at index
	public String getDescriptorName(int index)
	{
		return ((TransferDescriptor)descriptors.get(index)).getClassName();
	}
	
	//get the List of classes in the package
	public List getDescriptors()
	{
		return  descriptors;
	}
	
	//get the error messages collected while writing
	public List getErrInfos()
	{
		return errInfos;
	}
	
	//get the name of the package
	public String getName()
	{
		return packageName;
	}
	
	//get the name of the project in which the package resides
	public String getProjectName()
	{
		return projectName;
	}
	
	//write the package metadata file, TOPLink style
	public boolean writePackageFile(String filePath, HashMap packageIds, HashMap descriptorIds)
	{
		// The path is filePath/BldrPackage/<id>.xml. A package name missing from packageIds throws
		// before the try, so the error is not recorded in errInfos.
		boolean result = true;
		filePath += "/";
		filePath += "BldrPackage/";
		filePath += packageIds.get(this.getName()).toString();
		filePath += ".xml";
		//the file to be written
		File file = new File(filePath);
		//if the file doesn't exist, make sure its directory exists
		if(!file.isFile())
		{
			//the directory, only one level under the root directory
			File dirFile = file.getParentFile();
			//if the directory doesn't exist, then create it
			if(!dirFile.isDirectory())
			{
				// mkdir creates only the last directory, so filePath must already exist. Its
				// result is not checked, and a failure surfaces as a FileWriter exception that the
				// catch records.
				dirFile.mkdir();
			}
		}	
		try{
			FileWriter writer = new FileWriter(filePath);
			writer.write("<?xml version=\"1.0\"?>\n" +
						 "\n");
			writer.write("<BldrPackage>\n");
			//unique Id
			writer.write("\t<id>" + packageIds.get(this.getName()).toString() + "</id>\n");
			//simple package name
			writer.write("\t<name>" + DBTypeConversion.convertToSimpleName(this.getName()) + "</name>\n");
			//comment
			writer.write("\t<comment null=\"true\"/>\n");
			writer.write("\t<descriptors>\n");
			for(int i = 0; i < descriptors.size(); i++)
			{
				writer.write("\t\t<descriptor>\n");
				// A class name missing from descriptorIds throws inside the try, which leaves a
				// partly written file and adds an entry to errInfos.
				writer.write("\t\t\t<id>" + descriptorIds.get(this.getDescriptorName(i)).toString() + "</id>\n");
				writer.write("\t\t</descriptor>\n");
			}
			writer.write("\t</descriptors>\n");
			//this is the project it belongs to
			writer.write("\t<projectId>" + this.getProjectName() + "</projectId>\n");
			writer.write("</BldrPackage>\n");
			
			writer.close();
			count++;
		}catch(Exception e)
		{
			String err = MessageFormat.format(PROPERTY_BUNDLE.getString("Error! Export table {0} failed. Skipped!"), 
											  new String[]{String.valueOf(getName())});
			errInfos.add(err);
			result = false;
		}
		return result;
	}
}
