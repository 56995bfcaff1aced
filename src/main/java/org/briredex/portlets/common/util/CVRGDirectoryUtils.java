package org.briredex.portlets.common.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Properties;

import javax.faces.context.FacesContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helpers that read ecgDirectory.properties from the web context and build per-user working
 * directory paths.
 */
public class CVRGDirectoryUtils {

	private static Properties uploadProps = null;
	private static Log log = LogFactory.getLog(CVRGDirectoryUtils.class);

	/**
	 * Creates a temporary directory path based on userid and timestamp with
	 * milliseconds.
	 * 
	 * @param rootPath
	 *            base path to directory
	 * @param screenName
	 *            portal user name
	 * @return path to temp directory
	 */
	public static String createTempDirPath(String rootPath, String screenName) {
		GregorianCalendar cal = new GregorianCalendar();
		// Milliseconds are not zero-padded, so 7 ms adds one digit and 45 ms adds two. Two calls
		// in the same millisecond for one user give the same path.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssS");
		String timeNow = df.format(cal.getTime());

		// Screen name and timestamp are joined with no separator. The trailing separator lets
		// callers append a file name directly.
		return rootPath + File.separatorChar + screenName + timeNow
				+ File.separatorChar;
	}

	/**
	 * Retrieved download directory from properties file
	 * 
	 * @param screenName
	 *            portal user name
	 * @return download directory plus screenname and timestamp
	 */
	public static synchronized String getDownloadDirectory(String screenName) {
		loadPropertiesFile();
		return createTempDirPath(uploadProps.getProperty("download.directory"),
				screenName);
	}

	/**
	 * retrieve CVRG Root ECG directory
	 * 
	 * @return ECG repository path
	 */
	public static synchronized String getECGRootTempDir() {
		loadPropertiesFile();
		return uploadProps.getProperty("ecg.tmp.directory");
	}

	/**
	 * retrieve regex pattern for validating ECG file names
	 * 
	 * @return regex string
	 */
	public static synchronized String getECGFileNamePattern() {
		loadPropertiesFile();
		return uploadProps.getProperty("ecg.filetype.pattern");
	}

	/**
	 * load properties file values
	 */
	private static void loadPropertiesFile() {
		// Reloaded on every getter call, so edits to the file are picked up without a restart.
		// This needs a current FacesContext, meaning it must run inside a JSF request.
		uploadProps = new Properties();
		try {
			InputStream is = FacesContext.getCurrentInstance()
					.getExternalContext()
					.getResourceAsStream("/resources/ecgDirectory.properties");

			uploadProps.load(is);
			is.close();
		} catch (IOException e) {
			// On a read failure the error is only logged, and the getters then return null for
			// missing keys.
			log.error("File loading error: " + e);
		}

	}

}
