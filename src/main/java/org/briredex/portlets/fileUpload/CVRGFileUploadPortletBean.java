/*
 * Defines an empty serializable bean with no state or behavior.
 */
package org.briredex.portlets.fileUpload;

import java.io.Serializable;

public class CVRGFileUploadPortletBean implements Serializable {
}
