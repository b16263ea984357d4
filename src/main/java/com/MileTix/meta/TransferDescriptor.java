/*
 * Models one class-to-table descriptor (the class, its package, table names, primary key fields,
 * cache and policy settings, and a list of direct-to-field mappings) and exports it in two
 * formats. writeDescriptorFile(String) writes a sectioned text file and lets each mapping append
 * its own lines to the same writer. writeDescriptorFile(String, HashMap) writes an XML file that
 * refers to class, package, table, mapping and field entries by ids from a map of lookup maps, and
 * asks each mapping to write its own file. Both writers catch exceptions, record a message in the
 * error list and return false.
 */
package com.MileTix.meta;

import java.io.File;
import java.io.FileWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

/**
 *   This class represents the object(TOPLink Class Descriptor Information) 
 *   in the form of Class, it is written to facilitate to operate and implement on it.
 */

public class TransferDescriptor
{
	private String className; /*the class which the descriptor describes*/
	private String packageName;
	private String forInterface; /*whether the descriptor is for interface or class*/
	private String tableNames; /*class related dbtable name*/
	private String primaryKeyFieldName; /*the primarykeyfield's name, its type is string*/
	private List primaryKeyFieldNames; /*the primarykeyfield's names, its type is list*/
	/**
	 * Set by addTableName or setTableName; only while it is true are table names, and in the text
	 * file the primary key, written.
	 */
	private boolean isThereTable;
	/**
	 * Set by either primary key setter without telling which one was used, so the key list may be
	 * empty while this is true.
	 */
	private boolean isTherePrimaryKey;
	private String idMapClassName; /*class identity map class name*/
	private String existenceChecking; /*class identityMap existence checking*/
	private String idMapSize; /*class identity map size*/
	private String isActive; /*class identity map isActive*/
	private String copyPolicyType; /*class copy policy's type*/
	private String instPolicyType; /*class instantiation policy's type*/
	private List directToFieldMappings; /*class's mapping list*/
	private List errInfos;
	private String classQuid; /*class quid*/
	private boolean isInterface;
	private static int count;

	static ResourceBundle PROPERTY_BUNDLE = ResourceBundle.getBundle("MessageBundle");

	/**
	 * Defaults give a full identity map of size 100 with cache checking, an active cache, and
	 * constructor-based copy and instantiation policies.
	 */
	public TransferDescriptor()
	{
		className = "";
		packageName = "";
		forInterface = "false";
		tableNames = "";
		primaryKeyFieldName = "";
		primaryKeyFieldNames = new ArrayList();
		isThereTable = false;
		isTherePrimaryKey = false;
		idMapClassName = "TOPLink.Private.IdentityMaps.FullIdentityMap";
		existenceChecking = "Check cache";
		idMapSize = "100";
		isActive = "true";
		copyPolicyType = "constructor";
		instPolicyType = "constructor";
		directToFieldMappings = new ArrayList();
		directToFieldMappings.clear();
		errInfos = new ArrayList();
		errInfos.clear();
		classQuid = "";
		count = 2;
		isInterface = false;
	}

	/**
	 * Same defaults as the no-argument constructor, but with the class name set and the mapping
	 * list starting with m.
	 */
	public TransferDescriptor(String name, TransferMapping m)
	{
		className = name;
		packageName = "";
		forInterface = "false";
		tableNames = "";
		primaryKeyFieldName = "";
		primaryKeyFieldNames = new ArrayList();
		isThereTable = false;
		isTherePrimaryKey = false;
		idMapClassName = "TOPLink.Private.IdentityMaps.FullIdentityMap";
		existenceChecking = "Check cache";
		idMapSize = "100";
		isActive = "true";
		copyPolicyType = "constructor";
		instPolicyType = "constructor";
		directToFieldMappings = new ArrayList();
		directToFieldMappings.clear();
		directToFieldMappings.add(m);
		errInfos = new ArrayList();
		errInfos.clear();
		classQuid = "";
		count = 2;
		isInterface = false;
	}

	// Get, Set functions
	public void addMapping(TransferMapping M)
	{
		directToFieldMappings.add(M);
	}

	/**
	 * Builds a quoted, comma-separated list whose outer quotes are added when written: adding "A"
	 * then "B" gives A','B, which the text writer prints as tableNames={'A','B'}.
	 */
	public void addTableName(String tableName)
	{
		isThereTable = true;
		if (tableNames.equals(""))
			tableNames = tableName;
		else
		{
			tableNames = tableNames + "'";
			tableNames = tableNames + ",";
			tableNames = tableNames + "'";
			tableNames = tableNames + tableName;
		}
	}

