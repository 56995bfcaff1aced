/*
 * Holds one record of a results file as thirty-nine text values, one per column. A record is built
 * in one of two ways: by splitting a single comma separated line in the column order listed below,
 * or by passing every value to the second constructor in that same order. After construction, each
 * value can be read or replaced through its own getter and setter pair. Nothing is converted to a
 * number or checked, so callers parse the strings themselves.
 */
package org.briredex.portlets.ecg.utils;

import java.util.StringTokenizer;

/**    bergerResultsLine - parse one line of data from the ResultFile
 * 
 *  inputParms: String as one line read from a BergerResults file,
 *  a comma separated list of fields
 * 
 *  <FileName>,<Stage_Name>,<MeanHRbpm>,<Perckept>,<PercPVC>,<QTVI_log>,<QTVInumerX1000>,
 *  <QTVIdenomX1000>,<QTV_msecsqu>,<HRV_bpmsqu>,<QTintmean_sec>,<HRmean_bpm>,<QTRRslope>,
 *  <QTRRintercept>,<QTRR_r2>,<Meancoh>,<VLFPow>,<LFPow>,<HFPow>,<TotPow_(clinical_use)>,
 *  <TotPow_(mathematical)>,<LFdivHFPow>,<LFdivHFplLF>,<HRV_(Spectral)>,<RMSSD_msec>,
 *  <PNN50>,<MeanNN_msec>,<SDNN_msec>,<Total_RRvariance_msec>,<SDNN_(RST)_msec>,<Template1H>,
 *  <Nowtemplatemsec>,<Qbeginmsec>,<Tempinitmsec>,<Tempendmsec>,<Epochsizsecs>,<Length_rwave>,
 *  <ORIGbegindatapt>,<DataFileType>
 */

public class bergerResultsLine {

	/**
	 * Splits the line with StringTokenizer on commas only, so spaces around a value stay in the
	 * stored string. Adjacent commas count as one delimiter and an empty field gives no token: for
	 * "a,,b" the tokens are "a" then "b", so every later value moves one field earlier. A line
	 * with fewer than thirty-nine tokens makes a nextToken call throw NoSuchElementException.
	 * Tokens after the thirty-ninth are never read, and a null line throws NullPointerException
	 * when the tokenizer is created.
	 */
	public bergerResultsLine (String inputParms) {
		/*
		 * allow for the record to be comma separated as above
		 */

		StringTokenizer token = new StringTokenizer(inputParms,",");
		// Each nextToken call takes the next column, so the order of these assignments is the
		// column order of the file. Moving one line would put every following value in the wrong
		// field.
		FileName = token.nextToken();
		Stage_Name = token.nextToken();
		MeanHRbpm = token.nextToken();
		Perckept = token.nextToken();
		PercPVC = token.nextToken();
		QTVI_log = token.nextToken();
		QTVInumerX1000 = token.nextToken();
		QTVIdenomX1000 = token.nextToken();
		QTV_msecsqu = token.nextToken();
		HRV_bpmsqu = token.nextToken();
		QTintmean_sec = token.nextToken();
		HRmean_bpm = token.nextToken();
		QTRRslope = token.nextToken();
		QTRRintercept = token.nextToken();
		QTRR_r2 = token.nextToken();
		Meancoh = token.nextToken();
		VLFPow = token.nextToken();
		LFPow = token.nextToken();
		HFPow = token.nextToken();
		// Parentheses in the column name are dropped in the field name, both here and for the
		// TotPow_(mathematical), HRV_(Spectral) and SDNN_(RST) columns.
		TotPow_clinical_use = token.nextToken();
		TotPow_mathematical = token.nextToken();
		LFdivHFPow = token.nextToken();
		LFdivHFplLF = token.nextToken();
		HRV_Spectral = token.nextToken();
		RMSSD_msec = token.nextToken();
		PNN50 = token.nextToken();
		MeanNN_msec = token.nextToken();
		SDNN_msec = token.nextToken();
		Total_RRvariance_msec = token.nextToken();
		SDNN_RST_msec = token.nextToken();
		Template1H = token.nextToken();
		Nowtemplatemsec = token.nextToken();
		Qbeginmsec = token.nextToken();
		Tempinitmsec = token.nextToken();
		Tempendmsec = token.nextToken();
		Epochsizsecs = token.nextToken();
		Length_rwave = token.nextToken();
		ORIGbegindatapt = token.nextToken();
		// Thirty-ninth and last token. If the line ends with a comma, the tokenizer yields no
		// empty token after it, so a missing final value makes this call throw rather than store
		// an empty string.
		DataFileType = token.nextToken();
	}
	
