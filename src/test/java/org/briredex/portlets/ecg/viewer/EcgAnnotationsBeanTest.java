/*
 * Drives EcgAnnotationsBean the way its form does, setting type, start and end and then firing the
 * add or remove listener, against the EcgRecord upload on lead II. It checks that manual marks
 * land in the store's series, that a written annotation file lists each point type under its
 * section, and that a name reaching above the annotation directory writes nothing.
 */
package org.briredex.portlets.ecg.viewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.briredex.portlets.ecg.utils.EcgAnnotationUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EcgAnnotationsBeanTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private EcgDataStoreBean store;
	private EcgAnnotationsBean bean = new EcgAnnotationsBean();

	@Before
	public void record() throws Exception {
		store = (EcgDataStoreBean) EcgRecord.upload(tmp.getRoot(), "ecg.rdt").get("ecgDataStoreBean");
		store.setLimbIndex(1);
	}

	/**
	 * add chooses submitAnnotationListener, otherwise removeAnnotationListener; the event is null
	 * because the listeners are called directly.
	 */
	private void form(String type, int start, int end, boolean add) {
		bean.setAnnType(type);
		bean.setAnnStart(start);
		bean.setAnnEnd(end);
		if (add) {
			bean.submitAnnotationListener(null);
		} else {
			bean.removeAnnotationListener(null);
		}
	}

	@Test
	public void addThenRemoveMarks() {
		// A point has equal start and end. R data keeps one entry per sample, nonzero only at
		// 1200, where it holds lead II's raw value.
		form("R Point", 1200, 1200, true);
		assertEquals(EcgRecord.SAMPLES, store.getRData().length);
		assertArrayEquals(new int[] { 1200 }, EcgRecord.marked(store.getRData()));
		assertEquals(store.getFullFileRawData()[1][1200], store.getRData()[1200], 0);
		// Ectopic beats cover a range: indices 10 to 20 inclusive are set, and 21 is not.
		form("Ectopic Beat", 10, 20, true);
		assertTrue(store.getEData()[10] && store.getEData()[20] && !store.getEData()[21]);
		// Removing with the same type and span clears what was added.
		form("R Point", 1200, 1200, false);
		assertEquals(0, EcgRecord.marked(store.getRData()).length);
		form("Ectopic Beat", 10, 20, false);
		assertFalse(store.getEData()[15]);
	}

	@Test
	public void writeListsThePointsInTheirSections() throws Exception {
		// Analysis runs first, so the Core Algorithm section holds Q, R and S points; nothing is
		// added by hand, so Manual has no lines of its own.
		new EcgAnalysisBean().actionListener(null);
		File dir = new File(EcgAnnotationUtils.getAnnotationDir());
		// The annotation directory is created first in case it does not exist yet; the file name
		// is given without a path.
		dir.mkdirs();
		File out = new File(dir, "annotations-test.xml");
		bean.setFileName(out.getName());
		bean.writeAnnotationListener(null);
		String text = new String(Files.readAllBytes(out.toPath()), "UTF-8");
		out.delete();
		assertTrue(text.contains("<Manual>\n\n<Core Algorithm>\n<Q Point>390:"));
		// Points are written as index:value, separated by commas and in index order, so the R
		// point at 400 comes before 1200.
		assertTrue(text.contains("<R Point>400:" + store.getRData()[400] + ",1200:"));
		assertTrue(text.contains("<S Point>412:"));
		assertTrue(text.endsWith("</Core Algorithm>\n</Manual>\n"));
	}

	@Test
	public void nameOutsideTheDirectoryWritesNothing() throws Exception {
		// The target sits beside the annotation directory, which ../escape-test.xml would reach;
		// no file may appear there.
		File outside = new File(new File(EcgAnnotationUtils.getAnnotationDir()).getParentFile(), "escape-test.xml");
		bean.setFileName("../" + outside.getName());
		bean.writeAnnotationListener(null);
		assertFalse(outside.exists());
	}
}
