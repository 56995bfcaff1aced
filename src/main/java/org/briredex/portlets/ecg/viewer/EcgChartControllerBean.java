/*
 * Drives the viewer's ECG chart: it holds the ChartModelAxial, rebuilds it for a window of samples
 * from the current lead, and moves that window. submitUpdateListener copies the duration fields
 * into startPoint and endPoint and records the gap between them in difference. navigateForward and
 * navigateBackwards shift both ends by that gap. Every move goes through navigateChart, which
 * replaces the model with a new one titled with the store's record name and showing the selected
 * annotation sets, then fills it from the session's EcgDataStoreBean. Clicks on the chart image
 * are reported back into the model as text.
 */
package org.briredex.portlets.ecg.viewer;

import com.icesoft.faces.component.outputchart.OutputChart;

import java.io.Serializable;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.briredex.portlets.ecg.utils.AbstractChartData;
import org.briredex.portlets.ecg.utils.ChartModelAxial;

/** 
 * Contains a ChartModelAxial for the currently selected ECG chart data.
**/ 
public class EcgChartControllerBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private static Log log = LogFactory.getLog(EcgChartControllerBean.class);
	private int startPoint;   // setting for graph navigation
	private int endPoint;     // setting for graph navigation
	/**
	 * The window width, endPoint minus startPoint. update sets it from the duration fields, and
	 * forward and backward moves leave it unchanged.
	 */
	private int difference;   // setting for graph navigation
	private String PLabel;
	private String QLabel;
	private String RLabel;
	private String SLabel;
	private String TLabel;
	private String annType;
	private int durationStart;
	private int durationEnd;
	/**
	 * The chosen annotation sets, passed to every model that initBeta builds.
	 */
	private String[] selectedAnnotations;
	
	private final SelectItem[] ANNOTATION_TYPES = {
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
	
	//fields to track drop down menu
	public String getPLabel() {
		return PLabel;
	}

	public void setPLabel(String label) {
		PLabel = label;
	}

	public String getQLabel() {
		return QLabel;
	}

	public void setQLabel(String label) {
		QLabel = label;
	}

	public String getRLabel() {
		return RLabel;
	}

	public void setRLabel(String label) {
		RLabel = label;
	}

	public String getSLabel() {
		return SLabel;
	}

	public void setSLabel(String label) {
		SLabel = label;
	}

	public String getTLabel() {
		return TLabel;
	}

	public void setTLabel(String label) {
		TLabel = label;
	}

	public int getStartPoint() {
		return startPoint;
	}

	public void setStartPoint(int startPoint) {
		this.startPoint = startPoint;
	}

	public int getEndPoint() {
		return endPoint;
	}

	public void setEndPoint(int endPoint) {
		this.endPoint = endPoint;
	}

	public int getDifference() {
		return difference;
	}

	public void setDifference(int difference) {
		this.difference = difference;
	}

	public AbstractChartData getCurrentChartModel() {
		return currentChartModel;
	}

	
	public String getCurrentChartType() {
		return currentChartType;
	}

	public void setCurrentChartType(String currentChartType) {
		this.currentChartType = currentChartType;
	}

	public String getAnnType() {
		return annType;	
	}
	
	public void setAnnType(String annType) {
		this.annType = annType;	
	}
	
	public int getDurationStart() {
		return durationStart;
	}

	public void setDurationStart(int durationStart) {
		this.durationStart = durationStart;
	}

	public int getDurationEnd() {
		return durationEnd;
	}

	public void setDurationEnd(int durationEnd) {
		this.durationEnd = durationEnd;
	}

	public String[] getSelectedAnnotations() {
		return selectedAnnotations;
	}

	public void setSelectedAnnotations(String[] selectedAnnotations) {
		this.selectedAnnotations = selectedAnnotations;
	}

	private ChartModelAxial currentChartModel;
	private String currentChartType = "Line";
	

	
	/**
	 * Starts with an empty model titled ECG Chart, so the page has a chart before any window is
	 * chosen.
	 */
	public EcgChartControllerBean(){
		init();
	}
		
	private void update(){
		this.startPoint = this.durationStart;
		this.endPoint = this.durationEnd;
		// With durationStart 100 and durationEnd 600 this gives a width of 500, and the first
		// forward move shows 600 to 1100.
		this.difference = this.endPoint - this.startPoint;
		
		navigateChart(startPoint, endPoint);
	}
	private void init(){
		this.currentChartModel = new ChartModelAxial("ECG Chart", true, false, true, true);
	}
	
	/**
	 * A new model is built on each call, so a click value or data added to the previous model is
	 * not carried over.
	 */
	private void initBeta(){
		 EcgDataStoreBean edsb =  getEcgDataStoreBean();		 
		 String title = "ECG Chart: " + edsb.getName();
		 this.currentChartModel = new ChartModelAxial(title, true, false, true, true, selectedAnnotations);
	}
	
	
	
	protected EcgDataStoreBean getEcgDataStoreBean(){
		FacesContext context = FacesContext.getCurrentInstance();
	    Map sessionMap =
	     context.getExternalContext().getSessionMap();
	    EcgDataStoreBean edsb =
	    	(EcgDataStoreBean)sessionMap.get("ecgDataStoreBean");
	    return edsb;
	}
	
	/** user changed the datasets to display
	 * rebuild the chart based on changes
	 * 
	 * @param event
	 */
	public void submitUpdateListener(ActionEvent event) {
		
		this.log.debug("clicked submit");
		// The rebuilt model shows the window of the duration fields with the chosen annotation
		// sets, titled with the file name.
		update();
	}
	
	public void addChartData(ActionEvent event) {
		if(this.currentChartModel != null){
			currentChartModel.addData();
		}
	}

	
	/**
	 * This method is registered with the action attribute of a commandImageMap, using the name referenced in the outputChart tag;
	 */
	public void chartAreaClicked(ActionEvent event) {
		// A click on the chart image reports its X label and value, as in label  :  value. A click
		// with no X label leaves the model unchanged, and any other source stores its toString
		// text.
		if(event.getSource() instanceof OutputChart){
			OutputChart chart = ((OutputChart)event.getSource());
			if (chart.getClickedImageMapArea().getXAxisLabel()!=null) {
				currentChartModel.setAreaMapClickValue(
						chart.getClickedImageMapArea().getXAxisLabel() + 
						"  :  " + chart.getClickedImageMapArea().getValue());
			}
		}
		else{
			currentChartModel.setAreaMapClickValue(event.getSource().toString());
		}
	}
	
	/** shifts the chart window forward by the current difference
	 * 
	 * @param event
	 */
	
	public void navigateForward(ActionEvent event){
		startPoint +=difference;
		endPoint += difference;
		
		navigateChart(startPoint, endPoint);
	}
	
	/**
	 * Moves back by the same width, so a forward move followed by a backward move returns to the
	 * starting window.
	 */
	public void navigateBackwards(ActionEvent event){
		startPoint -=difference;
		endPoint -= difference;
		
		navigateChart(startPoint, endPoint);
	}
	
	
	/** 
	 * Shows samples startPoint..endPoint-1 of the current lead with the chosen annotation sets.
	 * @param startPoint
	 * @param endPoint
	 */
	public void navigateChart(int startPoint, int endPoint){
		initBeta();
		EcgDataStoreBean edsb = getEcgDataStoreBean();
		// The store's limb data is switched to its current limb index just before getLimbRawData
		// is read, so the window uses the data after that switch.
		edsb.switchLimbData(edsb.getLimbIndex());
		currentChartModel.addWindow(edsb, edsb.getLimbRawData(), startPoint, endPoint);
	}
	
	

	

}
