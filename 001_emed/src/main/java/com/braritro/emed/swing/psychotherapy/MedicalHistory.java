/*
 * Edits the allergies, current medication and a four-row condition table of the customer's initial
 * session record, reached through mainFrame. The constructor builds the widgets, installs the real
 * table model with checkbox and year-picker columns, then copies any existing record into them.
 * "Save & Next" writes the widgets back into that InitialSessionBean, hands it to
 * InitialSessionSaver and shows an AppointmentReason panel, while "Back" shows returnPanel without
 * saving. The bean on mainFrame.getCustomer() is the state shared with other panels, and save
 * creates it if it is absent.
 */
package com.braritro.emed.swing.psychotherapy;

import com.braritro.emed.CommonUtil;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.data.InitialSessionBean;
import com.braritro.emed.swing.AppointmentReason;
import com.braritro.emed.swing.MainFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * A GUI editor for the Medical History.
 * 
 */

public class MedicalHistory extends JPanel {

	/**
	 * Order matters: initTableModel replaces the placeholder model that initComponents sets, so
	 * load must run last, or any cell values it puts in would land in a model that is then
	 * discarded.
	 */
	public MedicalHistory(MainFrame mainFrame, Component returnPanel) {
		this.mainFrame = mainFrame;
		this.returnPanel = returnPanel;
		initComponents();
		initTableModel();
        load();
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JTextArea allergiesArea;
	private JLabel allergiesLabel;
	private JButton backButton;
	/**
	 * Four rows: columns 0 and 1 are Boolean flags, column 2 the condition name and column 3 a
	 * year chosen from getYearOptions.
	 */
	private JTable historyTable;
	private JLabel medsLabel;
	private JTextArea medsArea;
	private JScrollPane scrollAllergies;
	private JScrollPane scrollMeds;
	private JScrollPane scrollTable;
	private JSeparator separator;
	private JLabel titleLabel;
	private JButton saveButton;
	
	// End of variables declaration//GEN-END:variables
	MainFrame mainFrame;
	
	// the component to return to on "back" button push
	Component returnPanel;

	/**
	 * Creates the bean on first use and links it both ways, customer to bean and bean to customer,
	 * so load and other panels reading mainFrame.getCustomer() find the same object. Each call
	 * overwrites the three fields from the current widget contents and passes the whole bean to a
	 * new InitialSessionSaver.
	 */
	void save() {
		InitialSessionBean bean = mainFrame.getCustomer().getInitialSessionBean();
		if ( bean == null) {
			bean = new InitialSessionBean();
			mainFrame.getCustomer().setInitialSessionBean(bean);
			bean.setCustomerBean(mainFrame.getCustomer());
		}
		bean.setAllergies(allergiesArea.getText());
		bean.setCurrentMeds(medsArea.getText());
		// The table is stored as a single value from CommonUtil.tableText, which load reads back
		// with CommonUtil.setTableText.
		bean.setMedicalHistoryTable(CommonUtil.tableText(historyTable));
		InitialSessionSaver saver = new InitialSessionSaver();
		saver.save(bean);
	}
	
    /**
     * With no bean yet, the widgets keep their initial state: empty text areas and the unticked
     * rows from initTableModel.
     */
    void load() { 
        InitialSessionBean bean = mainFrame.getCustomer().getInitialSessionBean();
        if ( bean != null) {
            allergiesArea.setText( bean.getAllergies());
            medsArea.setText( bean.getCurrentMeds());
            CommonUtil.setTableText(historyTable, bean.getMedicalHistoryTable());
        }
    }	
	
	private void initComponents() {

		allergiesLabel = new JLabel();
		medsLabel = new JLabel();
		titleLabel = new JLabel();
		scrollAllergies = new JScrollPane();
		allergiesArea = new JTextArea();
		scrollMeds = new JScrollPane();
		medsArea = new JTextArea();
		separator = new JSeparator();
		saveButton = new JButton();
		backButton = new JButton();
		scrollTable = new JScrollPane();
		historyTable = new JTable();

		setBackground(new Color(255, 255, 204));
		allergiesLabel.setText("Allergies");

		medsLabel.setText("Current Medication");

		titleLabel.setText("Medical History and Concerns");

		allergiesArea.setColumns(20);
		allergiesArea.setRows(5);
		scrollAllergies.setViewportView(allergiesArea);

		medsArea.setColumns(20);
		medsArea.setRows(5);
		scrollMeds.setViewportView(medsArea);

		saveButton.setText("Save & Next");
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onSaveNext(evt);
			}
		});

		backButton.setText("Back");
		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onBack(evt);
			}
		});

		// Placeholder only: every cell is null and all columns are plain Object columns, so
		// checkboxes and year pickers appear only after initTableModel runs.
		historyTable
				.setModel(new DefaultTableModel(new Object[][] {
						{ null, null, null, null },
						{ null, null, null, null },
						{ null, null, null, null },
						{ null, null, null, null } }, new String[] { "You",
						"Familly Member", "Condition", "Year" }));
		scrollTable.setViewportView(historyTable);

		// The separator spans the full width, the buttons sit in a trailing row with a fixed
		// 231-pixel gap between them, and the labels form a left column beside text areas that
		// start at 457 pixels and may grow.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addComponent(separator, GroupLayout.DEFAULT_SIZE, 628,
						Short.MAX_VALUE)
				.addGroup(
						Alignment.TRAILING,
						layout.createSequentialGroup()
								.addContainerGap(195, Short.MAX_VALUE)
								.addComponent(backButton).addGap(231, 231, 231)
								.addComponent(saveButton).addGap(54, 54, 54))
				.addGroup(
						Alignment.TRAILING,
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												Alignment.TRAILING)
												.addComponent(scrollTable,
														GroupLayout.PREFERRED_SIZE,
														459,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(titleLabel,
														Alignment.LEADING)
												.addGroup(
														Alignment.LEADING,
														layout.createSequentialGroup()
																.addGroup(
																		layout.createParallelGroup(
																				Alignment.LEADING)
																				.addComponent(allergiesLabel)
																				.addComponent(medsLabel))
																.addGap(14, 14,
																		14)
																.addGroup(
																		layout.createParallelGroup(
																				Alignment.LEADING)
																				.addComponent(
																						scrollMeds,
																						GroupLayout.DEFAULT_SIZE,
																						457,
																						Short.MAX_VALUE)
																				.addComponent(
																						scrollAllergies,
																						GroupLayout.DEFAULT_SIZE,
																						457,
																						Short.MAX_VALUE))))
								.addGap(56, 56, 56)));
		// Rows stack as allergies, then medication with the title 77 pixels below its label, then
		// the table at a fixed 113 pixels, then the separator and the two buttons on a shared text
		// baseline.
		layout.setVerticalGroup(layout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												Alignment.LEADING)
												.addComponent(allergiesLabel)
												.addComponent(
														scrollAllergies,
														GroupLayout.PREFERRED_SIZE,
														74,
														GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(
												Alignment.LEADING)
												.addGroup(
														layout.createSequentialGroup()
																.addComponent(
																		medsLabel)
																.addGap(77, 77,
																		77)
																.addComponent(
																		titleLabel))
												.addComponent(scrollMeds,
														GroupLayout.PREFERRED_SIZE,
														85,
														GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(ComponentPlacement.RELATED)
								.addComponent(scrollTable,
										GroupLayout.PREFERRED_SIZE, 113,
										GroupLayout.PREFERRED_SIZE)
								.addGap(43, 43, 43)
								.addComponent(separator,
										GroupLayout.PREFERRED_SIZE, 10,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(
												Alignment.BASELINE)
												.addComponent(backButton)
												.addComponent(saveButton))
								.addContainerGap(29, Short.MAX_VALUE)));
	}

	/**
	 * Saving runs before the next panel is built, so the bean is already updated when the
	 * AppointmentReason constructor runs; this panel is passed as its second argument.
	 */
	private void onSaveNext(ActionEvent evt) {
		save();
		AppointmentReason nextPanel = new AppointmentReason(mainFrame, this);
		mainFrame.setCurrentPanel(nextPanel);
	}
	
	/**
	 * Leaves the bean untouched; edits not yet saved remain only in this panel's widgets.
	 */
	private void onBack(ActionEvent evt) {
		mainFrame.setCurrentPanel(returnPanel);
	}

	/**
	 * Each row gets two unticked Boolean flags, a fixed condition name and a JComboBox object in
	 * the year column. Because getColumnClass reports Boolean for columns 0 and 1, JTable draws
	 * and edits them as checkboxes. The year column then gets its own editor and renderer.
	 */
	private void initTableModel() {
		Calendar today = Calendar.getInstance();
		String[] rows = { "Eye or Eyelid Infection", "Glaucoma",
				"Other eye Problem", "Ear Condition" };
		// The row count follows the rows array, so adding a condition name adds a table row.
		Object[][] tableData = new Object[rows.length][4];
		for (int i = 0; i < rows.length; i++) {
			tableData[i][0] = new Boolean(false);
			tableData[i][1] = new Boolean(false);
			tableData[i][2] = rows[i];
			JComboBox combo = new JComboBox();
			tableData[i][3] = combo;
		}
		String[] cols = { "You", "Familly Member", "Condition", "Year" };
		DefaultTableModel model = new DefaultTableModel() {

			public Class getColumnClass(int columnIndex) {
				switch (columnIndex) {
				case 0:
				case 1:
					return Boolean.class;
				case 3:
					return JComboBox.class;
				default:
					// Column 2 falls through to DefaultTableModel, which reports Object, so
					// condition names show as plain text.
					return super.getColumnClass(columnIndex);
				}
			}
		};
		model.setDataVector(tableData, cols);
		this.historyTable.setModel(model);
		// getYearOptions runs once for the editor and once for the renderer, so each gets its own
		// array holding the same years.
		this.historyTable.getColumnModel().getColumn(3).setCellEditor(
				new MyComboBoxEditor(getYearOptions()));
		this.historyTable.getColumnModel().getColumn(3).setCellRenderer(
				new MyComboBoxRenderer(getYearOptions()));

	}
	
	
	/**
	 * Returns a null first entry, so a cell can hold no year, followed by every year from the
	 * current one down to 1940, newest first. The length is the current year minus 1940 plus 2;
	 * when the year is 1940 the result is {null, 1940}.
	 */
	private Object[] getYearOptions() {
		Date now = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(now);
		int year = cal.get(Calendar.YEAR);
		int nYears = year - 1940;
		
		Vector<Integer> opts = new Vector<Integer>();
		opts.add(null);
		
		for (int yr=year; yr >= 1940; yr--) {
			opts.add(yr);
		}
		return opts.toArray();
	}
	
	/**
	 * Edits a year cell through a JComboBox built from the given items; DefaultCellEditor ends the
	 * edit once a choice is made.
	 */
	public class MyComboBoxEditor extends DefaultCellEditor {
		public MyComboBoxEditor(Object[] items) {
			super(new JComboBox(items));
		}
	}

	/**
	 * One combo instance paints every year cell: each call only sets its colours and selection,
	 * then returns the same component for JTable to draw.
	 */
	public class MyComboBoxRenderer extends JComboBox implements
			TableCellRenderer {
		public MyComboBoxRenderer(Object[] items) {
			super(items);
			// Starts with no selection, so the combo stays blank until a cell value is applied.
			setSelectedIndex(-1);
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// Copies the table's selection colours or its normal colours, so the combo matches a
			// highlighted or a plain row.
			if (isSelected) {
				setForeground(table.getSelectionForeground());
				super.setBackground(table.getSelectionBackground());
			} else {
				setForeground(table.getForeground());
				setBackground(table.getBackground());
			}
			// Select the current value
			setSelectedItem(value);
			return this;
		}
	}
}