	public String getClassName()
	{
		return className;
	}

	public String getClassQuid()
	{
		return classQuid;
	}

	public String getCopyPolicyType()
	{
		return copyPolicyType;
	}
	
	public List getErrInfos()
	{
		return errInfos;
	}

	public String getExistenceChecking()
	{
		return existenceChecking;
	}

	public String getForInterface()
	{
		return forInterface;
	}

	public String getIdMapClassName()
	{
		return idMapClassName;
	}

	public String getIdMapSize()
	{
		return idMapSize;
	}

	public String getInstPolicyType()
	{
		return instPolicyType;
	}

	public String getIsActive()
	{
		return isActive;
	}

	public boolean getIsInterface()
	{
		return isInterface;
	}

	public TransferMapping getMapping(int index)
	{
		return (TransferMapping) directToFieldMappings.get(index);
	}

	public int getMappingNum()
	{
		return directToFieldMappings.size();
	}

	public String getPackageName()
	{
		return packageName;
	}

	public String getPrimaryKeyFieldName()
	{
		return primaryKeyFieldName;
	}

	public String getPrimaryKeyFieldName(int i)
	{
		return (String)primaryKeyFieldNames.get(i);
	}

	public int getPrimaryKeyFieldNum()
	{
		return primaryKeyFieldNames.size(); 
	}
	
	public String getTableNames()
	{
		return tableNames;
	}

	public boolean isTherePrimaryKey()
	{
		return isTherePrimaryKey;
	}
	
	public boolean isThereTable()
	{
		return isThereTable;
	}

	public void setClassName(String str)
	{
		className = str;
	}

	public void setClassQuid(String str) 
	{
		classQuid = str;
	}

	public void setCopyPolicyType(String str)
	{
		copyPolicyType = str;
	}

	public void setExistenceChecking(String str)
	{
		existenceChecking = str;
	}

	public void setForInterface(String str)
	{
		forInterface = str;
	}

	public void setIdMapClassName(String str)
	{
		idMapClassName = str;
	}

	public void setIdMapSize(String str)
	{
		idMapSize = str;
	}

	public void setInstPolicyType(String str)
	{
		instPolicyType = str;
	}

	public void setIsActive(String str)
	{
		isActive = str;
	}

	public void setIsInterface(boolean str)
	{
		isInterface = str;
	}

	public void setPackageName(String str)
	{
		packageName = str;
	}

	/**
	 * The single name feeds only the text file; the XML writer reads the list filled by
	 * addPrimaryKeyFieldName.
	 */
	public void setPrimaryKeyFieldName(String str)
	{
		primaryKeyFieldName = str;
		isTherePrimaryKey = true;
	}

	public void addPrimaryKeyFieldName(String str)
	{
		primaryKeyFieldNames.add(str);
		isTherePrimaryKey = true;
	}

	/**
	 * Replaces any names gathered by addTableName rather than appending to them.
	 */
	public void setTableName(String str)
	{
		tableNames = str;
		isThereTable = true;
	}

