package com.MileTix.meta;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

//this class represents the class repository of a project: every class the project knows
public class TransferClassRepository
{
	//write the class repository file, TOPLink style; the project names repository id 2
	public boolean writeClassRepositoryFile(String filePath, HashMap classIds)
	{
		String fileName = filePath + "/BldrClassRepository/2.xml";
		//the file to be written
		File file = new File(fileName);
		//if the directory doesn't exist, then create it
		if (!file.getParentFile().isDirectory())
			file.getParentFile().mkdir();
		try
		{
			FileWriter writer = new FileWriter(fileName);
			writer.write("<?xml version=\"1.0\"?>\n" + "\n");
			writer.write("<BldrClassRepository>\n");
			writer.write("\t<id>2</id>\n");
			if (classIds.size() != 0)
			{
				writer.write("\t<classes>\n");
				//the ids in ascending order, the order they were given in
				Iterator ids = new TreeSet(classIds.values()).iterator();
				while (ids.hasNext())
				{
					writer.write("\t\t<class>\n");
					writer.write("\t\t\t<id>" + ids.next().toString() + "</id>\n");
					writer.write("\t\t</class>\n");
				}
				writer.write("\t</classes>\n");
			} else
				writer.write("\t<classes null=\"true\"/>\n");
			writer.write("\t<classPathId>2</classPathId>\n");
			writer.write("</BldrClassRepository>\n");
			writer.close();
		}catch(Exception e)
		{
			return false;
		}
		return true;
	}
}
