/*
 * Reads a Rational Rose model through the java2rei bridge and turns its Java packages, classes and
 * schema tables into the TopLink-side Transfer* metadata objects. Call InitRoseApp (either
 * overload) first, then InitRoseAppEx; these fill roseApp, IcurrentModel, classPackages and
 * schemas, which nearly every other method reads. name_ID_List is a per-kind registry of names
 * already emitted, and it lives across calls, so repeated transfers reuse or skip entries instead
 * of duplicating them. Java library types met as superclasses, interfaces, return, parameter or
 * attribute types are loaded by reflection and appended to the caller's class list with their
 * ancestors. Most Rose failures are caught and logged through writeRoseLog, and the method then
 * returns whatever it has built so far.
 */
package com.MileTix.lib;

import com.MileTix.meta.DBTypeConversion;
import com.MileTix.meta.TransferAttribute;
import com.MileTix.meta.TransferClass;
import com.MileTix.meta.TransferDescriptor;
import com.MileTix.meta.TransferField;
import com.MileTix.meta.TransferMapping;
import com.MileTix.meta.TransferMethod;
import com.MileTix.meta.TransferModifier;
import com.MileTix.meta.TransferPackage;
import com.MileTix.meta.TransferTable;
import com.MileTix.meta.TransferTableAssociation;
import com.MileTix.meta.TransferfieldAssociation;
import com.rational.java2rei.IRoseAssociation;
import com.rational.java2rei.IRoseAttribute;
import com.rational.java2rei.IRoseAttributeCollection;
import com.rational.java2rei.IRoseCategory;
import com.rational.java2rei.IRoseCategoryCollection;
import com.rational.java2rei.IRoseClass;
import com.rational.java2rei.IRoseClassCollection;
import com.rational.java2rei.IRoseModel;
import com.rational.java2rei.IRoseOperation;
import com.rational.java2rei.IRoseOperationCollection;
import com.rational.java2rei.IRoseParameterCollection;
import com.rational.java2rei.IRoseProperty;
import com.rational.java2rei.IRosePropertyCollection;
import com.rational.java2rei.IRoseRealizeRelationCollection;
import com.rational.java2rei.IRoseRole;
import com.rational.java2rei.IRoseRoleCollection;
import com.rational.java2rei.RoseApplication;
import com.rational.java2rei.RoseModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

public class ComRoseApp
{
	/**
	 * Supplies both the log texts, keyed by their own English wording, and model names such as
	 * LOGICAL_VIEW and JAVAOBJECT. It is loaded during class initialisation, so a missing bundle
	 * or key makes the class itself fail to load.
	 */
	static ResourceBundle ROSE_MESSAGE_BUNDLE = ResourceBundle.getBundle("MessageBundle");

	/**
	 * Set only by InitRoseApp. writeRoseLog dereferences it, so no error can be logged before
	 * InitRoseApp has succeeded.
	 */
	private RoseApplication roseApp;
	/**
	 * Set by InitRoseApp; InitRoseAppEx reads the model's categories through it.
	 */
	private IRoseModel IcurrentModel;
	private IRoseClassCollection IclassCollection;
	private IRoseClass IroseClass;

	/**
	 * Reused by InitRoseAppEx, first for all model categories and then for the categories under
	 * the logical view.
	 */
	private IRoseCategoryCollection Icategories;
	/**
	 * The category whose name equals the LOGICAL_VIEW bundle entry. If none matches it stays null,
	 * and the second step of InitRoseAppEx then fails and is logged.
	 */
	private IRoseCategory IlogicViewCategory;
	private IRoseCategory Icategory;

	/**
	 * Logical-view categories that are neither schemas nor root schemas and hold at least one
	 * class with assigned language "Java". It stays null until InitRoseAppEx runs, so the package
	 * methods cannot be used before then.
	 */
	private List classPackages;

	/**
	 * Logical-view categories whose IsSchema property is exactly "True"; every table lookup
	 * searches these by simple name.
	 */
	private List schemas;

	private static final String[] primitiveTypes = new String[9];
	private static final String[] javaLangTypes = new String[12];

	/**
	 * In name_mapping, a type name found here gets a bare TransferClass rather than a reflective
	 * load; "void" is included, so void return types are registered too.
	 */
	private static final List primitiveTypeNames;
	/**
	 * Simple names found here get the "java.lang." prefix before mapping, so that "String" is
	 * handled as "java.lang.String".
	 */
	private static final List javaLangTypeNames;

	/**
	 * Maps an item kind ("class", "table", ...) to its own HashMap of name to Integer id;
	 * itemExisting and registryID are its only readers and writers here.
	 */
	private HashMap	name_ID_List = new HashMap();

	private static final String	JAVALANG = "java.lang.";
	private static final String	JAVADOT = "java.";
	private static final String	JAVAXDOT = "javax.";
	/**
	 * Superclass name given to model Java classes that have no real superclass and to primitive
	 * pseudo-classes.
	 */
	private static final String	JAVAOBJECT = ROSE_MESSAGE_BUNDLE.getString("JAVAOBJECT");

	static {
		primitiveTypes[0] = "int";
		primitiveTypes[1] = "short";
		primitiveTypes[2] = "boolean";
		primitiveTypes[3] = "long";
		primitiveTypes[4] = "char";
		primitiveTypes[5] = "byte";
		primitiveTypes[6] = "double";
		primitiveTypes[7] = "float";
		primitiveTypes[8] = "void";

		javaLangTypes[0] = "Integer";
		javaLangTypes[1] = "Short";
		javaLangTypes[2] = "Boolean";
		javaLangTypes[3] = "Long";
		javaLangTypes[4] = "Character";
		javaLangTypes[5] = "Byte";
		javaLangTypes[6] = "Double";
		javaLangTypes[7] = "Float";
		javaLangTypes[8] = "String";
		javaLangTypes[9] = "StringBuffer";
		javaLangTypes[10] = "Object";
		javaLangTypes[11] = "Void";

	    // Array-backed copies held as Lists so that name_mapping and the transfer loops can use
	    // contains().
	    primitiveTypeNames = new ArrayList(Arrays.asList(primitiveTypes));
		javaLangTypeNames = new ArrayList(Arrays.asList(javaLangTypes));
	}

	/**
	 * Creates the seven registry kinds up front. itemExisting and registryID cast the looked-up
	 * map without a null check, so any other kind name fails with NullPointerException.
	 */
	public ComRoseApp()
	{
		name_ID_List.put("class", new HashMap());
		name_ID_List.put("table", new HashMap());
		name_ID_List.put("descriptor", new HashMap());
		name_ID_List.put("mapping", new HashMap());
		name_ID_List.put("databasefield", new HashMap());
		name_ID_List.put("package", new HashMap());
		name_ID_List.put("association", new HashMap());
	}

	/**
	 * Collects the package's Java classes (without language warnings), drops those stereotyped
	 * "Table" or "View" and builds one descriptor per remaining class, in model order.
	 */
	public List BuildDescriptors(String packageName, int modelState)
	{
		List classes = new ArrayList();
		classes.clear();
		List descriptors = new ArrayList();
		descriptors.clear();

		classes = GetRoseClasses(packageName, false, modelState);
		for (int i=0; i<classes.size(); i++)
			if (!(((IRoseClass)(classes.get(i))).getStereotype()).equals("Table") &&
				!(((IRoseClass)(classes.get(i))).getStereotype()).equals("View"))
				descriptors.add(TransferDescriptorToTopLink(packageName,
											  (IRoseClass)(classes.get(i))));
		return descriptors;
	}

	/**
	 * Returns the class's operations whose KeyList property contains attributeQuid as a substring.
	 * Any Rose failure is logged and stops the scan, and the operations found up to that point are
	 * still returned.
	 */
	public List GetAssociatedOperations(IRoseClass roseClass, String attributeQuid)
	{
		List operationList = new ArrayList();
		operationList.clear();

		try	{
			IRoseOperationCollection operationColl = roseClass.getOperations();

			// Rose collections are 1-based and indexed by short, so the loop runs from 1 to
			// getCount inclusive.
			for ( int i=1; i<=operationColl.getCount(); ++i)
			{
				IRoseOperation operation = operationColl.getAt(
													   ( short) i);

				// The KeyList is re-read by operation name, so with overloaded names the first
				// operation of that name supplies the property for each of them.
				int j = GetRoseClassOperationAttributePropertyValue(roseClass,
							operation.getName(), "KeyList").indexOf(attributeQuid);

				if (( j != -1))
						operationList.add(operation);
			}
		}				// try
		catch ( Exception f)
		{
			writeRoseLog(MessageFormat.format(ROSE_MESSAGE_BUNDLE.getString("Error! Can not get the associated operations of class {0}"),
											  new String[] { roseClass.getName()}));
		}
		return operationList;
	}

