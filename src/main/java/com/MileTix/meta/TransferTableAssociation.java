/*
 * Describes one table association, a named link from a source table to a target table with its
 * field associations, and writes it as a BldrTableAssociation XML file. Callers fill it through
 * the constructors, setters and addFieldAssociation, then call writeAssociationFile. That method
 * turns table names into ids through a map and lets each field association write its own elements
 * into the same writer.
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
 * <p>Title: Rose Application to TOPLINK Builder</p>
 */

public class TransferTableAssociation {
	static ResourceBundle PROPERTY_BUNDLE = ResourceBundle.getBundle("MessageBundle");
	//table association name
	private String name;
	//quid in rose
	private String quid;
	//source table of the table association
	private String sourceTableName;
	//target table of the table association
	private String targetTableName;
	private String onDatabase;
	/**
	 * Raw list of TransferfieldAssociation objects kept in insertion order, which is the order
	 * their elements are written.
	 */
	private List fieldAssociations;
	/**
	 * Empty until writeAssociationFile fails; then it holds the formatted skip message.
	 */
	private String errInfo;
	public TransferTableAssociation() {
		name="";
		sourceTableName="";
		targetTableName="";
		quid="";
		onDatabase="false";
		fieldAssociations = new ArrayList();
		errInfo = "";
	}

	public TransferTableAssociation(String sourceTableName) {
		this.name="";
		this.sourceTableName=sourceTableName;
		this.targetTableName="";
		this.quid="";
		this.onDatabase="false";
		this.fieldAssociations = new ArrayList();
		errInfo = "";
	}


	public void addFieldAssociation(TransferfieldAssociation fieldAssociation){
		fieldAssociations.add(fieldAssociation);

	}

	public int getFieldAssociationNum(){
		return fieldAssociations.size();
	}


	public String getName(){
		return name;
	}

	public String getQuid(){
		return quid;
	}

	public void setName(String name){
		this.name=name;
	}

	public void setQuid(String quid){
		this.quid=quid;
	}

	public void setTargetTableName(String targetTableName){
		this.targetTableName=targetTableName;
	}


	public boolean writeAssociationFile(String path,String id,HashMap tables_id_map,HashMap fields_id_map){
		boolean result=true;
		int i=0;
   	// Builds path/BldrTableAssociation/id.xml; for example "/out" and "12" give
   	// "/out/BldrTableAssociation/12.xml".
   	path=path+"/";
  		path=path+"BldrTableAssociation/";
		path=path+id;
		path=path+".xml";
  		File file = new File(path);
  	 	// When no file is at that path yet, the parent folder is created; mkdir makes only that
  	 	// single level, so path itself must already exist.
  	 	if(!file.isFile()){
      			File dir_path=file.getParentFile();
      			if(!dir_path.isDirectory())
        			dir_path.mkdir();
   		}
    try {
      		FileWriter fileWriter = new FileWriter(path);
      		fileWriter.write("<?xml version=\"1.0\"?>\n");
      		fileWriter.write("\n");
      		fileWriter.write("<BldrTableAssociation>\n");
      		fileWriter.write("\t<id>"+id+"</id>\n");
      		if(name.equals("")){
				fileWriter.write("\t<name null=\"true\"/>\n");
			}
      		else{
      			fileWriter.write("\t<name>"+getName()+"</name>\n");

			}
      		fileWriter.write("\t<comment null=\"true\"/>\n");
      		// The map is keyed by table name and its value's toString is the id; a name missing
      		// from the map throws NullPointerException, which the catch turns into a false result.
      		fileWriter.write("\t<sourceTableId>"+((tables_id_map.get(sourceTableName)).toString())+"</sourceTableId>\n");
       		// An empty target name skips the map lookup and writes an empty targetTableId element.
       		if (targetTableName.equals("")){
				fileWriter.write("\t\t\t<targetTableId>"+targetTableName+"</targetTableId>\n");
			}
			else{
      			fileWriter.write("\t<targetTableId>"+((tables_id_map.get(targetTableName)).toString())+"</targetTableId>\n");
			}
      		fileWriter.write("\t<onDatabase>false</onDatabase>\n");
      		// With no field associations a single null element is written; otherwise the open tag
      		// here is matched by the closing tag after the loop.
      		if(fieldAssociations.size()==0){
      			fileWriter.write("\t<fieldAssociations null=\"true\"/>\n");
 			}
      		else{
 	  			fileWriter.write("\t<fieldAssociations>\n");

			}

      		for(i=0;i<fieldAssociations.size();i++){
					((TransferfieldAssociation)(fieldAssociations.get(i))).writeTableAssociationFile(fileWriter,fields_id_map);
			}
      		if(fieldAssociations.size()!=0){
      			fileWriter.write("\t</fieldAssociations>\n");
      		}
			fileWriter.write("\t<associationType>BldrReference</associationType>\n");
      		fileWriter.write("</BldrTableAssociation>");
      		fileWriter.close();
    }
    catch(Exception e) {
    		// Any failure while writing makes the method return false, with errInfo naming both
    		// tables; String.valueOf prints a null name as "null".
    		errInfo=MessageFormat.format(PROPERTY_BUNDLE.getString("Error! Export Association {0}->{1} failed. Skipped!"),
			new String[]{String.valueOf(sourceTableName),String.valueOf(targetTableName)});
      	result=false;

    }
    return result;
  }


}
