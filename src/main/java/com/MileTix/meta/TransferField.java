package com.MileTix.meta;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

/**
 * This class contains the all information of a DB2 field, and provides
 * functionalites to write the field into XML file
 */
public class TransferField {
 /**
  * The bundle is loaded once, when the class is first used. If "MessageBundle" cannot be found,
  * class initialisation fails and no TransferField can be created.
  */
 static java.util.ResourceBundle PROPERTY_BUNDLE = java.util.ResourceBundle.getBundle("MessageBundle");
 private String fieldName = "";
 private String fieldType = "";
 private String quid = "";
 private String classAttributeName = "";
 private String classAttributeQuid = ""; 
	
 /**
  * Sizes and flags are kept as strings because they are written into the export files exactly as
  * stored. A size of "0" means no size (see writeDatabaseFieldFile).
  */
 private String fieldTypeSize = "0";
 private String fieldSubSize = "0";
 private String fieldAllowsNull = "false";
 private String fieldIsPrimaryKey = "false";
 private String fieldIsUnique = "false";
 private String fieldIsIdentity = "false";
 private String fieldIsForeignKey = "false";
 private String fieldForeignKeyField = ""; 
 private String errInfo = "";
 /**
  * This counter is static, so all instances share it. The no-arg and three-arg constructors reset
  * it to 2.
  */
 private static int count = 2;
 private String platformName = "DB2";
 
