/*
 * Holds the ECG data of one uploaded file for an ICEfaces page and handles the upload event that
 * fills it. The constructor sets up the accepted-name regex and a first upload directory.
 * actionListener reads the InputFile status and sets componentStatus and percent for the page.
 * Only on a saved upload does it parse the file with RdtParser and copy the results in through
 * init. switchLimbData then picks one channel's row out of fullFileRawData for display.
 */
package org.briredex.portlets.ecg.viewer;

import com.icesoft.faces.component.inputfile.InputFile;
import com.icesoft.faces.webapp.xmlhttp.PersistentFacesState;
import com.icesoft.faces.webapp.xmlhttp.RenderingException;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.briredex.portlets.common.util.CVRGDirectoryUtils;
import org.briredex.portlets.ecg.utils.DataStore;
import org.briredex.portlets.ecg.utils.RdtParser;
import org.briredex.portlets.fileUpload.CVRGFileUploadPortletBean;

public class EcgDataStoreBean extends DataStore implements Serializable {

	private static final long serialVersionUID = 1L;
	private static Log log = LogFactory.getLog(EcgDataStoreBean.class);

	private PersistentFacesState pfState;
	private InputFile inputFile;

	private boolean uploadDirectoryAbsolute;
	private String componentStatus;
	/**
	 * -1 means no upload has been handled yet; actionListener sets 100 for saved, invalid,
	 * bad-name and too-large uploads, and 0 when the size is unknown.
	 */
	private int percent = -1;
	private File file;
	private String uploadDirectory;
	private String fileNamePattern;
	private String rootTempDir;
	private String theUserTempDir;

	private int samples;		// # of time (x) axis values , aka, # of rows
	private int sampleFrequency;// Sampling frequency in Hz
	private String name;
	private int limbCount;		// # of chart lines , aka, # of columns for use with limbs
	private double[][] fullFileRawData;	// Filled from RdtParser.getData() in init()
	private double[] limbRawData;		// The subset of above limb's data
	private int limbIndex;

	public EcgDataStoreBean() {
		// Captured when the bean is built, so getState returns the faces state of the request that
		// created this bean.
		pfState = PersistentFacesState.getInstance();
		//setting the temp directory here
		uploadDirectoryAbsolute = true;
		rootTempDir = CVRGDirectoryUtils.getECGRootTempDir();
		log.debug("rootTempDir: " + rootTempDir);
		// Accepts any name ending in a dot plus "zip" or one of the alternatives from
		// getECGFileNamePattern, case-insensitively through the (?i:...) group, so that value must
		// be regex alternation text that fits inside the group.
		fileNamePattern =
			".*" + "\\.(?i:(zip|" + CVRGDirectoryUtils.getECGFileNamePattern() + "))";
		uploadDirectory = CVRGDirectoryUtils.createTempDirPath(rootTempDir, "B1");
	}


	/**
	 * Reads the upload bean from the session by key; the session map gives null when nothing is
	 * stored under it.
	 */
	protected CVRGFileUploadPortletBean getCVRGFileUploadPortletBean() {
		return (CVRGFileUploadPortletBean) FacesContext.getCurrentInstance()
			.getExternalContext().getSessionMap().get(
								      "CVRGFileUploadPortletBean");
	}



	public PersistentFacesState getState() {
		return this.pfState;
	}

	public void renderingException(RenderingException renderException) {
		log.error("Render Exception: " + renderException);
	}

	////////////////////////////////////////////////////////////////////////////
	//
	//	Gets and Sets
	//
	public int getLimbIndex() {
		return limbIndex;
	}

	public void setLimbIndex(int limbIndex) {
		this.limbIndex = limbIndex;
	}

	public int getSamples() {
		return samples;
	}

	public void setSamples(int samples){
		this.samples = samples;
	}

	public int getSampleFrequency() {
		return sampleFrequency;
	}

	public void setSampleFrequency(int sampleFrequency){
		this.sampleFrequency = sampleFrequency;
	}

	public String getName() {
		return name;
	}

	public void setName(String name){
		this.name = name;
	}

	public int getLimbCount() {
		return limbCount;
	}

	public void setLimbCount(int limbCount) {
		this.limbCount = limbCount;
	}

	public double[][] getFullFileRawData() {
		return fullFileRawData;
	}

	public void setFullFileRawData(double[][] fullFileRawData) {
		this.fullFileRawData = fullFileRawData;
	}

	public double[] getLimbRawData() {
		return limbRawData;
	}

	public void setLimbRawData(double[] limbRawData) {
		this.limbRawData = limbRawData;
	}