	/**
	 * Writes the descriptor as a text .descriptor file.
	 */
	public boolean writeDescriptorFile(String fileName)
	{
		try
		{
			boolean success = true;
			// Output path is <fileName>/<className>.descriptor; the folder must exist, or
			// FileWriter throws and the catch records an error.
			fileName = fileName + "/";
			fileName = fileName + getClassName();
			fileName = fileName + ".descriptor";
			FileWriter fd = new FileWriter(fileName);
			fd.write("###  TOPLink Builder      Version: 2.5.1     3.31.00  ###\n\n");
			fd.write("[DESCRIPTOR]\n");
			fd.write("className='");
			fd.write(getClassName());
			fd.write("'\n");
			fd.write("isDescriptorForInterface=");
			fd.write(getForInterface());
			fd.write("\n");

			if(isThereTable())
			{
				fd.write("tableNames={'");
				fd.write(getTableNames());
				fd.write("'}\n");
				// The primary key line sits inside the table check, so a key on a descriptor
				// without a table is not written.
				if(isTherePrimaryKey())
				{
					fd.write("addPrimaryKeyFieldName='");
					fd.write(getPrimaryKeyFieldName());
					fd.write("'\n");
				}
			}
			
			fd.write("\n");

			fd.write("[PROPERTIES]\n");
			fd.write("identityMapClassName='");
			fd.write(getIdMapClassName());
			fd.write("'\n");
			fd.write("existenceChecking='");
			fd.write(getExistenceChecking());
			fd.write("'\n");
			fd.write("identityMapSize=");
			fd.write(getIdMapSize());
			fd.write("\n");
			fd.write("isActive=");
			fd.write(getIsActive());
			fd.write("\n");

			fd.write("\n");
			
			fd.write("[COPY POLICY]\n");
			fd.write("policyType='");
			fd.write(getCopyPolicyType());
			fd.write("'\n");

			fd.write("\n");
			
			fd.write("[INSTANTIATION POLICY]\n");
			fd.write("policyType='");
			fd.write(getInstPolicyType());
			fd.write("'\n");

			// Each mapping appends its own section to this writer. A failed mapping adds its
			// message and clears success, but the loop goes on, so the remaining mappings and the
			// [END] marker are still written.
			for (int i = 0; i < directToFieldMappings.size(); i++)
			{
				if(!((TransferMapping)directToFieldMappings.get(i)).writeDescriptorFile(fd))
				{
					errInfos.add(((TransferMapping)directToFieldMappings.get(i)).getErrInfo());
					success = false;
				}
			}

			fd.write("\n\n");
			fd.write("[END]");
			fd.close();
			return success;
		}
		catch (Exception e)
		{
			String errInfo = MessageFormat.format(PROPERTY_BUNDLE.getString("Error! Export Descriptor {0} failed. Skipped!"), new String []{String.valueOf(getClassName())});
			errInfos.add(errInfo);
			return false;
		}
		
	}