	/**
	 * Takes the thirty-nine values in the same order as the file columns. Every parameter is a
	 * String, so arguments given in the wrong order still compile and land in the wrong fields.
	 * Nothing is checked, so null or empty values are kept exactly as passed.
	 */
	public bergerResultsLine (String FileName,String Stage_Name,String MeanHRbpm,
			String Perckept,String PercPVC,String QTVI_log,String QTVInumerX1000,
			String QTVIdenomX1000,String QTV_msecsqu,String HRV_bpmsqu,String QTintmean_sec,
			String HRmean_bpm,String QTRRslope,String QTRRintercept,String QTRR_r2,
			String Meancoh,String VLFPow,String LFPow,String HFPow,String TotPow_clinical_use,
			String TotPow_mathematical,String LFdivHFPow,String LFdivHFplLF,String HRV_Spectral,
			String RMSSD_msec, String PNN50, String MeanNN_msec,String SDNN_msec,
			String Total_RRvariance_msec,String SDNN_RST_msec,String Template1H,
			String Nowtemplatemsec,String Qbeginmsec,String Tempinitmsec,
			String Tempendmsec,String Epochsizsecs,String Length_rwave,
			String ORIGbegindatapt,String DataFileType) {
		/*
		 * allow for the initial field values to be passed individually
		 */
 
		this.FileName = FileName;
		// Each assignment needs the this prefix because the parameters share the field names.
		// Without it, the parameter would be assigned to itself and the field would stay null.
		this.Stage_Name = Stage_Name;
		this.MeanHRbpm = MeanHRbpm;
		this.Perckept = Perckept;
		this.PercPVC = PercPVC;
		this.QTVI_log = QTVI_log;
		this.QTVInumerX1000 = QTVInumerX1000;
		this.QTVIdenomX1000 = QTVIdenomX1000;
		this.QTV_msecsqu = QTV_msecsqu;
		this.HRV_bpmsqu = HRV_bpmsqu;
		this.QTintmean_sec = QTintmean_sec;
		this.HRmean_bpm = HRmean_bpm;
		this.QTRRslope = QTRRslope;
		this.QTRRintercept = QTRRintercept;
		this.QTRR_r2 = QTRR_r2;
		this.Meancoh = Meancoh;
		this.VLFPow = VLFPow;
		this.LFPow = LFPow;
		this.HFPow = HFPow;
		this.TotPow_clinical_use = TotPow_clinical_use;
		this.TotPow_mathematical = TotPow_mathematical;
		this.LFdivHFPow = LFdivHFPow;
		this.LFdivHFplLF = LFdivHFplLF;
		this.HRV_Spectral = HRV_Spectral;
		this.RMSSD_msec = RMSSD_msec;
		this.PNN50 = PNN50;
		this.MeanNN_msec = MeanNN_msec;
		this.SDNN_msec = SDNN_msec;
		this.Total_RRvariance_msec = Total_RRvariance_msec;
		this.SDNN_RST_msec = SDNN_RST_msec;
		this.Template1H = Template1H;
		this.Nowtemplatemsec = Nowtemplatemsec;
		this.Qbeginmsec = Qbeginmsec;
		this.Tempinitmsec = Tempinitmsec;
		this.Tempendmsec = Tempendmsec;
		this.Epochsizsecs = Epochsizsecs;
		this.Length_rwave = Length_rwave;
		this.ORIGbegindatapt = ORIGbegindatapt;
		this.DataFileType = DataFileType;
	}

	/**
	 * Getters return the stored string as it was tokenized or passed in, with no conversion.
	 * Setters replace it without any check, so a setter can bring in a null or empty value that
	 * the parsing constructor never produces.
	 */
	public String getFileName() {
		return FileName;
	}

	public void setFileName(String FileName) {
		this.FileName = FileName;
	}
	
	public String getStage_Name() {
		return Stage_Name;
	}

	public void setStage_Name(String Stage_Name) {
		this.Stage_Name = Stage_Name;
	}
	
	public String getMeanHRbpm() {
		return MeanHRbpm;
	}

	public void setMeanHRbpm(String MeanHRbpm) {
		this.MeanHRbpm = MeanHRbpm;
	}

