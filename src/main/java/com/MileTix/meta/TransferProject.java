/*
 * Holds one mapping project's settings and its lists of tables, class definitions, descriptors,
 * inactive descriptors and packages, links classes to tables, and writes the result out as files.
 * Callers fill the lists through the add methods and setters, then run one of two mapping passes,
 * which cross-link classes, tables, attributes and fields by matching quids. One pass builds new
 * descriptors and the other completes descriptors that are already present. The two
 * writeProjectFile variants produce either a bracketed-section project file or an XML BldrProject
 * file, and writeSequenceFile emits one XML counter file per FILENAME entry. All three writers use
 * the search path collection as their output directory, add a formatted message to errInfos when
 * writing fails, and report success as a boolean.
 */
package com.MileTix.meta;

import java.io.File;
import java.io.FileWriter;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

public class TransferProject
{
	private String projectName = "";
	/**
	 * Flag strings such as this one are written verbatim into the sectioned project file, so they
	 * must already be in the form that file expects, like "true" or "false".
	 */
	private String projectUseMethod = "false";
	private String projectUsesNewCollections = "false";
	/**
	 * Serves as the output directory for every writer and also as the searchPathCollection value
	 * in the sectioned project file; appendSearchPath concatenates onto it with no separator.
	 */
	private String projectSearchPathCollection = "";
	private String projectDefIdMapClassName = 
		"TOPLink.Private.IdentityMaps.FullIdentityMap";
	private String projectDefIdMapSize = "100";
	private String projectDefPrimaryKeyName = "id";
	private String projectPrimaryKeySearchPattern = "%id";
	private String projectExistenceChecking = "Check cache";
	private String projectTitle = "";
	/**
	 * Only addPackage sets this, and nothing resets it; the XML project writer uses it to choose
	 * between a package list and a null packages element.
	 */
	private boolean isTherePackage = false;

	/**
	 * Loaded once, when the class initialises; the message keys are the English message text
	 * itself, and the looked-up text is then filled in with MessageFormat.
	 */
	static ResourceBundle PROPERTY_BUNDLE =
		ResourceBundle.getBundle("MessageBundle");

	private TransferLogin login = null;
	private TransferClassPath classPath = null;
	private TransferDatabase database = null;
	private TransferClassRepository classRepository = null;
	/**
	 * These raw lists each hold a single element type that the getters and writers cast on read;
	 * adding anything else fails only later, with a ClassCastException.
	 */
	private List tables = null;
	private List descriptors = null;
	private List inactiveDescriptors = null;
	private List classDefinitions = null;
	private List packages = new ArrayList();
	/**
	 * Collects a human-readable message for each failed export; callers read it through
	 * getErrInfos after a writer returns false.
	 */
	private List errInfos;

	/**
	 * Base names of the sequence files; writeSequenceFile writes <name>.xml for each entry, in
	 * this order, and keys the counter choice off these exact strings.
	 */
	private static final String [] FILENAME = { "BldrAggregateDescriptor",
		"BldrAggregateMapping",
		"BldrAggregatePathToField",
		"BldrArrayAttribute",
		"BldrClass",
		"BldrClassIndicator",
		"BldrClassIndicatorPolicy",
		"BldrClassIndicatorValue",
		"BldrClassPath",
		"BldrClassRepository",
		"BldrDatabase",
		"BldrDatabaseField",
		"BldrDescriptor",
		"BldrDescriptorAfterLoadingPolicy",
		"BldrFieldAssociation",
		"BldrFieldMethodPair",
		"BldrIndexedMapping",
		"BldrLoginInfo",
		"BldrMapping",
		"BldrMappingDescriptor",
		"BldrMethod",
		"BldrMultiTableInfoPolicy",
		"BldrPackage",
		"BldrProject",
		"BldrQueryKey",
		"BldrTable",
		"BldrTableAssociation",
		"BldrUserDefinedQueryKey" };

	public TransferProject()
	{
		tables = new ArrayList();
		descriptors = new ArrayList();
		inactiveDescriptors = new ArrayList();
		classDefinitions = new ArrayList();

		// The lists were just created, so these clear calls leave them as they were; packages is
		// created at its declaration.
		tables.clear();
		descriptors.clear();
		inactiveDescriptors.clear();
		classDefinitions.clear();
		packages.clear();

		errInfos = new ArrayList();
		errInfos.clear();
	}

