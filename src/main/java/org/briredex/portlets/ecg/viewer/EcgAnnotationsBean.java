/*
 * Lets a user mark or clear labelled sample ranges in the session's ECG store, and writes the
 * detected Q, R and S series to an annotation file. getType turns the form's type label into a
 * numeric code. The submit and remove listeners pass that code, with the start and end sample, to
 * markAnnotation, which edits the matching series in the EcgDataStoreBean; both listeners then
 * clear the form through resetAll. writeAnnotationListener joins the configured annotation
 * directory with the entered file name and refuses any path that resolves outside that directory.
 */
package org.briredex.portlets.ecg.viewer;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.briredex.portlets.ecg.utils.AnnotationFileFunctions;
import org.briredex.portlets.ecg.utils.EcgAnnotationUtils;

public class EcgAnnotationsBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private static Log log = LogFactory.getLog(EcgAnnotationsBean.class);
	private final SelectItem[] ANNOTATION_TYPES = {
			new SelectItem("Please select an option"),
			new SelectItem("P Wave"),
			new SelectItem("Q Point"),
			new  SelectItem("R Point"),
			new SelectItem("S Point"),
			new SelectItem("T Wave"),
			new SelectItem("Ectopic Beat")
	};	
	public SelectItem[] getANNOTATION_TYPES() 
	{ 
		return ANNOTATION_TYPES;
	}
	

	private String annType;
	private int annStart;
	private int annEnd;
	private String fileName;

	
	
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getAnnType() {
		return annType;
	}


	public void setAnnType(String annType) {
		this.annType = annType;
	}


	public int getAnnStart() {
		return annStart;
	}


	public void setAnnStart(int annStart) {
		this.annStart = annStart;
	}


	public int getAnnEnd() {
		return annEnd;
	}


	public void setAnnEnd(int annEnd) {
		this.annEnd = annEnd;
	}


	private void resetAll(){

		this.annType = null;
		this.annStart = 0;
		this.annEnd = 0;
		this.fileName = null;
		
	}
	
	/**
	 * Maps each label of ANNOTATION_TYPES to 1 through 6 in list order. The prompt, null or any
	 * unknown text gives 0.
	 */
	public int getType(String type){
		
		int result = 0;
		
		if("P Wave".equals(type))
			result = 1;
		if("Q Point".equals(type))
			result = 2;
		if("R Point".equals(type))
			result = 3;
		if("S Point".equals(type))
			result = 4;
		if("T Wave".equals(type))
			result = 5;
		if("Ectopic Beat".equals(type))
			result = 6;
		return result;
	}
	
	public void submitAnnotationListener(ActionEvent e){
		int annTypeInt = getType(annType);		
		addAnnotation(annStart, annEnd, annTypeInt);
		
		// resetAll also clears fileName, so a write after a submit needs the file name entered
		// again.
		resetAll();
	}
	
	public void removeAnnotationListener(ActionEvent e){
		int annTypeInt = getType(annType);		
		deleteAnnotation(annStart, annEnd, annTypeInt);
		
		resetAll();
	}
	
	protected EcgDataStoreBean getEcgDataStoreBean(){
		FacesContext context = FacesContext.getCurrentInstance();
	    Map sessionMap =
	     context.getExternalContext().getSessionMap();
	    EcgDataStoreBean edsb =
	    	(EcgDataStoreBean)sessionMap.get("ecgDataStoreBean");
	    return edsb;
	}
	public void writeAnnotationListener(ActionEvent e)
	{
		String annotationDir = EcgAnnotationUtils.getAnnotationDir();
		File tmp = new File(annotationDir + fileName);
		
		// The check runs before anything is written, so a name that climbs out of the directory,
		// such as ../x.ann, writes nothing and is only logged.
		if (!isInsideDirectory(tmp, annotationDir)) {
			log.error("Annotation file name is outside the annotation directory: " + fileName);
			return;
		}
		
		AnnotationFileFunctions.writeHeader(tmp);
		
		EcgDataStoreBean edsb =  getEcgDataStoreBean();	
		
		
		//algorithm 1
		AnnotationFileFunctions.writeActionHeader(1, tmp);		
		AnnotationFileFunctions.writeAnnotationHeader("Core Algorithm", tmp);	
		
		AnnotationFileFunctions.writePointAnnotations("Q Point", edsb.getQData(), tmp);
		AnnotationFileFunctions.writePointAnnotations("R Point", edsb.getRData(), tmp);
		AnnotationFileFunctions.writePointAnnotations("S Point", edsb.getSData(), tmp);
		
		AnnotationFileFunctions.writeAnnotationTrailer("Core Algorithm", tmp);
		AnnotationFileFunctions.writeActionTrailer(1, tmp);
	}
	
	
	private static boolean isInsideDirectory(File file, String dir) {
		try {
			// Appending "_" and taking the parent makes "/a/b/" resolve to "/a/b" and "/a/b"
			// resolve to "/a", matching how writeAnnotationListener joins names. A null dir gives
			// the current directory.
			File base = new File((dir == null ? "" : dir) + "_").getAbsoluteFile().getParentFile();
			String basePath = base.getCanonicalPath();
			// The trailing separator keeps a sibling such as /a/bc from passing as inside /a/b.
			if (!basePath.endsWith(File.separator)) {
				basePath = basePath + File.separator;
			}
			// Canonical paths resolve . and .. segments, so /a/b/../c.txt becomes /a/c.txt and
			// fails the /a/b/ prefix.
			return file.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			// A path that cannot be resolved counts as outside, so the write is refused.
			return false;
		}
	}
	
	public void addAnnotation(int waveStart, int waveEnd, int annotationType)
	{
		markAnnotation(waveStart, waveEnd, annotationType, true);
	}
	public void deleteAnnotation(int waveStart, int waveEnd, int annotationType)
	{
		markAnnotation(waveStart, waveEnd, annotationType, false);
	}
	
	/**
	 * Marks (or clears) samples waveStart..waveEnd of the session's record for a getType code. The
	 * P, Q, R, S and T series take the current lead's sample value there, as the analysis stores
	 * them, and Ectopic Beat sets eData; a series not made yet is made at the record's length. The
	 * prompt (code 0) changes nothing in the store.
	 */
	private void markAnnotation(int waveStart, int waveEnd, int annotationType, boolean add)
	{
		EcgDataStoreBean edsb = getEcgDataStoreBean();
		int length = edsb.getSamples();
		// The marked value is taken from the lead at the store's limb index, so marks follow
		// whichever lead is current.
		double[] lead = edsb.getFullFileRawData()[edsb.getLimbIndex()];
		if (annotationType == 6) {
			if (edsb.getEData() == null)
				edsb.setEData(new boolean[length]);
			// Both bounds are inclusive: waveStart 10 and waveEnd 12 set three entries. An index
			// past the array's end throws ArrayIndexOutOfBoundsException.
			for (int i = waveStart; i <= waveEnd; i++)
				edsb.getEData()[i] = add;
			return;
		}
		// Slot 0 is empty so that codes 1 to 5 index their series directly.
		double[][] series = {null, edsb.getPData(), edsb.getQData(), edsb.getRData(), edsb.getSData(), edsb.getTData()};
		double[] marks = series[annotationType];
		if (marks == null) {
			marks = new double[length];
			if (annotationType == 1) edsb.setPData(marks);
			if (annotationType == 2) edsb.setQData(marks);
			if (annotationType == 3) edsb.setRData(marks);
			if (annotationType == 4) edsb.setSData(marks);
			if (annotationType == 5) edsb.setTData(marks);
		}
		// Clearing writes 0 rather than removing a point. Because analyze stores one array as both
		// P and T, marking either one changes both.
		for (int i = waveStart; i <= waveEnd; i++)
			marks[i] = add ? lead[i] : 0;
	}
}
