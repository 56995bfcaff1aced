/*
 * Holds the fixed display strings used across the ECG utilities. ChartModelAxial matches the six
 * annotation names below against a request's chosen names and uses them as legend labels, while
 * RAW labels the lead's own series.
 */
package org.briredex.portlets.ecg.utils;

public class EcgAnnotationConstants {
	
	public static final String BLANK = "Please select an option";

	/**
	 * addDataSets gives this legend label to each lead series, ahead of any annotation set.
	 */
	public static final String RAW = "Raw data";

	/**
	 * manageDataSets compares these names by exact string equality, so changing a value changes
	 * which requested names turn its set on.
	 */
	public static final String P = "P Wave";
    public static final String Q = "Q Point";
	public static final String R = "R Point";
	public static final String S = "S Point";
	public static final String T = "T Wave";
	public static final String E = "Ectopic Beat";
	
	public static final String CORE = "Core Algorithm";
	public static final String Berger = "Berger Algorithm";
	public static final String Physionet = "Physionet Algorithm";
	
	public static final String     LIMB_I = "I"; 
	public static final String     LIMB_II= "II"; 
	public static final String     LIMB_III = "III"; 
	public static final String     LIMB_aVR = "aVR"; 
	public static final String     LIMB_aVL = "aVL"; 
	public static final String     LIMB_aVF = "aVF"; 
	public static final String     LIMB_v1 = "v1"; 
	public static final String     LIMB_v2 = "v2"; 
	public static final String     LIMB_v3 = "v3"; 
	public static final String     LIMB_v4 = "v4"; 
	public static final String     LIMB_v5 = "v5"; 
	public static final String     LIMB_v6 = "v6"; 
	public static final String     LIMB_MLI = "MLI"; 
	public static final String     LIMB_MLII = "MLII"; 
	public static final String     LIMB_MLIII = "MLIII"; 
	public static final String     LIMB_vX = "vX"; 
	public static final String     LIMB_vY = "vY"; 
	public static final String     LIMB_vZ = "vZ"; 

	
}