	public void addClassDefinition(TransferClass tc)
	{
		classDefinitions.add(tc);
	}

	public void addDescriptor(TransferDescriptor descriptor)
	{
		descriptors.add(descriptor);
	}

	public void addInactiveDescriptor(TransferDescriptor descriptor)
	{
		inactiveDescriptors.add(descriptor);
	}

	public void addPackage(TransferPackage tp)
	{
		packages.add(tp);
		// Once any package is added, the XML project file lists packages, and each package name
		// must then be present in the id map passed to writeProjectFile.
		isTherePackage = true;
	}

	public void addTable(TransferTable table)
	{
		tables.add(table);
	}

	public void appendSearchPath(String s)
	{
		projectSearchPathCollection += s;
	}

	/**
	 * Builds a new descriptor for one class and appends it, whether or not any table matched. It
	 * takes every table whose class quid equals the class's quid and cross-links the class with
	 * that table. For each attribute it then maps to the first field whose attribute quid matches.
	 * Example: package "app", class "Order", table schema "S", name "ORD", field "ID" give
	 * descriptor "app_Order", table name "S_ORD" and mapping target "S_ORD.ID".
	 */
	public void classToTableMapping(TransferClass tc)
	{
		int i, j, k;
		TransferMapping mapping;
		TransferAttribute attribute;
		TransferField field;
		TransferTable table;
		TransferDescriptor descriptor = new TransferDescriptor();

		descriptor.setClassName(tc.getPackageName() + "_" + tc.getName());
		descriptor.setPackageName(tc.getPackageName());

		String quid = tc.getQuid();
		for (i = 0; i < tables.size(); i++)
		{
			// The quid comparison here is case-sensitive, unlike the case-insensitive class lookup
			// in classToTableMapping2.
			if (((TransferTable) tables.get(i)).getClassQuid().equals(quid))
			{
				descriptor.addTableName(
					((TransferTable) tables.get(i)).getSchemaName()
						+ "_"
						+ ((TransferTable) tables.get(i)).getName());
				table = (TransferTable) tables.get(i);
				table.setClassReference(tc.getName(), tc.getQuid());
				tc.setTableReference(table.getName(), table.getQuid());

				for (j = 0; j < tc.getAllAttributes().size(); j++)
				{
					attribute = (TransferAttribute) tc.getAllAttributes().get(j);
					for (k = 0; k < table.getFields().size(); k++)
					{
						if (((TransferField) table
							.getFields()
							.get(k))
							.getClassAttributeQuid()
							.equals(attribute.getQuid()))
						{
							field = (TransferField) table.getFields().get(k);
							mapping =
								new TransferMapping(
									attribute.getName(),
									table.getSchemaName()
										+ "_"
										+ table.getName()
										+ "."
										+ field.getName());
							attribute.setColumnReference(
								field.getName(),
								field.getQuid());
							field.setClassAttributeReference(
								attribute.getName(),
								attribute.getQuid());
							descriptor.addMapping(mapping);
							// Stops at the first matching field, so an attribute gets at most one
							// mapping per table, even if several fields carry its quid.
							break;
						}
					}
				}
			}
		}

		addDescriptor(descriptor);
	}

