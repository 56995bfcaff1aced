/*
 * Reads country and state lists from a comma-separated properties resource in the web application.
 * The file is reloaded on every call, before the chosen entry is split.
 */
package org.briredex.portlets.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.faces.context.FacesContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LocaleSplitter {
	private static Properties locales = null;
	private static Log log = LogFactory.getLog(LocaleSplitter.class);

	// get the list of countries
	public static synchronized String[] getCountries() {

		// This replaces the shared locales field on every call; synchronized keeps another call
		// from swapping it mid-read.
		getLocale();

		String countries = locales.getProperty("locale.countries");
		// Splits on bare commas only, so any spaces around entries stay in each element.
		return countries.split(",");
	}

	// get the list of states
	public static synchronized String[] getStates() {

		getLocale();

		String states = locales.getProperty("locale.states");
		return states.split(",");
	}

	// load locale properties file
	private static void getLocale() {
		locales = new Properties();
		try {
			InputStream is = FacesContext.getCurrentInstance()
					.getExternalContext()
					.getResourceAsStream("/resources/locale.properties");
			locales.load(is);
			is.close();
		} catch (IOException e) {
			log.error("File loading error: " + e);
		}

	}
}
