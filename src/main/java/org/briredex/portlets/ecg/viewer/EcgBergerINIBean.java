/*
 * Writes a fixed-layout .ini settings file beside the session's current ECG data file, using the
 * values entered in the form. actionListener derives the ini path from the store's file path and
 * writes nine lines in this order: the analysis begin, the analysis end, and the Q point begin
 * with the T wave begin and end on one line. Three fixed lines follow, then the sampling rate, the
 * channel number and a last fixed line.
 */
package org.briredex.portlets.ecg.viewer;

import java.io.File;
import java.io.FileWriter;
import java.io.Serializable;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EcgBergerINIBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private static Log log = LogFactory.getLog(EcgBergerINIBean.class);
	private String   beginAnalysis;
	private String   endAnalysis;
	private String   qPointBegin;
	private String   tWaveBegin;
	private String   tWaveEnd;
	private String   samplingRate;
	private String   channelNumber;
	
	public void actionListener(ActionEvent actionEvent) {
		
		 EcgDataStoreBean edsb =  getEcgDataStoreBean();
		 
		 //Writing the file
		 String location = edsb.getFile().getPath();		 		 	
		 
		 //get location to write the ini file
		 location = location.substring(0, location.length() - 4);
		 File iniFile = new File(location + ".ini");
			 
		 try {
			 // FileWriter replaces any existing file of that name. Each field is written as
			 // entered, and an unset field is written as the text null.
			 FileWriter iniWriter = new FileWriter(iniFile);
			 iniWriter.write(beginAnalysis + "\n");
			 iniWriter.write(endAnalysis + "\n");
			 iniWriter.write(qPointBegin + ", " + tWaveBegin + ", " + tWaveEnd + "\n");
			 iniWriter.write("[   0 0  ]\n");
			 iniWriter.write("14\n");
			 iniWriter.write(".rdt\n");
			 iniWriter.write(samplingRate + "\n");
			 
			 iniWriter.write(channelNumber + "\n");
			 
			 iniWriter.write("1\n");
			 iniWriter.close();
		 }catch (Exception e) {
			 log.error("Berger ini file error: " + e);
		 }
		
	}
	
	protected EcgDataStoreBean getEcgDataStoreBean(){
		FacesContext context = FacesContext.getCurrentInstance();
	    Map sessionMap =
	     context.getExternalContext().getSessionMap();
	    EcgDataStoreBean edsb =
	    	(EcgDataStoreBean)sessionMap.get("ecgDataStoreBean");
	    return edsb;
	}

	public String getBeginAnalysis() {
		return beginAnalysis;
	}

	public void setBeginAnalysis(String beginAnalysis) {
		this.beginAnalysis = beginAnalysis;
	}

	public String getEndAnalysis() {
		return endAnalysis;
	}

	public void setEndAnalysis(String endAnalysis) {
		this.endAnalysis = endAnalysis;
	}

	public String getQPointBegin() {
		return qPointBegin;
	}

	public void setQPointBegin(String pointBegin) {
		qPointBegin = pointBegin;
	}

	public String getTWaveBegin() {
		return tWaveBegin;
	}

	public void setTWaveBegin(String waveBegin) {
		tWaveBegin = waveBegin;
	}

	public String getTWaveEnd() {
		return tWaveEnd;
	}

	public void setTWaveEnd(String waveEnd) {
		tWaveEnd = waveEnd;
	}

	public String getSamplingRate() {
		return samplingRate;
	}

	public void setSamplingRate(String samplingRate) {
		this.samplingRate = samplingRate;
	}

	public String getChannelNumber() {
		return channelNumber;
	}

	public void setChannelNumber(String channelNumber) {
		this.channelNumber = channelNumber;
	}
	
	
}