	/**
	 * Completes a descriptor that already holds a class quid and mappings keyed by attribute quid.
	 * It fills in table names, field names and primary keys, and cross-links the class, the
	 * tables, the attributes and the fields. Unlike classToTableMapping, the names use a dot and
	 * drop the schema from field names. Example: schema "S", table "ORD", field "ID" give table
	 * name "S.ORD" and mapping field "ORD.ID".
	 */
	public void classToTableMapping2(TransferDescriptor descriptor)
	{
		int i, j, k;
		TransferMapping mapping;
		TransferAttribute attribute;
		TransferField field;
		TransferTable table;
		TransferClass tc = null;

		String classQuid = descriptor.getClassQuid();
		for (i = 0; i < getClassDefinitionNum(); i++)
		{
			// There is no break, so if several class definitions share the quid ignoring case, the
			// last one found wins.
			if (classQuid.equalsIgnoreCase(
				((TransferClass) classDefinitions.get(i)).getQuid()))
			{
				tc = (TransferClass) classDefinitions.get(i);
			}
		}

		for (i = 0; i < tables.size(); i++)
		{
			if (((TransferTable) tables.get(i)).getClassQuid().equals(classQuid))
			{
				descriptor.addTableName(
					((TransferTable) tables.get(i)).getSchemaName()
						+ "."
						+ ((TransferTable) tables.get(i)).getName());
				table = (TransferTable) tables.get(i);
				table.setClassReference(tc.getName(), tc.getQuid());
				tc.setTableReference(table.getName(), table.getQuid());

				for (k = 0; k < descriptor.getMappingNum(); k++)
				{
					mapping = descriptor.getMapping(k);
					// Reset for each mapping so that a match from an earlier mapping is not
					// reused; the loop below keeps the last attribute whose quid matches.
					attribute = null;

					for (j = 0; j < tc.getAllAttributes().size(); j++)
					{
						TransferAttribute attri =
						(TransferAttribute) tc.getAllAttributes().get(j);

						if (attri.getQuid().equals(mapping.getAttributeQuid()))
						{
							attribute = attri;
						}
					}

					for (j = 0; j < table.getFields().size(); j++)
					{
						if (((TransferField) table
							.getFields()
							.get(j))
							.getClassAttributeQuid()
							.equals(mapping.getAttributeQuid()))
						{
							field = (TransferField) table.getFields().get(j);

							// The primary-key flag is a string, so only a value equal to "true" in
							// any letter case adds the field to the descriptor's primary keys.
							if (field.isPrimaryKey().equalsIgnoreCase("true"))
							{
								descriptor.addPrimaryKeyFieldName(
									table.getName() + "." + field.getName());
							}

							mapping.setFieldName(
								table.getName() + "." + field.getName());
							attribute.setColumnReference(
								field.getName(),
								field.getQuid());
							field.setClassAttributeReference(
								attribute.getName(),
								attribute.getQuid());
							// Only the first field carrying the mapping's attribute quid is used
							// for each table.
							break;
						}
					}

				}

			}
		}
	}

	public TransferClass getClassDefinition(int i)
	{
		return (TransferClass) classDefinitions.get(i);
	}

	public String getClassDefinitionName(int i)
	{
		return ((TransferClass) classDefinitions.get(i)).getName();
	}

	public int getClassDefinitionNum()
	{
		return classDefinitions.size();
	}

	public TransferClassPath getClassPath()
	{
		return classPath;
	}

	public TransferClassRepository getClassRepository()
	{
		return classRepository;
	}

	public TransferDatabase getDatabase()
	{
		return database;
	}

	public String getDefIdMapClassName()
	{
		return projectDefIdMapClassName;
	}

	public String getDefIdMapSize()
	{
		return projectDefIdMapSize;
	}

	public String getDefPrimaryKeyName()
	{
		return projectDefPrimaryKeyName;
	}

	public TransferDescriptor getDescriptor(int i)
	{
		return (TransferDescriptor) descriptors.get(i);
	}

	public String getDescriptorName(int i)
	{
		return ((TransferDescriptor) descriptors.get(i)).getClassName();
	}

	public int getDescriptorNum()
	{
		return descriptors.size();
	}

	public List getErrInfos()
	{
		return errInfos;
	}

	public String getExistenceChecking()
	{
		return projectExistenceChecking;
	}

	public String getInactiveDescriptor(int i)
	{
		return ((TransferDescriptor) inactiveDescriptors.get(i)).getClassName();
	}

	public int getInactiveDescriptorNum()
	{
		return inactiveDescriptors.size();
	}

	public TransferLogin getLogin()
	{
		return login;
	}

	public TransferPackage getPackage(int i)
	{
		return (TransferPackage) packages.get(i);
	}

	public String getPackageName(int i)
	{
		return ((TransferPackage) packages.get(i)).getName();
	}

	public int getPackageNum()
	{
		return packages.size();
	}

	public String getPrimaryKeySearchPattern()
	{
		return projectPrimaryKeySearchPattern;
	}

	public String getProjectName()
	{
		return projectName;
	}

	public String getProjectTitle()
	{
		return projectTitle;
	}

	public String getSearchPathCollection()
	{
		return projectSearchPathCollection;
	}

	public TransferTable getTable(int i)
	{
		return (TransferTable) tables.get(i);
	}

	public String getTableName(int i)
	{
		return ((TransferTable) tables.get(i)).getName();
	}

	public int getTableNum()
	{
		return tables.size();
	}

	public String getUseMethodAccessing()
	{
		return projectUseMethod;
	}

	public String getUsesNewCollections()
	{
		return projectUsesNewCollections;
	}

	public boolean isTherePackage()
	{
		return isTherePackage;
	}

