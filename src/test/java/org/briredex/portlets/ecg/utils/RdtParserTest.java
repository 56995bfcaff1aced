/*
 * Writes small .rdt files with writeRdt and checks that RdtParser splits the interleaved samples
 * back into one array per lead, and that a missing file makes parse() return false. EcgRecord also
 * builds its upload file through writeRdt.
 */
package org.briredex.portlets.ecg.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RdtParserTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Writes samples as 16-bit little-endian values, interleaved by channel: rows are samples. */
	public static File writeRdt(File file, short[][] samples) throws Exception {
		// Two bytes per value. The width is taken from the first row, so every row must have that
		// many values, and an empty samples array throws.
		ByteBuffer buffer = ByteBuffer.allocate(samples.length * samples[0].length * 2)
				.order(ByteOrder.LITTLE_ENDIAN);
		for (short[] row : samples) {
			for (short value : row) {
				buffer.putShort(value);
			}
		}
		Files.write(file.toPath(), buffer.array());
		return file;
	}

	@Test
	public void parseReadsEachChannel() throws Exception {
		// Two rows of three values give 12 bytes, so counts is 12 / 6 = 2; -32768 checks that the
		// sign survives at the lowest short.
		File rdt = writeRdt(tmp.newFile("a.rdt"), new short[][] { { 1, -2, 300 }, { 4, -5, -32768 } });
		RdtParser parser = new RdtParser(rdt.getPath());
		assertTrue(parser.parse());
		assertEquals(3, parser.getChannels());
		assertEquals(2, parser.getCounts());
		assertEquals(1000, parser.getSamplingRate());
		assertEquals(rdt.getPath(), parser.getFileName());
		// Column k of the written rows becomes data[k]: row {1, -2, 300} puts 1, -2 and 300 at
		// index 0 of leads 0, 1 and 2.
		assertArrayEquals(new double[] { 1, 4 }, parser.getData()[0], 0);
		assertArrayEquals(new double[] { -2, -5 }, parser.getData()[1], 0);
		assertArrayEquals(new double[] { 300, -32768 }, parser.getData()[2], 0);
	}

	@Test
	public void missingFileGivesFalse() {
		// The file is never created, so reading it fails and parse() returns false instead of
		// throwing.
		assertFalse(new RdtParser(new File(tmp.getRoot(), "none.rdt").getPath()).parse());
	}
}
