package com.MileTix.meta;

import java.io.File;
import java.io.FileWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

//this class represents a class of the model, with its attributes and methods
public class TransferClass
{
	static ResourceBundle PROPERTY_BUNDLE = ResourceBundle.getBundle("MessageBundle");
	//class name
	private String name;
	//the package the class resides in
	private String packageName;
	//quid in rose
	private String quid;
	//name of the superclass
	private String superClassName;
	//is this class an interface?
	private boolean isInterface;
	//class modifiers
	private TransferModifier modifierCode;
	//methods of the class, represent as TransferMethod objects
	private List methods;
	//attributes of the class, represent as TransferAttribute objects
	private List attributes;
	//names of the interfaces the class implements
	private List interfaces;
	//the table this class is mapped to
	private String tableName;
	private String tableQuid;
	//real time err info
	private List errInfos;

	public TransferClass()
	{
		this("", "", "");
	}

	public TransferClass(String name, String packageName, String superClassName)
	{
		this.name = name;
		this.packageName = packageName;
		this.superClassName = superClassName;
		quid = "";
		isInterface = false;
		modifierCode = new TransferModifier(0);
		methods = new ArrayList();
		attributes = new ArrayList();
		interfaces = new ArrayList();
		tableName = "";
		tableQuid = "";
		errInfos = new ArrayList();
	}

	// add an attribute to this class
	public void addAttribute(TransferAttribute attribute)
	{
		attributes.add(attribute);
	}

	// add the name of an interface this class implements
	public void addInterface(String interfaceName)
	{
		interfaces.add(interfaceName);
	}

	// add a method to this class
	public void addMethod(TransferMethod method)
	{
		methods.add(method);
	}

	// gets all the attributes of this class
	public List getAllAttributes()
	{
		return attributes;
	}

	// get the errInfos
	public List getErrInfos()
	{
		return errInfos;
	}

	// get class modifier code
	public TransferModifier getModifierCode()
	{
		return modifierCode;
	}

	// get the class name
	public String getName()
	{
		return name;
	}

	// get the name of the package the class resides in
	public String getPackageName()
	{
		return packageName;
	}

	// get the quid of the class
	public String getQuid()
	{
		return quid;
	}

