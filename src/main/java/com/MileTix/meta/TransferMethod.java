package com.MileTix.meta;

import com.rational.java2rei.IRoseParameter;

import java.io.FileWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

//This class represents the method defined in Class Box
public class TransferMethod
{
	/**
	 * The bundle loads once, when the class is first used. The English message text is the lookup
	 * key, so every bundle that is used must contain that exact key.
	 */
	static ResourceBundle PROPERTY_BUNDLE = ResourceBundle.getBundle("MessageBundle");
	//method name
	private String name;
	//return type
	private String returnType;
	//method modifiers
	private TransferModifier modifierCode;
	//the class this method belongs to
	private String owningClass;
	//parameter types joined into one String
	private String parameterTypes;
	//a flag to indicate if there is parameter in this method
	private boolean isThereParameter;
	//is this method constructor?
	private boolean isConstructor;
	/**
	 * this list contains IRoseParameter objects which represent a parameter in a method
	 * each method contains an ordered list of all of its parameters
	 */
	private List parameters;

	//dimensionality of return type
	private int returnTypeDimensionality;
	//error info
	private String errInfo;

	/**
	 * Strings start empty rather than null, and modifier code 0 means no modifier bits are set.
	 */
	public TransferMethod()
	{
		name = "";
		returnType = "";
		modifierCode = new TransferModifier(0);
		owningClass = "";
		parameterTypes = "";
		isThereParameter = false;
		isConstructor = false;
		parameters = new ArrayList();
		returnTypeDimensionality = 0;
		errInfo = "";
	}

	/**
	 * owningClass is not assigned here and stays null.
	 */
	public TransferMethod(String str_name, String str_Type)
	{
		name = str_name;
		returnType = str_Type;
		modifierCode = new TransferModifier(0);
		parameterTypes = "";
		isThereParameter = false;
		isConstructor = false;
		parameters = new ArrayList();
		returnTypeDimensionality = 0;
		errInfo = "";
	}

	public TransferMethod(String str_name, String str_Type, String str_owningClass)
	{
		name = str_name;
		returnType = str_Type;
		modifierCode = new TransferModifier(0);
		owningClass = str_owningClass;
		parameterTypes = "";
		isThereParameter = false;
		isConstructor = false;
		parameters = new ArrayList();
		returnTypeDimensionality = 0;
		errInfo = "";
	}
	
	//add a parameter type to this method
	public void addParameter(String parameter)
	{
		isThereParameter = true;	
		// Types are joined as int','String so that the surrounding quotes written in
		// writeClassFile produce 'int','String'. If the first type added is "", the next type
		// replaces it with no separator.
		if(parameterTypes.equals(""))
		{
			parameterTypes = parameter;
		}else
		{
			//parameter types are separated by ','
			parameterTypes += "'";
			parameterTypes += ",";
			parameterTypes += "'";
			parameterTypes += parameter;
		}
	}
	
	//add an IRoseParameter object to the method
	public void addParameter(IRoseParameter parameter)
	{
		// Both overloads set the same flag. Adding only String types still makes writeClassFile2
		// open a parameters block, which then has no BldrMethodParameter entries.
		isThereParameter = true;
		parameters.add(parameter);
	}

	//return the method error info, called if any error happend
	public String getErrInfo()
	{
		return errInfo;
	}

	//get method modifier code
	public TransferModifier getModifierCode()
	{
		return modifierCode;
	}
	
	//get method name
	public String getName()
	{
		return name;
	}

	//return the IRoseParameter at index, called to get an ordered list of parameter elements
	public IRoseParameter getParameterAt(int index)
	{
		// An index outside 0..size-1 throws IndexOutOfBoundsException. Only IRoseParameter objects
		// are ever added, so the cast holds.
		return (IRoseParameter)parameters.get(index);
	}

	//get method parameterTypes
	public String getParameters()
	{
		// Returns "" until a parameter has been added through either overload.
		String parameter = "";
		if(isThereParameter())
		{
			parameter = parameterTypes;
		}
		return parameter;
	}

	//get method return type dimensionality
	public int getReturnTypeDimensionality()
	{
		return returnTypeDimensionality;
	}

	//get method returnType
	public String getType()
	{
		return returnType;
	}
	
	//is there any parameter in this method
	public boolean isThereParameter()
	{
		return isThereParameter;
	}

	//set this method to be a constructor
	public void setConstructor()
	{
		isConstructor = true;
	}

	//set method returnTypeDimensionality, called to set return type dimensionality
	public void setReturnTypeDimensionality(int dimensionality)
	{
		returnTypeDimensionality = dimensionality;
	}
	
	//write the class metadata file
	public boolean writeClassFile(FileWriter writer)
	{
		// The caller owns the writer and closes it. On any exception, what was already written
		// stays in the output, errInfo is set and false is returned.
		boolean result = true;
		try
		{
			writer.write("\n");
			writer.write("[METHOD]\n");
	
			writer.write("modifierCode=");
			writer.write(Integer.toString(this.getModifierCode().getCode()));
			writer.write("\n");
	
			writer.write("name = '");
			writer.write(this.getName());
			writer.write("'\n");
	
			writer.write("returnType = '");
			writer.write(this.getType());
			writer.write("'\n");
	
			if (this.isThereParameter())
			{
				writer.write("parameterTypes='");
				writer.write(this.getParameters());
				writer.write("'\n");
			}
		}catch(Exception e)
		{
			// {0} becomes the method name, and a null name is shown as "null".
			errInfo = MessageFormat.format(PROPERTY_BUNDLE.getString("Error! Export method {0} failed. Skipped!"), new String[]
								  		    {String.valueOf(getName())});
			result = false;
		}
		return result;
	}
	
