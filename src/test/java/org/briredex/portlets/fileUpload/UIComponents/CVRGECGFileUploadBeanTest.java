/*
 * Checks how CVRGECGFileUploadBean handles upload events in a portlet session whose
 * application-scoped CVRG_SCREENNAME is tester. A saved file ends at 100 percent, and the bean
 * switches to a new upload directory under the user's name; a rejected name yields the extension
 * message.
 */
package org.briredex.portlets.fileUpload.UIComponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;

import javax.faces.event.ActionEvent;
import javax.portlet.PortletSession;

import org.briredex.portlets.TestFaces;
import org.briredex.portlets.ecg.viewer.EcgRecord;
import org.junit.Before;
import org.junit.Test;

import com.icesoft.faces.component.inputfile.InputFile;

public class CVRGECGFileUploadBeanTest {

	private CVRGECGFileUploadBean bean;

	@Before
	public void portletSession() throws Exception {
		PortletSession session = mock(PortletSession.class);
		// Only the application-scope screen-name lookup is stubbed, and the session is installed
		// before the bean is created.
		when(session.getAttribute("CVRG_SCREENNAME", PortletSession.APPLICATION_SCOPE)).thenReturn("tester");
		TestFaces.install(session);
		bean = new CVRGECGFileUploadBean();
	}

	private void upload(int status, String name) {
		File file = new File(bean.getUploadDirectory(), name);
		// Only a saved upload hands the file to the bean; for other statuses EcgRecord.inputFile
		// returns a null file.
		if (status == InputFile.SAVED) {
			bean.setFile(file);
		}
		bean.actionListener(new ActionEvent(EcgRecord.inputFile(status, file)));
	}

	@Test
	public void savedUploadMovesTheDirectoryOn() {
		String first = bean.getUploadDirectory();
		upload(InputFile.SAVED, "ecg.rdt");
		assertEquals("ecg.rdt saved to disk", bean.getComponentStatus());
		assertEquals(100, bean.getPercent());
		// The directory used for this upload becomes the user's temp dir, and a new one, still
		// under tester, is ready for the next upload.
		assertEquals(first, bean.getTheUserTempDir());
		assertNotEquals(first, bean.getUploadDirectory());
		assertTrue(bean.getUploadDirectory().contains("tester"));
	}

	@Test
	public void rejectedNameGivesTheExtensionMessage() {
		// The extension message names the rejected txt and the expected rdt.
		upload(InputFile.INVALID_NAME_PATTERN, "notes.txt");
		assertEquals("Invalid file extension: txt expecting: rdt", bean.getComponentStatus());
	}
}
