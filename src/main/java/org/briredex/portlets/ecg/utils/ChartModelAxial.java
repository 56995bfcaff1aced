package org.briredex.portlets.ecg.utils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * chartData holds double arrays. init() keeps one array per x-axis label, with one value per
 * legend entry. initBeta() keeps the whole signal as a single array.
 */
public class ChartModelAxial  extends AbstractChartData {

	private static Log log = LogFactory.getLog(ChartModelAxial.class);

	private ArrayList chartData;
	private int chartType = 0;
	/**
	 * P, Q, R, S, T and E are only read and written through their accessors in this class.
	 */
	private boolean P;
	private boolean Q;
	private boolean R;
	private boolean S;
	private boolean T;
	private boolean E;


    public boolean isP() {
        return P;
    }

    public void setP(boolean p) {
        P = p;
    }
    
    public boolean isQ() {
        return Q;
    }

    public void setQ(boolean q) {
        Q = q;
    }
    
    public boolean isR() {
        return R;
    }

    public void setR(boolean r) {
        R = r;
    }

    public boolean isS() {
        return S;
    }

    public void setS(boolean s) {
        S = s;
    }
    
    public boolean isT() {
        return T;
    }

    public void setT(boolean t) {
        T = t;
    }    

	/**
	 * ChartModel constructor for Axial Chart 
	 * @param chartTitle
	 * @param areaMapEnabled
	 */
	public ChartModelAxial(String chartTitle, boolean areaMapEnabled, boolean axisOrientationEnabled,
		boolean enableDynamicValues, boolean enabledLengendPosition) {
		this.chartTitle = chartTitle;
		this.areaMapEnabled = areaMapEnabled;
		this.axisOrientationEnabled = axisOrientationEnabled;
		this.enableDynamicValues = enableDynamicValues;
		this.enabledLengendPosition = enabledLengendPosition;
		this.plotPointShape = "circle,square,triangle";
		// Loads the sample data, labels and colours, the same state that resetData() restores.
		this.init();
	}

	   public ChartModelAxial(String chartTitle, boolean areaMapEnabled, boolean axisOrientationEnabled,
	            boolean enableDynamicValues, boolean enabledLengendPosition, String[] annotations) {
	        log.info("Alternate creation method");
	        this.chartTitle = chartTitle;
	        this.areaMapEnabled = areaMapEnabled;
	        this.axisOrientationEnabled = axisOrientationEnabled;
	        this.enableDynamicValues = enableDynamicValues;
	        this.enabledLengendPosition = enabledLengendPosition;
	        log.info("Length of string array = " + annotations.length);
	        this.plotPointShape = "circle";
	        this.chartData = null;
	        // chartData is still null after this constructor. Call setChartData(ArrayList) before
	        // any method that adds to or removes from it.
	        manageDataSets(annotations);
	    }
	    

    public ChartModelAxial(String chartTitle, boolean areaMapEnabled, boolean axisOrientationEnabled,
            boolean enableDynamicValues, boolean enabledLengendPosition, double[] data) {
        log.info("Alternate creation method");
        this.chartTitle = chartTitle;
        this.areaMapEnabled = areaMapEnabled;
        this.axisOrientationEnabled = axisOrientationEnabled;
        this.enableDynamicValues = enableDynamicValues;
        this.enabledLengendPosition = enabledLengendPosition;
        this.plotPointShape = "circle";
        this.initBeta(data);
    }

	@Override
	public int getChartType() {
		return chartType;
	}

	/**
	 * Stores the whole array as one entry of chartData, matching the single colour and legend
	 * label set below.
	 */
	private void initBeta(double[] data) {
		chartData = new ArrayList();
        increaseDataSet(data);
        xAxisLabels = new ArrayList();
        String[] tmpX = new String[data.length];
        for(int i=0; i<data.length; i++){
        	tmpX[i] = String.valueOf(i);
        }

		Color[] colorArray = {new Color(26, 86, 138)};
		colors = new ArrayList((Collection) Arrays.asList(colorArray));

		String[] labelArray = { "Bugs" };
		legendLabels = new ArrayList((Collection) Arrays.asList(labelArray));

		xAxisTitle = "Time (Hz)";
		yAxisTitle = "Amplitude (mV)";
		legendPlacement = "bottom";
		renderOnSubmit = true;
	}
	

