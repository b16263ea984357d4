package com.MileTix.meta;

//conversions of Rose names and types into the names and types TOPLink writes
public class DBTypeConversion
{
	//Rose column type names and the DB2 type names they stand for
	private static final String[][] DB2_TYPES = {
		{"INT", "INTEGER"},
		{"CHARACTER", "CHAR"},
		{"CHARACTER VARYING", "VARCHAR"},
		{"CHAR VARYING", "VARCHAR"},
		{"DEC", "DECIMAL"},
		{"NUMERIC", "DECIMAL"}};

	//turn a Rose qualified name (Logical View::java::util::Vector) into a Java one (java.util.Vector)
	public static String convertToSimpleName(String qualifiedName)
	{
		int i = qualifiedName.indexOf("::");
		if (i == -1)
			return qualifiedName;
		StringBuffer name = new StringBuffer(qualifiedName.substring(i + 2));
		for (i = name.toString().indexOf("::"); i != -1; i = name.toString().indexOf("::"))
			name.replace(i, i + 2, ".");
		return name.toString();
	}

	//take the white space out of a name
	public static String replaceSpace(String name)
	{
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < name.length(); i++)
		{
			if (!Character.isWhitespace(name.charAt(i)))
				result.append(name.charAt(i));
		}
		return result.toString();
	}

	//turn a Rose column type name into the DB2 type name; a name it does not know stays as it is
	public static String TransferDBType(String type)
	{
		String name = type.trim();
		for (int i = 0; i < DB2_TYPES.length; i++)
		{
			if (DB2_TYPES[i][0].equalsIgnoreCase(name))
				return DB2_TYPES[i][1];
		}
		return type;
	}
}
