package org.briredex.portlets.ecg.utils;

import com.icesoft.faces.component.outputchart.OutputChart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the chart models bound to an ice:outputChart: the settings the model fills and the
 * getters the view reads.
 */
public abstract class AbstractChartData implements Serializable {

	protected String chartTitle;
	protected boolean areaMapEnabled;
	protected boolean axisOrientationEnabled;
	protected boolean enableDynamicValues;
	protected boolean enabledLengendPosition;
	protected String plotPointShape;
	protected List xAxisLabels;
	protected List colors;
	protected List legendLabels;
	protected String xAxisTitle;
	protected String yAxisTitle;
	protected String legendPlacement;
	protected boolean renderOnSubmit;
	private String areaMapClickValue;

	public abstract int getChartType();

	public abstract void resetData();

	public abstract void addData();

	public abstract void removeData();

	public abstract ArrayList getChartData();

	/**
	 * Named by the outputChart's renderOnSubmit attribute: the chart is drawn again after a
	 * submit while the model says so.
	 */
	public boolean newChart(OutputChart component) {
		return renderOnSubmit;
	}

	public String getChartTitle() {
		return chartTitle;
	}

	public String getPlotPointShape() {
		return plotPointShape;
	}

	public List getXAxisLabels() {
		return xAxisLabels;
	}

	public List getColors() {
		return colors;
	}

	public List getLegendLabels() {
		return legendLabels;
	}

	public String getXAxisTitle() {
		return xAxisTitle;
	}

	public String getYAxisTitle() {
		return yAxisTitle;
	}

	public String getLegendPlacement() {
		return legendPlacement;
	}

	public String getAreaMapClickValue() {
		return areaMapClickValue;
	}

	public void setAreaMapClickValue(String areaMapClickValue) {
		this.areaMapClickValue = areaMapClickValue;
	}
}