	/**
	 * Creates one new descriptor per class definition; calling this more than once appends
	 * duplicate descriptors, which the project writer would then list again.
	 */
	public void mappingAllClassesToTables()
	{
		int i;

		for (i = 0; i < getClassDefinitionNum(); i++)
		{
			classToTableMapping((TransferClass) classDefinitions.get(i));
		}
	}

	/**
	 * Adds no descriptors; it modifies the existing descriptors and their mappings in place, so
	 * they must already have been added before this runs.
	 */
	public void mappingAllClassesToTables2()
	{
		int i;

		for (i = 0; i < getDescriptorNum(); i++)
		{
			classToTableMapping2(getDescriptor(i));
		}
	}

	public void setClassPath(TransferClassPath classPath)
	{
		this.classPath = classPath;
	}

	public void setClassRepository(TransferClassRepository classRepository)
	{
		this.classRepository = classRepository;
	}

	public void setDatabase(TransferDatabase database)
	{
		this.database = database;
	}

	public void setDefIdMapClassName(String projectDefIdMapClassName)
	{
		this.projectDefIdMapClassName = projectDefIdMapClassName;
	}

	public void setDefIdMapSize(String projectDefIdMapSize)
	{
		this.projectDefIdMapSize = projectDefIdMapSize;
	}

	public void setDefPrimaryKeyName(String projectDefPrimaryKeyName)
	{
		this.projectDefPrimaryKeyName = projectDefPrimaryKeyName;
	}

	public void setExistenceChecking(String projectExistenceChecking)
	{
		this.projectExistenceChecking = projectExistenceChecking;
	}

	public void setLogin(TransferLogin login)
	{
		this.login = login;
	}

	public void setPrimaryKeySearchPattern(String projectPrimaryKeySearchPattern)
	{
		this.projectPrimaryKeySearchPattern = projectPrimaryKeySearchPattern;
	}

	public void setProjectName(String projectName)
	{
		this.projectName = projectName;
	}

	/**
	 * Drops a single trailing ".mwp" suffix, case-sensitively: "orders.mwp" becomes "orders",
	 * while "orders.MWP" is kept as given.
	 */
	public void setProjectTitle(String projectTitle)
	{
		String pattern = ".mwp";
		if(projectTitle.endsWith(pattern))
		{
			this.projectTitle = projectTitle.substring(0, projectTitle.length()
				- pattern.length());
		}
		else
		{
			this.projectTitle = projectTitle;
		}
	}

	public void setSearchPathCollection(String projectSearchPathCollection)
	{
		this.projectSearchPathCollection = projectSearchPathCollection;
	}

	public void setUseMethodAccessing(String projectUseMethod)
	{
		this.projectUseMethod = projectUseMethod;
	}

	public void setUsesNewCollections(String projectUsesNewCollections)
	{

		this.projectUsesNewCollections = projectUsesNewCollections;
	}

