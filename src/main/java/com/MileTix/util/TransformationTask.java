/*
 * Runs the Rose-to-TopLink transfer and reports its progress to a polling display. go starts a
 * Worker whose construct creates an ActualTask, and that constructor does all the work. It
 * connects a ComRoseApp, pulls packages, classes, descriptors and tables for the frame's selected
 * packages and schemas into the frame's meta project, writes their files, and logs each write
 * failure to the Rose log. Each finished unit bumps numOfDone and recomputes current as a
 * percentage of lengthOfTask, while getCurrent, done and stop read or adjust that shared state
 * from the polling side. The TopLink version from the frame chooses between the version 2 and
 * version 3 paths.
 */
package com.MileTix.util;

import com.MileTix.Linker.AppFrame;
import com.MileTix.lib.ComRoseApp;
import com.MileTix.meta.TransferClass;
import com.MileTix.meta.TransferClassRepository;
import com.MileTix.meta.TransferDatabase;
import com.MileTix.meta.TransferDescriptor;
import com.MileTix.meta.TransferPackage;
import com.MileTix.meta.TransferTable;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: Rose Application to TOPLINK Builder</p>
 */

public class TransformationTask {
	/**
	 * Total work units expected; the percentage is computed against it and done compares numOfDone
	 * to it.
	 */
	protected int lengthOfTask;
	/**
	 * Real progress percent, numOfDone*100/lengthOfTask in integer division; for example 7 of 40
	 * units gives 17.
	 */
	protected int current;
	/**
	 * Percent last shown by getCurrent, which may run ahead of current.
	 */
	private int currentView;
	/**
	 * Counts the calls that held currentView unchanged in the slower bands of getCurrent.
	 */
	private int interval;
	protected int numOfDone;
	private String  statMessage;
	private AppFrame frame;
	/**
	 * Created fresh by each ActualTask run and used by it for every Rose call.
	 */
	private ComRoseApp comApp;


	TransformationTask() {
		lengthOfTask = 0;
		numOfDone=0;
		statMessage="";
		current=0;
		currentView=0;
		interval=0;
	}

	public TransformationTask(AppFrame frame,int lengthOfTask ) {
		this.lengthOfTask=lengthOfTask;
		this.numOfDone=0;
		this.statMessage="";

		this.frame = frame;

		// Guards the division, so a length of zero or less leaves current at its default 0;
		// numOfDone is 0 here, so current always starts at 0.
		if(this.lengthOfTask>0){
			current = numOfDone*100 / this.lengthOfTask;
		}

		this.currentView=current;

		interval=0;
	}



	/**
	 * True once the counted units reach the expected total, or after stop forces them there.
	 */
	public boolean done() {
		if (numOfDone >= lengthOfTask)
			return true;
		else
			return false;
	}

	/**
 	 * Returns the progress to display; while no real progress is reported,
 	 * the displayed value creeps forward, slower the further it gets.
 	 */
	public int getCurrent() {
		int result=0;
		// While current is below 100 and has not overtaken the display, the shown value creeps:
		// one point per call below 33, one point every 6 calls from 33 to 65, one every 11 calls
		// from 66 to 94, and it holds at 95 or more. Once real progress passes the display, or
		// reaches 100, the display jumps to current; for example current 40 with currentView 35
		// returns 40.
		if((current<100)&&(current<=currentView)){
			if (currentView <33){
				currentView++;
				result=currentView;
			}
			else {
				if (currentView <66) {
					if (interval<5){
						interval++;
						result=currentView;
					}
					else{
						currentView++;
						interval=0;
						result=currentView;
					}
				}
				else{
					if(currentView<95){
						if (interval<10){
							interval++;
							result=currentView;

						}
						else{
							interval=0;
							currentView++;
							result=currentView;
						}
					}
					else{
						result=currentView;
					}
				}
			}
		}
		else {
			result=current;
			currentView=current;
		}

		return result;
	}

	public int getLengthOfTask() {
		return lengthOfTask;
	}

	public String getMessage(){
		return statMessage;
	}

	/**
 	 * Starts the task.
 	 */
	public void go() {
		worker.start();
	}

