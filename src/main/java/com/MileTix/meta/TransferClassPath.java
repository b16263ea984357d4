package com.MileTix.meta;

import java.io.File;
import java.io.FileWriter;

//this class represents the class path of a project
public class TransferClassPath
{
	//write the class path file, TOPLink style
	public boolean writeClassPathFile(String filePath)
	{
		String fileName = filePath + "/BldrClassPath/2.xml";
		//the file to be written
		File file = new File(fileName);
		//if the directory doesn't exist, then create it
		if (!file.getParentFile().isDirectory())
			file.getParentFile().mkdir();
		try
		{
			FileWriter writer = new FileWriter(fileName);
			writer.write("<?xml version=\"1.0\"?>\n" + "\n");
			writer.write("<BldrClassPath>\n");
			writer.write("\t<id>2</id>\n");
			writer.write("\t<entries null=\"true\"/>\n");
			writer.write("</BldrClassPath>\n");
			writer.close();
		}catch(Exception e)
		{
			return false;
		}
		return true;
	}
}
