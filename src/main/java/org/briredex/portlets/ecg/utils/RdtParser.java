package org.briredex.portlets.ecg.utils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads an .rdt ECG file: no header, 16-bit signed little-endian samples interleaved by channel,
 * three channels (leads I, II and III) at 1000 samples per second. The constructor only keeps the
 * name; parse() reads the file.
 */
public class RdtParser {

	private static Log log = LogFactory.getLog(RdtParser.class);

	private static final int CHANNELS = 3;
	private static final int SAMPLING_RATE = 1000;

	private String fileName;
	private int channels;
	private int counts;
	private double[][] data;

	public RdtParser(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Fills channels, counts and data[channel][sample]; false when the file cannot be read, or when
	 * there is no file name (nothing uploaded yet).
	 */
	public boolean parse() {
		if (fileName == null) {
			return false;
		}
		byte[] bytes;
		try {
			bytes = Files.readAllBytes(new File(fileName).toPath());
		} catch (IOException e) {
			log.error("Cannot read " + fileName + ": " + e);
			return false;
		}
		ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
		channels = CHANNELS;
		counts = bytes.length / (2 * CHANNELS);
		data = new double[channels][counts];
		for (int i = 0; i < counts; i++) {
			for (int channel = 0; channel < channels; channel++) {
				data[channel][i] = buffer.getShort();
			}
		}
		return true;
	}

	public String getFileName() {
		return fileName;
	}

	public int getChannels() {
		return channels;
	}

	public int getCounts() {
		return counts;
	}

	public int getSamplingRate() {
		return SAMPLING_RATE;
	}

	public double[][] getData() {
		return data;
	}
}