	public String getPerckept() {
		return Perckept;
	}

	public void setPerckept(String Perckept) {
		this.Perckept = Perckept;
	}
	
	public String getPercPVC() {
		return PercPVC;
	}

	public void setPercPVC(String PercPVC) {
		this.PercPVC = PercPVC;
	}
	
	public String getQTVI_log() {
		return QTVI_log;
	}

	public void setQTVI_log(String QTVI_log) {
		this.QTVI_log = QTVI_log;
	}

	public String getQTVInumerX1000() {
		return QTVInumerX1000;
	}

	public void setQTVInumerX1000(String QTVInumerX1000) {
		this.QTVInumerX1000 = QTVInumerX1000;
	}
	
	public String getQTVIdenomX1000() {
		return QTVIdenomX1000;
	}

	public void setQTVIdenomX1000(String QTVIdenomX1000) {
		this.QTVIdenomX1000 = QTVIdenomX1000;
	}

	public String getQTV_msecsqu() {
		return QTV_msecsqu;
	}

	public void setQTV_msecsqu(String QTV_msecsqu) {
		this.QTV_msecsqu = QTV_msecsqu;
	}
	
	public String getHRV_bpmsqu() {
		return HRV_bpmsqu;
	}

	public void setHRV_bpmsqu(String HRV_bpmsqu) {
		this.HRV_bpmsqu = HRV_bpmsqu;
	}
	
	public String getQTintmean_sec() {
		return QTintmean_sec;
	}

	public void setQTintmean_sec(String QTintmean_sec) {
		this.QTintmean_sec = QTintmean_sec;
	}
	
	public String getHRmean_bpm() {
		return HRmean_bpm;
	}

	public void setHRmean_bpm(String HRmean_bpm) {
		this.HRmean_bpm = HRmean_bpm;
	}
	
	public String getQTRRslope() {
		return QTRRslope;
	}

	public void setQTRRslope(String QTRRslope) {
		this.QTRRslope = QTRRslope;
	}

	public String getQTRRintercept() {
		return QTRRintercept;
	}

	public void setQTRRintercept(String QTRRintercept) {
		this.QTRRintercept = QTRRintercept;
	}
	
	public String getQTRR_r2() {
		return QTRR_r2;
	}

	public void setQTRR_r2(String QTRR_r2) {
		this.QTRR_r2 = QTRR_r2;
	}

	public String getMeancoh() {
		return Meancoh;
	}

	public void setMeancoh(String Meancoh) {
		this.Meancoh = Meancoh;
	}
	
	public String getVLFPow() {
		return VLFPow;
	}

	public void setVLFPow(String VLFPow) {
		this.VLFPow = VLFPow;
	}
	
	public String getLFPow() {
		return LFPow;
	}

	public void setLFPow(String LFPow) {
		this.LFPow = LFPow;
	}
	
	public String getHFPow() {
		return HFPow;
	}

	public void setHFPow(String HFPow) {
		this.HFPow = HFPow;
	}
	
	public String getTotPow_clinical_use() {
		return TotPow_clinical_use;
	}

	public void setTotPow_clinical_use(String TotPow_clinical_use) {
		this.TotPow_clinical_use = TotPow_clinical_use;
	}
	
	public String getTotPow_mathematical() {
		return TotPow_mathematical;
	}

	public void setTotPow_mathematical(String TotPow_mathematical) {
		this.TotPow_mathematical = TotPow_mathematical;
	}
	
	public String getLFdivHFPow() {
		return LFdivHFPow;
	}

	public void setLFdivHFPow(String LFdivHFPow) {
		this.LFdivHFPow = LFdivHFPow;
	}
	
	public String getLFdivHFplLF() {
		return LFdivHFplLF;
	}

	public void setLFdivHFplLF(String LFdivHFplLF) {
		this.LFdivHFplLF = LFdivHFplLF;
	}

	public String getHRV_Spectral() {
		return HRV_Spectral;
	}

	public void setHRV_Spectral(String HRV_Spectral) {
		this.HRV_Spectral = HRV_Spectral;
	}

	public String getRMSSD_msec() {
		return RMSSD_msec;
	}

	public void setRMSSD_msec(String RMSSD_msec) {
		this.RMSSD_msec = RMSSD_msec;
	}
	
	public String getPNN50() {
		return PNN50;
	}

	public void setPNN50(String PNN50) {
		this.PNN50 = PNN50;
	}
	