 private TransferTable fieldTable = null;

public TransferField() {
	super();
	count = 2;
}
  /**
   * constructor to create an instance of TransferField
   *@para fieldName - name of field
   *@para fieldType - data type
   *@para fieldTypeSize - data type size
   */
public TransferField(String fieldName, String fieldType, String fieldTypeSize) 
{
  super();
  this.fieldName = fieldName;
  this.fieldType = fieldType;
  quid = "";
  classAttributeName = "";
  classAttributeQuid = "";  
  this.fieldTypeSize = fieldTypeSize;
  this.fieldSubSize = "0";
  this.fieldAllowsNull = "false";
  this.fieldIsPrimaryKey = "false";
  this.fieldIsUnique = "false";
  this.fieldIsIdentity = "false";
  this.fieldIsForeignKey = "false";
  this.fieldForeignKeyField = "";  
  errInfo = "";
  count = 2;
  platformName = "DB2";  
  fieldTable = null;
}
/**
 * constructor to create an instance of TransferField
 *@para fieldName - name of field
 *@para fieldType - data type 
 *@para fieldTypeSize - first data type size (as float)
 *@para fieldSubSize - second or sub data type size (as scale)
 */
public TransferField(String fieldName, String fieldType, String fieldTypeSize, String fieldSubSize) 
{
  super();
  this.fieldName = fieldName;
  this.fieldType = fieldType;
  quid = "";
  classAttributeName = "";
  classAttributeQuid = "";  
  this.fieldTypeSize = fieldTypeSize;
  this.fieldSubSize = fieldSubSize;
  this.fieldAllowsNull = "false";
  this.fieldIsPrimaryKey = "false";
  this.fieldIsUnique = "false";
  this.fieldIsIdentity = "false";
  this.fieldIsForeignKey = "false";
  this.fieldForeignKeyField = "";  
  errInfo = "";
  platformName = "DB2";  
  fieldTable = null;
}
/**
* Returns the class attribute name of table field
*return String - attribute name
*/
public String getClassAttributeName() {
	return classAttributeName;
}
/**
 * Returns the class attribute GUID of table field
 *return String - attribute GUID
 */
public String getClassAttributeQuid() {
	return classAttributeQuid;
}
/**
 * Returns the error information
 *return String - error information
 */
public String getErrInfo() {
   return errInfo;
}
/**
 * Returns TransferTable instance to which the field belongs
 *return TransferTable
 */
public TransferTable getFieldTable() {
	return fieldTable;
}
/**
 * Returns the TOPLink field with which the field is associated 
 *return String 
 */
public String getForeignKeyField() {
	// The stored foreign key field is returned only while the flag is exactly "true", otherwise
	// "". Clearing the flag hides the value without erasing it.
	String result = "";
	if (isForeignKey().compareTo("true") == 0) {
	    result = fieldForeignKeyField;
	}
	return result;
}
  /**
   * Returns name of field
   * return String - name of field
   */
public String getName() {
	return fieldName;
}
/**
 * Returns the name of platform of the field
 *return String - platform name
 */
public String getPlatformName() {
	return platformName;
}
/**
 * Returns the GUID of field
 *return String - GUID
 */
public String getQuid() {
	return quid;
}
  /**
   * Returns the size of data type
   * return String - data size (as char)
   */
public String getSize() {
	return fieldTypeSize;
}
  /**
   * Returns the subSize of data type
   * return String - data size (as scale)
   */

public String getSubSize() {
	return fieldSubSize;
}
  /**
   * Returns the data type of field
   * return String - data type 
   */
public String getType() {
	return fieldType;
}
/**
 * Returns if the field is a foreign key
 *return true or false 
 */
public String isForeignKey() {
	return fieldIsForeignKey;
}
/**
 * Sets if the field is a foreign key
 */
public void isForeignKey(boolean value) {
	if (value) {
	    fieldIsForeignKey = "true";
	} else {
	    fieldIsForeignKey = "false";
	}
}
/**
 * Returns if the field is an identity
 *return true or false
 */
public String isIdentity() {
	return fieldIsIdentity;
}
/**
 * Sets if the field is an identity
 */
public void isIdentity(boolean value) {
	if (value) {
	    fieldIsIdentity = "true";
	} else {
	    fieldIsIdentity = "false";
	}
}
  /**
   *Returns if the field allows null
   *return true or false
   */
public String isNullAllowed() {
	return fieldAllowsNull;
}
/**
 * Sets if the field allows null
 */
public void isNullAllowed(boolean value) {
	if (value) {
	    fieldAllowsNull = "true";
	} else {
	    fieldAllowsNull = "false";
	}
}
/**
 * Returns if the field is a primary key
 *return true or false
 */
public String isPrimaryKey() {
	return fieldIsPrimaryKey;
}
/**
 * Sets if the field is a primary key
 */
public void isPrimaryKey(boolean value) {
	if (value) {
	    fieldIsPrimaryKey = "true";
	} else {
	    fieldIsPrimaryKey = "false";
	}
}
/**
 * Returns if the field has class reference
 *return true or false
 */
public boolean isThereClassReference() {
	boolean result;
	// A class reference exists only when the GUID is non-empty. A name set with an empty GUID
	// counts as no reference.
	if (getClassAttributeQuid().equals("")) {
	    result = false;
	} else {
	    result =true;
	}
	return result;
}
  /**
   * Returns if the field is unique
   *return true or false
   */
public String isUnique() {
	return fieldIsUnique;
}
/**
 * Sets if the field is unique
 */
public void isUnique(boolean value) {
	if (value) {
	    fieldIsUnique = "true";
	} else {
	    fieldIsUnique = "false";
	}
}
/**
 * Sets the class reference of table field
 *@para String - class attribute name
 *@para String - class attribute GUID
 */
public void setClassAttributeReference(String name, String quid) {
	classAttributeName = name;
	classAttributeQuid = quid;
}
/**
 * Sets TransferTable instance to which the field belongs
 *@para table - TransferTable
 */
public void setFieldTable(TransferTable table) {
	fieldTable=table;
}
/**
 * Sets TOPLink field where the field is associated with
 *@para val - name of the associated field
 */
public void setForeignKeyField(String val) {
	fieldForeignKeyField=val;
}
/**
 * Sets platform name of the field
 *@para name - platform name
 */
public void setPlatformName(String name) {
	platformName = name;
}
/**
 * Sets GUID of field
 */
public void setQuid(String newQuid) {
	quid = newQuid;
}
  /**
   * create file for field attributes in xml format
   * @return boolean - if write is successful
   */
public boolean writeDatabaseFieldFile(String currentbldrpath, String tableid, HashMap dataSet, String tableName)
{
    //Creates if necessary and opens the indicated building block file.
     //A building block will be created for each field of the table.
       boolean result = true;
       // Builds currentbldrpath + "/BldrDatabaseField/" + id + ".xml". The id comes from dataSet
       // under the key tableName + "." + name. For example, "out", table "EMP", field "NAME" and
       // an entry "EMP.NAME" -> 17 give "out/BldrDatabaseField/17.xml".
       String pathtemp = new StringBuffer(String.valueOf(currentbldrpath)).append("/").toString();
       String currentbldrdatabasefieldpath = new StringBuffer(String.valueOf(pathtemp)).append("BldrDatabaseField/").toString();        
       // This lookup sits outside the try block, so a missing dataSet key throws a
       // NullPointerException to the caller instead of returning false.
       String filestr = new StringBuffer(String.valueOf(currentbldrdatabasefieldpath)).append(dataSet.get(tableName + "." + getName()).toString()).toString();
       filestr = new StringBuffer(String.valueOf(filestr)).append(".xml").toString();
       File checkfile = new File(filestr);
       // mkdir creates only the last directory level, so currentbldrpath must already exist. If
       // mkdir fails, the FileWriter below throws, and the method records errInfo and returns
       // false.
       if (!checkfile.isFile()) {
        File checkDir = checkfile.getParentFile();
        if (!checkDir.isDirectory()) {
          checkDir.mkdir();
        }
      }
       try {            
          // Opening the writer replaces any existing file with the same name.
          FileWriter out = new FileWriter(filestr);
          out.write("<?xml version=\"1.0\"?>\n");
          out.write("\n");
          out.write("<BldrDatabaseField>\n");
          out.write("\t<id>");
          // The same key as the file name is used, so the id inside the file always matches its
          // file name.
          out.write(dataSet.get(tableName + "." + getName()).toString());
          out.write("</id>\n");
          out.write("\t<name>");
          out.write(String.valueOf(getName()));
          out.write("</name>\n");
          //null field entries
          out.write("\t<comment null=\"true\"/>\n");
          //End null field section.
          out.write("\t<identity>");
          out.write(isIdentity());
          out.write("</identity>\n");
          out.write("\t<allowsNull>");
          out.write(isNullAllowed());
          out.write("</allowsNull>\n");
          out.write("\t<primaryKey>");
          out.write(isPrimaryKey());
          out.write("</primaryKey>\n");
          //Special case here. A size of "0" is written as an entry in which null is true.
          if ("0".equals(getSize())) {
              out.write("\t<size null=\"true\"/>\n");
          }
          else
          out.write("\t<size>"+getSize()+"</size>\n");
          //End special case.
          //Special case here. A subSize of "0" is written as an entry in which null is true.
          if ("0".equals(getSubSize())) {
              out.write("\t<subSize null=\"true\"/>\n");
          }  
          else
          out.write("\t<subSize>"+getSubSize()+"</subSize>\n");
          //End special case.
          out.write("\t<unique>");
          out.write(isUnique());
          out.write("</unique>\n");
          out.write("\t<platformName>");
          out.write(String.valueOf(getPlatformName()));
          out.write("</platformName>\n");
          out.write("\t<type>");
          out.write(String.valueOf(getType()));
          out.write("</type>\n");
          out.write("\t<BldrTableId>");
          out.write(String.valueOf(tableid));
          out.write("</BldrTableId>\n");
          out.write("</BldrDatabaseField>\n");
          out.close();
       } catch (Exception ex) {
          // The bundle key is the English message itself, and {0} is replaced by the field name.
          // errInfo keeps only the most recent failure.
          errInfo = java.text.MessageFormat.format(PROPERTY_BUNDLE.getString("Error! Export field {0} failed. Skipped!"), new String[] {getName()});
          result = false;
        }
        return result;
   }
  /**
   * create file for field attributes in mpr format
   * @return boolean - if write is successful
   */
public boolean writeTableFile(FileWriter out) {
       //Create a table file in MPR format
       boolean result = true;
       // The caller owns the writer. This method appends one [FIELD] section and never flushes or
       // closes it. Names and types are single-quoted; sizes and flags are written bare.
       try {
          out.write("\n");
          out.write("[FIELD]\n");
          out.write("name='");
          out.write(getName());
          out.write("'\n");
          out.write("type='");
          out.write(getType());
          out.write("'\n");
          out.write("typeSize=");
          out.write(getSize());
          out.write("\n");
          out.write("allowsNull=");
          out.write(isNullAllowed());
          out.write("\n");
          out.write("isPrimaryKey=");
          out.write(isPrimaryKey());
          out.write("\n");
          out.write("isUnique=");
          out.write(isUnique());
          out.write("\n");
          out.write("isIdentity=");
          out.write(isIdentity());
          out.write("\n");
          out.write("isForeignKey=");
          out.write(isForeignKey());
          out.write("\n");
          // The foreignKeyField line appears only for foreign keys, which matches
          // getForeignKeyField returning "" otherwise.
          if (isForeignKey().equals("true")) {
             out.write("foreignKeyField='");
             out.write(getForeignKeyField());
             out.write("'\n");
          }
       } catch (Exception ex) {
          errInfo = java.text.MessageFormat.format(PROPERTY_BUNDLE.getString("Error! Export field {0} failed. Skipped!"), new String[] {getName()});
          result = false;
       }
    return result;
}
  /**
   * create file for field attributes in xml format
   * @return boolean - if write is successful
   */
public boolean writeTableFile2(FileWriter out, HashMap dataSet, String tableName) {
   //Create a portion of table building block File for the links to its databasefield building blocks
   boolean result = true;
   // Writes only the id link to this field's own file. It uses the same dataSet key as
   // writeDatabaseFieldFile, so both ids agree.
   try {
          out.write("\t\t<databaseField>\n");
          out.write("\t\t\t<id>");
          // Here the lookup is inside the try block, so a missing key is recorded in errInfo and
          // the method returns false.
          out.write(dataSet.get(tableName + "." + getName()).toString());
          out.write("</id>\n");
          out.write("\t\t</databaseField>\n");
   } catch (Exception ex) {
          errInfo = java.text.MessageFormat.format(PROPERTY_BUNDLE.getString("Error! Export field {0} failed. Skipped!"), new String[] {getName()});
          result = false;
   }
    return result;
}
}
