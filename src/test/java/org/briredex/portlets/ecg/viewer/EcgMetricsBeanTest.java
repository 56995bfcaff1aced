/*
 * Checks the RR interval statistics that EcgMetricsBean derives from R points, and how
 * setDisplayTable loads a results CSV into rows.
 */
package org.briredex.portlets.ecg.viewer;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EcgMetricsBeanTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void metricsOfTheAnalysedLead() throws Exception {
		EcgDataStoreBean store = EcgRecord.analysed(tmp.getRoot());
		EcgMetricsBean bean = new EcgMetricsBean();
		bean.actionListener(null);
		// Beats 800 samples apart at 1000 Hz give a mean of 0.8 s; min and max come out as 800,
		// which at this rate is also milliseconds, and even spacing leaves no spread.
		assertEquals(0.8, bean.getMeanRR(), 0);
		assertEquals(800, bean.getMinRR(), 0);
		assertEquals(800, bean.getMaxRR(), 0);
		assertEquals(0, bean.getStdDevRR(), 0);
	}

	@Test
	public void unevenSpacing() {
		double[] r = new double[3000];
		// Intervals of 700, 900 and 800 samples average 0.8 s. Deviations of -0.1, 0.1 and 0 s
		// square to 0.02, which divided by n - 1 = 2 gives variance 0.01 and standard deviation
		// 0.1.
		r[100] = r[800] = r[1700] = r[2500] = 1;
		EcgMetricsBean bean = new EcgMetricsBean();
		bean.getRMetricsbyLead(r, 0, 1, 1000);
		assertEquals(0.8, bean.getMeanRR(), 0);
		assertEquals(700, bean.getMinRR(), 0);
		assertEquals(900, bean.getMaxRR(), 0);
		assertEquals(0.1, bean.getStdDevRR(), 0);
		assertEquals(0.01, bean.getVarianceRR(), 0);
	}

	/**
	 * One CSV line: a file name, a stage, then 37 values of 7, 39 fields in all.
	 */
	private static String line(String file, String stage) {
		return file + "," + stage + "," + String.join(",", Collections.nCopies(37, "7"));
	}

	@Test
	public void bergerTableLoadsUntilAShortLine() throws Exception {
		File results = tmp.newFile("results.csv");
		// Loading stops at the short third line, so two rows are kept, with fields taken by
		// position.
		Files.write(results.toPath(), Arrays.asList(line("a.rdt", "rest"), line("b.rdt", "stress"), "c.rdt,short,1"));
		EcgMetricsBean bean = new EcgMetricsBean();
		bean.setDisplayTable(results.getPath());
		assertEquals(2, bean.getDtBerger().size());
		assertEquals("b.rdt", bean.getDtBerger().get(1).getFileName());
		assertEquals("stress", bean.getDtBerger().get(1).getStage_Name());
		assertEquals("7", bean.getDtBerger().get(1).getDataFileType());
	}
}