	//write method metadata file, TOPLink style
	public boolean writeClassFile2(FileWriter writer, String classId)
	{
		boolean result = true;
		try
		{
			writer.write("\t\t<BldrMethod>\n");
			writer.write("\t\t\t<constructor>");
			if(isConstructor)
				writer.write("true");
			else
				writer.write("false");
			writer.write("</constructor>\n");
			//remove white space in method name
			writer.write("\t\t\t<name>" + DBTypeConversion.replaceSpace(this.getName()) + "</name>\n");
			//modifier
			writer.write("\t\t\t<modifier>\n");
			writer.write("\t\t\t\t<BldrModifier>\n");
			// A code of 0 is written as a null modifier_code, never as the number 0.
			if(this.getModifierCode().getCode() == 0)
			{
				writer.write("\t\t\t\t\t<modifier_code null=\"true\"/>\n");
			}else
				writer.write("\t\t\t\t\t<modifier_code>" + Integer.toString(this.getModifierCode().getCode()) + "</modifier_code>\n");
			writer.write("\t\t\t\t</BldrModifier>\n");
			writer.write("\t\t\t</modifier>\n");
			//return type
			writer.write("\t\t\t<returnType>\n");
			writer.write("\t\t\t\t<BldrMethodType>\n");
			writer.write("\t\t\t\t\t<returnTypeDimensionality>" + Integer.toString(this.getReturnTypeDimensionality()) + "</returnTypeDimensionality>\n");
			writer.write("\t\t\t\t\t<returnTypeName>" + returnType + "</returnTypeName>\n");
			writer.write("\t\t\t\t</BldrMethodType>\n");
			writer.write("\t\t\t</returnType>\n");
			//owningTypeId
			writer.write("\t\t\t<owningTypeId>" + classId + "</owningTypeId>\n");
			//parameters
			if(this.isThereParameter())
			{
				writer.write("\t\t\t<parameters>\n");
				//dimensionality of the parameter element
				int dimensionality = 0;
	
				//for each parameter element in the method, we write a BldrMethodParameter element
				for(int i = 0; i < parameters.size(); i++)
				{
					//reset dimensionality info
					dimensionality = 0;
					//beginning of each parameter element object
					writer.write("\t\t\t\t<BldrMethodParameter>\n");
					//get IRoseParameter object at index i
					IRoseParameter parameterElement = (IRoseParameter)parameters.get(i);
					String paramElementName = parameterElement.getName();
					String paramElementType = parameterElement.getType();
					//if the name or type is array-style (ends with "]"),
					//count its dimensionality, remove a paired [] each time
					if(paramElementName.endsWith("]") || paramElementType.endsWith("]"))
					{
						int index;
						// A trailing "]" with no "[" before it makes lastIndexOf return -1.
						// substring then throws, and the catch below abandons the whole method.
						while(paramElementName.endsWith("]"))
						{
							//index of the last '[' in paramElementName
							index = paramElementName.lastIndexOf("[");			
							dimensionality++;
							paramElementName = paramElementName.substring(0, index);
						}				
						while(paramElementType.endsWith("]"))
						{
							//index of the last '[' in paramElementType
							index = paramElementType.lastIndexOf("[");			
							dimensionality++;
							paramElementType = paramElementType.substring(0, index);
						}				
					}
					paramElementName = DBTypeConversion.replaceSpace(paramElementName);
					writer.write("\t\t\t\t\t<name>" + paramElementName + "</name>\n");
					// parameterIndex is the 0-based position in insertion order.
					writer.write("\t\t\t\t\t<parameterIndex>" + i + "</parameterIndex>\n");
					writer.write("\t\t\t\t\t<dimensionality>" + Integer.toString(dimensionality) + "</dimensionality>\n");
					//if there is parameter without type
					if(parameterElement.getType().equals(""))
						writer.write("\t\t\t\t\t<typeName>void</typeName>\n");
					else
					{
						// Only these exact simple names get the java.lang. prefix. "int" and
						// "java.lang.String" pass through unchanged.
						String[] builtIn = {"Integer", "Short", "Boolean", "Long", "Character", "Byte", "Double", "Float", "String", "StringBuffer", "Object", "Void"};
						//make a List out of this array of names
						List builtInList = new ArrayList(Arrays.asList(builtIn));
						String typeName = parameterElement.getType();
						//strip all array brackets from the type name
						if(typeName.endsWith("]"))
						{
							// The brackets are stripped again from the original type. "String[]"
							// becomes java.lang.String, and its depth has already been counted
							// into dimensionality.
							while(typeName.endsWith("]"))
								typeName = typeName.substring(0, typeName.lastIndexOf("["));
						}
						//add java.lang to builtin types
						if(builtInList.contains(typeName))
						{
							typeName = "java.lang." + typeName;
						}
						writer.write("\t\t\t\t\t<typeName>" + typeName + "</typeName>\n");
					}
					writer.write("\t\t\t\t</BldrMethodParameter>\n");
				}
				writer.write("\t\t\t</parameters>\n");
			}else
				writer.write("\t\t\t<parameters null=\"true\"/>\n");
			writer.write("\t\t</BldrMethod>\n");
		}catch(Exception e)
		{
			errInfo = MessageFormat.format(PROPERTY_BUNDLE.getString("Error! Export method {0} failed. Skipped!"), new String[]
								  		    {String.valueOf(getName())});
			result = false;
		}
		return result;
	}
}