	/**
	 * Flattens the tables of every schema into one list, schema by schema, using each schema's
	 * simple name to fetch its tables.
	 */
	private List GetAssociationTableList()
	{
		List schemas = GetRoseSchemaList();
		List associationTableList = new ArrayList();
		associationTableList.clear();

		for (int i=0; i<schemas.size(); i++){
			List tables = new ArrayList();
			tables.clear();
				tables = GetRoseTables((String)(schemas.get(i)));

			for (int j=0; j<tables.size(); j++)
				associationTableList.add(tables.get(j));
		}
		return associationTableList;
	}

	/**
	 * Returns the stereotypes of the key operations whose KeyList mentions the attribute, such as
	 * ["PK", "Unique"]. If the attribute or its operations cannot be read, the error is logged and
	 * the list is empty or partial.
	 */
	public List GetColumnKeyTypes(IRoseClass roseClass, String attributeName)
	{
		List keyTypes = new ArrayList();
		List operationList = new ArrayList();
		keyTypes.clear();
		operationList.clear();

		try	{
			String attributeQuid =  roseClass.getAttributes()
											.getFirst(attributeName)
											.getUniqueID();
			operationList = GetAssociatedOperations(roseClass, attributeQuid);
			for ( int i=0; i<operationList.size(); ++i)
			{
				IRoseOperation operation = ( (IRoseOperation)(operationList.get(i)));
				keyTypes.add(operation.getStereotype());
			}
		}
		catch ( Exception f)
		{
			writeRoseLog(MessageFormat.format(ROSE_MESSAGE_BUNDLE.getString("Error! Can not get the key type of column {0}.{1}"),
											  new String[] { roseClass.getName(), attributeName }));
		}
		return keyTypes;
	}

	/**
	 * Gives the character offset of the column's quid inside the operation's KeyList, or -1 when
	 * it is absent. TransferTableToToplink uses this offset to slice the referenced key's KeyList.
	 * This method has no catch, so failures go to the caller.
	 */
	private int GetFieldIndex(IRoseOperation roseOperation, String attributeQuid)
	{
		String s = "";

		IRoseProperty roseProperty = roseOperation.getAllProperties()
											.getFirst("KeyList");
		if ( roseProperty != null)
		s = roseProperty.getValue();
		return s.indexOf(attributeQuid);
	}

	/**
	 * Returns "" both when the property is missing and when the lookup throws; in the second case
	 * the failure is also logged.
	 */
	public String GetRoseClassAttributePropertyValue(IRoseClass roseClass,
		String attributeName, String propertyName)
	{
		String s = "";
		IRoseProperty roseProperty;

		try
		{
			 roseProperty = roseClass.getAttributes().getFirst(
							attributeName).getAllProperties().getFirst(propertyName);
			if ( roseProperty != null)
			s = roseProperty.getValue();
		}
		catch ( Exception f)
		{
			writeRoseLog(MessageFormat.format(ROSE_MESSAGE_BUNDLE.getString("Error! Property value of class attribute {0}.{1}.{2} is not available!"),
											  new String[] { roseClass.getName(), attributeName, propertyName}));
		}
		return s;
	}

	/**
	 * Matches packages by simple name and stops at the first match. Names come from getAllClasses
	 * with no language filter. The try sits inside the loop, so one failing package is logged and
	 * the search goes on.
	 */
	public List GetRoseClassNames(String packageName)
	{
		List classNameList = new ArrayList();
		classNameList.clear();

		for (int i=0; i<classPackages.size(); i++)
		try
		{
			if (((( IRoseCategory)(classPackages.get(i))).getName()).compareTo(packageName) == 0)
			{
				IRoseClassCollection roseClasses = ((
					IRoseCategory)(classPackages.get(i))).getAllClasses();
					for (int j=1; j<=roseClasses.getCount(); j++)
					classNameList.add(roseClasses.getAt(( short) j).getName());
				roseClasses = null;
				break;
			}
		}
		catch (Exception ex)
		{
			writeRoseLog(MessageFormat.format(
					ROSE_MESSAGE_BUNDLE.getString("Error! One or more classes in package {0} is not available. Skipped!"),
					new String[] { (( IRoseCategory)(classPackages.get(i))).getName()}));
		}
		return classNameList;
	}

	/**
	 * Same lookup as the attribute variant but over operations. getFirst picks the first operation
	 * with the given name.
	 */
	public String GetRoseClassOperationAttributePropertyValue(IRoseClass roseClass,
		String operationName, String propertyName)
	{
		String s = "";
		IRoseProperty roseProperty;
		try
		{
			roseProperty = roseClass.getOperations().getFirst(
						operationName).getAllProperties().getFirst(propertyName);
			if ( roseProperty != null)
			s = roseProperty.getValue();
		}
		catch ( Exception f)
		{
			writeRoseLog(MessageFormat.format(ROSE_MESSAGE_BUNDLE.getString("Error! Property value of class operation {0}.{1}.{2} is not available!"),
											  new String[] { roseClass.getName(), operationName, propertyName}));
		}
		return s;
	}

	/**
	 * With modelState 2 packages are matched by simple name and read with getAllClasses; any other
	 * value matches the qualified name and reads getClasses. Only classes with assigned language
	 * "Java" are kept, and the others are logged when warnIfNotJava is set.
	 */
	public List GetRoseClasses(String packageName, boolean warnIfNotJava, int modelState)
	{
		List roseClassList = new ArrayList();
		roseClassList.clear();
		IRoseClass clazz = null;

		for (int i=0; i<classPackages.size(); i++)
		{
			try
			{
			// An exception inside a matching package skips the break, so the loop can go on to
			// later packages that have the same name.
			if (modelState == 2 ? ((( IRoseCategory)(classPackages.get(i))).getName()).compareTo(packageName) == 0 : ((( IRoseCategory)(classPackages.get(i))).getQualifiedName()).compareTo(packageName) == 0)
			{
				IRoseClassCollection roseClasses;
				if (modelState == 2)
					roseClasses = ((IRoseCategory)(classPackages.get(i))).getAllClasses();
				else
					roseClasses = ((IRoseCategory)(classPackages.get(i))).getClasses();

				for (int j=1; j<=roseClasses.getCount(); j++){
					clazz = roseClasses.getAt((short)j);
					if (clazz.getAssignedLanguage().equals("Java"))
						roseClassList.add(roseClasses.getAt(( short) j));
					else if (warnIfNotJava)
						writeRoseLog(MessageFormat.format(ROSE_MESSAGE_BUNDLE.getString("Warning! class {0}.{1} is not a Java class."),
							new String[] { packageName, clazz.getName()}));
				}

				roseClasses = null;
				break;
			}
			}
			catch (Exception ex)
			{
				writeRoseLog(MessageFormat.format(
					ROSE_MESSAGE_BUNDLE.getString("Error! One or more classes in package {0} is not available. Skipped!"),
					new String[] { (( IRoseCategory)(classPackages.get(i))).getName()}));
			}
		}
		return roseClassList;
	}

	/**
	 * Returns the first associated operation stereotyped "FK", or null when the column takes part
	 * in no foreign key.
	 */
	private IRoseOperation GetRoseOperation(IRoseClass roseClass, String attributeQuid)
	{
		List operationList = GetAssociatedOperations(roseClass, attributeQuid);
		IRoseOperation operation = null;
		for ( int j=0; j<operationList.size(); ++j)
			if (((IRoseOperation)(operationList.get(j))).getStereotype().equals("FK"))
			{
				operation = (IRoseOperation)(operationList.get(j));
				break;
			}
		return operation;
	}

	/**
	 * Returns package names in the same form GetRoseClasses matches them with modelState: simple
	 * names for 2, qualified names otherwise.
	 */
	public List GetRosePackageList(int modelState)
	{
		List packageList = new ArrayList();
		packageList.clear();

		for ( int k=0; k<classPackages.size(); ++k)
			try
			{
				if (modelState == 2)
					packageList.add(((IRoseCategory)(classPackages.get(k))).getName());
				else
					packageList.add(((IRoseCategory)(classPackages.get(k))).getQualifiedName());
			}
			catch ( Exception f)
			{
				// A failing package is left out, so positions in the result need not line up with
				// classPackages.
				writeRoseLog(ROSE_MESSAGE_BUNDLE.getString("Error! One package in Logical View is not available. Skipped!"));
			}
		return packageList;
	}

	/**
	 * Simple schema names in InitRoseAppEx's discovery order; these are the names that
	 * GetRoseTables and GetRoseTableNames match.
	 */
	public List GetRoseSchemaList()
	{
		List schemaList = new ArrayList();
		schemaList.clear();

		for ( int k=0; k<schemas.size(); ++k)
		try
		{
			schemaList.add(((IRoseCategory)(schemas.get(k))).getName());
		}
		catch ( Exception f)
		{
			writeRoseLog(ROSE_MESSAGE_BUNDLE.getString("Errror! One schema in Logical View is not availbale. Skipped!"));
		}
		return schemaList;
	}

