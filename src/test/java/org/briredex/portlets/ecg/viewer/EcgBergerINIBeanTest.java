/*
 * Fills EcgBergerINIBean's fields as strings and checks the exact lines of the .ini file it writes
 * next to the uploaded record, named after it with the extension changed.
 */
package org.briredex.portlets.ecg.viewer;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EcgBergerINIBeanTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesTheIniLinesInOrder() throws Exception {
		// The name and folder of this upload decide where the .ini goes and what it is called:
		// berger-test.rdt gives berger-test.ini.
		EcgRecord.upload(tmp.getRoot(), "berger-test.rdt");
		EcgBergerINIBean bean = new EcgBergerINIBean();
		bean.setBeginAnalysis("0");
		bean.setEndAnalysis("300");
		bean.setQPointBegin("40");
		bean.setTWaveBegin("200");
		bean.setTWaveEnd("450");
		bean.setSamplingRate("1000");
		bean.setChannelNumber("2");
		bean.actionListener(null);
		// beside the uploaded file
		File ini = new File(tmp.getRoot(), "berger-test.ini");
		// The set values appear in order, with the three wave positions joined on one line; the
		// other lines do not come from the setters called here.
		assertEquals(Arrays.asList("0", "300", "40, 200, 450", "[   0 0  ]", "14", ".rdt", "1000", "2", "1"),
				Files.readAllLines(ini.toPath()));
	}
}