	/**
	 * Writes the sectioned project file to the search path plus "/" plus the project name. The
	 * PROJECT settings come first, then the login section written by the login object, then the
	 * TABLES, DESCRIPTORS, INACTIVE DESCRIPTORS and CLASS DEFINITIONS sections, each listing
	 * name='name.suffix' entries, and finally [END]. An exception at any step stops the writing
	 * and is recorded as a project export failure.
	 */
	public boolean writeProjectFile()
	{
		boolean bRet = true;

		String curDir = getSearchPathCollection();
		curDir = curDir + "/";
		String fn = curDir + getProjectName();

		try
		{
			FileWriter file = new FileWriter(fn);
			file.write("###  TOPLink Builder      Version: 2.5.1     3.31.00  ###\n");
			file.write("\n");
			file.write("[PROJECT]\n");
			file.write("name='");
			file.write(getProjectName());
			file.write("'\n");
			file.write("useMethodAccessing=");
			file.write(getUseMethodAccessing());
			file.write("\n");
			file.write("useNewCollections=");
			file.write(getUsesNewCollections());
			file.write("\n");
			file.write("searchPathCollection={'");
			String s = getSearchPathCollection();
			// double every backslash in the path
			for (int i = s.indexOf('\\');
				i != -1;
				i = s.indexOf('\\', i + 2))
			{
				// Inserting a backslash at i moves the original one to i+1, so the next search
				// starts at i+2 to avoid doubling the same character again. Example: C:\a\b
				// becomes C:\\a\\b.
				s = s.substring(0, i) + "\\" + s.substring(i, s.length());
			}
			// Guarantees the value ends in an escaped separator: C:\\a gains a trailing \\, while
			// a path that already ends in an escaped separator is left as it is.
			if(!s.endsWith("\\\\"))
			{
				s += "\\\\";
			}
			file.write(s);
			file.write("'}\n");
			file.write("defaultIdentityMapClassName='");
			file.write(getDefIdMapClassName());
			file.write("'\n");
			file.write("defaultIdentityMapSize=");
			file.write(getDefIdMapSize());
			file.write("\n");
			file.write("defaultPrimaryKeyName='");
			file.write(getDefPrimaryKeyName());
			file.write("'\n");
			file.write("primaryKeySearchPattern='");
			file.write(getPrimaryKeySearchPattern());
			file.write("'\n");
			file.write("existenceChecking='");
			file.write(getExistenceChecking());
			file.write("'\n");

			// A login failure records the login's own message and marks the result false, but the
			// remaining sections are still written.
			if(!login.writeProjectFile(file))
			{
				errInfos.add(login.getErrInfo());
				bRet = false;
			}

			file.write("\n");
			file.write("[TABLES]\n");
			// Each table is written as a key and a file reference built from the same schema_name,
			// for example S_ORD='S_ORD.table', matching the naming used by classToTableMapping.
			for (int i = 0; i < tables.size(); i++)
			{
				file.write(
					((TransferTable) tables.get(i)).getSchemaName() + "_");
				file.write(((TransferTable) tables.get(i)).getName());
				file.write("='");
				file.write(
					((TransferTable) tables.get(i)).getSchemaName() + "_");
				file.write(((TransferTable) tables.get(i)).getName());
				file.write(".table'\n");
			}

			file.write("\n");
			file.write("[DESCRIPTORS]\n");
			// Entries use the descriptor class name, which classToTableMapping sets to
			// package_class, for example app_Order='app_Order.descriptor'.
			for (int i = 0; i < descriptors.size(); i++)
			{
				file.write(((TransferDescriptor) descriptors.get(i)).getClassName());
				file.write("='");
				file.write(((TransferDescriptor) descriptors.get(i)).getClassName());
				file.write(".descriptor'\n");
			}

			file.write("\n");
			file.write("[INACTIVE DESCRIPTORS]\n");
			for (int i = 0; i < inactiveDescriptors.size(); i++)
			{
				file.write(((TransferDescriptor) inactiveDescriptors.get(i)).getClassName());
				file.write("='");
				file.write(((TransferDescriptor) inactiveDescriptors.get(i)).getClassName());
				file.write(".descriptor'\n");
			}

			file.write("\n");
			file.write("[CLASS DEFINITIONS]\n");
			for (int i = 0; i < classDefinitions.size(); i++)
			{
				file.write(
					((TransferClass) classDefinitions.get(i)).getPackageName()
						+ "_");
				file.write(((TransferClass) classDefinitions.get(i)).getName());
				file.write("='");
				file.write(
					((TransferClass) classDefinitions.get(i)).getPackageName()
						+ "_");
				file.write(((TransferClass) classDefinitions.get(i)).getName());
				file.write(".topclass'\n");
			}
			file.write("[END]");
			file.close();
		}
		catch (Exception e)
		{
			// Any exception inside the try, whether from I/O or from a login or list element, ends
			// up here as one generic export-failed message naming the project.
			String tmp =
				PROPERTY_BUNDLE.getString(
					"Error! Export project {0} failed. Skipped!");
			String errInfo =
				MessageFormat.format(
					tmp,
					new String[] { String.valueOf(getProjectName())});
			errInfos.add(errInfo);

			bRet = false;
		}

		return bRet;
	}

