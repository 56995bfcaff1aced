/*
 * Writes an XML-like annotation file in pieces. writeHeader truncates the file and writes the XML
 * declaration, and every other method appends to it. Callers must open and close algorithm and
 * action elements in matching order, with point or wave annotations written between them. Nothing
 * here tracks that nesting.
 */
package org.briredex.portlets.ecg.utils;

import java.io.File;
import java.io.FileWriter;

public class AnnotationFileFunctions {

	public static void writeHeader(File out) {
		try {
			FileWriter fw = new FileWriter(out);
			fw.write("<?xml version=\"1.0\"?>\n");
			fw.close();
		} catch (Exception e) {
		}

	}

	public static void writeAnnotationHeader(String algorithm, File out) {
		try {
			FileWriter fw = new FileWriter(out, true);
			fw.write("\n<" + algorithm + ">\n");
			fw.close();
		} catch (Exception e) {
		}
	}

	public static void writeAnnotationTrailer(String algorithm, File out) {
		try {
			FileWriter fw = new FileWriter(out, true);
			fw.write("\n</" + algorithm + ">\n");
			fw.close();
		} catch (Exception e) {
		}
	}

	public static void writeActionHeader(int mode, File out) {
		try {
			FileWriter fw = new FileWriter(out, true);
			// Only modes 0 and 1 write a tag; any other mode leaves the file unchanged.
			switch (mode) {
			case 0:// Automatic
				fw.write("<Automatic>\n");
				break;
			case 1:// Manual
				fw.write("<Manual>\n");
				break;
			}
			fw.close();
		} catch (Exception e) {
		}
	}

	public static void writeActionTrailer(int mode, File out) {
		try {
			FileWriter fw = new FileWriter(out, true);
			switch (mode) {
			case 0:// Automatic
				fw.write("</Automatic>\n");
				break;
			case 1:// Manual
				fw.write("</Manual>\n");
				break;
			}
			fw.close();
		} catch (Exception e) {
		}
	}

	public static void writePointAnnotations(String type, double[] ann,
			File out) {
		try {
			FileWriter fw = new FileWriter(out, true);
			int counter=0;

			fw.write("<" + type + ">");
			// The last element is skipped here and written after the loop, whether or not it is
			// zero. Example: type R, ann of length 4, ann[1]=2.5 gives <R>1:2.5,3:0.0 </R>.
			for (int i = 0; i < ann.length-1; i++) {
				if (ann[i] != 0){
					fw.write(i + ":" + ann[i] +",");
					counter++;
				}
					// Once more than 50 nonzero points are on a line, a newline is written and the
					// count restarts.
					if(counter > 50){
						counter=0;
					fw.write("\n");
				}
			}
			int index = ann.length-1;
			fw.write(index + ":" + ann[ann.length - 1] + " ");
			fw.write("</" + type + ">\n");
			fw.close();
		} catch (Exception e) {
		}
	}

	public static void writeWaveAnnotations(String type, double[] annStart,
			double[] annEnd, File out) {
		try {
			FileWriter fw = new FileWriter(out, true);
			fw.write("<" + type + "=\"");
			// annEnd is read at the same index, so it needs at least as many entries as annStart.
			for (int i = 0; i < annStart.length; i++) {
				fw.write((annStart[i]) + ":" + (annEnd[i]) + ",");
			}
			fw.write("\"/>\n");
			fw.close();
		} catch (Exception e) {
		}
	}
}
