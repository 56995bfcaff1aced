/*
 * Reads directory paths and a tolerance from one properties resource that is fetched through the
 * current JSF FacesContext, so each getter must run during a JSF request. Every public getter
 * reloads the resource into the shared static Properties before reading its one key. The getters
 * are synchronized so that one thread's reload cannot swap the object while another thread reads
 * it. Both private loaders read the same resource path.
 */
package org.briredex.portlets.ecg.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.faces.context.FacesContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EcgAnnotationUtils {

	private static Log log = LogFactory.getLog(EcgAnnotationUtils.class);
	private static final long serialVersionUID = 1L;
	private static Properties propertiesFile = null;

	private static void loadDirectoryPropertiesFile() {
		propertiesFile = new Properties();
		try {
			InputStream is = FacesContext.getCurrentInstance()
					.getExternalContext().getResourceAsStream(
							"/resources/ecgDirectory.properties");
			// An IOException is only logged, which leaves the fresh Properties empty so the
			// getters return null.
			propertiesFile.load(is);
			is.close();

		} catch (IOException e) {
			log.error("File loading error: " + e);
		}
	}

	private static void loadParametersFile() {
		propertiesFile = new Properties();
		try {
			InputStream is = FacesContext.getCurrentInstance()
					.getExternalContext().getResourceAsStream(
							"/resources/ecgDirectory.properties");
			propertiesFile.load(is);
			is.close();

		} catch (IOException e) {
			log.error("File loading error: " + e);
		}

	}
	
	public static synchronized String getAnnotationDir() {
		loadDirectoryPropertiesFile();
		return propertiesFile.getProperty("ecg.annotation.dir");
	}
	
	public static synchronized String getUploadDir() {
		loadDirectoryPropertiesFile();
		return propertiesFile.getProperty("ecg.upload.dir");
	}
	
	public static synchronized double getTolerance() {
		loadParametersFile();
		// Double's string constructor parses the value, so text such as 0.05 gives 0.05 and
		// non-numeric text throws NumberFormatException.
		Double result = new Double(propertiesFile.getProperty("ecg.tolerance")); 
		return result;
	}
	
	public static synchronized String getInDir() {
		loadDirectoryPropertiesFile();
		return propertiesFile.getProperty("ecg.input.dir");
	}
	
	public static synchronized String getOutDir() {
		loadDirectoryPropertiesFile();
		return propertiesFile.getProperty("ecg.output.dir");
	}
}
