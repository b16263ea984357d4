/*
 * Writes one field-to-field association as an XML fragment, turning the source and target field
 * names into ids through a map the caller passes in. Build the object with the two names, then
 * call writeTableAssociationFile on an open writer; write failures are caught and recorded in
 * errInfo.
 */
package com.MileTix.meta;

import java.io.FileWriter;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.ResourceBundle;

/**
 * <p>Title: Rose Application to TOPLINK Builder</p>
 */

public class TransferfieldAssociation {
	/**
	 * Loaded once at class initialization; if the bundle is missing, loading the class fails.
	 */
	static ResourceBundle PROPERTY_BUNDLE = ResourceBundle.getBundle("MessageBundle");
	private String  sourceFieldName;
	private String  targetFieldName;
	//true if originate field is responsible for writing,otherwise false.
	private String targetResponsibleForWriting="false";
    //association type
	private String type;
	private String errInfo;

	public TransferfieldAssociation(){
		targetFieldName="";
		sourceFieldName = "";
		errInfo="";
		type="BldrFieldFieldAssociation";
	}

	public TransferfieldAssociation(String sourceFieldName,String targetFieldName) {
		this.sourceFieldName=sourceFieldName;
		this.targetFieldName = targetFieldName;
		errInfo="";
		type="BldrFieldFieldAssociation";
	}

	/**
	 * A name that is not in the map is written as the text "null", because HashMap.get returns
	 * null.
	 */
	public void writeTableAssociationFile(FileWriter fileWriter,HashMap fields_id_map){
		try{
			fileWriter.write("\t\t<BldrFieldAssociation>\n");
      		fileWriter.write("\t\t\t<sourceFieldId>"+(fields_id_map.get(sourceFieldName))+"</sourceFieldId>\n");
       		fileWriter.write("\t\t\t<targetResponsibleForWriting>false</targetResponsibleForWriting>\n");
	  		// An empty target name skips the lookup and writes an empty targetFieldId element.
	  		if (targetFieldName.equals("")){
				fileWriter.write("\t\t\t<targetFieldId>"+targetFieldName+"</targetFieldId>\n");
	  		}
	  		else{
	      		fileWriter.write("\t\t\t<targetFieldId>"+(fields_id_map.get(targetFieldName))+"</targetFieldId>\n");

			}
       		fileWriter.write("\t\t\t<type>"+type+"</type>\n");
	  		fileWriter.write("\t\t</BldrFieldAssociation>\n");
		}
		catch(Exception e) {

    		// The message text is itself the bundle key; {0} and {1} receive the source and target
    		// names.
    		errInfo=MessageFormat.format(PROPERTY_BUNDLE.getString("Error! Export FieldAssociations {0}-->{1} failed. Skipped!"),
			new String[]{String.valueOf(sourceFieldName),String.valueOf(targetFieldName)});

 	    }
	}
}