	/**
	 * Writes the XML BldrProject file to the same path as the sectioned writer. Only the project
	 * title, the identity map class name and the package ids come from this object; the existence
	 * checking, the map size, the sequencing and the table-generation values are fixed literals.
	 * packageIds maps each package name to an id whose toString is written.
	 */
	public boolean writeProjectFile(HashMap packageIds)
	{
		boolean bRet = true;

		int i;
		String curDir = getSearchPathCollection();

		curDir = curDir + "/";
		String fn = curDir + getProjectName();
		File projectFile = new File(fn);
		// The parent directory is created only when the target is not an existing file; mkdir
		// makes a single level, so a missing grandparent directory makes the FileWriter below fail
		// and be reported.
		if (!projectFile.isFile())
		{
			File dirFile = projectFile.getParentFile();
			if (!dirFile.isDirectory())
			{
				dirFile.mkdir();
			}
		}

		try
		{
			FileWriter file = new FileWriter(fn);

			file.write("<?xml version=\"1.0\"?>\n");
			file.write("\n");
			file.write("<BldrProject>\n");
			file.write("\t<name>" + getProjectTitle() + "</name>\n");
			file.write("\t<comment null=\"true\"/>\n");
			file.write("\t<defaultsPolicy>\n");
			file.write("\t\t<BldrProjectDefaultsPolicy>\n");
			file.write("\t\t\t<defaults_useJ2Collections>true</defaults_useJ2Collections>\n");
			file.write("\t\t\t<defaults_methodAccess>false</defaults_methodAccess>\n");
			file.write("\t\t\t<projectIdentityPolicy>\n");
			file.write("\t\t\t\t<BldrIdentityPolicy>\n");
			file.write("\t\t\t\t\t<existenceChecking>Check database</existenceChecking>\n");
			file.write("\t\t\t\t\t<identityMapSize>100</identityMapSize>\n");
			file.write(
				"\t\t\t\t\t<identityMapClassName>"
					+ getDefIdMapClassName()
					+ "</identityMapClassName>\n");
			file.write("\t\t\t\t</BldrIdentityPolicy>\n");
			file.write("\t\t\t</projectIdentityPolicy>\n");
			file.write("\t\t\t<defautlDescriptorPolicyClasses null=\"true\"/>\n");
			file.write("\t\t</BldrProjectDefaultsPolicy>\n");
			file.write("\t</defaultsPolicy>\n");
			file.write("\t<sequencingPolicy>\n");
			file.write("\t\t<BldrSequencingPolicy>\n");
			file.write("\t\t\t<seq_preallocSize>50</seq_preallocSize>\n");
			file.write("\t\t\t<seq_type>Use default sequencing</seq_type>\n");
			file.write("\t\t\t<seq_counterFieldId null=\"true\"/>\n");
			file.write("\t\t\t<seq_databaseId null=\"true\"/>\n");
			file.write("\t\t\t<seq_nameFieldId null=\"true\"/>\n");
			file.write("\t\t\t<seq_tableId null=\"true\"/>\n");
			file.write("\t\t</BldrSequencingPolicy>\n");
			file.write("\t</sequencingPolicy>\n");
			file.write("\t<tableGenerationPolicy>\n");
			file.write("\t\t<BldrTableGenerationPolicy>\n");
			file.write("\t\t\t<tabGen_defPKName>ID</tabGen_defPKName>\n");
			file.write("\t\t\t<tabGen_PKSearchPat>*ID</tabGen_PKSearchPat>\n");
			file.write("\t\t</BldrTableGenerationPolicy>\n");
			file.write("\t</tableGenerationPolicy>\n");
			file.write("\t<repositoryId>2</repositoryId>\n");
			file.write("\t<databases>\n");
			file.write("\t\t<database>\n");
			file.write("\t\t\t<id>2</id>\n");
			file.write("\t\t</database>\n");
			file.write("\t</databases>\n");

			if(isTherePackage())
			{
				file.write("\t<packages>\n");
				for (i = 0; i < packages.size(); i++)
				{
					file.write("\t\t<package>\n");
					// Every package name must be a key in packageIds; a missing one gives a
					// NullPointerException here, which the catch below reports as a failed project
					// export.
					file.write(
						"\t\t\t<id>" + packageIds.get(getPackageName(i)).toString() + "</id>\n");
					file.write("\t\t</package>\n");
				}

				file.write("\t</packages>\n");
			}
			else
			{
				file.write("\t<packages null=\"true\"/>\n");
			}

			file.write("</BldrProject>\n");
			file.close();
		}
		catch (Exception e)
		{
			String tmp =
				PROPERTY_BUNDLE.getString(
					"Error! Export project {0} failed. Skipped!");
			String errInfo =
				MessageFormat.format(
					tmp,
					new String[] { String.valueOf(getProjectName())});
			errInfos.add(errInfo);
			bRet = false;
		}

		return bRet;
	}

