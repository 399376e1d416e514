package com.braritro.emed;

import com.sun.pdfview.PDFFile;
import com.sun.pdfview.PDFPage;
import com.sun.pdfview.PDFRenderer;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

public class PdfPrintable implements Printable {
    
    private PDFFile pdfFile;
    
    public PdfPrintable(PDFFile pdfFile) {
        this.pdfFile = pdfFile;
    }
    
    @Override
    public int print(Graphics g, PageFormat format, int page) throws PrinterException {
        Rectangle pos = null;

        page = page + 1;
        if ((page < 1) || (page > pdfFile.getNumPages())) {
            return Printable.NO_SUCH_PAGE;
        }

        Graphics2D g2 = (Graphics2D) g;
        PDFPage pdfPage = pdfFile.getPage(page);

        double pi_width = format.getImageableWidth();
        double pi_height = format.getImageableHeight();

        // aspect ratio of the page
        double ar = pdfPage.getAspectRatio();

        if (ar > (pi_width / pi_height)) {
            int fit = (int) (pi_width / ar);
            pos = new Rectangle((int) format.getImageableX(),
                                (int) (format.getImageableY()
                                       + ((pi_height - fit) / 2)),
                                (int) pi_width, (int) fit);
        } else { // height fits
            int fit = (int) (pi_height * ar);
            pos = new Rectangle((int) (format.getImageableX() + ((pi_width - fit) / 2)),
                                (int) format.getImageableY(),
                                fit, (int) pi_height);
        }

        // Render the PDF page into the printable area
        PDFRenderer renderer = new PDFRenderer(pdfPage, g2, pos, null, null);

        try {
            pdfPage.waitForFinish();
            renderer.run();
        } catch (InterruptedException ie) {
        }

        return Printable.PAGE_EXISTS;
    }
}