	public void setIsInterface(boolean isInterface)
	{
		this.isInterface = isInterface;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setPackageName(String packageName)
	{
		this.packageName = packageName;
	}

	public void setQuid(String quid)
	{
		this.quid = quid;
	}

	public void setSuperClassName(String superClassName)
	{
		this.superClassName = superClassName;
	}

	// set the table this class is mapped to
	public void setTableReference(String tableName, String tableQuid)
	{
		this.tableName = tableName;
		this.tableQuid = tableQuid;
	}

	// write the class metadata file
	public boolean writeClassFile(String filePath)
	{
		boolean result = true;

		filePath += "/";
		filePath += this.getPackageName();
		filePath += "_";
		filePath += this.getName();
		filePath += ".topclass";

		try
		{
			FileWriter writer = new FileWriter(filePath);

			writer.write("###  TOPLink Builder      Version: 2.5.1     3.31.00  ###\n\n");

			writer.write("[CLASS]\n");
			writer.write("name='");
			writer.write(this.getName());
			writer.write("'\n");

			writer.write("packageName='");
			writer.write(this.getPackageName());
			writer.write("'\n");

			writer.write("superclassName='");
			writer.write(superClassName);
			writer.write("'\n");

			writer.write("isInterface=");
			writer.write(String.valueOf(isInterface));
			writer.write("\n");

			writer.write("modifierCode=");
			writer.write(Integer.toString(this.getModifierCode().getCode()));
			writer.write("\n");

			if (interfaces.size() != 0)
			{
				writer.write("interfaceNames={'");
				for (int i = 0; i < interfaces.size(); i++)
				{
					if (i > 0)
						writer.write("','");
					writer.write((String) interfaces.get(i));
				}
				writer.write("'}\n");
			}

			// write each attribute and each method of the class
			for (int i = 0; i < attributes.size(); i++)
			{
				if (((TransferAttribute) (attributes.get(i))).writeClassFile(writer) == false)
				{
					errInfos.add(((TransferAttribute) (attributes.get(i))).getErrInfo());
					result = false;
				}
			}
			for (int i = 0; i < methods.size(); i++)
			{
				if (((TransferMethod) (methods.get(i))).writeClassFile(writer) == false)
				{
					errInfos.add(((TransferMethod) (methods.get(i))).getErrInfo());
					result = false;
				}
			}

			writer.write("\n\n");
			writer.write("[END]");

			writer.close();
		}catch(Exception e)
		{
			String err = MessageFormat.format(PROPERTY_BUNDLE.getString("Error! Export File {0} failed. Skipped!"),
											  new String[]{String.valueOf(filePath)});
			errInfos.add(err);
			result = false;
		}

		return result;
	}

	// write the class metadata file, TOPLink style
	public boolean writeClassFile(String filePath, HashMap classIds)
	{
		boolean result = true;

		String classFilePath = filePath + "/";
		classFilePath += "BldrClass/";
		classFilePath += String.valueOf(classIds.get(this.getName()));
		classFilePath += ".xml";

		// the file to be written
		File file = new File(classFilePath);
		// if the file doesn't exist, make sure its directory exists
		if (!file.isFile())
		{
			// the directory, only one level under the root directory
			File dirFile = file.getParentFile();
			// if the directory doesn't exist, then create it
			if (!dirFile.isDirectory())
			{
				dirFile.mkdir();
			}
		}

		try
		{
			String classId = classIds.get(this.getName()).toString();
			FileWriter writer = new FileWriter(classFilePath);
			writer.write("<?xml version=\"1.0\"?>\n" + "\n");

			writer.write("<BldrClass>\n");
			// unique class id
			writer.write("\t<id>" + classId + "</id>\n");
			// java class name
			writer.write("\t<name>" + DBTypeConversion.convertToSimpleName(this.getName()) + "</name>\n");
			// comment
			writer.write("\t<comment null=\"true\"/>\n");
			writer.write("\t<interface>" + String.valueOf(isInterface) + "</interface>\n");
			// modifier
			writer.write("\t<modifier>\n");
			writer.write("\t\t<BldrModifier>\n");
			if (this.getModifierCode().getCode() == 0)
				writer.write("\t\t\t<modifier_code null=\"true\"/>\n");
			else
				writer.write("\t\t\t<modifier_code>" + Integer.toString(this.getModifierCode().getCode()) + "</modifier_code>\n");
			writer.write("\t\t</BldrModifier>\n");
			writer.write("\t</modifier>\n");
			// superclass, by its id where it is registered
			if (classIds.containsKey(superClassName))
				writer.write("\t<superclassId>" + classIds.get(superClassName).toString() + "</superclassId>\n");
			else
				writer.write("\t<superclassId null=\"true\"/>\n");
			// interfaces, by their ids where they are registered
			StringBuffer interfaceIds = new StringBuffer();
			for (int i = 0; i < interfaces.size(); i++)
			{
				if (classIds.containsKey(interfaces.get(i)))
					interfaceIds.append("\t\t<interface>\n\t\t\t<id>" + classIds.get(interfaces.get(i)).toString() + "</id>\n\t\t</interface>\n");
			}
			if (interfaceIds.length() != 0)
				writer.write("\t<interfaces>\n" + interfaceIds.toString() + "\t</interfaces>\n");
			else
				writer.write("\t<interfaces null=\"true\"/>\n");
			// attributes
			if (attributes.size() != 0)
			{
				writer.write("\t<attributes>\n");
				for (int i = 0; i < attributes.size(); i++)
				{
					if (((TransferAttribute) (attributes.get(i))).writeClassFile2(writer, classId) == false)
					{
						errInfos.add(((TransferAttribute) (attributes.get(i))).getErrInfo());
						result = false;
					}
				}
				writer.write("\t</attributes>\n");
			} else
				writer.write("\t<attributes null=\"true\"/>\n");
			// methods
			if (methods.size() != 0)
			{
				writer.write("\t<methods>\n");
				for (int i = 0; i < methods.size(); i++)
				{
					if (((TransferMethod) (methods.get(i))).writeClassFile2(writer, classId) == false)
					{
						errInfos.add(((TransferMethod) (methods.get(i))).getErrInfo());
						result = false;
					}
				}
				writer.write("\t</methods>\n");
			} else
				writer.write("\t<methods null=\"true\"/>\n");
			// the class repository, always 2
			writer.write("\t<classRepositoryId>2</classRepositoryId>\n");
			writer.write("</BldrClass>\n");

			writer.close();
		}catch(Exception e)
		{
			String err = MessageFormat.format(PROPERTY_BUNDLE.getString("Error! Export File {0} failed. Skipped!"),
											  new String[]{String.valueOf(classFilePath)});
			errInfos.add(err);
			result = false;
		}

		return result;
	}
}
