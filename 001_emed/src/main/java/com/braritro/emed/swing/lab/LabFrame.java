/*
 * Opens a window showing lab results from clinical notes, for either a single session's notes or a
 * collection of them. Each constructor stores its input and builds the frame, then initialize
 * calls showResults, which swaps a LabResultPanel into the layout. In standalone mode the whole
 * top panel is replaced, buttons included. Otherwise only the content area under the two buttons
 * is replaced, and the buttons switch between one session's lab and all labs for that session's
 * customer. currentPanel tracks the component now in the layout, so the next GroupLayout.replace
 * can find it.
 */
package com.braritro.emed.swing.lab;

import com.braritro.emed.ClinicalNotesDao;
import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.print.PrintImage;
import com.braritro.emed.swing.ClinicalSession;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

public class LabFrame extends JFrame {

	private JButton viewAllButton;
	private JButton viewSessionButton;
	private JPanel contentPanel;
	private JPanel topPanel;
	
	/**
	 * A constructor sets either notesBean or notes and leaves the other null; showResults uses
	 * notesBean when it is present.
	 */
	public LabFrame(ClinicalNotesBean notesBean, boolean isStandalone)
	{
		this.notesBean = notesBean;
		this.isStandalone = isStandalone;
		initComponents();
		initialize();
	}
	public LabFrame(Collection<ClinicalNotesBean> notes, boolean isStandalone)
	{
		this.notes = notes;
		this.isStandalone = isStandalone;
		initComponents();
		initialize();
	}

	/**
	 * Single-session form that is always standalone.
	 */
	public LabFrame(ClinicalNotesBean bean)
	{
		notesBean = bean;
		isStandalone = true;
		initComponents();
		initialize();
	}

	
	private void initialize() {
		showResults();
		// The icon is looked up at the classpath root through the PrintImage class's resources.
		URL iconURL = (PrintImage.class).getResource("/icon.gif");
		Image image = Toolkit.getDefaultToolkit().getImage(iconURL); 
		setIconImage(image);
	}

	/**
	 * Picks the placeholder to replace from isStandalone, and builds the result panel from
	 * notesBean when it is set, otherwise from notes.
	 */
	public void showResults() {
		JComponent panel = null;
		if(isStandalone)
			currentPanel = topPanel;
		else
			currentPanel = contentPanel;
		if(currentPanel instanceof LabResultPanel)
			return;
		GroupLayout layout = null;
		LabResultPanel resultPanel = null;
		if(isStandalone)
		{
			// In standalone mode topPanel sits in the content pane's layout, so replacing it
			// removes the two buttons as well.
			layout = (GroupLayout) getContentPane().getLayout();
			if(notesBean != null)
				resultPanel = new LabResultPanel(notesBean, this);
			else
				resultPanel = new LabResultPanel(notes, this);
		}
		else
		{
			// When embedded, contentPanel sits in topPanel's layout, so the buttons stay above the
			// results.
			layout = (GroupLayout) topPanel.getLayout();
			if(notesBean != null)
				resultPanel = new LabResultPanel(notesBean, this);
			else
				resultPanel = new LabResultPanel(notes, this);
		}
		// GroupLayout.replace needs currentPanel to be present in this layout; updating
		// currentPanel right after the swap keeps later swaps pointed at the component now shown.
		layout.replace(currentPanel, resultPanel);
		currentPanel = resultPanel;
	}

	public void close() {
		dispose();
	}

	private void initComponents() {
		topPanel = new JPanel();
		viewAllButton = new JButton();
		viewSessionButton = new JButton();
		contentPanel = new JPanel();

		// Closing the window disposes only this frame.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		//======== topPanel ========
		{
			topPanel.setBackground(new Color(255, 0, 0));

			//---- viewAllButton ----
			viewAllButton.setText("View all patient labs");
			viewAllButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					onViewAllClicked(e);
				}
			});

			//---- viewSessionButton ----
			viewSessionButton.setText("View Lab for the selected session");
			viewSessionButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					onViewSessionClicked(e);
				}
			});

			//======== contentPanel ========
			{
				contentPanel.setBorder(BorderFactory.createEtchedBorder());

				GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
				contentPanel.setLayout(contentPanelLayout);
				contentPanelLayout.setHorizontalGroup(
					contentPanelLayout.createParallelGroup()
						.addGap(0, 881, Short.MAX_VALUE)
				);
				contentPanelLayout.setVerticalGroup(
					contentPanelLayout.createParallelGroup()
						.addGap(0, 323, Short.MAX_VALUE)
				);
			}

			GroupLayout topPanelLayout = new GroupLayout(topPanel);
			topPanel.setLayout(topPanelLayout);
			topPanelLayout.setHorizontalGroup(
				topPanelLayout.createParallelGroup()
					.addGroup(topPanelLayout.createSequentialGroup()
						.addGap(93, 93, 93)
						.addComponent(viewSessionButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 191, Short.MAX_VALUE)
						.addComponent(viewAllButton, GroupLayout.PREFERRED_SIZE, 256, GroupLayout.PREFERRED_SIZE)
						.addGap(102, 102, 102))
					.addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			);
			topPanelLayout.setVerticalGroup(
				topPanelLayout.createParallelGroup()
					.addGroup(topPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(viewSessionButton)
							.addComponent(viewAllButton))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			);
		}

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup()
				.addComponent(topPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup()
				.addComponent(topPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		pack();
	}

	/**
	 * Shows the results for the single notesBean, replacing the current panel in the same layout
	 * that showResults chose.
	 */
	private void onViewSessionClicked(ActionEvent e) {
		LabResultPanel resultPanel = new LabResultPanel(notesBean, this);
		GroupLayout layout = null;
		if(isStandalone)
			layout = (GroupLayout) getContentPane().getLayout();
		else
			layout = (GroupLayout) topPanel.getLayout();
		layout.replace(currentPanel, resultPanel);
		currentPanel = resultPanel;
	}
	private void onViewAllClicked(ActionEvent e) {
		// All notes for the session's customer are fetched once and cached in notes; a non-empty
		// collection from the constructor is used as it is.
		if((notes == null || notes.isEmpty()) && notesBean != null)
			notes = new ClinicalNotesDao().findByCustomer(notesBean.getCustomerBean());
		LabResultPanel resultPanel = new LabResultPanel(notes, this);
		GroupLayout layout = null;
		if(isStandalone)
			layout = (GroupLayout) getContentPane().getLayout();
		else
			layout = (GroupLayout) topPanel.getLayout();
		layout.replace(currentPanel, resultPanel);
		currentPanel = resultPanel;
	}
	JComponent currentPanel = null;
	ClinicalSession session = null;
	ClinicalNotesBean notesBean = null;
	/**
	 * Raw collection, either passed to a constructor or filled by onViewAllClicked.
	 */
	Collection notes = null;
	boolean isStandalone = true;
}