	/**
	 * Writes the descriptor as an XML file into the BldrDescriptor folder,
	 * together with the files of its mappings.
	 */
	public boolean writeDescriptorFile(String fileName, HashMap map)
	{
		// The root folder is kept separate because mappings write their own files relative to
		// fileName, while the descriptor goes to <fileName>/BldrDescriptor/<descriptor id>.xml.
		String descriptorName = fileName + "/";
		descriptorName = descriptorName + "BldrDescriptor";
		descriptorName = descriptorName + "/";
		// The map holds one lookup map per kind, keyed "descriptor", "class", "package",
		// "mapping", "table" and "databasefield"; each turns a model name into the id written to
		// the XML.
		HashMap descDo = (HashMap)map.get("descriptor");
		HashMap classDo = (HashMap)map.get("class");
		HashMap packageDo = (HashMap)map.get("package");
		HashMap mappingDo = (HashMap)map.get("mapping");
		HashMap tableDo = (HashMap)map.get("table");
		HashMap dbfieldDo = (HashMap)map.get("databasefield");
		// The display name is the part after the last "::", e.g. "shop::Order" gives "Order".
		int p = getClassName().lastIndexOf("::");
		String descName_id = getClassName().substring(p + 2);
		// This lookup runs before the try, so a class with no descriptor id throws out of the
		// method instead of being recorded in the error list.
		descriptorName = descriptorName + descDo.get(getClassName()).toString();
		descriptorName = descriptorName + ".xml";
		File file = new File(descriptorName);
		// mkdir creates only the BldrDescriptor folder, so fileName must already exist.
		if (!file.isFile())
		{
			File dirFile = file.getParentFile();
			if (!dirFile.isDirectory())
				dirFile.mkdir();
		}
		try
		{
			boolean success = true;
			FileWriter fd = new FileWriter(descriptorName);
			fd.write("<?xml version=\"1.0\"?>\n");
			fd.write("\n");
			fd.write("<BldrDescriptor>\n");
			fd.write("	<id>");
			String name = descDo.get(getClassName()).toString();
			fd.write(name);
			fd.write("</id>\n");
			fd.write("	<name>");
			fd.write(descName_id);
			fd.write("</name>\n");
			fd.write("	<comment null=\"true\"/>\n");
			fd.write("	<active>true</active>\n");
			fd.write("	<bldrClassId>");
			// Class and package both need ids; a missing one makes toString throw, and the catch
			// turns that into an error entry.
			String value = classDo.get(getClassName()).toString();
			fd.write(value);
			fd.write("</bldrClassId>\n");
			fd.write("	<packageId>");
			String packageId = packageDo.get(getPackageName()).toString();
			fd.write(packageId);
			fd.write("</packageId>\n");
			fd.write("	<userDefinedQueryKeys null=\"true\"/>\n");
			fd.write("	<copyPolicy null=\"true\"/>\n");
			fd.write("	<inheritancePolicy null=\"true\"/>\n");
			fd.write("	<instantiationPolicy null=\"true\"/>\n");
			fd.write("	<eventsPolicy null=\"true\"/>\n");
			fd.write("	<afterLoadingPolicy null=\"true\"/>\n");
			
			if (directToFieldMappings.size() != 0)
			{
				fd.write("	<mappings>\n");
				for (int m = 0; m < directToFieldMappings.size(); m++)
				{
					fd.write("		<mapping>\n");
					TransferMapping mapping = (TransferMapping) directToFieldMappings.get(m);
					// Unlike the other lookups, String.valueOf writes a missing mapping id as the
					// text "null" instead of throwing.
					String map_id = String.valueOf(mappingDo.get(mapping.getAttributeName()));
					fd.write("			<id>");
					fd.write(map_id);
					fd.write("</id>\n");
					fd.write("		</mapping>\n");
					// Each mapping writes its own file, given the root folder, this descriptor's
					// id, and the mapping and field id maps.
					mapping.writeMappingFile(fileName, descDo.get(getClassName()).toString(), mappingDo, dbfieldDo);
				}
				fd.write("	</mappings>\n");
			}
			else
				fd.write("	<mappings null=\"true\"/>\n");

			fd.write("	<sequenceNumberName null=\"true\"/>\n");
			fd.write("	<usesSequencing>false</usesSequencing>\n");
			fd.write("	<interfaceAliasPolicy null=\"true\"/>\n");
			fd.write("	<lockingPolicy null=\"true\"/>\n");
			fd.write("	<multiTableInfoPolicy null=\"true\"/>\n");
			fd.write("	<queriesPolicy null=\"true\"/>\n");
			fd.write("	<identityPolicy null=\"true\"/>\n");
			
			if(isThereTable())
			{
				fd.write("	<primaryTableId>");
				// The table id is looked up by the whole tableNames string, so after
				// addTableName("A") and addTableName("B") the key is A','B.
				String primaryTableId = tableDo.get(getTableNames()).toString();
				fd.write(primaryTableId);
				fd.write("</primaryTableId>\n");
			}
			else
				fd.write("	<primaryTableId null=\"true\"/>\n");

			fd.write("	<sequenceNumFieldId null=\"true\"/>\n");
			
			if (isThereTable())
			{
				// Only one associated table is written, and it has the same id as the primary
				// table.
				fd.write("	<associatedTables>\n");
				{
					fd.write("		<table>\n");
					String tableId = tableDo.get(getTableNames()).toString();
					fd.write("			<id>");
					fd.write(tableId);
					fd.write("</id>\n");
					fd.write("		</table>\n");
				}
				fd.write("	</associatedTables>\n");
			}
			else
				fd.write("	<associatedTables null=\"true\"/>\n");

			
			// If only setPrimaryKeyFieldName was used, the list is empty and the primaryKeyFields
			// element is written with no fields.
			if(isTherePrimaryKey())
			{
				fd.write("	<primaryKeyFields>\n");	
				for(int i = 0; i < getPrimaryKeyFieldNum(); i++)
				{
					fd.write("		<field>\n");
					String fieldId = dbfieldDo.get(getPrimaryKeyFieldName(i)).toString();
					fd.write("			<id>");
					fd.write(fieldId);
					fd.write("</id>\n");
					fd.write("		</field>\n");
				}
				fd.write("	</primaryKeyFields>\n");
			}
			else
				fd.write("	<primaryKeyFields null=\"true\"/>\n");

			// Chosen from the isInterface flag, not from the forInterface string that the text
			// writer uses; the two are set independently.
			if(getIsInterface())
				fd.write("	<descriptorClass>BldrInterfaceDescriptor</descriptorClass>\n");
			else
				fd.write("	<descriptorClass>BldrClassDescriptor</descriptorClass>\n");
			
			fd.write("</BldrDescriptor>\n");
			fd.close();
			return success;
		}	
		catch (Exception e)
		{
			// Uses the same message key as the text writer, filled with the class name.
			String errInfo = MessageFormat.format(PROPERTY_BUNDLE.getString("Error! Export Descriptor {0} failed. Skipped!"), new String []{String.valueOf(getClassName())});
			errInfos.add(errInfo);
			return false;
		}
		
	}
}
