/*
 * Declares an empty class with only a no-argument constructor.
 */
package org.briredex.portlets.ecg.utils;

public class AnnotationFunctions {

	/** Constructor */

	public AnnotationFunctions() {
	}

}
