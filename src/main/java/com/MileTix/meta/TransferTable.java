package com.MileTix.meta;

import java.io.File;
import java.io.FileWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

//this class represents a database table
public class TransferTable
{
	/**
	 * The bundle loads once, when the class is first used. The message text is the key.
	 */
	static ResourceBundle PROPERTY_BUNDLE = ResourceBundle.getBundle("MessageBundle");
	// table name
	private String tableName;

	// schema name
	private String schemaName;

	// table creator
	private String tableCreator;
	private String quid;

	// the class this table mapping to
	private String className;
	// the quid of the class it maps to
	private String classQuid;

	/**
	 * The value is kept as the text "true" or "false" and written verbatim.
	 */
	private String isRelationTable;

	// columns in the table, represent as TransferField objects
	private List fields;

	// real time err info
	private List errInfos;

	// table's references
	private List reference;

	// counter of written BldrTable files
	private static int count;

	public TransferTable()
	{
		tableName = "";
		schemaName = "";
		tableCreator = "";
		quid = "";
		className = "";
		classQuid = "";
		isRelationTable = "false";
		fields = new ArrayList();
		errInfos = new ArrayList();
		fields.clear();
		errInfos.clear();
		reference = new ArrayList();
		// count is static and shared, so every new table resets it to 2.
		count = 2;
	}

	public TransferTable(String schemaName, String tableName, String tableCreator)
	{
		this.tableName = tableName;
		this.schemaName = schemaName;
		this.tableCreator = tableCreator;
		quid = "";
		className = "";
		classQuid = "";
		isRelationTable = "false";
		fields = new ArrayList();
		errInfos = new ArrayList();
		fields.clear();
		errInfos.clear();
		reference = new ArrayList();
		count = 2;
	}

	// add a column to this table
	public void addField(TransferField field)
	{
		fields.add(field);
	}

	// add a reference to this table
	public void addreference(TransferTableAssociation reference)
	{
		this.reference.add(reference);
	}

	// get the class name that this table is mapping to
	public String getClassName()
	{
		return className;
	}

	// get the quid of the class that this table is mapping to
	public String getClassQuid()
	{
		return classQuid;
	}

	// get the table's creator
	public String getCreator()
	{
		return tableCreator;
	}

	// get the errInfos
	public List getErrInfos()
	{
		return errInfos;
	}

	// gets all the fields in this table
	public List getFields()
	{
		return fields;
	}

	// get the table name
	public String getName()
	{
		return tableName;
	}

	// get the quid of the table
	public String getQuid()
	{
		return quid;
	}

	// return the reference at index
	public TransferTableAssociation getReferenceAt(int index)
	{
		return (TransferTableAssociation) reference.get(index);
	}

	// get the schemaName of the table
	public String getSchemaName()
	{
		return schemaName;
	}

	// is this a relation table?
	public String isRelationTable()
	{
		return isRelationTable;
	}

	// is this table hooked with class?
	public boolean isThereClassReference()
	{
		// Only classQuid decides this. className is not consulted.
		boolean judge = true;
		if (this.getClassQuid().equals(""))
			judge = false;
		return judge;
	}

	// set the class linked to this table
	public void setClassReference(String className, String classQuid)
	{
		this.className = className;
		this.classQuid = classQuid;
	}

	// set the quid of the table
	public void setQuid(String quid)
	{
		this.quid = quid;
	}

	// set the schemaName of the table
	public void setSchemaName(String schemaName)
	{
		this.schemaName = schemaName;
	}

	// write the table metadata file
	public boolean writeTableFile(String filePath)
	{
		boolean result = true;

		// The path is filePath/<schema>_<name>.table. For example, schema APP and table ORDERS
		// give APP_ORDERS.table.
		filePath += "/";

		filePath += this.getSchemaName();
		filePath += "_";
		filePath += this.getName();
		filePath += ".table";

		try
		{
			FileWriter writer = new FileWriter(filePath);

			writer.write("###  TOPLink Builder      Version: 2.5.1     3.31.00  ###\n\n");

			writer.write("[TABLE]\n");
			writer.write("name='");
			writer.write(this.getSchemaName() + "_" + this.getName());
			writer.write("'\n");

			writer.write("creator='");
			writer.write(this.getCreator());
			writer.write("'\n");

			writer.write("isRelationTable=");
			writer.write(this.isRelationTable());
			writer.write("\n");

			// write each field of the table
			for (int i = 0; i < fields.size(); i++)
			{
				// A field that fails does not stop the loop. Its message is collected, the file
				// still ends with [END], and false is returned.
				if (((TransferField) (fields.get(i))).writeTableFile(writer) == false)
				{
					errInfos.add(((TransferField) (fields.get(i))).getErrInfo());
					result = false;
				}
			}

			writer.write("\n\n");
			writer.write("[END]");

			writer.close();
		}catch(Exception e)
		{
			String err = MessageFormat.format(PROPERTY_BUNDLE.getString("Error! Export table {0} failed. Skipped!"), 
											  new String[]{String.valueOf(getName())});
			errInfos.add(err);
			result = false;
		}

		return result;
	}

