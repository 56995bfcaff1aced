/*
 * Runs EcgAnalysisBean on the EcgRecord upload and checks where it marks Q, R and S points, how
 * its tolerance steps, and that it leaves untouched a store that has no data. The bean finds the
 * store through the session map that EcgRecord.upload fills, so record() must run before each
 * test.
 */
package org.briredex.portlets.ecg.viewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.briredex.portlets.TestFaces;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EcgAnalysisBeanTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private EcgDataStoreBean store;

	@Before
	public void record() throws Exception {
		store = (EcgDataStoreBean) EcgRecord.upload(tmp.getRoot(), "ecg.rdt").get("ecgDataStoreBean");
	}

	@Test
	public void leadTwoGivesRQAndSAtEachBeat() {
		// Index 1 selects lead II, the unnegated signal, which peaks at 1000 on each spike.
		store.setLimbIndex(1);
		new EcgAnalysisBean().actionListener(null);
		assertArrayEquals(EcgRecord.SPIKES, EcgRecord.marked(store.getRData()));
		// Q is expected 10 samples before each R and S 12 samples after, where the record puts its
		// -150 and -200 dips.
		assertArrayEquals(EcgRecord.shifted(-10), EcgRecord.marked(store.getQData()));
		assertArrayEquals(EcgRecord.shifted(12), EcgRecord.marked(store.getSData()));
		// P data must cover every sample; its contents are not checked.
		assertEquals(EcgRecord.SAMPLES, store.getPData().length);
	}

	@Test
	public void toleranceMovesAndResetsAfterTheRun() {
		EcgAnalysisBean bean = new EcgAnalysisBean();
		bean.setIncrease(true);
		// Each call with increase set moves the tolerance up by 0.05; after decrease is set, the
		// next call moves it back to 0.35.
		assertEquals(0.35, bean.calcTolerance(), 1e-9);
		assertEquals(0.40, bean.calcTolerance(), 1e-9);
		bean.setIncrease(false);
		bean.setDecrease(true);
		assertEquals(0.35, bean.calcTolerance(), 1e-9);
		// Running the analysis puts the adjustment back to zero.
		bean.actionListener(null);
		assertEquals(0, bean.getToleranceAdj(), 0);
	}

	@Test
	public void analyzeBeforeAnyUploadLeavesTheStoreAsItWas() throws Exception {
		EcgDataStoreBean empty = new EcgDataStoreBean();
		// A fresh context whose map holds a store that never received a file; after the run its R
		// data must still be null.
		TestFaces.install(null).put("ecgDataStoreBean", empty);
		new EcgAnalysisBean().actionListener(null);
		assertNull(empty.getRData());
	}
}