	/**
	 * Appends data as one more entry; chartData must already be non-null.
	 */
	public void increaseDataSet(double[] data){
		chartData.add(data);
	}

	private void init() {
		log.info("Init Beta reached");
		double[][] doubleArray = {
				{ 350.0, 50.0, 400.0 }, // sample data 1
				{ 45.0, 145.0, 50.0 }, // sample data 2
				{ -36.0, 6.0, 98.0 }, 
				{ 66.0, 166.0, 74.0 }, 
				{ 145.0, 105.0, 55.0 }, 
				{ 80.0, 110.0, 4.0 }, 				
				{ 10.0, 90.0, 70.0 }};
		
		// Each inner array is one x position with three values, one per colour and legend label.
		chartData = new ArrayList((Collection) Arrays.asList(doubleArray));

		String[] tmpX = { "2005", "2005", "2006", "2007", "2008", "2009", "2010" };
		xAxisLabels = new ArrayList((Collection) Arrays.asList(tmpX));

		Color[] colorArray = {new Color(26, 86, 138), new Color(76, 126, 167), new Color(148, 179, 203)};
		colors = new ArrayList((Collection) Arrays.asList(colorArray));

		String[] labelArray = { "Bugs", "Enhancements", "Fixed" };
		legendLabels = new ArrayList((Collection) Arrays.asList(labelArray));

		String[] labelX = { "2005", "2005", "2006", "2007", "2008", "2009", "2010" };
		xAxisLabels = new ArrayList((Collection) Arrays.asList(labelX));

		xAxisTitle = "Years";
		yAxisTitle = "Occurences";
		legendPlacement = "bottom";
		renderOnSubmit = true;
	}

	@Override
	public void resetData() {
		// Discards the current data and labels and restores the sample set, even for a chart built
		// by initBeta.
		init();
	}


	@Override
	public void addData() {
		chartData.add(new double[] { 300.0, 75.0, 450.0 });
		// The last x-axis label must be an integer string; the new label is one more, e.g. "2010"
		// gives "2011". An empty label list or a non-numeric label throws here.
		int year = Integer.parseInt((String)xAxisLabels.get(xAxisLabels.size()-1))+1;
		xAxisLabels.add(String.valueOf(year));
		renderOnSubmit = true;
	}


	@Override
	public void removeData() {
		// Removes from both lists together so data and labels stay paired, and always leaves at
		// least one entry in each.
		if( chartData.size() > 1 && xAxisLabels.size() > 1 ){
			chartData.remove(chartData.size()-1);
			xAxisLabels.remove(xAxisLabels.size()-1);
			renderOnSubmit = true;
		}
	}


	@Override
	public ArrayList getChartData() {
		return chartData;
	}

	public void setChartData(ArrayList chartData) {
		this.chartData = chartData;
	}
	
	/**
	 * Despite the setter name, this appends data as one more entry and does not replace chartData.
	 */
	public void setChartData(Double[] data) {
		chartData.add(data);
	}

	public void manageDataSets(String[] stringArray){
		int seriesCount=1;
		
		log.info("Manage DS new init beginning. ");
	}

	public boolean isE() {
		return E;
	}

	public void setE(boolean e) {
		E = e;
	}

	public void addDataSets(boolean P, boolean Q, boolean R, boolean S,	boolean T, boolean E, int seriesCount){
		chartData = null;
		
		boolean addedP = false;
		boolean addedQ = false;
		boolean addedR = false;
		boolean addedS = false;
		boolean addedT = false;
		boolean addedE = false;
		
		int elementCount = 8;
		
		renderOnSubmit = true;
	}

	/**
	 this function returns false if the supplied argument is null 
	 as it is assumed, null parms will be considered to be checkboxes
	 that are not selected or set to true on the web page.
	 * @param parm
	 * @return
	 */
	public static boolean isActiveDataSet(String parm){
		
		// The text "null" and "false" count as inactive, the same as a null reference; any other
		// value counts as active.
		if (parm != null) {
		  if (parm.contentEquals("null") || parm.contentEquals("false"))
			 return false;
		  else
			  return true;
		} else {
		 return false;
		} 
	}

	
}