	/**
	 * Names of all classes in the first schema whose simple name equals schemaName; an unknown
	 * schema gives an empty list.
	 */
	public List GetRoseTableNames(String schemaName)
	{
		List tableNameList = new ArrayList();
		tableNameList.clear();
		for ( int i=0; i<schemas.size(); ++i)
			try
			{
				if (((IRoseCategory)(schemas.get(i))).getName().compareTo(
					schemaName) == 0)
				{
					IRoseClassCollection roseClassColl = ((
						IRoseCategory)(schemas.get(i))).getAllClasses();

					for ( int j=1; j<=roseClassColl.getCount(); ++j)
						tableNameList.add(roseClassColl.getAt(( short) j).
											  getName());
					roseClassColl = null;
					break;
				}
			}
			catch ( Exception f)
			{
				writeRoseLog(MessageFormat.format(ROSE_MESSAGE_BUNDLE.getString("Error! One or more tables in schema {0} is not available. Skipped!"),
												  new String[] { ( (
						IRoseCategory)(schemas.get(i))).getName()}));
			}
		return tableNameList;
	}

	/**
	 * Same search as GetRoseTableNames but returns the IRoseClass objects themselves, which the
	 * transfer and foreign-key code need.
	 */
	public List GetRoseTables(String schemaName)
	{
			List tableList = new ArrayList();
			tableList.clear();

			for ( int i=0; i<schemas.size(); ++i)
			 try
			 {
				if (((IRoseCategory)(schemas.get(i))).getName().compareTo(
					schemaName) == 0)
				{
					IRoseClassCollection roseClassColl = ((
						IRoseCategory)(schemas.get(i))).getAllClasses();

					for ( int j=1; j<=roseClassColl.getCount(); ++j)
					{
						tableList.add(roseClassColl.getAt(( short) j));
					}
					roseClassColl = null;
					break;
				}
			}
			catch ( Exception f)
			{
				writeRoseLog(MessageFormat.format(ROSE_MESSAGE_BUNDLE.getString("Error! One or more tables in schema {0} is not available. Skipped!"),
												  new String[] { ( (
						IRoseCategory)(schemas.get(i))).getName()}));
			}
			return tableList;
	}

	/**
	 * Attaches to Rose through a new RoseModel, then caches the current model and its classes. It
	 * returns false on the first failure. The first two failure paths return without logging,
	 * because roseApp is not usable for writeRoseLog there.
	 */
	public boolean InitRoseApp()
	{
		try
		{
			RoseModel roseModel = new RoseModel();
			roseApp = new RoseApplication(roseModel.getApplication());
		}
		catch ( Exception f)
		{
			return false;
		}

		// Guards the case where construction returned without throwing but left no application
		// object.
		if (roseApp == null)
		{
			return false;
		}

		try	{
			IcurrentModel = roseApp.getCurrentModel();
		}
		catch ( Exception f)
		{
			writeRoseLog(ROSE_MESSAGE_BUNDLE.getString("Error! Can not get Rose current model references"));
			return false;
		}

		try {
			IclassCollection = IcurrentModel.getAllClasses();

		}
		catch ( Exception f)
		{
			writeRoseLog(ROSE_MESSAGE_BUNDLE.getString("Error! Can not get Rose current class references"));
			return false;
		}

		return true;
	}

	/**
	 * Same three steps as the no-argument overload, except that the application wrapper is built
	 * from the supplied object instead of from a new RoseModel.
	 */
	public boolean InitRoseApp(Object obj)
	{
		try {
			roseApp = new RoseApplication(null, obj);
		}
		catch ( Exception f) {
			return false;
		}

		if (roseApp == null) {
			return false;
		}

		try	{
			IcurrentModel = roseApp.getCurrentModel();
		}
		catch ( Exception f)
		{
			writeRoseLog(ROSE_MESSAGE_BUNDLE.getString("Error! Can not get Rose current model references"));
			return false;
		}

		try {
			IclassCollection = IcurrentModel.getAllClasses();
		}
		catch ( Exception f)
		{
			writeRoseLog(ROSE_MESSAGE_BUNDLE.getString("Error! Can not get Rose current class references"));
			return false;
		}
		return true;
	}

	/**
	 * Needs IcurrentModel from a successful InitRoseApp. It finds the logical view category, then
	 * sorts its sub-categories into schemas and Java packages. Each run starts with fresh lists,
	 * so calling it again replaces the earlier discovery.
	 */
	public boolean InitRoseAppEx()
	{
		try
		{
			Icategories = IcurrentModel.getAllCategories();

			for (int i=1; i<=Icategories.getCount(); i++)
			{
				IRoseCategory category = Icategories.getAt((short)i);

				// The name must match the bundle's LOGICAL_VIEW text exactly, because compareTo is
				// case-sensitive.
				if (category.getName().compareTo(ROSE_MESSAGE_BUNDLE.getString("LOGICAL_VIEW")) == 0)
				{
					IlogicViewCategory = category;
					break;
				}
			}
		}
		catch ( Exception f)
		{
			writeRoseLog(ROSE_MESSAGE_BUNDLE.getString("Error! Can not get Rose logic view category references"));
			return false;
		}

		try
		{
			classPackages = new ArrayList();
			schemas = new ArrayList();

			Icategories = IlogicViewCategory.getAllCategories();

			for (int i=1; i<=Icategories.getCount(); i++)
			{
				IRoseCategory category = Icategories.getAt((short)i);
				boolean isSchema = false;
				String s = getRoseCategoryPropertyValue(category, "IsSchema");
				// "True" is compared case-sensitively, so a value such as "true" is not taken as a
				// schema.
				if (s.compareTo("True") == 0){
					schemas.add(category);
					isSchema = true;
				}
				else if (getRoseCategoryPropertyValue(category, "IsRootSchema").compareTo("True") == 0)
					isSchema = true;
				else
				{
					// Categories with no classes, or with no Java class, are not treated as
					// packages. The inner scan stops at the first Java class it finds.
					if (category.getClasses().getCount()!= 0)
					{
						boolean isJavaPackage = false;
						for (int j=1; j<=category.getClasses().getCount(); j++){
							if (category.getClasses().getAt((short)j).getAssignedLanguage().equals("Java"))
							{
								isJavaPackage = true;
								break;
							}
						}

						if (isJavaPackage)
							classPackages.add(category);
					}
				}
			}
		}
		catch ( Exception f)
		{
			writeRoseLog(ROSE_MESSAGE_BUNDLE.getString("Error! Can not get categories under logical view"));
			return false;
		}
		return true;
	}

	/**
	 * Simple path: one TransferClass per Java class of the package, built by
	 * TransferClassToToplink. It uses no registry and does not filter on stereotype.
	 */
	public List TransferAllClassToToplink(String packageName, int modelState)
	{
		List transferClassList = new ArrayList();
		transferClassList.clear();

		List classes = GetRoseClasses(packageName, true, modelState);
		for (int i=0; i<classes.size(); i++){
			TransferClass transferClass = TransferClassToToplink(
				packageName, ((IRoseClass)(classes.get(i))));

			transferClassList.add(transferClass);
		}

		return transferClassList;
	}

