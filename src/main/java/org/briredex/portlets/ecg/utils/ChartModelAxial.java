package org.briredex.portlets.ecg.utils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * chartData holds double arrays. init() keeps one array per x-axis label, with one value per
 * legend entry. initBeta() keeps one array per sample, holding its one value. A model made from
 * annotation names holds a window of the lead and of each chosen annotation set, one array per
 * sample with one value per legend entry.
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
	        // Starts with no samples: addWindow adds them.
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
	 * Stores one entry per sample, each holding the one series that the single colour and legend
	 * label below describe, labelled by the sample's index.
	 */
	private void initBeta(double[] data) {
		chartData = new ArrayList();
        xAxisLabels = new ArrayList();
        for(int i=0; i<data.length; i++){
        	increaseDataSet(new double[] { data[i] });
        	xAxisLabels.add(String.valueOf(i));
        }

		Color[] colorArray = {new Color(26, 86, 138)};
		colors = new ArrayList(Arrays.asList(colorArray));

		String[] labelArray = { "Bugs" };
		legendLabels = new ArrayList(Arrays.asList(labelArray));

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
		chartData = new ArrayList(Arrays.asList(doubleArray));

		Color[] colorArray = {new Color(26, 86, 138), new Color(76, 126, 167), new Color(148, 179, 203)};
		colors = new ArrayList(Arrays.asList(colorArray));

		String[] labelArray = { "Bugs", "Enhancements", "Fixed" };
		legendLabels = new ArrayList(Arrays.asList(labelArray));

		String[] labelX = { "2004", "2005", "2006", "2007", "2008", "2009", "2010" };
		xAxisLabels = new ArrayList(Arrays.asList(labelX));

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
		// one value per series: the sample set has three, a window one per legend label
		chartData.add(Arrays.copyOf(new double[] { 300.0, 75.0, 450.0 }, legendLabels.size()));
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

	/**
	 * Takes the chosen annotation sets by their EcgAnnotationConstants names; the lead itself is
	 * the first series.
	 */
	public void manageDataSets(String[] stringArray){
		int seriesCount=1;
		
		log.info("Manage DS new init beginning. ");
		List names = Arrays.asList(stringArray);
		addDataSets(names.contains(EcgAnnotationConstants.P), names.contains(EcgAnnotationConstants.Q),
				names.contains(EcgAnnotationConstants.R), names.contains(EcgAnnotationConstants.S),
				names.contains(EcgAnnotationConstants.T), names.contains(EcgAnnotationConstants.E), seriesCount);
	}

	public boolean isE() {
		return E;
	}

	public void setE(boolean e) {
		E = e;
	}

	/**
	 * Sets the flags and starts an empty chart with one legend label and colour for the lead
	 * (seriesCount series) and one for each chosen set.
	 */
	public void addDataSets(boolean P, boolean Q, boolean R, boolean S,	boolean T, boolean E, int seriesCount){
		chartData = new ArrayList();
		this.P = P;
		this.Q = Q;
		this.R = R;
		this.S = S;
		this.T = T;
		this.E = E;
		
		boolean[] chosen = { P, Q, R, S, T, E };
		String[] names = { EcgAnnotationConstants.P, EcgAnnotationConstants.Q, EcgAnnotationConstants.R,
				EcgAnnotationConstants.S, EcgAnnotationConstants.T, EcgAnnotationConstants.E };
		Color[] palette = { new Color(0, 153, 0), new Color(204, 102, 0), new Color(204, 0, 0),
				new Color(153, 0, 153), new Color(0, 153, 153), new Color(102, 102, 102) };
		legendLabels = new ArrayList();
		colors = new ArrayList();
		for (int i = 0; i < seriesCount; i++) {
			legendLabels.add(EcgAnnotationConstants.RAW);
			colors.add(new Color(26, 86, 138));
		}
		for (int i = 0; i < chosen.length; i++) {
			if (chosen[i]) {
				legendLabels.add(names[i]);
				colors.add(palette[i]);
			}
		}
		// the chart needs one shape per series
		plotPointShape = String.join(",", Collections.nCopies(legendLabels.size(), plotPointShape));
		xAxisLabels = new ArrayList();
		xAxisTitle = "Time (Hz)";
		yAxisTitle = "Amplitude (mV)";
		legendPlacement = "bottom";
		renderOnSubmit = true;
	}

	/**
	 * Adds those of samples start..end-1 that the lead holds, as the window may reach past either
	 * end: the lead's value, then each chosen set's, where an unmarked sample, a set not made yet
	 * and an ectopic beat's absence count 0.
	 */
	public void addWindow(DataStore store, double[] lead, int start, int end) {
		double[][] sets = { store.pData, store.qData, store.rData, store.sData, store.tData };
		boolean[] chosen = { P, Q, R, S, T };
		for (int i = Math.max(start, 0); i < Math.min(end, lead.length); i++) {
			double[] values = new double[legendLabels.size()];
			int k = 0;
			values[k++] = lead[i];
			for (int set = 0; set < sets.length; set++) {
				if (chosen[set]) {
					values[k++] = sets[set] == null ? 0 : sets[set][i];
				}
			}
			if (E) {
				values[k] = store.eData != null && store.eData[i] ? lead[i] : 0;
			}
			increaseDataSet(values);
			xAxisLabels.add(String.valueOf(i));
		}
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
