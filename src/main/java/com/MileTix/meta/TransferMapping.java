package com.MileTix.meta;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

/**
 * This class contains the information of data mapping, and provides
 * functionalites to check and write mapping information.
 */
public class TransferMapping {
 /**
  * The bundle is loaded once at class initialisation. A missing "MessageBundle" makes the class
  * unusable.
  */
 static java.util.ResourceBundle PROPERTY_BUNDLE = java.util.ResourceBundle.getBundle("MessageBundle");

 private String attributeName = "";
 private String isReadonly = "false";
 private String useMethodAccessing = "false";
 private String fieldName = "";
 private String getMethodSelector = "";
 private String setMethodSelector = "";
 private String errInfo = "";
 private String attributeQuid = "";
 /**
  * This counter is static, so all mappings share it. Both constructors reset it to 2, and every
  * writeMappingFile call that reaches the end adds one, whether the write succeeded or not.
  */
 private static int count = 2;
 private String descriptorName = "";

public TransferMapping() {
	super();
	count = 2;
}
/**
 * Creates a mapping of the given attribute to the given field.
 */
public TransferMapping(String attributeName, String fieldName) {
  super();
  this.attributeName = attributeName;
  this.isReadonly = "false";
  this.useMethodAccessing = "false";
  this.fieldName = fieldName;
  this.getMethodSelector = "";
  this.setMethodSelector = "";
  errInfo = "";
  attributeQuid = "";
  count = 2;  
  descriptorName = "";  
}
/**
 * Returns the attribute name of mapping
 * return String - attribute name
 */
public String getAttributeName() {
	return attributeName;
}
/**
 * Returns the attribute GUID of mapping
 * return String - attribute guid
 */

    
	public String getAttributeQuid() {
	   return attributeQuid;
	}
/**
 * Returns the descriptor name where the mapping belong
 * return String - descriptor name
 */
public String getDescriptorName() {
	return descriptorName;
}
/**
 *Returns the error information
 *return String - error information
 */
public String getErrInfo() {
   return errInfo;
}
/**
 * Returns the TOPLink field name
 * return TOPLink field name
 */
  public String getFieldName() {	
	return fieldName;
}
/**
 * Returns the name of the method used to get attribute value
 * return String - name of the method
 */
public String getGetMethodSelector() {
  String result = "";
  // The stored selector is returned only while method accessing is exactly "true"
  // (case-sensitive). Otherwise the result is "".
  if (getMethodAccessing().compareTo("true") == 0) {
    result = getMethodSelector;
  }	
  return result ;
}
/**
 * Returns if method accessing is used
 * return true or false
 */
public String getMethodAccessing() {
	return useMethodAccessing;
}
/**
 * Returns if the attribute can only be read
 * return true or false
 */
public String getReadonly() {
	return isReadonly;
}
/**
 *Returns the name of the method used to set attribute value
 */
public String getSetMethodSelector() {
	String result = "";
	if (getMethodAccessing().compareTo("true") == 0) {
	    result = setMethodSelector;
	}
	return result;
}
/**
 * Sets the attribute name of mapping
 *@para String - name of attribute
 */
public void setAttributeName(String val) {
	attributeName = val;
}
/**
 * Sets the attribute guid of mapping
 *@para String - guid of attribute
 */
public void setAttributeQuid(String val) {
 attributeQuid = val;
}
/**
 * Sets the descriptor name where mapping belongs
 *@para String - name of descriptor
 */
public void setDescriptorName(String name) {
	descriptorName = name;
}
/**
 * Sets the TOPLink field name of mapping
 *@para String -  name of field
 */
public void setFieldName(String val) {
	fieldName = val;
}
/**
 * Sets the name of get method to get attribute value
 *@para String - name of method
 */
public void setGetMethodSelector(String val) {
	getMethodSelector = val;
}
/**
 * Sets if method accessing is used
 */
public void setMethodAccessing(String val) {
	// The flag is stored as given. Only the exact string "true" turns on the selector getters and
	// the selector output.
	useMethodAccessing = val;
}
/**
 * Sets if attribute can only be read
 */
public void setReadonly(String flag) {
	isReadonly = flag;
}
/**
 * Sets the name of set method to set attribute value
 *@para String - name of method
 */
public void setSetMethodSelector(String val) {
	setMethodSelector = val;
}
  /**
   * write mapping information into a descriptor file in MPR format
   *@para out - FileWriter instance that writes to the file
   *@return - true if write is successful
   */
public boolean writeDescriptorFile(FileWriter out) {
    //Create a mapping entry in MPR format
    boolean result = true;
    try {
      out.write("\n");
      out.write("[DirectToFieldMapping]\n");
      out.write("attributeName='");
      out.write(getAttributeName());
      out.write("'\n");
      out.write("isReadOnly=");
      out.write(getReadonly());
      out.write("\n");
      out.write("usesMethodAccessing=");
      out.write(getMethodAccessing());
      out.write("\n");
      // The selector lines are written only when method accessing is on, matching what the
      // selector getters return.
      if (getMethodAccessing().equals("true")) {
        out.write("getMethodSelector='");
        out.write(getGetMethodSelector());
        out.write("'\n");
        out.write("setMethodSelector='");
        out.write(getSetMethodSelector());
        out.write("'\n");
      }
     out.write("fieldName='");
     out.write(getFieldName());
     out.write("'\n");  
    } catch (Exception ex) {
        errInfo = java.text.MessageFormat.format(PROPERTY_BUNDLE.getString("Error! Export mapping {0}->{1} failed. Skipped!"), new String[] {getAttributeName(),getFieldName()});
        result = false;
      }
    return result;
}
  /**
   * write mapping information into an xml file
   *@para currentbldrpath - directory that holds the building block folders
   *@para descriptorId - id of the descriptor the mapping belongs to
   *@para dataSet - ids of the mappings by attribute name
   *@para idHash - ids of the fields by field name
   *@return - true if write is successful
   */
public boolean writeMappingFile(String currentbldrpath, String descriptorId, HashMap dataSet, HashMap idHash) {    
  boolean result = true;
  // Builds currentbldrpath + "/BldrMapping/" + id + ".xml", with the id looked up by the full
  // attribute name. For example, "out" and an entry "com.x.Emp.name" -> 42 give
  // "out/BldrMapping/42.xml". A missing key throws a NullPointerException here, outside the try
  // block.
  String pathtemp = new StringBuffer(String.valueOf(currentbldrpath)).append("/").toString();
  String currentbldrmappingpath = new StringBuffer(String.valueOf(pathtemp)).append("BldrMapping/").toString();         
   String filestr = new StringBuffer(String.valueOf(currentbldrmappingpath)).append(dataSet.get(getAttributeName()).toString()).toString();
   filestr = new StringBuffer(String.valueOf(filestr)).append(".xml").toString();
   // This piece of code strips the attributes name from the fully-qualified attribute name for the instance variable name
   //that is used in the next section of the building block
   int i = getAttributeName().lastIndexOf(".");
   String instancevariablename = com.MileTix.meta.DBTypeConversion.replaceSpace(getAttributeName().substring(i + 1));
   //If the attribute is an array the brackets will also be at the end of the string.
   //These need to be replaced with nothing so the name in the building block is correct
   if (instancevariablename.endsWith("]")) {
        
       // Every trailing bracket pair is removed. For example, "scores[][]" becomes "scores[]" and
       // then "scores". A "]" with no "[" makes lastIndexOf return -1 and substring throw, which
       // happens before the try block.
       while(true) {
          if (instancevariablename.endsWith("]")) {
              
              instancevariablename = instancevariablename.substring(0, instancevariablename.lastIndexOf("["));              
              
          } else {
             break;
          }        	      
       }
   }  
  // End section that strips the attributes name from the fully-qualified attribute name.
  File checkfile = new File(filestr);
  // mkdir creates only the last level, so currentbldrpath must already exist. A failed mkdir shows
  // up as a FileWriter exception, which returns false.
  if (!checkfile.isFile()) {
    File checkDir = checkfile.getParentFile();
    if (!checkDir.isDirectory()) {
      checkDir.mkdir();
    }
 }
  try {            
     FileWriter newout = new FileWriter(filestr);
     //Write in header and general information for the mapping being written.
     newout.write("<?xml version=\"1.0\"?>\n");
     newout.write("\n");
     newout.write("<BldrMapping>\n");
     newout.write("\t<id>");
     newout.write(dataSet.get(getAttributeName()).toString());
     newout.write("</id>\n");
     //null field entries
     newout.write("\t<name null=\"true\"/>\n");
     newout.write("\t<comment null=\"true\"/>\n");
     //End null field section.
     newout.write("\t<descriptorId>");
     newout.write(String.valueOf(descriptorId));
     newout.write("</descriptorId>\n");
     newout.write("\t<usesMethodAccessing>");
     newout.write(getMethodAccessing());
     newout.write("</usesMethodAccessing>\n");       
     // Exported mappings are always marked as not inherited.
     newout.write("\t<inherited>false</inherited>\n");
     newout.write("\t<readOnly>");
     newout.write(getReadonly());
     newout.write("</readOnly>\n");
     if (getMethodAccessing().equals("true")) {
        newout.write("\t<getMethodSignature>");
        newout.write(getGetMethodSelector());
        newout.write("</getMethodSignature>\n");
        newout.write("\t<setMethodSignature>");
        newout.write(getSetMethodSelector());
        newout.write("</setMethodSignature>\n");
     } else {
        //null field entries
        newout.write("\t<getMethodSignature null=\"true\"/>\n");
        newout.write("\t<setMethodSignature null=\"true\"/>\n");
        //End null field section.     
     }
     newout.write("\t<instanceVariableName>");    
     newout.write(instancevariablename);
     newout.write("</instanceVariableName>\n");
     // An empty field name produces an unmapped mapping with no fieldId.
     if (getFieldName().equals("")) {
          //No field is mapped, so the mapping is written as unmapped.
          newout.write("\t<defaultFieldNames null=\"true\"/>\n");
          newout.write("\t<classIndicator>BldrUnmappedMapping</classIndicator>\n");
     } else {    
        newout.write("\t<defaultFieldNames>\n");
        newout.write("\t\t<defaultFieldName>direct field=</defaultFieldName>\n");
        newout.write("\t</defaultFieldNames>\n");
        newout.write("\t<useWhenNull null=\"true\"/>\n");
        newout.write("\t<useWhenNullType null=\"true\"/>\n");
        //End field section.
        newout.write("\t<fieldId>");
        // The field id is looked up by field name in idHash. A missing entry is caught below,
        // recorded in errInfo and returned as false.
        newout.write(idHash.get(getFieldName()).toString());
        newout.write("</fieldId>\n");
        newout.write("\t<classIndicator>BldrDirectToFieldMapping</classIndicator>\n");
     }
     //End field section
     //This ends the mapping building block file for the attribute being written.
     newout.write("</BldrMapping>");
     newout.close();
  } catch (Exception ex) {
     errInfo = java.text.MessageFormat.format(PROPERTY_BUNDLE.getString("Error! Export mapping {0}->{1} failed. Skipped!"), new String[] {getAttributeName(),getFieldName()});
      result = false;
   }
     // This is reached on success and on a caught failure, but not when an exception is thrown
     // before the try block.
     count++;
  return result;
}
}
