package org.briredex.portlets.ecg.viewer;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.util.Map;

import javax.faces.event.ActionEvent;

import org.briredex.portlets.TestFaces;
import org.briredex.portlets.ecg.utils.RdtParserTest;

import com.icesoft.faces.component.inputfile.FileInfo;
import com.icesoft.faces.component.inputfile.InputFile;

/**
 * A made 3-lead record with a QRS complex at each of SPIKES (Q 10 samples before R, S 12 after),
 * uploaded through EcgDataStoreBean into a test session.
 */
public class EcgRecord {

	public static final int SAMPLES = 5000;
	public static final int[] SPIKES = { 400, 1200, 2000, 2800, 3600, 4400 };

	public static short[][] samples() {
		short[][] rows = new short[SAMPLES][3];
		for (int i = 0; i < SAMPLES; i++) {
			double v = 10 * Math.sin(i / 40.0);
			for (int spike : SPIKES) {
				int d = i - spike;
				v += d == 0 ? 1000 : d == -1 || d == 1 ? 500 : d == -10 ? -150 : d == 12 ? -200 : 0;
			}
			rows[i] = new short[] { (short) -v, (short) v, (short) (0.7 * v) };
		}
		return rows;
	}

	/** Uploads the made record as name into dir; the store is in the returned session map. */
	public static Map<String, Object> upload(File dir, String name) throws Exception {
		Map<String, Object> session = TestFaces.install(null);
		EcgDataStoreBean store = new EcgDataStoreBean();
		session.put("ecgDataStoreBean", store);
		File rdt = RdtParserTest.writeRdt(new File(dir, name), samples());
		store.setFile(rdt);
		store.actionListener(new ActionEvent(inputFile(InputFile.SAVED, rdt)));
		return session;
	}

	/** Uploads the made record into dir and analyses lead II, as the viewer does. */
	public static EcgDataStoreBean analysed(File dir) throws Exception {
		EcgDataStoreBean store = (EcgDataStoreBean) upload(dir, "ecg.rdt").get("ecgDataStoreBean");
		store.setLimbIndex(1);
		new EcgAnalysisBean().actionListener(null);
		return store;
	}

	public static InputFile inputFile(int status, File file) {
		InputFile input = mock(InputFile.class);
		FileInfo info = new FileInfo();
		info.setFileName(file.getName());
		when(input.getStatus()).thenReturn(status);
		when(input.getFileInfo()).thenReturn(info);
		when(input.getFile()).thenReturn(status == InputFile.SAVED ? file : null);
		return input;
	}

	/** The indices of the nonzero entries. */
	public static int[] marked(double[] series) {
		int count = 0;
		int[] found = new int[series.length];
		for (int i = 0; i < series.length; i++) {
			if (series[i] != 0) {
				found[count++] = i;
			}
		}
		int[] result = new int[count];
		System.arraycopy(found, 0, result, 0, count);
		return result;
	}

	public static int[] shifted(int by) {
		int[] result = new int[SPIKES.length];
		for (int i = 0; i < SPIKES.length; i++) {
			result[i] = SPIKES[i] + by;
		}
		return result;
	}
}