	public String getMeanNN_msec() {
		return MeanNN_msec;
	}

	public void setMeanNN_msec(String MeanNN_msec) {
		this.MeanNN_msec = MeanNN_msec;
	}
	
	public String getSDNN_msec() {
		return SDNN_msec;
	}

	public void setSDNN_msec(String SDNN_msec) {
		this.SDNN_msec = SDNN_msec;
	}
	
	public String getTotal_RRvariance_msec() {
		return Total_RRvariance_msec;
	}

	public void setTotal_RRvariance_msec(String Total_RRvariance_msec) {
		this.Total_RRvariance_msec = Total_RRvariance_msec;
	}
	
	public String getSDNN_RST_msec() {
		return SDNN_RST_msec;
	}

	public void setSDNN_RST_msec(String SDNN_RST_msec) {
		this.SDNN_RST_msec = SDNN_RST_msec;
	}
	
	public String getTemplate1H() {
		return Template1H;
	}

	public void setTemplate1H(String Template1H) {
		this.Template1H = Template1H;
	}
	
	public String getNowtemplatemsec() {
		return Nowtemplatemsec;
	}

	public void setNowtemplatemsec(String Nowtemplatemsec) {
		this.Nowtemplatemsec = Nowtemplatemsec;
	}

	public String getQbeginmsec() {
		return Qbeginmsec;
	}

	public void setQbeginmsec(String Qbeginmsec) {
		this.Qbeginmsec = Qbeginmsec;
	}

	public String getTempinitmsec() {
		return Tempinitmsec;
	}

	public void setTempinitmsec(String Tempinitmsec) {
		this.Tempinitmsec = Tempinitmsec;
	}
	
	public String getTempendmsec() {
		return Tempendmsec;
	}

	public void setTempendmsec(String Tempendmsec) {
		this.Tempendmsec = Tempendmsec;
	}
	
	public String getEpochsizsecs() {
		return Epochsizsecs;
	}

	public void setEpochsizsecs(String Epochsizsecs) {
		this.Epochsizsecs = Epochsizsecs;
	}
	
	public String getLength_rwave() {
		return Length_rwave;
	}

	public void setLength_rwave(String Length_rwave) {
		this.Length_rwave = Length_rwave;
	}

	public String getORIGbegindatapt() {
		return ORIGbegindatapt;
	}

	public void setORIGbegindatapt(String ORIGbegindatapt) {
		this.ORIGbegindatapt = ORIGbegindatapt;
	}

	public String getDataFileType() {
		return DataFileType;
	}

	/**
	 * Replacing one value does not touch or re-check the others, so after setter calls an object
	 * can mix values that came from different lines.
	 */
	public void setDataFileType(String DataFileType) {
		this.DataFileType = DataFileType;
	}

	/**
	 * Each field starts null and is filled by either constructor. When the parsing constructor
	 * returns, all thirty-nine fields hold non-empty strings. This is because StringTokenizer
	 * never returns an empty token, and a short line throws before the object exists.
	 */
	private String FileName;
	private String Stage_Name;
	private String MeanHRbpm;
	private String Perckept;
	private String PercPVC;
	private String QTVI_log;
	private String QTVInumerX1000;
	private String QTVIdenomX1000;
	private String QTV_msecsqu;
	private String HRV_bpmsqu;
	private String QTintmean_sec;
	private String HRmean_bpm;
	private String QTRRslope;
	private String QTRRintercept;
	private String QTRR_r2;
	private String Meancoh;
	private String VLFPow;
	private String LFPow;
	private String HFPow;
	private String TotPow_clinical_use;
	private String TotPow_mathematical;
	private String LFdivHFPow;
	private String LFdivHFplLF;
	private String HRV_Spectral;
	private String RMSSD_msec;
	private String PNN50;
	private String MeanNN_msec;
	private String SDNN_msec;
	private String Total_RRvariance_msec;
	private String SDNN_RST_msec;
	private String Template1H;
	private String Nowtemplatemsec;
	private String Qbeginmsec;
	private String Tempinitmsec;
	private String Tempendmsec;
	private String Epochsizsecs;
	private String Length_rwave;
	private String ORIGbegindatapt;
	/**
	 * Declaration order here does not affect parsing. Only the order of the nextToken calls and of
	 * the second constructor's parameters decides which column goes into which field.
	 */
	private String DataFileType;
}