	/**
	 * Merges the package's non-table classes into the caller's classList and returns that same
	 * list. Java library types the classes refer to are appended alongside them. Class names are
	 * registered under "class" in their "::" qualified form, the same form convertToQualifiedName
	 * gives library classes, so one registry covers both.
	 */
	public List TransferAllClassToToplink(String packageName, List classList, int modelState)
	{
		List classes = new ArrayList();
		classes.clear();

		classes = GetRoseClasses(packageName, true, modelState);
		for (int i=0; i<classes.size(); i++){
			IRoseClass irc = (IRoseClass)(classes.get(i));
			// "Table" and "View" stereotyped classes describe database objects and are left to the
			// table path.
			if (!irc.getStereotype().equals("Table") && !irc.getStereotype().equals("View"))
			{
				TransferClass tc = null;
				boolean existing = false;
				int existingClassIndex = 0;

				// A class registered by an earlier call is looked up in classList by name,
				// ignoring case. It is refilled in place and written back at its index at the end.
				if (itemExisting("class", irc.getQualifiedName()))
				{
					for (int j=0; j<classList.size(); j++)
					{
						tc = (TransferClass)(classList.get(j));
						if ((tc.getName()).equalsIgnoreCase(irc.getQualifiedName()))
						{
							existingClassIndex = j;
							break;
						}
					}
					existing = true;
				}
				else
				{
					// A new class is registered and appended before it is filled, so its index is
					// fixed before the calls below append library classes after it.
					tc = new TransferClass();
					registryID("class", irc.getQualifiedName());
					classList.add(tc);
					existingClassIndex = classList.size() - 1;
				}

				// transfer a Rose class to TopLink
				try
				{
					tc.setName(irc.getQualifiedName());
					tc.setPackageName(packageName);
					tc.setQuid(getRoseClassQuid(irc));
					tc.setIsInterface(irc.getStereotype().equalsIgnoreCase("Interface"));

					// Rose export control 0, 1 and 2 map to public, protected and private; any
					// other value leaves all three unset.
					switch (irc.getExportControl().getValue())
					{
						case 0: //Public

							tc.getModifierCode().setPublic(true);
							break;
						case 1: //Protected

							tc.getModifierCode().setProtected(true);
							break;
						case 2: //Private

							tc.getModifierCode().setPrivate(true);
							break;
						default:

							break;
					}

					IRoseProperty roseProperty;
					// The class-level Final property counts only when it equals "true", ignoring
					// case; when it is absent the flag is left as it was.
					roseProperty = irc.getAllProperties().getFirst("Final");
					if (roseProperty != null)
							tc.getModifierCode().setFinal(roseProperty.getValue().equalsIgnoreCase("true"));

					tc.getModifierCode().setAbstract(irc.getAbstract());

					if (!irc.getAssignedLanguage().equals("Java"))
						writeRoseLog(MessageFormat.format(ROSE_MESSAGE_BUNDLE.getString("Warning! class {0}.{1} is not a Java class."),
							new String[] { packageName, irc.getName()}));

					// Only the last entry of the superclass collection is used.
					IRoseClassCollection superClassColl = (irc.getSuperclasses());
					if (superClassColl.getCount() > 0) {

						// When that last entry is stereotyped as an interface it is not taken as a
						// superclass. A Java class then extends Object, and the Object class is
						// loaded and registered.
						if (superClassColl.getAt(superClassColl.getCount()).
								getStereotype().endsWith("Interface"))
						{
							if (irc.getAssignedLanguage().equals("Java"))
							{
								tc.setSuperClassName(JAVAOBJECT);
								recursionClasses("java.lang.Object", classList);
							}
							else
								tc.setSuperClassName("");
						}
						else {
							String superClassName = superClassColl.getAt(superClassColl.getCount()).
														 getQualifiedName();

							// A superclass that lives in the model's java or javax packages is
							// mapped through name_mapping, but only when it is not yet registered.
							// Either way, its "::" qualified name becomes the superclass name.
							if ((( superClassName.indexOf("::java::")) != -1) ||
								((superClassName.indexOf("::javax::")) != -1))
							{
								if (!itemExisting("class", superClassName))
								{
									name_mapping("class", DBTypeConversion.convertToSimpleName(superClassName),
												 classList);
								}
							}
							tc.setSuperClassName(superClassName);
						}
					}
					else if (irc.getAssignedLanguage().equals("Java"))
					{
						tc.setSuperClassName(JAVAOBJECT);
						recursionClasses("java.lang.Object", classList);
					}
					else
						tc.setSuperClassName("");

					IRoseOperationCollection operationColl = irc.getOperations();
					for (int j=1; j<=operationColl.getCount(); j++){
						int arrayDimensionality = 0;
						String returnType = operationColl.getAt((short)j).getReturnType();
						// An empty return type is treated as "void", so void is registered as a
						// primitive pseudo-class.
						if (returnType.equals(""))
							returnType = "void";
						// Strips one "[...]" pair per pass and counts the passes. For example
						// "String[][]" becomes "String" with dimensionality 2, and then
						// "java.lang.String" below.
						if (returnType.endsWith("]"))
						{
							while (returnType.endsWith("]"))
							{
								int k = returnType.lastIndexOf("[");
								returnType = returnType.substring(0, k);
								arrayDimensionality++;
							}
						}
						if (javaLangTypeNames.contains(returnType))
							returnType = new StringBuffer(JAVALANG).append(returnType).toString();
						name_mapping("class", returnType, classList);
 						TransferMethod transferMethod = new TransferMethod(operationColl.getAt((short)j).getName(),
									 returnType, irc.getQualifiedName());
						transferMethod.setReturnTypeDimensionality(arrayDimensionality);
						// An operation whose name equals the class's simple name, ignoring case,
						// is marked as a constructor.
						if (operationColl.getAt((short) j).getName().equalsIgnoreCase(irc.getName()))
							transferMethod.setConstructor();

						IRosePropertyCollection operationProperties =
												operationColl.getAt((short) j).getAllProperties();
						// Property-derived modifiers are applied first, and the visibility from
						// export control is added after them.
						setModifierCodefromRoseProperty(operationProperties, transferMethod.getModifierCode());

						switch (operationColl.getAt((short) j).getExportControl().getValue())
						{
							case 0: //Public

								transferMethod.getModifierCode().setPublic(true);
								break;
							case 1: //Protected

								transferMethod.getModifierCode().setProtected(true);
								break;
							case 2: //Private

								transferMethod.getModifierCode().setPrivate(true);
								break;
							default:

								break;
						}

						// Parameter types are stripped of brackets to find the element type to
						// map, but their dimensionality is not counted. Empty parameter types are
						// skipped rather than turned into "void".
						IRoseParameterCollection paraColl = operationColl.getAt((short) j).getParameters();
						for (int k=1; k<=paraColl.getCount(); k++){
							transferMethod.addParameter(paraColl.getAt((short)k));
							// mapping methods parameters data type name
							returnType = paraColl.getAt((short)k).getType();
							if (returnType.endsWith("]"))
							{
								while (returnType.endsWith("]"))
								{
									int l = returnType.lastIndexOf("[");
									returnType = returnType.substring(0, l);
								}
							}
							if (javaLangTypeNames.contains(returnType))
								returnType = new StringBuffer(JAVALANG).append(returnType).toString();
							if (!returnType.equals(""))
								name_mapping("class", returnType, classList);
						}
						tc.addMethod(transferMethod);
					}

					IRoseAttributeCollection attributeColl = irc.getAttributes();
					for (int k=1; k<=attributeColl.getCount(); k++){
						String returnType = attributeColl.getAt((short)k).getType();
						if (returnType.equals(""))
							returnType = "void";
						int arrayDimensionality = 0;
						if (returnType.endsWith("]"))
						{
							while (returnType.endsWith("]"))
							{
								int l = returnType.lastIndexOf("[");
								returnType = returnType.substring(0, l);
								arrayDimensionality++;
							}
						}
						if (javaLangTypeNames.contains(returnType))
							returnType = new StringBuffer(JAVALANG).append(returnType).toString();
						name_mapping("class", returnType, classList);
						TransferAttribute transferAttribute = new TransferAttribute(attributeColl.getAt((short)k).getName(),
												returnType, irc.getQualifiedName());
						transferAttribute.setDimensionality(arrayDimensionality);
						// Static is set from the Rose flag first, and a "Static" property, when
						// present, then overrides it inside setModifierCodefromRoseProperty.
						transferAttribute.getModifierCode().setStatic(
										attributeColl.getAt((short)k).getStatic());

						IRosePropertyCollection attributeProperties =
											attributeColl.getAt((short) k).getAllProperties();
						setModifierCodefromRoseProperty(attributeProperties, transferAttribute.getModifierCode());

						switch (attributeColl.getAt((short) k).getExportControl().getValue())
						{
							case 0: //Public

								transferAttribute.getModifierCode().setPublic(true);
								break;
							case 1: //Protected

								transferAttribute.getModifierCode().setProtected(true);
								break;
							case 2: //Private

								transferAttribute.getModifierCode().setPrivate(true);
								break;
							default:

								break;
						}
						transferAttribute.setQuid(getRoseClassAttributeQuid(irc, transferAttribute.getName()));
						tc.addAttribute(transferAttribute);
					}

					// Each realised supplier becomes an interface name. Suppliers in the model's
					// java/javax packages are mapped the same way as superclasses.
					IRoseRealizeRelationCollection interfaceColl = irc.getRealizeRelations();
					for (int m=1; m<=interfaceColl.getCount(); m++){
						String interfaceName = interfaceColl.getAt((short)m).getSupplierClass().getQualifiedName();
						if ((( interfaceName.indexOf("::java::")) != -1) ||
							((interfaceName.indexOf("::javax::")) != -1))
						{
							if (!itemExisting("class", interfaceName))
							{
								name_mapping("class", DBTypeConversion.convertToSimpleName(interfaceName),
											classList);
							}
						}
						tc.addInterface(interfaceName);
					}

					// A new class is already in classList from the earlier append, so only reused
					// entries need writing back.
					if (existing)
						classList.set(existingClassIndex, tc);
				}
				catch (Exception e)
				{
					writeRoseLog(MessageFormat.format(ROSE_MESSAGE_BUNDLE.getString("Error! Transformation error in class {0}.{1}. Skipped!"),
													  new String[] { packageName, irc.getName()}));
				}
			}
		}

		return classList;
	}

	/**
	 * Returns a TransferPackage for each Java package whose qualified name is in classNameList and
	 * that has not been registered yet. Because the registry persists, a package is returned only
	 * by the first call that sees it.
	 */
	public List TransferAllPackageToToplink(List classNameList, String profileName)
	{
		List packageList = new ArrayList();
		packageList.clear();

		for ( int k=0; k<classPackages.size(); ++k)
		{
			String packageName = ((IRoseCategory)(classPackages.get(k))).getQualifiedName();

			if (classNameList.contains(packageName))
			{
				if (!itemExisting("package", packageName))
				{
					registryID("package", packageName);
					packageList.add(new TransferPackage(packageName, profileName));
				}
			}
		}

		return packageList;
	}