	/**
	 * Creates a Sequence folder under the search path and writes one small XML file per FILENAME
	 * entry, each holding a sequence name and a starting count. countersMap must map "class",
	 * "databasefield", "descriptor", "mapping", "package", "table" and "association" to HashMaps
	 * whose sizes set the counts; a missing key throws outside the per-file try.
	 */
	public boolean writeSequenceFile(HashMap countersMap)
	{
		boolean bRet = true;

		int i;
		String fn = "";
		String curDir = getSearchPathCollection();

		curDir = curDir + "/";
		String dirName = curDir + "Sequence/";
		File curFile = new File(dirName);
		if (!curFile.isDirectory())
		{
			curFile.mkdir();
		}

		for (i = 0; i < FILENAME.length; i++)
		{
			dirName = curDir + "Sequence/";
			fn = dirName + FILENAME[i] + ".xml";
			String projectClassName = FILENAME[i];
			// counters are rounded up to the next multiple of 50, plus one
			int count = 1;
			// Several files share another sequence's name: the aggregate and mapping-descriptor
			// files are written under BldrMapping, and the user-defined query key under
			// BldrQueryKey, but they keep their own file names and a count of 1.
			if (FILENAME[i].equals("BldrAggregateDescriptor")
				|| FILENAME[i].equals("BldrAggregateMapping")
				|| FILENAME[i].equals("BldrMappingDescriptor"))
				projectClassName = "BldrMapping";

			if (FILENAME[i].equals("BldrUserDefinedQueryKey"))
				projectClassName = "BldrQueryKey";
			if (FILENAME[i].equals("BldrClass"))
			{
				HashMap sub = (HashMap) countersMap.get("class");
				if (sub.size() > 0)
				{
					// Integer division makes an exact multiple move up a whole step: 30 entries
					// give (0+1)*50+1 = 51, 50 give 101 and 120 give 151; an empty map leaves the
					// count at 1.
					count = (sub.size() / 50 + 1) * 50 + 1;
				}
			}
			if (FILENAME[i].equals("BldrDatabaseField"))
			{
				HashMap sub = (HashMap) countersMap.get("databasefield");
				if (sub.size() > 0)
				{
					count = (sub.size() / 50 + 1) * 50 + 1;
				}
			}
			if (FILENAME[i].equals("BldrDescriptor"))
			{
				HashMap sub = (HashMap) countersMap.get("descriptor");
				if (sub.size() > 0)
				{
					count = (sub.size() / 50 + 1) * 50 + 1;
				}
			}
			if (FILENAME[i].equals("BldrMapping"))
			{
				HashMap sub = (HashMap) countersMap.get("mapping");
				if (sub.size() > 0)
				{
					count = (sub.size() / 50 + 1) * 50 + 1;
				}
			}
			if (FILENAME[i].equals("BldrPackage"))
			{
				HashMap sub = (HashMap) countersMap.get("package");
				if (sub.size() > 0)
				{
					count = (sub.size() / 50 + 1) * 50 + 1;
				}
			}
			if (FILENAME[i].equals("BldrTable"))
			{
				HashMap sub = (HashMap) countersMap.get("table");
				if (sub.size() > 0)
				{
					count = (sub.size() / 50 + 1) * 50 + 1;
				}
			}
			if (FILENAME[i].equals("BldrTableAssociation"))
			{
				HashMap sub = (HashMap) countersMap.get("association");
				if (sub.size() > 0)
				{
					count = (sub.size() / 50 + 1) * 50 + 1;
				}
			}

			// These three always get 51, whatever countersMap holds.
			if (FILENAME[i].equals("BldrClassPath")
				|| FILENAME[i].equals("BldrClassRepository")
				|| FILENAME[i].equals("BldrDatabase"))
				count = 51;

			try
			{
				// Each file has its own try, so a failure on one file is recorded and the loop
				// goes on to the remaining names.
				FileWriter file = new FileWriter(fn);

				file.write("<?xml version=\"1.0\"?>\n");
				file.write("\n");
				file.write("<sequence>\n");
				file.write("\t<name>" + projectClassName + "</name>\n");
				file.write("\t<count>" + count + "</count>\n");
				file.write("</sequence>\n");
				file.close();
			}
			catch (Exception e)
			{
				String tmp =
					PROPERTY_BUNDLE.getString(
						"Error! Export File {0} failed. Skipped!");
				String errInfo =
					MessageFormat.format(
						tmp,
						new String[] { String.valueOf(FILENAME[i])});
				errInfos.add(errInfo);
				bRet = false;
			} finally {
				fn = "";
			}
		}

		return bRet;
	}
}
