/*
 * Looks up service URLs in a properties resource in the web application. uploadProperties returns
 * a fresh Properties object on each call. The three synchronized getters instead reload the shared
 * propertiesFile field and read one key from it.
 */
package org.briredex.portlets.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.faces.context.FacesContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UploadURLProperties {

	private static Log log = LogFactory.getLog(UploadURLProperties.class);
	private static Properties propertiesFile = null;

	/**
	 * Builds a new object each call, so callers may keep or change it without touching the shared
	 * propertiesFile field.
	 */
	public static Properties uploadProperties() {
		Properties serviceURLs = new Properties();
		try {
			InputStream is = FacesContext.getCurrentInstance()
					.getExternalContext()
					.getResourceAsStream(
							"/resources/CVRGServiceURLs.properties");

			serviceURLs.load(is);
			is.close();
		} catch (IOException e) {
			// On a read failure the error is only logged, and the possibly empty Properties is
			// still returned.
			log.error("File loading error: " + e);
		}
		return serviceURLs;
	}

	/**
	 * get the URL of Dorian
	 * 
	 * @return URL String
	 */
	public static synchronized String getDorianURL() {
		// Reloading happens on every getter call; synchronization keeps another thread from
		// replacing the shared field between loading and reading.
		loadPropertiesFile();
		return propertiesFile.getProperty("dorian_URL");
	}

	/**
	 * get HL7 aECG service URL
	 * 
	 * @return String URL
	 */
	public static synchronized String getHL7URL() {
		loadPropertiesFile();
		return propertiesFile.getProperty("hl7aecg_URL");
	}

	/**
	 * get WFDB service URL
	 * 
	 * @return String of URL
	 */
	public static synchronized String getWFDBURL() {
		loadPropertiesFile();
		return propertiesFile.getProperty("wfdb_URL");
	}

	/**
	 * load properties file values
	 */
	private static void loadPropertiesFile() {
		propertiesFile = new Properties();
		try {
			InputStream is = FacesContext.getCurrentInstance()
					.getExternalContext()
					.getResourceAsStream(
							"/resources/CVRGServiceURLs.properties");

			propertiesFile.load(is);
			is.close();
		} catch (IOException e) {
			log.error("File loading error: " + e);
		}

	}
}