	/**
	 * Only makes done report true; it does not touch the worker, which is what stopworker is for.
	 */
	public void stop() {
		numOfDone = lengthOfTask;
	}

	public void stopworker() {
		worker.stop();
	}


	/**
	 * The whole transfer runs in the ActualTask constructor, so the work happens wherever Worker
	 * calls construct.
	 */
	final Worker worker = new Worker() {
 		public Object construct() {
	 		return new ActualTask();
 		}
	};


	/**
 	*Class run as a thread
 	*/

	public class ActualTask {
		protected int taskLength;
		/**
		 * Captures lengthOfTask at the start; a length of zero or less skips the whole transfer
		 * but still marks the frame done.
		 */
		ActualTask() {
			taskLength=lengthOfTask;
   			if(taskLength>0){
   				comApp=new ComRoseApp();
   				try {
 	  	   				// If either initialisation step returns false or throws, the run ends
 	  	   				// early with the frame marked done.
 	  	   				if(!comApp.InitRoseApp(frame.getRoseAppDisp()) || !comApp.InitRoseAppEx())
 	  	   					throw new Exception();
  	  			}
  	   			catch(Exception e) {
 		  			System.err.println("Can not get Rose applicatin reference");
 		  			frame.setDone(true);
 		  			return;
  	   			}
    			int topLink_version=frame.getTopLink_version();

    			// Version 3 first installs a fresh database and class repository on the meta
    			// project, because later steps add tables to that database and write both out.
    			if(topLink_version==3){
    				
      					TransferDatabase database=new TransferDatabase(frame.getMetaProject().getProjectTitle());

      					//process database
      					frame.getMetaProject().setDatabase(database);

        				//process class repository
      					TransferClassRepository classRepository=new TransferClassRepository();
      					frame.getMetaProject().setClassRepository(classRepository);

 	  					//transfer all package object from rose to toplink
                        List packages = new ArrayList();
                        packages = comApp.TransferAllPackageToToplink(frame.getSelectedPackages(), frame.getMetaProject().getProjectTitle());
                        
                        for(int i=0;i<packages.size();i++){
                            frame.getMetaProject().addPackage((TransferPackage)packages.get(i));
                            numOfDone++;
                                current = numOfDone*100 / lengthOfTask;
                        }

      					if(frame.isClassInvolved())
      					{
      						List descriptors = new ArrayList();
      						for(int i=0; i<frame.getSelectedPackages().size();i++)
      						{
      							descriptors=comApp.BuildDescriptors((String)frame.getSelectedPackages().get(i),topLink_version);
      							for(int k = 0; k < descriptors.size(); k++)
      							{
      								TransferDescriptor des = (TransferDescriptor)descriptors.get(k);
      								String packageName = des.getPackageName();
      								// Each descriptor is attached to every project package whose
      								// name matches case-insensitively, and also to the project
      								// itself, counting one unit.
      								for(int m=0; m<frame.getMetaProject().getPackageNum();m++)
      								{
      									if(frame.getMetaProject().getPackage(m).getName().equalsIgnoreCase(packageName))
      									   frame.getMetaProject().getPackage(m).addDescriptor(des);
      								}

                                    frame.getMetaProject().addDescriptor(des);
      								numOfDone++;
      								current = numOfDone*100 / lengthOfTask;
      							}
      						}
      					}

       			}

  				List classes =new ArrayList();
  				classes.clear();

       			// Version 2 adds each package's classes as they arrive; other versions pass the
       			// running classes list into every call, keep the returned list, and add its
       			// entries once after all packages.
       			if (topLink_version==2){
    				for(int i=0; i< frame.getSelectedPackages().size(); i++){
    					List classDefinitions=comApp.TransferAllClassToToplink((String)frame.getSelectedPackages().get(i),topLink_version);
			   				for(int j=0;j<classDefinitions.size();j++){
			   					frame.getMetaProject().addClassDefinition((TransferClass)(classDefinitions.get(j)));
    	  		 				numOfDone++;
  	  			     			current = numOfDone*100 / lengthOfTask;
    			   			}
    			   		}

       			}
       			else{
       				//transfer all class objects from rose to toplink
    				for(int i=0; i< frame.getSelectedPackages().size(); i++){
    	  	 			classes=comApp.TransferAllClassToToplink((String)frame.getSelectedPackages().get(i),classes,topLink_version);
      				}

   					for(int j=0;j<classes.size();j++){
    				   	frame.getMetaProject().addClassDefinition((TransferClass)(classes.get(j)));
    	  		     	numOfDone++;
  	  			   		current = numOfDone*100 / lengthOfTask;
    		  		}
    			}

       			//write all the class definition files
       			for(int i=0;i<frame.getMetaProject().getClassDefinitionNum();i++){
       				boolean SucceedToWriteObjectList=false;

       				// Version 2 writes class files with the search path alone; other versions also
       				// pass the class id list from Rose.
       				if (topLink_version==2){
       					SucceedToWriteObjectList=frame.getMetaProject().getClassDefinition(i).writeClassFile(frame.getMetaProject().getSearchPathCollection());
       				}
       				else{
      					SucceedToWriteObjectList=frame.getMetaProject().getClassDefinition(i).writeClassFile(frame.getMetaProject().getSearchPathCollection(),comApp.getID_List("class"));
					}

       				// A failed write does not stop the run: the class's error messages go to the
       				// Rose log and the unit is still counted.
       				if(SucceedToWriteObjectList)
    	  		 			;
    	  	 			else{
    	  	 				List errInfos=new ArrayList();
	   	  	 				errInfos.clear();
  	  				 		errInfos.addAll(frame.getMetaProject().getClassDefinition(i).getErrInfos());
   	  				 		for(int j=0;j<errInfos.size();j++){
	   		 					comApp.writeRoseLog((String)(errInfos.get(j)));
	  	  					}
	  	  	 			}
    	  		     	numOfDone++;
		  		   		current = numOfDone*100 / lengthOfTask;
       			}//for

      				//transfer all the table objects from rose to toplink
      			List tables = new ArrayList();
				for(int i=0; i<frame.getSelectedSchemas().size();i++){
    	  			tables=comApp.TransferAllTableToToplink((String)frame.getSelectedSchemas().get(i),topLink_version);
    	  			for(int j=0;j<tables.size();j++){
			   			TransferTable transferTable=(TransferTable)(tables.get(j));
			   			// Null tables are skipped but still counted; version 3 also registers each
			   			// table in the project database.
			   			if(transferTable!=null){
					   		if(topLink_version==3){
			    			
				   			    frame.getMetaProject().getDatabase().addTable(transferTable);
					   		}
				   			frame.getMetaProject().addTable(transferTable);
				   		}
    	  		    	numOfDone++;
  	  				   	current = numOfDone*100 / lengthOfTask;
    				}
    	 		}

       			//write all the table definition files in meta directory
      			for(int i=0;i<frame.getMetaProject().getTableNum();i++){
       				boolean writeTableFileisSuccess=false;
       				if(topLink_version==2){
       					writeTableFileisSuccess=frame.getMetaProject().getTable(i).writeTableFile(frame.getMetaProject().getSearchPathCollection());
       				}
       				else{
      	  				// Versions other than 2 resolve table ids through the name-to-id list.
      	  				writeTableFileisSuccess=frame.getMetaProject().getTable(i).writeTableFile(frame.getMetaProject().getSearchPathCollection(),comApp.getName_ID_List());
					}
	   				if(writeTableFileisSuccess){
      	  			}
      	  		else{
      	  			List errInfos=new ArrayList();
   	  	 			errInfos.clear();
 	  				errInfos.addAll(frame.getMetaProject().getTable(i).getErrInfos());
   	  			for(int j=0;j<errInfos.size();j++){
	   		 			comApp.writeRoseLog((String)(errInfos.get(j)));
	  	  			}
				}
      	   		numOfDone++;
		   		current = numOfDone*100 / lengthOfTask;
			}


				//map all classes to tables
       			if (topLink_version==2){

      			// Version 2 maps and writes descriptors only when mapping was asked for; each
      			// descriptor counts two units.
      			if(frame.isMappingAsked()){
					frame.getMetaProject().mappingAllClassesToTables();
      				//write descriptor file
      				for(int i=0;i<frame.getMetaProject().getDescriptorNum();i++){
      					if(frame.getMetaProject().getDescriptor(i).writeDescriptorFile(frame.getMetaProject().getSearchPathCollection())){
      	  	 			}
      		  		else{
	    	  		 		List errInfos=new ArrayList();
	   		   		 		errInfos.clear();
		  			 		errInfos.addAll(frame.getMetaProject().getDescriptor(i).getErrInfos());
	   	  			 		for(int j=0;j<errInfos.size();j++){
	    	 		 			comApp.writeRoseLog((String)(errInfos.get(j)));
   		  				}
	  	  			}
    	  			numOfDone+=2;
		  		   			current = numOfDone*100 / lengthOfTask;
    				}
				}
       			}
       			else{
       				// Other versions write descriptors whenever classes are involved, and run the
       				// mapping step first only if it was asked for.
       				if(frame.isClassInvolved()){
      					if(frame.isMappingAsked()){
							frame.getMetaProject().mappingAllClassesToTables2();
      					}
      				//write descriptor file
      					for(int i=0;i<frame.getMetaProject().getDescriptorNum();i++){
      	  					if(frame.getMetaProject().getDescriptor(i).writeDescriptorFile(frame.getMetaProject().getSearchPathCollection(),comApp.getName_ID_List())){

      	  	 				}
      	  				else{
	      	  	 				List errInfos=new ArrayList();
	   			   	 			errInfos.clear();
		  				 		errInfos.addAll(frame.getMetaProject().getDescriptor(i).getErrInfos());
	   		  			 		for(int j=0;j<errInfos.size();j++){
	   		 			 			comApp.writeRoseLog((String)(errInfos.get(j)));
	  	  		 				}
	  	  	 			}
    	  		 		numOfDone+=2;
		  		   		current = numOfDone*100 / lengthOfTask;
    				}
				  }
       			}



       			//write package files
       			
       			if(topLink_version==3){
	      			// Version 3 then writes package, database, class path, class repository and
	      			// sequence files; only the package files advance progress, and none of these
	      			// results is checked.
	      			for(int i=0;i<frame.getMetaProject().getPackageNum();i++){
    		  			frame.getMetaProject().getPackage(i).writePackageFile(frame.getMetaProject().getSearchPathCollection(),comApp.getID_List("package"),comApp.getID_List("descriptor"));
      					numOfDone++;
  	  			   		current = numOfDone*100 / lengthOfTask;
			  		}

	      			//write database file
    	  			frame.getMetaProject().getDatabase().writeDatabaseFile(frame.getMetaProject().getSearchPathCollection(),comApp.getID_List("table"));

	      			//writeClassPathFile
    	  			frame.getMetaProject().getClassPath().writeClassPathFile(frame.getMetaProject().getSearchPathCollection());

	      			//write class repository file
    	  			frame.getMetaProject().getClassRepository().writeClassRepositoryFile(frame.getMetaProject().getSearchPathCollection(),comApp.getID_List("class"));

	      			//write sequence file
    	  			frame.getMetaProject().writeSequenceFile(comApp.getName_ID_List());

	      		}

       			//write project file
      			numOfDone=lengthOfTask;
      			// With numOfDone already set to the full length, done reports true before the
      			// project file is written, and current is pinned at 99 rather than 100.
      			current=99;
      			boolean writeprojectfile=false;

      			if(topLink_version==2){
					writeprojectfile=frame.getMetaProject().writeProjectFile();
      			}
      			else{
      	  			writeprojectfile=frame.getMetaProject().writeProjectFile(comApp.getID_List("package"));
				}
       			// Project-level errors are copied to the Rose log the same way as the per-item
       			// failures.
       			if(writeprojectfile==false){
   	  			List errInfos=new ArrayList();
  	  	 			errInfos.clear();
 	  				errInfos.addAll(frame.getMetaProject().getErrInfos());
   	  			for(int j=0;j<errInfos.size();j++){

		 				comApp.writeRoseLog((String)(errInfos.get(j)));
   	  			}
				}
			}
      			// Reached on every path except the early return, which sets it itself.
      			frame.setDone(true);
		}

 	}

}
