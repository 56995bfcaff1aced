/*
 * Computes R-R interval statistics from a per-sample array in which each non-zero entry marks an R
 * point, and shows a results table. actionListener takes the data from the session's
 * EcgDataStoreBean, runs getRMetricsbyLead to fill the RR fields, then loads the table rows
 * through the inherited processFile and getResultList.
 */
package org.briredex.portlets.ecg.viewer;

import java.io.Serializable;
import java.util.ArrayList;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import org.briredex.portlets.ecg.utils.BergerAnalysisFunctions;
import org.briredex.portlets.ecg.utils.MetricsFunctions;
import org.briredex.portlets.ecg.utils.bergerResultsLine;

public class EcgMetricsBean extends BergerAnalysisFunctions implements
		Serializable {

	private static final long serialVersionUID = 1L;

	private double meanRR;
	private double minRR;
	private double maxRR;
	private double stdDevRR;
	private double varianceRR;

	private double meanQT;
	private double minQT;
	private double maxQT;
	private double stdDevQT;
	private double varianceQT;
	
	private ArrayList<bergerResultsLine> dtBerger;
	
	public double getMeanRR() {
		return meanRR;
	}

	public double getMinRR() {
		return minRR;
	}

	public double getMaxRR() {
		return maxRR;
	}

	public double getStdDevRR() {
		return stdDevRR;
	}

	public double getVarianceRR() {
		return varianceRR;
	}

	public double getMeanQT() {
		return meanQT;
	}

	public double getMinQT() {
		return minQT;
	}

	public double getMaxQT() {
		return maxQT;
	}

	public double getStdDevQT() {
		return stdDevQT;
	}

	public double getVarianceQT() {
		return varianceQT;
	}
	
	/*
	 * Action Listener Methods
	 */
	public void actionListener(ActionEvent actionEvent) {
        EcgDataStoreBean edsb = getEcgDataStoreBean();
        // Scans the store's R data from sample 0, passing the selected limb index and the file's
        // sampling frequency.
        getRMetricsbyLead(edsb.getRData(), 0, edsb.getLimbIndex(), edsb.getSampleFrequency());
        
        // The table is filled from a fixed CSV path, so it does not depend on the metrics just
        // computed.
        setDisplayTable("/home/ecguser/qt-results-30-Jul-2008.csv");
	}
	
	/**
	 * The data store bean must already be in the session under "ecgDataStoreBean"; otherwise this
	 * returns null and the call on it in actionListener fails.
	 */
	protected EcgDataStoreBean getEcgDataStoreBean() {
        return (EcgDataStoreBean) FacesContext.getCurrentInstance()
                .getExternalContext().getSessionMap()
                .get("ecgDataStoreBean");
    }
	
	
	/**
	 * Each non-zero value at or after beginRLocation counts as an R point. Gaps between
	 * consecutive points are summed for the mean, and min and max keep the gap in samples. The
	 * mean and standard deviation are divided by sampleRate.
	 */
	public void getRMetricsbyLead(double[] dataSet, int beginRLocation, int channel, int sampleRate) {
		int difference = 0;
		double rRTime = 0;
		int countRPoints = 0;
		int prevRlocation = 0;

		String RFrequencies = "";
		
		for (int i = beginRLocation; i < dataSet.length; i++) {
			if (dataSet[i] != 0.0) {
				RFrequencies += i + ",";
				countRPoints++;
				if (prevRlocation != 0) {
					difference = i - prevRlocation;
					rRTime += difference;
					// minRR of 0 means no gap has been recorded yet, so the first gap is always
					// stored.
					if (difference < minRR || minRR == 0) {
						minRR = MetricsFunctions.roundout(difference, 3);
					}
					if (difference > maxRR) {
						maxRR = MetricsFunctions.roundout(difference, 3);
					}
					prevRlocation = i;
				} else {
					// On the first R point, min and max are reset so values from an earlier call
					// do not carry over.
					minRR = 0;
					maxRR = 0;
					prevRlocation = i;
				}
			}
		}
		if (countRPoints > 0) {
			// Drops the trailing comma, e.g. "100,300,500," becomes "100,300,500", before the list
			// is passed to calcStandardDev.
			RFrequencies = RFrequencies.substring(0, RFrequencies.length() - 1);
			// There are countRPoints-1 gaps. With points at 100, 300 and 500 and a rate of 200 Hz:
			// rRTime is 400, and 400/(200*2) gives 1.0.
			meanRR = MetricsFunctions.roundout((rRTime /(sampleRate * (countRPoints - 1))),3);
			
			stdDevRR = MetricsFunctions.roundout(( MetricsFunctions.calcStandardDev(RFrequencies)/sampleRate),3);
			// Variance is the square of the already rounded standard deviation.
			varianceRR = MetricsFunctions.roundout((stdDevRR*stdDevRR),3);
		}
	}

	public ArrayList<bergerResultsLine> getDtBerger() {
		return dtBerger;
	}
	
	/**
	 * processFile reads the given file, and dtBerger ends up as the list returned by
	 * getResultList.
	 */
	public void setDisplayTable(String inFile) {
		processFile(inFile);
		dtBerger = new ArrayList<bergerResultsLine>();		
		dtBerger = getResultList();
	}
}