	/**
	 * The result can contain null entries, because TransferTableToToplink returns null for classes
	 * not stereotyped "Table" and for failures before the table is created.
	 */
	public List TransferAllTableToToplink(String schemaName, int modelState)
	{
		List tables = new ArrayList();
		tables.clear();
		List transferTableList = new ArrayList();
		transferTableList.clear();

		tables = GetRoseTables(schemaName);
		for (int i=0; i<tables.size(); i++){
			TransferTable transferTable = TransferTableToToplink(
				schemaName, ((IRoseClass)(tables.get(i))), modelState);

			transferTableList.add(transferTable);
		}

		return transferTableList;
	}

	/**
	 * Lighter variant that uses the simple class name and the last superclass's simple name. It
	 * sets no modifiers, does not touch the registry and does not map library types. On failure
	 * the error is logged and the partly filled object is still returned.
	 */
	public TransferClass TransferClassToToplink(String packageName, IRoseClass roseClass)
	{
		TransferClass transferClass = new TransferClass();
		try
		{
			transferClass.setName(roseClass.getName());
			transferClass.setPackageName(packageName);
			transferClass.setQuid(getRoseClassQuid(roseClass));
			if (!roseClass.getAssignedLanguage().equals("Java"))
				writeRoseLog(MessageFormat.format(ROSE_MESSAGE_BUNDLE.getString("Warning! class {0}.{1} is not a Java class."),
					new String[] { packageName, roseClass.getName()}));

			IRoseClassCollection IroseSuperClassCollection =
										roseClass.getSuperclasses();
			if ( IroseSuperClassCollection.getCount() > 0)
				transferClass.setSuperClassName(IroseSuperClassCollection.getAt(IroseSuperClassCollection.getCount()).
											getName());
			else
				if (roseClass.getAssignedLanguage().equals("Java"))
					transferClass.setSuperClassName("java.lang.Object");
				else
					transferClass.setSuperClassName("");

			IRoseOperationCollection IroseOperationCollection =
										roseClass.getOperations();
			for ( int j=1; j<=IroseOperationCollection.getCount(); ++j)
			{
				TransferMethod transferMethod;
				transferMethod = new TransferMethod(IroseOperationCollection.getAt(
										  ( short) j).getName(),
										  IroseOperationCollection.getAt(
										  ( short) j).getReturnType());

				IRoseParameterCollection IroseParameterCollection =
											 IroseOperationCollection.getAt((
					  short) j).getParameters();
				for ( int k=1; k<=IroseParameterCollection.getCount(); ++k)
					transferMethod.addParameter(IroseParameterCollection.getAt((
						 short) k).getType());
				transferClass.addMethod(transferMethod);
			}

			IRoseAttributeCollection IroseAttributeCollection =
										roseClass.getAttributes();
			for ( int k=1; k<=IroseAttributeCollection.getCount(); k++)
			{
				TransferAttribute transferAttribute;
				transferAttribute = new TransferAttribute(IroseAttributeCollection.getAt(
											  ( short) k).getName(),
											  IroseAttributeCollection.getAt((
											  short) k).getType());
				transferAttribute.setQuid(getRoseClassAttributeQuid(roseClass, transferAttribute.getName()));
				transferClass.addAttribute(transferAttribute);
 			}
		}
		catch (Exception e) {
			writeRoseLog(MessageFormat.format(ROSE_MESSAGE_BUNDLE.getString("Error! Transformation error in class {0}.{1}. Skipped!"),
				new String[] { packageName, roseClass.getName()}));
		}
		return transferClass;
	}

	/**
	 * Registers the descriptor by qualified class name and adds one mapping per non-static
	 * attribute, named "ClassSimpleName.attribute" and registered under "mapping". The
	 * registrations are skipped when already present, but the descriptor and its mappings are
	 * rebuilt on every call.
	 */
	public TransferDescriptor TransferDescriptorToTopLink(String packageName,
														  IRoseClass irc)
	{
		TransferDescriptor transferDescriptor = new TransferDescriptor();
		try
		{
			transferDescriptor.setClassName(irc.getQualifiedName());
			if (!itemExisting("descriptor", irc.getQualifiedName()))
				registryID("descriptor", irc.getQualifiedName());
			transferDescriptor.setPackageName(packageName);
			transferDescriptor.setClassQuid(irc.getUniqueID());
			transferDescriptor.setIsInterface(irc.getStereotype().equalsIgnoreCase("Interface"));

			IRoseAttributeCollection attributeColl = irc.getAttributes();
			for ( int j=1; j<=attributeColl.getCount(); ++j)
			{
				IRoseAttribute attribute = attributeColl.getAt(( short) j);

				if (!attribute.getStatic())
				{
					String s = new StringBuffer(irc.getName()).append(".").append(attribute.getName()).toString();

					if (!itemExisting("mapping", s))
						registryID("mapping", s);

					TransferMapping transferMapping =
								new TransferMapping(s, "");

					transferMapping.setAttributeQuid(attribute.getUniqueID());
					transferMapping.setDescriptorName(irc.getQualifiedName());
					transferDescriptor.addMapping(transferMapping);
				}
			}
		}
		catch (Exception ex) {
			writeRoseLog(MessageFormat.format(ROSE_MESSAGE_BUNDLE.getString("Error! Transformation error in class {0}.{1}. Skipped!"),
				new String[] { packageName, irc.getName()}));
		}
		return transferDescriptor;
	}

