package com.braritro.emed.swing.pdf;

import com.sun.pdfview.PDFViewer;

import java.io.File;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** pdf-renderer's viewer as a window of the program: closing it does not end the program. */
public class PDFDisplayer extends PDFViewer {

	private boolean fitInWindow;

	public PDFDisplayer(boolean useThumbs) {
		super(useThumbs);
	}

	public PDFDisplayer(boolean useThumbs, boolean fitInWindow) {
		super(useThumbs);
		this.fitInWindow = fitInWindow;
	}

	public void display(String path) {
		try {
			openFile(new File(path));
			if (fitInWindow) {
				doFitInWindow();
			}
		} catch (IOException e) {
			openError(path + ": " + e.getMessage());
		}
	}

	/** PDFViewer looks its toolbar icons up beside getClass(), which is this class here. */
	@Override
	public Icon getIcon(String name) {
		return new ImageIcon(PDFViewer.class.getResource(name));
	}

	/** PDFViewer ends the program here; only close this window. */
	@Override
	public void doQuit() {
		doClose();
		dispose();
	}
}
