package com.MileTix.meta;

import java.io.FileWriter;

/*
 * This class contains the all information of a DB2 login, and provides
 * functionalites to write the login into a project file
 */
public class TransferLogin {
    /**
     * The bundle is loaded once at class initialisation. A missing "MessageBundle" makes the class
     * unusable.
     */
    static java.util.ResourceBundle PROPERTY_BUNDLE = java.util.ResourceBundle.getBundle("MessageBundle");
    /**
     * These defaults are written unchanged when no setter is called.
     */
    private String driverName = "sun.jdbc.odbc.JdbcOdbcDriver";
    private String url = "jdbc:odbc:YourDSN";
    private String targetDatabase = "DB2";
    private String databasePlatform = "TOPLink.Private.DatabaseAccess.AccessPlatform";
    /**
     * The value is written unquoted into the project file, so callers should pass "true" or
     * "false".
     */
    private String savePassword = "false"; 
    private String errInfo = "";
    
    /**
     * TransferLogin constructor 
     */
    public TransferLogin() {
        super();
    }
    /**
     * Returns the platform of the database
     * return String 
     */
    public String getDatabasePlatform() {
        return databasePlatform ;
    }
    /**
     * Returns the name of the database driver
     * return String 
     */
    public String getDriverName() {
        return driverName;
    }
    /**
     * Returns the error information
     * return String - error information
     */
    public String getErrInfo() {
        return errInfo;
    }
    /**
     * Returns if password should be saved
     * return true or false
     */
    public String getSavePassword() {
        return savePassword;
    }
    /**
     * Returns the database that logins to 
     * return String - name of database
     */
    public String getTargetDatabase() {
        return targetDatabase;
    }
    /**
     * Returns the login url
     * return String - url
     */
    public String getUrl() {
        return url;
    }
    /**
     * Sets the database platform
     * @param String - database platform
     */
	public void setDatabasePlatform(String name) {
	     databasePlatform = name;
	}
	 /**
     * Sets the database driver
     * @param String - database driver
     */
	public void setDriverName(String name) {
	    driverName = name;
	}
    /**
     * Sets if password should be saved during login
     * @param String - "true" or "false"
     */
	public void setSavePassword(String flag) {
	    savePassword = flag;
	}
	 /**
     * Sets the target database to connect to 
     * @param String - target database
     */
	public void setTargetDatabase(String name) {
	    targetDatabase = name;
	}
	/**
     * Sets the name of login url
     * @param String - login url
     */
	public void setUrl(String string) {
	    url = string;
	}
    /*
     * write login information into a project file
     * @para out - FileWriter instance that writes to the file
     * @return - true if write is successful
     */
	public boolean writeProjectFile(FileWriter out) {
	   boolean result = true;
       // The caller owns the writer. This method appends a [LOGIN] section and leaves the writer
       // open. Text values are wrapped in single quotes exactly as stored.
       try {
          out.write("\n");
          out.write("[LOGIN]\n");
          out.write("driverName='");    
          out.write(getDriverName());
          out.write("'\n");
          out.write("url='");
          out.write(getUrl());
          out.write("'\n");
          out.write("targetDatabase='");
          out.write(getTargetDatabase());
          out.write("'\n");
          out.write("databasePlatform='");
          out.write(getDatabasePlatform());
          out.write("'\n");
          out.write("savePassword=");
          out.write(getSavePassword());
          out.write("\n");
        } catch (Exception ex) {
            // The message has no placeholder, so the bundle text is used without MessageFormat.
            // Each failure replaces the previous errInfo.
            errInfo = PROPERTY_BUNDLE.getString("Error! Export login  failed. Skipped!");
            result = false;
        }

 
 return result; 
	}      
}
