package org.briredex.portlets.fileUpload.UIComponents;

import com.icesoft.faces.async.render.RenderManager;
import com.icesoft.faces.async.render.Renderable;
import com.icesoft.faces.component.inputfile.InputFile;
import com.icesoft.faces.webapp.xmlhttp.PersistentFacesState;
import com.icesoft.faces.webapp.xmlhttp.RenderingException;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.EventObject;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.portlet.PortletSession;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.briredex.portlets.common.util.CVRGDirectoryUtils;
import org.briredex.portlets.ecg.utils.RdtParser;
import org.briredex.portlets.fileUpload.CVRGFileUploadPortletBean;

/**
 * Backs an ICEfaces InputFile. It tracks the status text, the progress percent and the upload
 * directory. That directory moves to the user's screen-name directory after each upload.
 */
public class CVRGECGFileUploadBean implements Renderable, Serializable {

    private static final long serialVersionUID = 1L;
    
    private static Log log
        = LogFactory.getLog(CVRGECGFileUploadBean.class);

    private PersistentFacesState pfState;
    private RenderManager renderManager;
    
	private InputFile inputFile;
	
	// indicates path of upload directory is absolute
	private boolean uploadDirectoryAbsolute;
	
	// the component status retrieved from the inputfile
	private String componentStatus;
	
	// progress listener percent retrieved from the inputfile
	private int percent = -1;
	
	// the file retrieved from the inputfile
	private File file;
	
	// the path to the upload directory
	private String uploadDirectory;
	
	// pattern of the files accepted
	private String fileNamePattern;
	
	// the root of all ecg download/upload directories
	private String rootTempDir;
	
	// the directory of the latest file uploaded
	private String theUserTempDir;
	
	// the sessionID
	private String sessionID;

    /**
     * The accepted-name pattern needs a name ending in .zip or an ECG extension, case-insensitive,
     * so "a.ZIP" fits. The first upload directory uses the fixed name B1, not the session's screen
     * name.
     */
    public CVRGECGFileUploadBean() {

        // Captured while the creating request is current; getState hands it to the render manager
        // for server-initiated renders.
        pfState = PersistentFacesState.getInstance();

        // set to true so that the inputfile will treat the uploadDirectory as absolute 
        uploadDirectoryAbsolute = true;
        
        // set the root of all the CVRG temporary directories
		rootTempDir = CVRGDirectoryUtils.getECGRootTempDir();
		
		log.debug("rootTempDir: " + rootTempDir);
		
		// accept zip files and the ECG file types, case-insensitive
		fileNamePattern = ".*\\.(?i:(zip|" + CVRGDirectoryUtils.getECGFileNamePattern() + "))";
		
		// get the Portlet session so that we can retrieve CVRG session variables
	    PortletSession psession 
	    	= (PortletSession)(FacesContext.getCurrentInstance()
        	.getExternalContext().getSession(false));
	    // fixed screen name for the initial upload directory
	    String screenName = "B1";
		
		// create the screen name specific upload dir which is <rootTempDir>/<screenName>
		uploadDirectory = CVRGDirectoryUtils.createTempDirPath(rootTempDir, screenName);
    }

    // get the managed bean
    protected CVRGFileUploadPortletBean  getCVRGFileUploadPortletBean() {
        // Map lookup: null when the session holds nothing under this key.
        return (CVRGFileUploadPortletBean)
        	FacesContext.getCurrentInstance()
            .getExternalContext()
            .getSessionMap()
            .get("CVRGFileUploadPortletBean");
    }

	public PersistentFacesState getState() {
	   return pfState;
	}

	/**
	 * Render failures are only logged here.
	 */
	public void renderingException(RenderingException renderException) {
		log.error("Render Exception: " + renderException);
	}

	public void setRenderManager(RenderManager renderManager) {
		getSessionID();
		this.renderManager = renderManager;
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
	 * Runs when an upload ends. Order matters: theUserTempDir keeps the finished upload's
	 * directory before uploadDirectory switches to <rootTempDir>/<screenName> for the next one.
	 */
	public void actionListener(ActionEvent actionEvent) {
	    
	    // use the current directory as that's where they will find their upload
		theUserTempDir = uploadDirectory;
	    
		// next create a new directory based on their screen name for the next upload
		// get the Portlet session so that we can retrieve CVRG session variables
	    PortletSession psession 
	    	= (PortletSession)(FacesContext.getCurrentInstance()
        	.getExternalContext().getSession(false));
	    // Read from application scope, so it is shared by portlets of the same application.
	    String screenName = (String) psession.getAttribute("CVRG_SCREENNAME",
	    	PortletSession.APPLICATION_SCOPE);
		
		// create the screen name specific upload dir which is <rootTempDir>/<screenName>
		uploadDirectory = CVRGDirectoryUtils.createTempDirPath(rootTempDir, screenName);

		// Status and file come from the component that fired, not the bound inputFile field.
		InputFile theInputFile = (InputFile) actionEvent.getSource();
		int status = theInputFile.getStatus();
		try {
			// Independent checks on one value, so at most one branch runs; any other status leaves
			// the text and percent as they were. A rejected name leaves no file: its name is in the
			// file info.
			if (status == InputFile.SAVED) {
				componentStatus = file.getName() + " saved to disk";
				percent = 100;

				// only a saved upload has a file: get the full path + name of the file
				File rdt = theInputFile.getFile();

				//Use the parser to extract/check required fields based on file type 
				new RdtParser(rdt.getName());
			}
			if (status == InputFile.INVALID) {
				componentStatus = "INVALID";
				percent = 100;
			}
			if (status == InputFile.INVALID_NAME_PATTERN) {
				componentStatus = "Invalid file extension: " 
					+ FilenameUtils.getExtension(theInputFile.getFileInfo().getFileName()) + " expecting: "
					+ CVRGDirectoryUtils.getECGFileNamePattern();
				percent = 100;
			}
			if (status == InputFile.SIZE_LIMIT_EXCEEDED) {
				long maxFileSizeInBytes = inputFile.getSizeMax();
				// No grouping, up to two decimals: 10485760 bytes gives "10", 1572864 gives "1.5".
				DecimalFormat decimalFormat = new DecimalFormat();
				decimalFormat.setGroupingUsed(false);
				decimalFormat.setMaximumFractionDigits(2);
				decimalFormat.setMinimumFractionDigits(0);
				String maxFileSizeInMegs = decimalFormat
						.format(maxFileSizeInBytes / 1024.0 / 1024.0);
				componentStatus = "File larger than " + maxFileSizeInMegs
						+ "MB";
				percent = 100;
			}
			if (status == InputFile.UNKNOWN_SIZE) {
				componentStatus = "File size was not specified in the request";
				// Unlike the other outcomes, progress goes back to 0.
				percent = 0;
			}
			
		} catch (Exception e) {
		    // Covers the branches and the parser; its message replaces any status text set above.
		    log.error("File Upload error: " + e);
		    componentStatus =  "FileUpload error: " + e.getMessage();
		}
	}
	
	public void progressListener(EventObject eventObject) {
		getSessionID();
		InputFile theInputFile = (InputFile) eventObject.getSource();
		percent = theInputFile.getFileInfo().getPercent();
	}
	
	private void getSessionID() {
	}

}
