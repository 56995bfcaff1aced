/*
 * Runs R-peak, Q point and S point detection on one lead of the session's ECG record and stores
 * the results in the shared EcgDataStoreBean kept under the session key "ecgDataStoreBean".
 * actionListener takes the lead index from that store, builds an RdtParser for the store's record
 * name and passes both to analyze. analyze chains AnalysisFunctions stages, and each stage reads
 * the R series that the stage before it stored. The increase and decrease flags adjust the
 * detection tolerance through calcTolerance, and analyze clears that adjustment when it finishes.
 */
package org.briredex.portlets.ecg.viewer;

import java.io.Serializable;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import org.briredex.portlets.ecg.utils.AnalysisFunctions;
import org.briredex.portlets.ecg.utils.EcgAnnotationUtils;
import org.briredex.portlets.ecg.utils.RdtParser;

public class EcgAnalysisBean implements Serializable{
	private static final long serialVersionUID = 1L;

	private final SelectItem[] Limbs = {
		new SelectItem("I"),
		new SelectItem("II"),
		new SelectItem("III")
	};	
	
	public SelectItem[] getLimbs() { return Limbs;}
	
	
	private final SelectItem[] ALGORITHMS = {
			new SelectItem("Please select an option"),
			new SelectItem("Core Algorithm"),
			new SelectItem("Physionet Algorithm"),
		    new SelectItem("Berger Algorithm")
    };
	

	public SelectItem[] getALGORITHMS()
	{
		return ALGORITHMS;
	}
	
	private boolean increase;
	private boolean decrease;
	private int limbIndex;
	private double toleranceAdj;
	private int algorithmIndex;
	private String selectedAlgorithm;
	private String selectedLimb;
	private String selectedGroup = "maintain";

	public String getSelectedAlgorithm() {
		return selectedAlgorithm;
	}

	public void setSelectedAlgorithm(String selectedAlgorithm) {
		this.selectedAlgorithm = selectedAlgorithm;
	}
	
	public int getLimbIndex() {
		return limbIndex;
	}

	public void setLimbIndex(int limbIndex) {
		this.limbIndex = limbIndex;
	}

	public boolean isIncrease() {
		return increase;
	}

	public void setIncrease(boolean increase) {
		this.increase = increase;
	}

	public boolean isDecrease() {
		return decrease;
	}

	public void setDecrease(boolean decrease) {
		this.decrease = decrease;
	}
	
	public double getToleranceAdj() {
		return toleranceAdj;
	}

	public void setToleranceAdj(double toleranceAdj) {
		this.toleranceAdj = toleranceAdj;
	}

	public int getAlgorithmIndex() {
		return algorithmIndex;
	}



	public void setAlgorithmIndex(String algorithm) {
		this.algorithmIndex = 0;
		
		if (algorithm == "Berger Algorithm")
			this.algorithmIndex = 0;
		if (algorithm == "Core Algorithm")
			this.algorithmIndex = 0;
		if (algorithm == "Physionet Algorithm")
			this.algorithmIndex = 0;
		
	}
	/**
	 * Any other text, null included, leaves index 0, because equals is called on the literal and
	 * no branch matches.
	 */
	public void setLimbIndex(String limb) {
		this.limbIndex = 0;
		
		if ("I".equals(limb))
			this.limbIndex  = 0;
		if ("II".equals(limb))
			this.limbIndex  = 1;
		if ("III".equals(limb))
			this.limbIndex  = 2;
		
	}
	
	public void actionListener(ActionEvent e){
				
		 EcgDataStoreBean edsb =  getEcgDataStoreBean();		 
		
		 // The lead comes from the store, not from this bean's own limbIndex or selectedLimb, so
		 // the analysed lead follows the store's setting.
		 limbIndex = edsb.getLimbIndex();
		
		RdtParser rps = new RdtParser(getEcgDataStoreBean().getName());
		analyze(rps, limbIndex, edsb);
	}
	/**
	 * Looks the store up by key on every call, so all the viewer beans work on one session
	 * instance.
	 */
	protected EcgDataStoreBean getEcgDataStoreBean(){
		FacesContext context = FacesContext.getCurrentInstance();
	    Map sessionMap =
	     context.getExternalContext().getSessionMap();
	    EcgDataStoreBean edsb =
	    	(EcgDataStoreBean)sessionMap.get("ecgDataStoreBean");
	    return edsb;
	}
	public void submitAnalysisListener(ActionEvent e){		
	}
	
	public void analyze(RdtParser rps, int leadIndex, EcgDataStoreBean edsb){
		// The store changes only when parse() returns true, but the tolerance adjustment is reset
		// either way.
		if(rps.parse()){
			//pass through the full raw data
			AnalysisFunctions af = new AnalysisFunctions(edsb.getSamples());
			af.setData(edsb.getFullFileRawData());
			af.setBeginRLocation(new int[edsb.getLimbCount()]);
			
			
			// Each stage below writes its output with setRData and the next reads it back with
			// getRData, so the order of the stages decides what each one filters.
			edsb.setRData(af.getDataPnVbyLead(leadIndex));
			
			
			// get R value using P and V, tolerance variation
			edsb.setRData(af.getRValuesPnVbyLead(edsb.getRData(), calcTolerance(), leadIndex));
			
			
			edsb.setRData(af.cleanRValuesbyLead(edsb.getRData(), 150, leadIndex));
			
			// arg1 = the number of data points beyond which a calculated R value becomes a suspect data point
			// arg2 = good spacing
			 edsb.setRData(af.filterElongatedRPeakValuesbyLead(edsb.getRData(), 75, 1,leadIndex));

			// Q and S are found from the final filtered R series, so they must run after all the R
			// stages.
			edsb.setSData(af.getSPointsbyLead(edsb.getRData(), 300, 350, leadIndex));
			edsb.setQData(af.getQPointsbyLead(edsb.getRData(), 300, 200, leadIndex));
			
			// placeholder P and T data
			double[] pData = new double[edsb.getSamples()];
			// P and T share one zero-filled array of getSamples() length, so a write into one is
			// seen in the other.
			edsb.setPData(pData);
			edsb.setTData(pData);			
			
			//af contains the raw data
			af = null;
		}
		
		// Clearing the adjustment here means the 0.05 steps of one run are not carried into the
		// next.
		resetAll();
	}
	
	// resets values back to defaults
	private void resetAll(){
		this.toleranceAdj = 0;
	}

	
	/**
	 * Adds each step to the running adjustment and then returns base plus adjustment. With base
	 * 0.3 and only increase set, the first call returns 0.35. With both flags set, the steps
	 * cancel and it returns 0.3.
	 */
	public double calcTolerance(){
		
		double baseTolerance = EcgAnnotationUtils.getTolerance();
		
		if(increase){
			toleranceAdj += 0.05;
		}
		if(decrease){
			toleranceAdj -= 0.05;
		}
		return baseTolerance + toleranceAdj;
	}
	
	
	public String getSelectedGroup() {
		return selectedGroup;
	}
	public void setSelectedGroup(String selectedGroup) {
		this.selectedGroup = selectedGroup;
	}
	public String getSelectedLimb() {
		return selectedLimb;
	}
	public void setSelectedLimb(String selectedLimb) {
		this.selectedLimb = selectedLimb;
	}
}
