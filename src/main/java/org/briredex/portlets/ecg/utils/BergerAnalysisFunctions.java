package org.briredex.portlets.ecg.utils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Holds the source and parameter files for a Berger run, and the lines parsed from a result file.
 */
public class BergerAnalysisFunctions {
	
	File  rdtSourceFile;  //input source data
	File  rdtINIFile;     //input parameters
	ArrayList<bergerResultsLine> resultList;
	/**
	 * @return the resultList
	 */
	public ArrayList<bergerResultsLine> getResultList() {
		return resultList;
	}

	/**
	 * @param resultList the resultList to set
	 */
	public void setResultList(ArrayList<bergerResultsLine> resultList) {
		this.resultList = resultList;
	}

	/**
	 * @return the rdtSourceFile
	 */
	public File getRdtSourceFile() {
		return rdtSourceFile;
	}

	/**
	 * @param rdtSourceFile the rdtSourceFile to set
	 */
	public void setRdtSourceFile(File rdtSourceFile) {
		this.rdtSourceFile = rdtSourceFile;
	}

	/**
	 * @return the rdtINIFile
	 */
	public File getRdtINIFile() {
		return rdtINIFile;
	}

	/**
	 * @param rdtINIFile the rdtINIFile to set
	 */
	public void setRdtINIFile(File rdtINIFile) {
		this.rdtINIFile = rdtINIFile;
	}

	/**
	 * Each call builds a new MatlabControl; none is kept or shared between calls.
	 */
	public  MatlabControl getController() {
		
		MatlabControl controller = new MatlabControl();
		
		return controller;
	}

	public void setInputFiles(File source, File parms){
		
		rdtSourceFile = source;
		rdtINIFile = parms;
	}
	
	public void runBergerAlgorithm () {
		
	}
	
	/**
	 * Replaces resultList with one bergerResultsLine per line of the file, in file order. If the
	 * file cannot be opened, resultList is left as it was. A failure while reading keeps the lines
	 * read so far. Errors are only printed to standard error.
	 */
	public void processFile(String sourceLocation) {
		
		  try (FileInputStream fstream = new FileInputStream(sourceLocation)) {
		
			DataInputStream in = new DataInputStream(fstream);
		
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
		
		//read lines from input and evaluate them
		
			  int i=0;
			  bergerResultsLine  bRL;
			  String strLine;
			  resultList  = new ArrayList<bergerResultsLine>();
		
		//Read File Line By Line  
		
			  while ((strLine = br.readLine()) != null)  {
				 
				 bRL = new bergerResultsLine(strLine);
				 // i always equals the list size here, so this appends.
				 resultList.add(i, bRL);
				 i++;
			  }
			  
			  in.close();
		  } catch (Exception e) {

			  //Catch exception if any
		
			  System.err.println("Error: " + e.getMessage());
		  
		  }
	}
}
