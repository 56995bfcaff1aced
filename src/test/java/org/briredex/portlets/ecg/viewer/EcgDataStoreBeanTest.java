/*
 * Checks what EcgDataStoreBean keeps after an upload event: the status message, the lead count,
 * the sample count and rate, and the raw samples per lead. It also checks that a rejected upload
 * changes only the status.
 */
package org.briredex.portlets.ecg.viewer;

import static org.junit.Assert.assertEquals;

import java.io.File;

import javax.faces.event.ActionEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icesoft.faces.component.inputfile.InputFile;

public class EcgDataStoreBeanTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void savedUploadFillsTheStore() throws Exception {
		EcgDataStoreBean store = (EcgDataStoreBean) EcgRecord.upload(tmp.getRoot(), "ecg.rdt").get("ecgDataStoreBean");
		// A SAVED event reports the name as saved to disk and fills the counts from the
		// three-lead, 5000-sample record.
		assertEquals("ecg.rdt saved to disk", store.getComponentStatus());
		assertEquals(3, store.getLimbCount());
		assertEquals(EcgRecord.SAMPLES, store.getSamples());
		assertEquals(1000, store.getSampleFrequency());
		short[][] samples = EcgRecord.samples();
		for (int lead = 0; lead < 3; lead++) {
			// samples() rows are samples and its columns leads, while the store is lead-major, so
			// sample 400 of lead k is compared with fullFileRawData[k][400].
			assertEquals(samples[400][lead], store.getFullFileRawData()[lead][400], 0);
		}
	}

	@Test
	public void rejectedNameKeepsTheRecord() throws Exception {
		EcgDataStoreBean store = (EcgDataStoreBean) EcgRecord.upload(tmp.getRoot(), "ecg.rdt").get("ecgDataStoreBean");
		// An INVALID_NAME_PATTERN event for notes.txt sets the extension message and keeps the
		// earlier record's 5000 samples.
		store.actionListener(new ActionEvent(EcgRecord.inputFile(InputFile.INVALID_NAME_PATTERN, new File("notes.txt"))));
		assertEquals("Invalid file extension: txt expecting: rdt", store.getComponentStatus());
		assertEquals(EcgRecord.SAMPLES, store.getSamples());
	}
}