	/**
	 * Returns null unless the stereotype is exactly "Table". modelState 3 converts column types,
	 * registers tables and fields and builds associations. Other states keep the raw type and size
	 * text and record each foreign key's referenced "Table.column" name instead.
	 */
	public TransferTable TransferTableToToplink(String schemaName,
		IRoseClass irc, int modelState)
	{
		TransferTable transferTable = null;
		try
		{
			String fullName = new StringBuffer(schemaName).append(".").append(irc.getName()).toString();

			String stereotype = irc.getStereotype();
			if (stereotype.compareTo("Table") == 0)
			{
				if (modelState == 3)
					if (!itemExisting("table", fullName))
						registryID("table", fullName);

				transferTable = new TransferTable(schemaName, irc.getName(),
					"Rose-Toplink Linker");
				transferTable.setQuid(getRoseClassQuid(irc));
				transferTable.setClassReference("", getTableReferencedClassID(irc));

				IRoseAttributeCollection attributeCollection = irc.getAttributes();
				for ( int i=1; i<=attributeCollection.getCount(); ++i)
				{
					String dbtype = attributeCollection.getAt(( short) i).
										getType();
					// Defaults of "0" apply to any part that the column type does not give.
					String type = "0";
					// text between the parentheses of the column type, e.g. "10,2"
					String size = "0";
					String length = "0";
					String precision = "0";
					TransferField transferField;
					// For example "DECIMAL(10,2)" gives type "DECIMAL", size "10,2", length "10"
					// and precision "2", while "VARCHAR" keeps every default. Only precision is
					// trimmed. A "(" with no ")" makes substring throw, and the catch then returns
					// the table with the fields built so far.
					int index = dbtype.indexOf("(");
					if (index >= 0)
					{
						type = dbtype.substring(0, index);
						size = dbtype.substring(index+1, dbtype.indexOf(")"));
						int nIndex = size.indexOf(",");
						if (nIndex != -1)
						{
							length = size.substring(0, nIndex);
							precision = size.substring(nIndex + 1).trim();
						}
						else
							length = size;
					}
					else
						type = dbtype;

					if (modelState == 3)
					{
						type = DBTypeConversion.TransferDBType(type);
						// The test runs on the converted type name, so a bare VARCHAR column gets
						// length "20".
						if ((type.equalsIgnoreCase("VARCHAR")) && (length.equalsIgnoreCase("0")))
							length = "20";
						String s = attributeCollection.getAt(( short) i).getName();
						s = new StringBuffer(irc.getName()).append(".").append(s).toString();
						if (!itemExisting("databasefield", s))
							registryID("databasefield", s);
						transferField = new TransferField(
							attributeCollection.getAt(( short) i).getName(),
							type, length, precision);
					}
					else
						transferField = new TransferField(
							attributeCollection.getAt(( short) i).getName(),
							type, size);

					// The field is linked to its table before it is added; the key flags are then
					// read from Rose again for each column.
					transferField.setFieldTable(transferTable);
					transferField.setQuid(getRoseClassAttributeQuid(irc, transferField.getName()));
					transferField.setClassAttributeReference("", getColumnReferencedAttributeID(irc, transferField.getName()));

					transferTable.addField(transferField);

					transferField.isNullAllowed(isNullAllowed(irc,
						attributeCollection.getAt(( short) i).getName()));
					transferField.isPrimaryKey(isPrimaryKey(irc,
						attributeCollection.getAt(( short) i).getName()));
					transferField.isUnique(isUnique(irc,
						attributeCollection.getAt(( short) i).getName()));
					transferField.isIdentity(isIdentity(irc,
						attributeCollection.getAt(( short) i).getName()));
					transferField.isForeignKey(isForeignKey(irc,
						attributeCollection.getAt(( short) i).getName()));

					// In state 3 the referenced column is expressed through table associations
					// instead of this per-field name.
					if (modelState != 3 && (isForeignKey(irc,
						attributeCollection.getAt(( short) i).getName())))
						transferField.setForeignKeyField(
							getForeignKeyFieldName(irc,
							attributeCollection.getAt(( short) i).getName()));
				}

				// For each role of the table and each FK column, the column's FK operation id must
				// equal the role's ConstraintName. The other role's class is then looked up by
				// name among all schema tables, and its key operation is found by the other role's
				// ConstraintName. The referenced column id is the slice of that key's KeyList at
				// the same offset the column's quid has in its own KeyList.
				if (modelState == 3)
				{
					List associationTableList = GetAssociationTableList();

					IRoseRoleCollection roleColl = irc.getRoles();

					for ( int i=1; i<=roleColl.getCount(); ++i)
					{
						TransferTableAssociation transferTableAssociation =
							new TransferTableAssociation(fullName);

						IRoseRole role = roleColl.getAt(( short) i);
						IRoseAssociation association = role.getAssociation();
						IRoseRole otherRole = association.getOtherRole(irc);

						for ( int j=1; j<=attributeCollection.getCount(); ++j)
						{
							if (isForeignKey(irc,
								attributeCollection.getAt(( short) j).getName()))
							{
								transferTableAssociation.setName(
									association.getName());
								String roleConstraintName = getRoseRolePropertyValue(role,
									"ConstraintName");
								String attributeQuid =  getRoseClassAttributeQuid(irc,
									attributeCollection.getAt(( short) j).getName());

								IRoseOperation operation = GetRoseOperation(irc,
									attributeQuid);
								// isForeignKey above ensures an associated "FK" operation exists,
								// so this lookup has an operation to read.
								String foreignKeyID = operation.getUniqueID();

								int nIndex = GetFieldIndex(operation, attributeQuid);
								if (roleConstraintName.equals(foreignKeyID))
								{
									String otherConstraintName =
										getRoseRolePropertyValue(otherRole,
										"ConstraintName");
									for ( int k=0; k<associationTableList.size(); ++k)
									{
										if (((IRoseClass)(associationTableList.get(k))).
												getName().equals(
												otherRole.getClassName()))
										{
											IRoseOperation referencedOperation =
												((IRoseClass)(associationTableList.get(
												k))).getOperations().
												getWithUniqueID(otherConstraintName);

											if (referencedOperation != null)
											{
												String referencedKeyList =
													GetRoseClassOperationAttributePropertyValue((
													IRoseClass)(associationTableList.get(
													k)), referencedOperation.getName(),
													"KeyList");
												// When the referenced KeyList is shorter than nIndex
												// plus the quid length, substring throws, and the
												// outer catch ends the whole table transfer.
												referencedKeyList = referencedKeyList.substring(nIndex,
													nIndex + attributeQuid.length());

												IRoseAttribute referencedAttribute =
													((IRoseClass)(associationTableList.get(
													k))).getAttributes().
													getWithUniqueID(referencedKeyList);

												if (referencedAttribute != null)
												{
													String fieldName = new StringBuffer(irc.getName()).append(".").
														      append(
														attributeCollection.getAt((
														short) j).getName()).toString();
													String referencedFieldName = new StringBuffer(((IRoseClass)(
														associationTableList.get(
														k))).getName()).append(".").append(
														referencedAttribute.getName()).toString();

													transferTableAssociation.addFieldAssociation(
														new TransferfieldAssociation(
														fieldName, referencedFieldName));
													transferTableAssociation.setName(
														association.getName());
													// getFullName turns the referenced table's qualified
													// name into "Schema.Table".
													transferTableAssociation.setTargetTableName(getFullName(
															((IRoseClass)(associationTableList.get(
															k))).getQualifiedName()));

													break;
												}
											}
										}
									}
								}
							}
						}

						// Associations are keyed by "Table.OtherTable". Only those that collected
						// at least one field pair are kept, and a second association between the
						// same two tables is skipped because its key is already registered.
						String s = new StringBuffer(irc.getName()).append(".").append(otherRole.getClassName()).toString();
						if (transferTableAssociation.getFieldAssociationNum() != 0)
						{
							if (!itemExisting("association", s))
							{
								transferTableAssociation.setQuid(s);
								registryID("association", s);
								transferTable.addreference(transferTableAssociation);
							}
						}
					}
				}
			}
		}
		catch (Exception e) {
			writeRoseLog(MessageFormat.format(ROSE_MESSAGE_BUNDLE.getString("Error! Transformation error in table {0}.{1}. Skipped!"),
				new String[] { schemaName, irc.getName()}));
		}
		return transferTable;
	}

	/**
	 * Does nothing when no application was attached; otherwise it releases the dispatches and then
	 * calls the add-in exit with the fixed arguments.
	 */
	public void cleanUP()
	{
		if ( roseApp != null)
		{
			roseApp.releaseDispatches();
			roseApp.addInExit("RoseTopLink.AddIn","UnLockMutex");
		}
	}

	/**
	 * Recursively swaps each "." for "::", for example "java.lang.Object" becomes
	 * "java::lang::Object"; "$" in nested class names is left unchanged.
	 */
	private String convert(String className)
	{
		String s = "";
		int i = className.indexOf(".");
		if (i != -1)
			s = new StringBuffer(className.substring(0, i)).append("::")
							  .append(convert(className.substring(i+1))).toString();
		else
			s = className;
		return s;
	}

	/**
	 * Prefixes the bundle's logical view name, giving the same "::" form that Rose qualified names
	 * use, so reflected classes and model classes share registry keys.
	 */
	private String convertToQualifiedName(String className)
	{
		return new StringBuffer(ROSE_MESSAGE_BUNDLE.getString("LOGICAL_VIEW")).append("::")
									.append(convert(className)).toString();
	}

	/**
	 * Returns the IRoseClass objects, not names, of package classes whose unique id is in IDList.
	 * An id listed twice adds the class twice.
	 */
	public List findClassNamesWithIDs(String packageName, List IDList, int modelState)
	{
		List classNameList = new ArrayList();
		classNameList.clear();

		List classes = GetRoseClasses(packageName, false, modelState);
		for (int i=0; i<classes.size(); i++){
			String classID = getRoseClassQuid((IRoseClass)(classes.get(i)));
			for (int j=0; j<IDList.size(); j++){
				if (IDList.get(j).equals(classID))
					classNameList.add(classes.get(i));
			}
		}

		return classNameList;
	}

	/**
	 * Returns the attribute's SourceId only when its SourceType is "Column"; otherwise it returns
	 * "".
	 */
	public String getColumnReferencedAttributeID(IRoseClass irc, String attributeName)
	{
		String ID = "";
		if (GetRoseClassAttributePropertyValue(irc, attributeName, "SourceType").equals("Column"))
			ID = GetRoseClassAttributePropertyValue(irc, attributeName, "SourceId");

		return ID;
	}

	/**
	 * Unlike TransferTableToToplink, the whole referenced KeyList value is used as the attribute
	 * id here. The break only leaves the table scan, so a later matching role can replace an
	 * earlier result.
	 */
	public IRoseAttribute getForeignKeyField(IRoseClass irc, String attributeName)
	{
		IRoseAttribute roseAttribute = null;
		if (isForeignKey(irc, attributeName))
		{
			String attributeQuid = getRoseClassAttributeQuid(irc, attributeName);
			List tableList = new ArrayList();
			tableList.clear();

			List schemas = GetRoseSchemaList();

			for (int i=0; i<schemas.size(); i++){
				List table = new ArrayList();
				table.clear();
				table = GetRoseTables((String)(schemas.get(i)));

				for (int j=0; j<table.size(); j++)
					tableList.add(table.get(j));
			}

			List operationList = GetAssociatedOperations(irc, attributeQuid);

			String foreignKeyID ="";
			for ( int j=0; j<operationList.size(); ++j)
			{
				if (((IRoseOperation)(operationList.get(j))).getStereotype().equals("FK"))
				{
					foreignKeyID = ((IRoseOperation)(operationList.get(j))).getUniqueID();
					break;
				}
			}

			IRoseRoleCollection roleColl = irc.getRoles();

			for ( int i=1; i<=roleColl.getCount(); ++i)
			{
				IRoseRole role = roleColl.getAt(( short) i);
				IRoseAssociation association = role.getAssociation();
				String roleConstraintName = getRoseRolePropertyValue(role, "ConstraintName");

				if (roleConstraintName.equals(foreignKeyID))
				{
					String otherConstraintName = getRoseRolePropertyValue(association.getOtherRole(irc),
														 "ConstraintName");
					for ( int k=0; k<tableList.size(); ++k)
					{
						IRoseOperation referencedOperation =
							((IRoseClass)(tableList.get(k))).getOperations().getWithUniqueID(
							otherConstraintName);

						if (referencedOperation != null)
						{
							String referencedKeyList = GetRoseClassOperationAttributePropertyValue(
								(IRoseClass)(tableList.get(k)),
								referencedOperation.getName(), "KeyList");

							IRoseAttribute referencedAttribute =
								((IRoseClass)(tableList.get(k))).getAttributes().
								getWithUniqueID(referencedKeyList);
							if (referencedAttribute != null)
							{
								roseAttribute = referencedAttribute;
								break;
							}
						}
					}
				}
			}
		}
		else
			roseAttribute = null;

		return roseAttribute;
	}