	// write the table metadata file, TOPLink style
	public boolean writeTableFile(String filePath, HashMap idMaps)
	{
		// idMaps must hold the keys "table", "databasefield" and "association". Tables are keyed
		// as schema.name, with a dot rather than the underscore used in the .table file. A missing
		// map or key throws before the try and is not recorded.
		boolean result = true;

		String tableFilePath = filePath + "/";
		tableFilePath += "BldrTable/";
		// this map contains ids for tables
		HashMap tableMap = (HashMap) idMaps.get("table");
		// this map contains ids for fields in tables
		HashMap fieldMap = (HashMap) idMaps.get("databasefield");
		HashMap associationMap = (HashMap) idMaps.get("association");
		String tableName = this.getSchemaName() + "." + this.getName();
		tableFilePath += tableMap.get(tableName).toString();
		tableFilePath += ".xml";

		// the file to be written
		File file = new File(tableFilePath);
		// if the file doesn't exist, make sure its directory exists
		if (!file.isFile())
		{
			// the directory, only one level under the root directory
			File dirFile = file.getParentFile();
			// if the directory doesn't exist, then create it
			if (!dirFile.isDirectory())
			{
				// mkdir creates only BldrTable, so filePath must exist.
				dirFile.mkdir();
			}
		}

		try
		{
			FileWriter writer = new FileWriter(tableFilePath);
			writer.write("<?xml version=\"1.0\"?>\n" + "\n");

			writer.write("<BldrTable>\n");
			// unique table id
			writer.write("\t<id>" + tableMap.get(tableName).toString() + "</id>\n");
			// table name
			writer.write("\t<name>" + this.getName() + "</name>\n");
			// comment
			writer.write("\t<comment null=\"true\"/>\n");
			// schema
			writer.write("\t<schema>" + this.getSchemaName() + "</schema>\n");
			// catalog
			writer.write("\t<catalog null=\"true\"/>\n");
			// databaseId, always 2
			writer.write("\t<databaseId>2</databaseId>\n");
			// columns
			if (fields.size() != 0)
			{
				writer.write("\t<databaseFields>\n");
				// Each field writes its entry here and also writes its own file under the root
				// filePath. Their return values are not checked, so only an exception reaches the
				// catch below.
				for (int i = 0; i < fields.size(); i++)
				{
					((TransferField) (fields.get(i))).writeTableFile2(writer, fieldMap, this.getName());
					((TransferField) fields.get(i)).writeDatabaseFieldFile(filePath, tableMap.get(tableName).toString(), fieldMap, this.getName());
				}
				writer.write("\t</databaseFields>\n");
			} else
				writer.write("\t<databaseFields null=\"true\"/>\n");
			// references
			if (reference.size() != 0)
			{
				writer.write("\t<references>\n");
				TransferTableAssociation tAssociation;
				String referenceId;
				for (int i = 0; i < reference.size(); i++)
				{
					tAssociation = this.getReferenceAt(i);
					// An association quid missing from associationMap throws inside the try, which
					// leaves this file unfinished and adds an entry to errInfos.
					referenceId = associationMap.get(tAssociation.getQuid()).toString();
					writer.write("\t\t<reference>\n");
					writer.write("\t\t\t<id>" + referenceId + "</id>\n");
					writer.write("\t\t</reference>\n");
					// write the reference
					tAssociation.writeAssociationFile(filePath, referenceId, tableMap, fieldMap);
				}
				writer.write("\t</references>\n");
			} else
				writer.write("\t<references null=\"true\"/>\n");
			writer.write("</BldrTable>\n");

			writer.close();
			// count increments only after the file is written and closed.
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
