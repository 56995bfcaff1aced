/*
 * Builds a Mockito FacesContext and makes it the current instance for the calling thread. Its
 * ExternalContext returns a fresh HashMap as the session map, the given object for
 * getSession(false), and files under src/main/webapp for resource lookups. Callers put beans into
 * the returned map before running code that looks them up.
 */
package org.briredex.portlets;

import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

/**
 * A FacesContext for tests: its ExternalContext serves the resources of src/main/webapp and holds
 * a session and its map.
 */
public class TestFaces {

	public static Map<String, Object> install(Object session) throws Exception {
		FacesContext context = mock(FacesContext.class);
		ExternalContext external = mock(ExternalContext.class);
		Map<String, Object> sessionMap = new HashMap<String, Object>();
		when(context.getExternalContext()).thenReturn(external);
		when(external.getSessionMap()).thenReturn(sessionMap);
		when(external.getSession(false)).thenReturn(session);
		// The requested path is appended as given, so /WEB-INF/x maps to
		// src/main/webapp/WEB-INF/x; a path that is not a regular file gives null.
		when(external.getResourceAsStream(anyString())).thenAnswer(call -> {
			File file = new File("src/main/webapp" + call.getArgument(0));
			return file.isFile() ? new FileInputStream(file) : null;
		});
		// setCurrentInstance is protected on FacesContext, so it is reached by reflection, and the
		// target is null because the method is static.
		Method set = FacesContext.class.getDeclaredMethod("setCurrentInstance", FacesContext.class);
		set.setAccessible(true);
		set.invoke(null, context);
		return sessionMap;
	}
}
