package org.briredex.portlets.ecg.utils;

/**
 * Stand-in for the bridge to MATLAB, a host program that is not part of this application and is
 * not rebuilt here. It only lets BergerAnalysisFunctions.getController() create one; it runs
 * nothing.
 */
public class MatlabControl {
}
