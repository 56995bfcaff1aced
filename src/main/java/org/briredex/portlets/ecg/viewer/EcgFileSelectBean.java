/*
 * Holds view state for picking an ECG file: the selected tab, a scroll flag, which of three tab
 * panels are disabled, the uploaded file, its temp directory and two progress/message strings.
 */
package org.briredex.portlets.ecg.viewer;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EcgFileSelectBean {

	private static final long serialVersionUID = 1L;
	private static Log log = LogFactory.getLog(EcgFileSelectBean.class);

	/**
	 * There is no setter, so the value stays at its default of 0.
	 */
	private int selectedTabIndex;

	private boolean scrollable = true;

	private String uploadedGFTPMessage;

	/**
	 * Only panel 0 starts enabled; panels 1 and 2 stay disabled until their setters are called.
	 */
	private boolean tabPanel0Disabled = false;
	private boolean tabPanel1Disabled = true;
	private boolean tabPanel2Disabled = true;

	private File file;
	private String theUserTempDir;

	private String gridUploadProgress;

	public int getSelectedTabIndex() {
		return selectedTabIndex;
	}

	public boolean isScrollable() {
		return scrollable;
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	public String getUploadedGFTPMessage() {
		return uploadedGFTPMessage;
	}

	public void setUploadedGFTPMessage(String uploadedGFTPMessage) {
		this.uploadedGFTPMessage = uploadedGFTPMessage;
	}

	public boolean isTabPanel0Disabled() {
		return tabPanel0Disabled;
	}

	public void setTabPanel0Disabled(boolean tabPanel0Disabled) {
		this.tabPanel0Disabled = tabPanel0Disabled;
	}

	public boolean isTabPanel1Disabled() {
		return tabPanel1Disabled;
	}

	public void setTabPanel1Disabled(boolean tabPanel1Disabled) {
		this.tabPanel1Disabled = tabPanel1Disabled;
	}

	public boolean isTabPanel2Disabled() {
		return tabPanel2Disabled;
	}

	public void setTabPanel2Disabled(boolean tabPanel2Disabled) {
		this.tabPanel2Disabled = tabPanel2Disabled;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getTheUserTempDir() {
		return theUserTempDir;
	}

	public void setTheUserTempDir(String theUserTempDir) {
		this.theUserTempDir = theUserTempDir;
	}

	public String getGridUploadProgress() {
		return gridUploadProgress;
	}

	public void setGridUploadProgress(String gridUploadProgress) {
		this.gridUploadProgress = gridUploadProgress;
	}

}