	/**
	 * Same search as getForeignKeyField, but it returns "RefTable.column", or "" when the
	 * attribute is not a foreign key or nothing matches.
	 */
	public String getForeignKeyFieldName(IRoseClass irc, String attributeName)
	{
		String referencedTableFullColumnName = "";
		if (isForeignKey(irc, attributeName))
		{
			String attributeQuid = getRoseClassAttributeQuid(irc, attributeName);
			List tableList = new ArrayList();
			tableList.clear();

			List schemas = GetRoseSchemaList();

			for (int i=0; i<schemas.size(); i++){
				List table = new ArrayList();
				table.clear();
				table = GetRoseTables((String)(schemas.get(i)));

				for (int j=0; j<table.size(); j++)
					tableList.add(table.get(j));
			}

			List operationList = GetAssociatedOperations(irc, attributeQuid);

			String foreignKeyID ="";
			for ( int j=0; j<operationList.size(); ++j)
			{
				if (((IRoseOperation)(operationList.get(j))).getStereotype().equals("FK"))
				{
					foreignKeyID = ((IRoseOperation)(operationList.get(j))).getUniqueID();
					break;
				}
			}

			IRoseRoleCollection roleColl = irc.getRoles();

			for ( int i=1; i<=roleColl.getCount(); ++i)
			{
				IRoseRole role = roleColl.getAt(( short) i);
				IRoseAssociation association = role.getAssociation();
				String roleConstraintName = getRoseRolePropertyValue(role, "ConstraintName");

				if (roleConstraintName.equals(foreignKeyID))
				{
					String otherConstraintName = getRoseRolePropertyValue(association.getOtherRole(irc),
														 "ConstraintName");
					for ( int k=0; k<tableList.size(); ++k)
					{
						IRoseOperation referencedOperation =
							((IRoseClass)(tableList.get(k))).getOperations().getWithUniqueID(
							otherConstraintName);

						if (referencedOperation != null)
						{
							String referencedKeyList = GetRoseClassOperationAttributePropertyValue(
								(IRoseClass)(tableList.get(k)),
								referencedOperation.getName(), "KeyList");

							IRoseAttribute referencedAttribute =
								((IRoseClass)(tableList.get(k))).getAttributes().
								getWithUniqueID(referencedKeyList);
							if (referencedAttribute != null)
							{
								referencedTableFullColumnName = new StringBuffer(((IRoseClass)(tableList.get(k))).getName()).
																		append(".").
																		append(referencedAttribute.getName()).
																		toString();
								break;
							}
						}
					}
				}
			}
		}
		else
			referencedTableFullColumnName = "";

		return referencedTableFullColumnName;
	}

	/**
	 * Keeps the last two "::" segments, for example "A::Schema1::Orders" becomes "Schema1.Orders".
	 * A name without "::" makes substring throw.
	 */
	private String getFullName(String qualifiedName)
	{
		String className =  qualifiedName.substring(qualifiedName.lastIndexOf("::")+2);
		String packageName = qualifiedName.substring(0, qualifiedName.lastIndexOf("::"));
		packageName = packageName.substring(packageName.lastIndexOf("::")+2);

		return new StringBuffer(packageName).append(".").append(className).toString();
	}

	/**
	 * Returns the live registry map for that kind, or null for an unknown kind, so changes made by
	 * callers affect itemExisting.
	 */
	public HashMap getID_List(String listName)
	{
		return ( HashMap)(name_ID_List.get(listName));
	}

	/**
	 * One entry per table of the named schema: the class id that table is linked to, or "" for
	 * tables not linked to a class.
	 */
	public List getLinkedPackages(String schemaName)
	{
		List packageIDList = new ArrayList();
		packageIDList.clear();

		for (int i=0; i<schemas.size(); i++){
			try
			{
				if (((IRoseCategory)(schemas.get(i))).getName().compareTo(
					schemaName) == 0)
				{
					IRoseClassCollection tables = ((IRoseCategory)(schemas.get(i))).getAllClasses();

					for (int j=1; j<=tables.getCount(); j++)
						packageIDList.add(getTableReferencedClassID(tables.getAt(( short) j)));
					break;
				}
			}
			catch (Exception ex)
			{
				writeRoseLog(MessageFormat.format(ROSE_MESSAGE_BUNDLE.getString("Error! Can not get the linked packages in schema {0}"),
					new String[] { (( IRoseCategory)(schemas.get(i))).getName()}));
			}
		}
		return packageIDList;
	}

	/**
	 * Exposes the whole live registry, not a copy.
	 */
	public HashMap getName_ID_List()
	{
		return name_ID_List;
	}

	public String getRoseCategoryPropertyValue(IRoseCategory roseCategory, String propertyName)
	{
		String s = "";
		IRoseProperty roseProperty;

		try
		{
			 roseProperty = roseCategory.getAllProperties().getFirst(propertyName);
			if ( roseProperty != null)
				s = roseProperty.getValue();
		}
		catch ( Exception f)
		{
			writeRoseLog(MessageFormat.format(ROSE_MESSAGE_BUNDLE.getString("Error! Property value of property {0}.{1} is not available!"),
											  new String[] { roseCategory.getName(), propertyName}));
		}
		return s;
	}

	/**
	 * There is no catch here, so a missing attribute or a Rose failure goes to the caller.
	 */
	public String getRoseClassAttributeQuid(IRoseClass roseClass, String attributeName)
	{
		String attributeQuid = "";
		attributeQuid = roseClass.getAttributes().
									getFirst(attributeName).
									getUniqueID();
		return attributeQuid;
	}

	/**
	 * Counts every class (any language) in the first matching package, using the same name rule as
	 * GetRoseClasses. The count is narrowed to short on the way.
	 */
	public int getRoseClassNum(String packageName, int modelState)
	{
		short classNum = 0;
		for (int i=0; i<classPackages.size(); i++)
		try
		{
			String s = "";
			if (modelState == 2)
				s = ((IRoseCategory)(classPackages.get(i))).getName();
			else
				s = ((IRoseCategory)(classPackages.get(i))).getQualifiedName();

			if (s.compareTo(packageName) == 0)
			{
				IRoseClassCollection roseClasses = ((
					IRoseCategory)(classPackages.get(i))).getAllClasses();
				classNum = ( short) roseClasses.getCount();
				roseClasses = null;
				break;
			}
		}
		catch (Exception ex)
		{
			writeRoseLog(MessageFormat.format(ROSE_MESSAGE_BUNDLE.getString("Error! Can not get the number of classes in package {0}"),
												new String[] { (( IRoseCategory)(classPackages.get(i))).getName()}));
		}
		return classNum;
	}

	public String getRoseClassPropertyValue(IRoseClass roseClass, String propertyName)
	{
		String s = "";
		IRoseProperty roseProperty;

		try
		{
			roseProperty = roseClass.getAllProperties().getFirst(propertyName);
			if ( roseProperty != null)
			s = roseProperty.getValue();
		}
		catch ( Exception f)
		{
			writeRoseLog(MessageFormat.format(ROSE_MESSAGE_BUNDLE.getString("Error! Property value of class property {0}.{1} is not available!"),
											  new String[] { roseClass.getName(), propertyName}));
		}
		return s;
	}

	public String getRoseClassQuid(IRoseClass roseClass)
	{
		String classQuid = "";
		classQuid = roseClass.getUniqueID();
		return classQuid;
	}

	public String getRoseRolePropertyValue(IRoseRole roseRole, String propertyName)
	{
		String s = "";
		IRoseProperty roseProperty;

		try
		{
			 roseProperty = roseRole.getAllProperties().getFirst(propertyName);
			if ( roseProperty != null)
			s = roseProperty.getValue();
		}
		catch ( Exception f)
		{
			writeRoseLog(MessageFormat.format(ROSE_MESSAGE_BUNDLE.getString("Error! Property value of role property {0}.{1} is not available!"),
											  new String[] { roseRole.getName(), propertyName}));
		}
		return s;
	}