	/**
	 * The parser must have parsed successfully first; the data array is taken by reference, so
	 * this bean and the parser share it.
	 */
	public void init(RdtParser rp) {
		log.error("begin init process: " + rp.getChannels() + ". \n");

		this.limbCount = rp.getChannels();
		this.samples = rp.getCounts();

		this.name = rp.getFileName();

		this.sampleFrequency = rp.getSamplingRate();
		this.fullFileRawData = rp.getData();

	}

	public void refreshData() {
		// Nothing to refresh yet
	}

	// switch to display other limb's ECG data
	public void switchLimbData(int index) {
		// index picks a row of fullFileRawData and must lie in 0..length-1, or an
		// ArrayIndexOutOfBoundsException is thrown; init must have run first. limbRawData aliases
		// that row, so changes through either reference show in both.
		limbRawData = fullFileRawData[index];
	}

	public InputFile getInputFile() {
		return inputFile;
	}

	public void setInputFile(InputFile inputFile) {
		this.inputFile = inputFile;
	}

	public String getComponentStatus() {
		return componentStatus;
	}

	public void setComponentStatus(String componentStatus) {
		this.componentStatus = componentStatus;
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getFileNamePattern() {
		return fileNamePattern;
	}

	public String getUploadDirectory() {
		return uploadDirectory;
	}

	public boolean isUploadDirectoryAbsolute() {
		return uploadDirectoryAbsolute;
	}

	public String getTheUserTempDir() {
		return theUserTempDir;
	}

	public void setTheUserTempDir(String theUserTempDir) {
		this.theUserTempDir = theUserTempDir;
	}
	/**
	 * Respond to the ActionEvent that was fired by the InputFile
	 * component after a file has been uploaded.
	 *
	 * @param actionEvent
	 */
	public void actionListener(ActionEvent actionEvent) {

		// The finished upload's directory is kept in theUserTempDir and a fresh path is made, so
		// the next upload lands in a new directory.
		theUserTempDir = uploadDirectory;
		uploadDirectory = CVRGDirectoryUtils.createTempDirPath(rootTempDir, "B1");
		InputFile theInputFile = (InputFile) actionEvent.getSource();
		// The status checks below set the message and percent, and none of them returns. Only a
		// saved upload has a file to parse, and any exception from it replaces the message in the
		// catch.
		int status = theInputFile.getStatus();

		log.error("starting ecgdatabean processing\n");
		try {
			// saved
			if (status == InputFile.SAVED) {
				componentStatus = file.getName() + " saved to disk";
				percent = 100;

				// BEGIN FILE PROCESSING
				File rdt = theInputFile.getFile();
				// use RdtParser to Fill EcgDataStoreBean
				RdtParser rp = new RdtParser(rdt.getPath());
				// When parse returns false, init is skipped and the fields keep the previous
				// file's values.
				if (rp.parse()) {
					init(rp);
				}
				// END FILE PROCESSING
			}

			// invalid
			if (status == InputFile.INVALID) {
				componentStatus = "INVALID";
				percent = 100;
			}

			// file name does not match the pattern
			if (status == InputFile.INVALID_NAME_PATTERN) {
				// For an uploaded name such as "trace.txt" the message shows "txt"; FilenameUtils
				// returns an empty string when the name has no dot.
				componentStatus = "Invalid file extension: "
					+ FilenameUtils.getExtension(theInputFile.getFileInfo().getFileName())
				    + " expecting: "
				    + CVRGDirectoryUtils.getECGFileNamePattern();
				percent = 100;
			}

			// size limit exceeded
			if (status == InputFile.SIZE_LIMIT_EXCEEDED) {
				long maxFileSizeInBytes = inputFile.getSizeMax();
				// Bytes become megabytes with up to two decimals and no grouping: 10485760 gives
				// "10", 1572864 gives "1.5", and 2147483648 gives "2048" rather than "2,048".
				DecimalFormat decimalFormat = new DecimalFormat();
				decimalFormat.setGroupingUsed(false);
				decimalFormat.setMaximumFractionDigits(2);
				decimalFormat.setMinimumFractionDigits(0);

				String maxFileSizeInMegs = decimalFormat
					.format((maxFileSizeInBytes / 1024.0 / 1024.0));
				componentStatus = "File larger than " + maxFileSizeInMegs
					+ "MB";
				percent = 100;
			}

			// unknown size
			if (status == InputFile.UNKNOWN_SIZE) {
				// This is the only status that sets percent to 0.
				componentStatus = "File size was not specified in the request";
				percent = 0;
			}

		} catch (Exception e) {
			log.error("File Upload error: " + e);

			componentStatus = "FileUpload error: " + e.getMessage();
		}
	}
}
