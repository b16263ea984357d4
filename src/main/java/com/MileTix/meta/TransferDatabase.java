/*
 * Holds one database entry of a project model (name, platform, project and a list of table
 * objects) and exports it as an XML file. Callers build it with a constructor, add tables, then
 * call writeDatabaseFile with a root folder and a map from "schema.table" keys to table ids. Each
 * table is written only as a reference to the id found in that map. A failure is not thrown but
 * recorded as a formatted message in the error list, which callers read through getErrInfos.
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
 * This class represents the Database class in TOPLink Project Metamodel.
 * It defines the dictionary and method to operate the Database class in Meta Model
 * and facilitates to implement. 
 */

public class TransferDatabase
{
	private String databaseName;
	private String platformName;
	private String projectName;
	private List tables;
	private List errInfos;

	/**
	 * Supplies the localized error text; the key passed to getString is the English message
	 * itself.
	 */
	static ResourceBundle PROPERTY_BUNDLE = ResourceBundle.getBundle("MessageBundle");
	/* id of the next database file; reset by every constructor */
	private static int count;

	public TransferDatabase()
	{
		databaseName = "NewDatabase";
		platformName = "DB2";
		projectName = "";
		tables = new ArrayList();
		errInfos = new ArrayList();
		tables.clear();
		errInfos.clear();
		count = 2;
	}

	public TransferDatabase(String projectName)
	{
		databaseName = "NewDatabase";
		platformName = "DB2";
		this.projectName = projectName;
		tables = new ArrayList();
		errInfos = new ArrayList();
		tables.clear();
		errInfos.clear();
		count = 2;
	}

	///////////////////////////////////Get, Set functions////////////////////////////////////////////
	public void addTable(TransferTable t)
	{
		tables.add(t);
	}

	public String getDatabaseName()
	{
		return databaseName;
	}
	
	public List getErrInfos()
	{
		return errInfos;
	}

	public String getPlatformName()
	{
		return platformName;
	}

	public String getProjectName()
	{
		return projectName;
	}
	
	/**
	 * Builds the lookup key for table i as schema, then ".", then name: schema "APP" and table
	 * "ORDERS" give "APP.ORDERS". An index outside the list throws from List.get.
	 */
	public String getTableName(int i)
	{
		String tableName = ((TransferTable)tables.get(i)).getSchemaName();
		tableName = tableName + ".";
		tableName = tableName + ((TransferTable)tables.get(i)).getName();
		return tableName;
	}

	public List getTables()
	{
		return tables;
	}

	public boolean isThereTable()
	{
		if (tables.size() == 0)
			return false;
		else
			return true;
	}

	public void setDatabaseName(String databaseName)
	{
		this.databaseName = databaseName;
	}

	public void setPlatformName(String platformName)
	{
		this.platformName = platformName;
	}

	public void setProjectName(String projectName)
	{
		this.projectName = projectName;
	}

	//////////////////////////////////////File operator//////////////////////////////////////

	/**
	 * Writes the database as an XML file into the BldrDatabase folder.
	 */
	public boolean writeDatabaseFile(String fileName, HashMap map)
	{
		// Target path is <fileName>/BldrDatabase/<count>.xml, e.g. "out/BldrDatabase/2.xml" for
		// the first write after construction.
		fileName = fileName + "/";
		String databaseFileName = fileName + "BldrDatabase";
		databaseFileName = databaseFileName + "/";
		databaseFileName = databaseFileName + count;
		databaseFileName = databaseFileName + ".xml";
		File file = new File(databaseFileName);
		// File.mkdir creates only the BldrDatabase folder itself, so the given root folder must
		// already exist; a failed mkdir surfaces as an IOException from FileWriter, which the
		// catch handles.
		if (!file.isFile()) 
		{
			File dirFile = file.getParentFile();
			if (!dirFile.isDirectory()) 
				dirFile.mkdir();
		}
		try
		{
			boolean success = true;
			FileWriter fd = new FileWriter(databaseFileName);
			fd.write("<?xml version=\"1.0\"?>\n");
			fd.write("\n");
			fd.write("<BldrDatabase>\n");
			fd.write("	<id>");
			fd.write(count + "");
			fd.write("</id>\n");
			
			fd.write("	<name>");
			fd.write(getDatabaseName());
			fd.write("</name>\n");
			
			fd.write("	<comment null=\"true\"/>\n");

			fd.write("	<platformName>");
			fd.write(getPlatformName());
			fd.write("</platformName>\n");
			
			fd.write("	<deploymentLoginId null=\"true\"/>\n");
			fd.write("	<developmentLoginId null=\"true\"/> \n");
			
			fd.write("	<projectId>");
			fd.write(getProjectName());
			fd.write("</projectId>\n");
			
			fd.write("	<loginInfos null=\"true\"/>\n");

			if (isThereTable())
			{
				fd.write("	<tables>\n");
				for (int j = 0; j < tables.size(); j++)
				{
					fd.write("		<table>\n");
					fd.write("			<id>");
					// The map needs an id for every table key; a missing key makes toString throw
					// a NullPointerException, which the catch turns into an error entry.
					String name = map.get(getTableName(j)).toString();
					fd.write(name);
					fd.write("</id>\n");
					fd.write("		</table>\n");
				}
				fd.write("	</tables>\n");
			}
			else
				fd.write("	<tables null=\"true\"/>\n");

			fd.write("</BldrDatabase>\n");
			fd.close();
			// The shared id advances only after a full write, so the next database gets 3, then 4;
			// a failed write leaves the number unchanged.
			count++;
			return success;
		}
		catch (Exception e)
		{
			// Any exception while writing becomes one message naming the database, and the method
			// returns false instead of rethrowing.
			String errInfo = MessageFormat.format(PROPERTY_BUNDLE.getString("Error! Export table {0} failed. Skipped!"), new String []{String.valueOf(getDatabaseName())});
			errInfos.add(errInfo);
			return false;
		}
		
	}
}
