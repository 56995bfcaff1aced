/*
 * Declares a public class that holds no fields or methods.
 */
package org.briredex.portlets.ecg.utils;

public class FileSelectFunctions {

}
