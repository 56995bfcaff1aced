/*
 * Checks the chart model EcgChartControllerBean builds from an analysed EcgRecord. Each entry of
 * getChartData() pairs lead II's raw sample with its R series value and is labelled with its
 * sample index. submitUpdateListener sets a window from durationStart and durationEnd,
 * navigateForward and navigateBackwards move it, and addChartData extends it. The last test builds
 * a ChartModelAxial directly from a plain signal.
 */
package org.briredex.portlets.ecg.viewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.briredex.portlets.ecg.utils.ChartModelAxial;
import org.briredex.portlets.ecg.utils.EcgAnnotationConstants;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EcgChartControllerBeanTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The window runs from start to end with end exclusive: entry i - start is {raw, R} at sample
	 * i, and its x label is i as a string.
	 */
	private void assertWindow(EcgChartControllerBean chart, EcgDataStoreBean store, int start, int end) {
		assertEquals(end - start, chart.getCurrentChartModel().getChartData().size());
		for (int i = start; i < end; i++) {
			double[] point = (double[]) chart.getCurrentChartModel().getChartData().get(i - start);
			// Lead II, because EcgRecord.analysed sets limb index 1.
			assertArrayEquals(new double[] { store.getFullFileRawData()[1][i], store.getRData()[i] }, point, 0);
			assertEquals(String.valueOf(i), chart.getCurrentChartModel().getXAxisLabels().get(i - start));
		}
	}

	/** Update on start..end with the R points. */
	private EcgChartControllerBean updated(int start, int end) {
		EcgChartControllerBean chart = new EcgChartControllerBean();
		chart.setDurationStart(start);
		chart.setDurationEnd(end);
		// Only the R annotation is selected, so each point has two values and the legend two
		// labels.
		chart.setSelectedAnnotations(new String[] { EcgAnnotationConstants.R });
		chart.submitUpdateListener(null);
		return chart;
	}

	@Test
	public void updateThenForwardShowTheLeadWithItsRPoints() throws Exception {
		EcgDataStoreBean store = EcgRecord.analysed(tmp.getRoot());
		EcgChartControllerBean chart = updated(300, 500);
		assertEquals("ECG Chart: " + store.getName(), chart.getCurrentChartModel().getChartTitle());
		assertEquals(Arrays.asList(EcgAnnotationConstants.RAW, EcgAnnotationConstants.R),
				chart.getCurrentChartModel().getLegendLabels());
		assertEquals(2, chart.getCurrentChartModel().getColors().size());
		assertWindow(chart, store, 300, 500);
		// Forward moves by the window's width: 300..500 becomes 500..700.
		chart.navigateForward(null);
		assertWindow(chart, store, 500, 700);
		// The added data follows the window: entry 200 is sample 700 and still carries raw and R
		// values.
		chart.addChartData(null);
		assertEquals(2, ((double[]) chart.getCurrentChartModel().getChartData().get(200)).length);
		assertEquals("700", chart.getCurrentChartModel().getXAxisLabels().get(200));
	}

	@Test
	public void backFromTheFirstWindowShowsNothingAndForwardComesBack() throws Exception {
		EcgDataStoreBean store = EcgRecord.analysed(tmp.getRoot());
		EcgChartControllerBean chart = updated(0, 1000);
		// Going back from 0..1000 shows no points, and one step forward shows 0..1000 again.
		chart.navigateBackwards(null);
		assertEquals(0, chart.getCurrentChartModel().getChartData().size());
		chart.navigateForward(null);
		assertWindow(chart, store, 0, 1000);
	}

	@Test
	public void plainSignalIsOneEntryPerSample() {
		// With this constructor each sample becomes a one-value entry, and the labels count from
		// 0.
		ChartModelAxial model = new ChartModelAxial("t", true, false, true, true, new double[] { 5, -3, 8 });
		assertEquals(3, model.getChartData().size());
		assertArrayEquals(new double[] { -3 }, (double[]) model.getChartData().get(1), 0);
		assertEquals(Arrays.asList("0", "1", "2"), model.getXAxisLabels());
	}
}