	/**
	 * Counts all classes of the first schema with that simple name; the result is 0 when none
	 * matches.
	 */
	public int getRoseTableNum(String schemaName)
	{
		short tableNum = 0;
		for (int i=0; i<schemas.size(); i++)
		try
		{
			if (((IRoseCategory)(schemas.get(i))).getName().compareTo(
				schemaName) == 0)
			{
				IRoseClassCollection roseClasses = ((
					IRoseCategory)(schemas.get(i))).getAllClasses();
				tableNum = ( short) roseClasses.getCount();
				roseClasses = null;
				break;
			}
		}
		catch (Exception ex)
		{
			writeRoseLog(MessageFormat.format(ROSE_MESSAGE_BUNDLE.getString("Error! Can not get the number of tables in schema {0}"),
												new String[] { ( (IRoseCategory)(schemas.get(i))).getName()}));
		}
		return tableNum;
	}

	/**
	 * Returns the table's SourceId only when its SourceType is "Class"; otherwise it returns "".
	 */
	public String getTableReferencedClassID(IRoseClass irc)
	{
		String ID = "";

		if (getRoseClassPropertyValue(irc, "SourceType").equals("Class"))
			ID = getRoseClassPropertyValue(irc, "SourceId");

		return ID;
	}

	/**
	 * True when any associated key operation is stereotyped "FK". Each call re-reads the
	 * operations from Rose.
	 */
	public boolean isForeignKey(IRoseClass irc, String attributeName)
	{
		boolean bool = false;

		List keyTypes = new ArrayList();
		keyTypes.clear();
		keyTypes = GetColumnKeyTypes(irc, attributeName);

		for (int i=0; i<keyTypes.size(); i++){
			if (keyTypes.get(i).equals("FK"))
			{
				bool = true;
				break;
			}
		}

		return bool;
	}

	/**
	 * Only a property value equal to "true", ignoring case, counts; a missing property or a failed
	 * read gives false.
	 */
	public boolean isIdentity(IRoseClass irc, String attributeName)
	{
		boolean bool = false;

		String string = GetRoseClassAttributePropertyValue(irc, attributeName, "IsIdentity");

		if (string.equalsIgnoreCase("true"))
			bool = true;

		return bool;
	}

	public boolean isNullAllowed(IRoseClass irc, String attributeName)
	{
		boolean bool = false;

		String string = GetRoseClassAttributePropertyValue(irc, attributeName, "NullsAllowed");

		if (string.equalsIgnoreCase("true"))
			bool = true;

		return bool;
	}

	/**
	 * Same scan as isForeignKey but for the "PK" stereotype.
	 */
	public boolean isPrimaryKey(IRoseClass irc, String attributeName)
	{
		boolean bool = false;

		List keyTypes = new ArrayList();
		keyTypes.clear();
		keyTypes = GetColumnKeyTypes(irc, attributeName);

		for (int i=0; i<keyTypes.size(); i++){
			if (keyTypes.get(i).equals("PK"))
			{
				bool = true;
				break;
			}
		}

		return bool;
	}

	/**
	 * Same scan for the "Unique" stereotype.
	 */
	public boolean isUnique(IRoseClass irc, String attributeName)
	{
		boolean bool = false;

		List keyTypes = new ArrayList();
		keyTypes.clear();
		keyTypes = GetColumnKeyTypes(irc, attributeName);

		for (int i=0; i<keyTypes.size(); i++){
			if (keyTypes.get(i).equals("Unique"))
			{
				bool = true;
				break;
			}
		}

		return bool;
	}

	public boolean itemExisting(String itemType, String itemName)
	{
		if (((HashMap)(name_ID_List.get(itemType))).containsKey(itemName))
			return true;
		else
			return false;
	}

	/**
	 * An unregistered primitive is registered under its bare name and added with JAVAOBJECT as
	 * superclass, along with the Object hierarchy. Array names are ignored. Names starting with
	 * "java." or "javax." are loaded reflectively.
	 */
	private void name_mapping(String itemType, String className, List classList)
	{
		try
		{
			if (primitiveTypeNames.contains(className) && !itemExisting(itemType, className))
			{
				registryID(itemType, className);
				TransferClass transferClass = new TransferClass(className, "", JAVAOBJECT);
				recursionClasses("java.lang.Object", classList);
				classList.add(transferClass);
			}
			else if ((!className.endsWith("[]")) && ((className.startsWith(JAVADOT) || className.startsWith(JAVAXDOT))))
				recursionClasses(className, classList);
		}
		catch (ClassNotFoundException e){
			// On ClassNotFoundException the last "." is replaced by "$" to try a nested class, for
			// example "java.util.Map.Entry" becomes "java.util.Map$Entry". The retries move
			// leftward until a load succeeds or the name no longer starts with a Java prefix, and
			// it is then dropped without any log.
			int i = className.lastIndexOf(".");
			name_mapping("class", new StringBuffer(
										className.substring(0, i)).append("$")
										.append(className.substring(i+1, className.length()))
										.toString(),
										classList);
		}
	}

	/**
	 * Works depth-first. Each class is registered right after it loads, so repeats and shared
	 * ancestors stop there. Superclasses and interfaces are appended before the class itself, so
	 * ancestors come earlier in classList. A failed load registers nothing and throws to the
	 * caller.
	 */
	public void recursionClasses(String className, List classList)
		throws ClassNotFoundException
	{
		String s = convertToQualifiedName(className);
		if (!itemExisting("class", s)){
			Class cls = Class.forName(className);
			registryID("class", s);
			if (cls.getSuperclass() != null)
				recursionClasses(cls.getSuperclass().getName(), classList);
			Class sourceInterfaces[] = cls.getInterfaces();
			if ( sourceInterfaces.length != 0)
			{
				for ( int i=0; i<sourceInterfaces.length; ++i)
					recursionClasses(sourceInterfaces[i].getName(), classList);
			}
			TransferClass transferClass;
			// Classes without a superclass, such as Object and interfaces, get an empty superclass
			// name.
			if (cls.getSuperclass() != null)
				transferClass = new TransferClass(s, "", convertToQualifiedName(cls.getSuperclass().getName()));
			else
				transferClass = new TransferClass(s, "", "");

			// Modifiers are copied from the reflected Class, so library classes carry their real
			// Java flags.
			transferClass.getModifierCode().refresh(cls.getModifiers());
			transferClass.setIsInterface(cls.isInterface());
			if (sourceInterfaces.length != 0)
			{
				for ( int i=0; i<sourceInterfaces.length; ++i)
					transferClass.addInterface(convertToQualifiedName(sourceInterfaces[i].getName()));
			}
			if (!classList.contains(transferClass))
				classList.add(transferClass);
		}
	}

	/**
	 * The new id is the map size plus 2, taken before the put: the first name gets 2, the next 3.
	 * Registering an existing name replaces its id, so with {a:2, b:3} a second "a" becomes 4;
	 * callers mostly check itemExisting first.
	 */
	public void registryID(String itemType, String itemName)
	{
		HashMap idMap = (HashMap)(name_ID_List.get(itemType));
		idMap.put(itemName, new Integer(idMap.size()+2));
	}

	/**
	 * Each of the seven flags changes only when its property is present, and it is true only for
	 * "true", ignoring case. A missing property leaves any value set earlier.
	 */
	private void setModifierCodefromRoseProperty(IRosePropertyCollection roseProperties, TransferModifier modifierCode)
	{
		IRoseProperty roseProperty;
		roseProperty = roseProperties.getFirst("Abstract");
		if (roseProperty != null)
			modifierCode.setAbstract(roseProperty.getValue().equalsIgnoreCase("true"));
		roseProperty = roseProperties.getFirst("Final");
		if (roseProperty != null)
			modifierCode.setFinal(roseProperty.getValue().equalsIgnoreCase("true"));
		roseProperty = roseProperties.getFirst("Static");
		if (roseProperty != null)
			modifierCode.setStatic(roseProperty.getValue().equalsIgnoreCase("true"));
		roseProperty = roseProperties.getFirst("Native");
		if (roseProperty != null)
			modifierCode.setNative(roseProperty.getValue().equalsIgnoreCase("true"));
		roseProperty = roseProperties.getFirst("Synchronized");
		if (roseProperty != null)
			modifierCode.setSynchronized(roseProperty.getValue().equalsIgnoreCase("true"));
		roseProperty = roseProperties.getFirst("Transient");
		if (roseProperty != null)
			modifierCode.setTransient(roseProperty.getValue().equalsIgnoreCase("true"));
		roseProperty = roseProperties.getFirst("Volatile");
		if (roseProperty != null)
			modifierCode.setVolatile(roseProperty.getValue().equalsIgnoreCase("true"));
	}

	/**
	 * Delegates to Rose's error log, so it needs roseApp from a successful InitRoseApp.
	 */
	public void writeRoseLog(String msg)
	{
		roseApp.writeErrorLog(msg);
	}


}
