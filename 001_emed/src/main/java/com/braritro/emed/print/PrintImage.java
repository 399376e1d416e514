/*
 * Shows a CMS-1500 form image in a frame, overlays claim data on it, and lets the user page
 * through sheets, print, and record the mailing on the bill. The constructor stores the claim,
 * buildUi lays out the image, the overlay and the buttons, and addListeners wires the buttons
 * before packing and showing the frame. The Previous and Next handlers share formPanel.sheet and
 * totalSheets, which set both button states and which sheet generateHcfa draws. A successful print
 * appends a mailed status to the bill found by the claim's timestamp.
 */
package com.braritro.emed.print;

import com.braritro.emed.BillingManager;
import com.braritro.emed.LicenseManager;
import com.braritro.emed.ImagePrinter;
import com.braritro.emed.Claim;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionStatusBean;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.util.TrialPanelWarning;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterJob;
import java.net.URL;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

    public class PrintImage extends JFrame {

	ImagePanel imagePanel;
	FormPanel formPanel;
	Claim claim;
	Component scrollPane;

	/**
	 * The claim must be set before buildUi, because addFormPanel hands it to FormPanel. The button
	 * fields are initialized before this body runs, so they already exist.
	 */
	public PrintImage(Claim claim) {

	    this.claim = claim;

	    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	    buildUi();
	    addListeners();

	}

	/**
	 * The frame is packed and shown only here, after buildUi has filled it.
	 */
	void addListeners() {
	    printButton.addActionListener(new ActionListener() {

		public void actionPerformed(ActionEvent e) {
		    onPrintClicked(e);
		}
	    });
	    cancelButton.addActionListener(new ActionListener() {

		public void actionPerformed(ActionEvent e) {
		    onCancelClicked(e);
		}
	    });
	    nextButton.addActionListener(new ActionListener() {

		public void actionPerformed(ActionEvent e) {
		    onNextSheet(e);
		}
	    });
	    previousButton.addActionListener(new ActionListener() {

		public void actionPerformed(ActionEvent e) {
		    onPreviousSheet(e);
		}
	    });

	    pack();
	    setVisible(true);
	}

	/**
	 * This empty override ignores every setLocation(int, int) request.
	 */
	@Override
	public void setLocation(int x, int y) {
	}

	public class ImagePanel extends JPanel {

	    public Image image;

	    /**
	     * The panel is fixed to the image's pixel size. ImageIcon loads the image fully, so the
	     * sizes are known. The null layout lets the overlay keep the absolute bounds set in
	     * addFormPanel.
	     */
	    public ImagePanel(Image image) {

		this.image = image;
		Dimension dimension = new Dimension(image.getWidth(null), image.getHeight(null));
		this.setPreferredSize(dimension);
		this.setMinimumSize(dimension);
		this.setMaximumSize(dimension);
		this.setSize(dimension);
		this.setLayout(null);
	    }

	    /**
	     * The form image is drawn at the origin. Child components such as the overlay are painted
	     * on top of it afterwards.
	     */
	    public void paintComponent(Graphics g) {

		g.drawImage(image, 0, 0, null);


	    }
	}

    /**
     * Printing is refused when the license is invalid or its type is "Trial", in any letter case.
     * The mailing is recorded only when print returns true.
     */
    public void printForm() {
	if (!LicenseManager.getInstance().isValid() || LicenseManager.getInstance().getLicenseType().equalsIgnoreCase("Trial")) {
	    String html =
		CommonUtil.errorHtml("You are running under TRIAL license.<br/>" +
		"Printing HCFA forms is disabled.<br/>" +
		"Go To http://www.vendor.example to purchase permanent license<br/>");

	    new TrialPanelWarning(this, html);
	    return;
	}
	if (ImagePrinter.print(imagePanel)) {
	    recordMailing();
	}
    }
    /**
     * No license check is made here, and the mailing is recorded whatever printOnJob does.
     */
    public void printToJob(PrinterJob job) {
	ImagePrinter.printOnJob(imagePanel, job);
	recordMailing();
    }
    
    public void onPrintClicked(ActionEvent e) {

	printForm();

    }

    public void onCancelClicked(ActionEvent e) {
	dispose();
    }

    /**
     * A sheet above zero steps back one, so sheet 1 becomes 0 and Previous stays enabled. A
     * further click at 0 disables Previous without moving. The overlay is then cleared and redrawn
     * for the current sheet.
     */
    public void onPreviousSheet(ActionEvent e) {
	if (formPanel.sheet > 0) {
	    formPanel.sheet--;
	} else {
	    previousButton.setEnabled(false);
	}
	if (formPanel.sheet < formPanel.totalSheets) {
	    nextButton.setEnabled(true);
	}

	formPanel.clear();
	formPanel.generateHcfa(claim);
    }

    /**
     * Next is disabled once the sheet reaches the last index. With 3 sheets, going from 1 to 2
     * disables it.
     */
    public void onNextSheet(ActionEvent e) {

	formPanel.sheet++;
	if (formPanel.sheet >= formPanel.totalSheets - 1) {
	    nextButton.setEnabled(false);
	}
	if (formPanel.sheet > 0) {
	    previousButton.setEnabled(true);
	}
	formPanel.clear();
	formPanel.generateHcfa(claim);
    }







    /**
     * The overlay is added only after imagePanel exists, because its bounds come from the image.
     * Next starts enabled only when there is more than one sheet.
     */
    public void buildUi() {

	URL icon = PrintImage.class.getResource("/icon.gif");
	setIconImage(Toolkit.getDefaultToolkit().getImage(icon));
	URL url = PrintImage.class.getResource("/CMS-1500.jpg");
	imagePanel = new ImagePanel(new ImageIcon(url).getImage());
	scrollPane = new JScrollPane(imagePanel);
	JPanel buttonPanel = new JPanel();
	buttonPanel.setBackground(new Color(255, 255, 204));
	previousButton.setBackground(new Color(0, 0, 102));
	previousButton.setForeground(new Color(204, 0, 0));
	printButton.setBackground(new Color(0, 0, 102));
	printButton.setForeground(new Color(204, 0, 0));
	cancelButton.setBackground(new Color(0, 0, 102));
	cancelButton.setForeground(new Color(204, 0, 0));
	nextButton.setBackground(new Color(0, 0, 102));
	nextButton.setForeground(new Color(204, 0, 0));
	buttonPanel.add(previousButton);
	buttonPanel.add(printButton);
	buttonPanel.add(cancelButton);
	buttonPanel.add(nextButton);
	getContentPane().add(buttonPanel, BorderLayout.NORTH);
	getContentPane().add(scrollPane, BorderLayout.CENTER);

	addFormPanel();
	previousButton.setEnabled(false);
	nextButton.setEnabled(formPanel.totalSheets > 1);

    }

    public void addFormPanel() {

	formPanel = new FormPanel(claim);
	// The overlay covers the image exactly and is transparent, so the form shows through it.
	formPanel.setBounds(0, 0, imagePanel.image.getWidth(null), imagePanel.image.getHeight(null));
	formPanel.setOpaque(false);
	imagePanel.add(formPanel);

    }

    JButton printButton = new JButton("Print");
    JButton cancelButton = new JButton("Cancel");
    JButton nextButton = new JButton("Next Sheet");
    JButton previousButton = new JButton("Previous Sheet");

    /**
     * The new status entry is linked to the bill in both directions before saving.
     */
    private void recordMailing() {
	    BillingManager manager = new BillingManager();
	    SessionBillingBean bean = manager.findBill(claim.getTimestamp());
	    SessionStatusBean statusBean = new SessionStatusBean();
	    bean.getSessionStatusBeans().add(statusBean);
  	    statusBean.setSessionBillingBean(bean);
	    statusBean.setStatus("HCFA Form Mailed");
	    statusBean.setDate(new Date());

	    try {
		// A bill whose last status is "Paid" or null keeps it. The mailed entry is still added
		// either way.
		if (bean.getLastStatus() != null && !bean.getLastStatus().equals("Paid")) {
		    bean.setLastStatus(statusBean.getStatus());
		}
		manager.update(bean);

	    } catch (Exception e2) {
		e2.printStackTrace();
		CommonUtil.confirmDialog(this, "Problem updating the Session\n Go to Patient Bill and change it manually.", "Error");
	    }

    }
}
