package com.MileTix.meta;

import java.io.FileWriter;
import java.text.MessageFormat;
import java.util.ResourceBundle;

//This class represents the attribute defined in Class Box
public class TransferAttribute
{
	static ResourceBundle PROPERTY_BUNDLE = ResourceBundle.getBundle("MessageBundle");
	//attribute name
	private String name;
	//attribute type
	private String type;
	//attribute modifiers
	private TransferModifier modifierCode;
	//the class this attribute belongs to
	private String owningClass;
	//quid in rose
	private String quid;
	//dimensionality of the type
	private int dimensionality;
	//the column this attribute is mapped to
	private String columnName;
	private String columnQuid;
	//error info
	private String errInfo;

	public TransferAttribute(String str_name, String str_Type)
	{
		this(str_name, str_Type, "");
	}

	public TransferAttribute(String str_name, String str_Type, String str_owningClass)
	{
		name = str_name;
		type = str_Type;
		modifierCode = new TransferModifier(0);
		owningClass = str_owningClass;
		quid = "";
		dimensionality = 0;
		columnName = "";
		columnQuid = "";
		errInfo = "";
	}

	//return the attribute error info, called if any error happend
	public String getErrInfo()
	{
		return errInfo;
	}

	//get attribute modifier code
	public TransferModifier getModifierCode()
	{
		return modifierCode;
	}

	//get attribute name
	public String getName()
	{
		return name;
	}

	//get the quid of the attribute
	public String getQuid()
	{
		return quid;
	}

	//set the column this attribute is mapped to
	public void setColumnReference(String columnName, String columnQuid)
	{
		this.columnName = columnName;
		this.columnQuid = columnQuid;
	}

	//set the dimensionality of the attribute type
	public void setDimensionality(int dimensionality)
	{
		this.dimensionality = dimensionality;
	}

	//set the quid of the attribute
	public void setQuid(String quid)
	{
		this.quid = quid;
	}

	//write the class metadata file
	public boolean writeClassFile(FileWriter writer)
	{
		boolean result = true;
		try
		{
			writer.write("\n");
			writer.write("[ATTRIBUTE]\n");

			writer.write("modifierCode=");
			writer.write(Integer.toString(this.getModifierCode().getCode()));
			writer.write("\n");

			writer.write("name = '");
			writer.write(this.getName());
			writer.write("'\n");

			writer.write("type = '");
			writer.write(type);
			writer.write("'\n");
		}catch(Exception e)
		{
			errInfo = MessageFormat.format(PROPERTY_BUNDLE.getString("Error! Export field {0} failed. Skipped!"), new String[]
								  		    {String.valueOf(getName())});
			result = false;
		}
		return result;
	}

	//write attribute metadata file, TOPLink style
	public boolean writeClassFile2(FileWriter writer, String classId)
	{
		boolean result = true;
		try
		{
			writer.write("\t\t<BldrAttribute>\n");
			//remove white space in attribute name
			writer.write("\t\t\t<name>" + DBTypeConversion.replaceSpace(this.getName()) + "</name>\n");
			//modifier
			writer.write("\t\t\t<modifier>\n");
			writer.write("\t\t\t\t<BldrModifier>\n");
			if(this.getModifierCode().getCode() == 0)
			{
				writer.write("\t\t\t\t\t<modifier_code null=\"true\"/>\n");
			}else
				writer.write("\t\t\t\t\t<modifier_code>" + Integer.toString(this.getModifierCode().getCode()) + "</modifier_code>\n");
			writer.write("\t\t\t\t</BldrModifier>\n");
			writer.write("\t\t\t</modifier>\n");
			//type
			writer.write("\t\t\t<dimensionality>" + Integer.toString(dimensionality) + "</dimensionality>\n");
			writer.write("\t\t\t<typeName>" + type + "</typeName>\n");
			//owningTypeId
			writer.write("\t\t\t<owningTypeId>" + classId + "</owningTypeId>\n");
			writer.write("\t\t</BldrAttribute>\n");
		}catch(Exception e)
		{
			errInfo = MessageFormat.format(PROPERTY_BUNDLE.getString("Error! Export field {0} failed. Skipped!"), new String[]
								  		    {String.valueOf(getName())});
			result = false;
		}
		return result;
	}
}
