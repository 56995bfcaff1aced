/*
 * Checks that the settings read through CVRGDirectoryUtils, EcgAnnotationUtils,
 * UploadURLProperties and LocaleSplitter are present and have the expected shape, with a test
 * FacesContext installed before each test. The last test reads them from two threads at once, 2000
 * times each, and fails if either thread sees a missing or wrong value.
 */
package org.briredex.portlets.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.briredex.portlets.TestFaces;
import org.briredex.portlets.ecg.utils.EcgAnnotationUtils;
import org.junit.Before;
import org.junit.Test;

/** The shipped settings hold every key the code reads. */
public class SettingsTest {

	@Before
	public void faces() throws Exception {
		// Passes no session; only a current context is required, and a fresh one is installed
		// before every test.
		TestFaces.install(null);
	}

	@Test
	public void directoriesAndTolerance() {
		assertNotNull(CVRGDirectoryUtils.getECGRootTempDir());
		assertEquals("rdt", CVRGDirectoryUtils.getECGFileNamePattern());
		assertTrue(CVRGDirectoryUtils.getDownloadDirectory("u").contains("/u"));
		assertTrue(EcgAnnotationUtils.getAnnotationDir().endsWith("/"));
		assertNotNull(EcgAnnotationUtils.getUploadDir());
		assertNotNull(EcgAnnotationUtils.getInDir());
		assertNotNull(EcgAnnotationUtils.getOutDir());
		double tolerance = EcgAnnotationUtils.getTolerance();
		// The tolerance must lie strictly between 0 and 1, so both 0 and 1 fail.
		assertTrue(tolerance > 0 && tolerance < 1);
	}

	@Test
	public void serviceURLsAndLocales() {
		assertTrue(UploadURLProperties.getDorianURL().contains("localhost"));
		assertTrue(UploadURLProperties.getHL7URL().contains("localhost"));
		assertTrue(UploadURLProperties.getWFDBURL().contains("localhost"));
		// More than 190 countries, so a truncated list fails; the states must number exactly 51.
		assertTrue(LocaleSplitter.getCountries().length > 190);
		assertEquals(51, LocaleSplitter.getStates().length);
	}

	@Test
	public void concurrentRequestsReadEverySetting() throws Exception {
		Callable<Void> request = () -> {
			// Each pool thread installs its own context, because the one set in faces() is held
			// per thread by FacesContext.
			TestFaces.install(null);
			for (int i = 0; i < 2000; i++) {
				assertNotNull(CVRGDirectoryUtils.getECGRootTempDir());
				assertNotNull(EcgAnnotationUtils.getAnnotationDir());
				assertNotNull(UploadURLProperties.getWFDBURL());
				assertEquals(51, LocaleSplitter.getStates().length);
			}
			return null;
		};
		ExecutorService pool = Executors.newFixedThreadPool(2);
		// Both tasks are submitted before either get(), so they can overlap; get() rethrows a
		// failed assertion from a task wrapped in an ExecutionException, which fails the test.
		Future<Void> first = pool.submit(request), second = pool.submit(request);
		first.get();
		second.get();
		pool.shutdown();
	}
}
