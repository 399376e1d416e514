/*
 * A Swing form that records substance-use answers for the main frame's current customer and keeps
 * them in that customer's InitialSessionBean. The constructor builds the widgets and then fills
 * them from any existing bean. "Save & Next" copies the form's answers into the bean, creating and
 * linking a bean if there is none, persists it through InitialSessionSaver and shows a
 * SubstanceConsNext panel. "Back" shows the panel this one was built with, without saving. Yes/No
 * answers are booleans in the bean and the strings "Yes"/"No" in the combo boxes. The table
 * round-trips as text through CommonUtil.tableText and setTableText.
 */
package com.braritro.emed.swing.psychotherapy;

import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.data.InitialSessionBean;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.swing.MainFrame;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * The panel keeps no copy of the answers apart from its widgets and the bean. What gets stored is
 * whatever the widgets show at the moment saveSession runs.
 */
public class SubstanceConsumption extends JPanel {

    /**
     * Supplies the customer whose bean is read and written, and switches the visible panel on both
     * navigation buttons.
     */
    MainFrame mainFrame;
    /**
     * The panel shown again when Back is pressed. It is set once in the constructor and never
     * changed.
     */
    Component parent;

    /**
     * initComponents must run before loadSession, because loadSession writes into widgets that
     * only exist after initComponents. In the other order the first setSelected call would hit a
     * null field.
     */
    public SubstanceConsumption(MainFrame mf, Component parent) {
        this.mainFrame = mf;
        this.parent = parent;
        initComponents();
        loadSession();
    }

    /**
     * Creates the bean lazily on first save and links it both ways, customer to bean and bean to
     * customer. A later load, here or on the next page, then finds the same object through
     * mainFrame.getCustomer().
     */
    void saveSession() {
        InitialSessionBean ses = mainFrame.getCustomer().getInitialSessionBean();
        // A null bean means nothing was saved for this customer yet. It is replaced by a fresh,
        // linked bean rather than skipping the save.
        if (ses == null) {
            ses = new InitialSessionBean();
            mainFrame.getCustomer().setInitialSessionBean(ses);
            ses.setCustomerBean(mainFrame.getCustomer());
        }
        // Only yesButton is read. If neither radio is selected, as on a form never loaded from a
        // bean, the answer is stored as false, the same as choosing No.
        ses.setPatternChange(yesButton.isSelected());
        ses.setPatternChangeDetails(patternDetailsArea.getText());

        // The String casts depend on every combo model holding only String items, as set up in
        // initComponents.
        ses.setConsumptionLocation((String) locationCombo.getSelectedItem());
        ses.setOtherLocation(otherLocationField.getText());
        // Each Yes/No combo goes through CommonUtil.isYes to become the boolean the bean stores.
        // loadSession maps it back to exactly "Yes" or "No", so the two directions must agree on
        // the spelling.
        ses.setMorningConsumption(CommonUtil.isYes((String) morningCombo.getSelectedItem()));
        ses.setAnnoyedWhenCriticized(CommonUtil.isYes((String) criticizedCombo.getSelectedItem()));

        ses.setAdviceToStop(CommonUtil.isYes((String) adviceCombo.getSelectedItem()));
        ses.setFeelingCutDown(CommonUtil.isYes((String) cutDownCombo.getSelectedItem()));
        ses.setFeelingToCustDownDetails(cutDownDetailsArea.getText());
        // The table is flattened to one text value. loadSession hands the stored value to
        // CommonUtil.setTableText, so these two helpers must stay paired on their format.
        ses.setSubstanceTable(CommonUtil.tableText(substanceTable));

        // Persistence happens on every Save & Next, before any navigation, with a new saver each
        // time.
        InitialSessionSaver saver = new InitialSessionSaver();
        saver.save(ses);
    }

    /**
     * With no bean the widgets keep their initComponents defaults: no radio selected, empty text
     * areas, and each combo on its first item. The four Yes/No combos therefore start on "Yes",
     * and saving an untouched form records true for all four.
     */
    void loadSession() {
        InitialSessionBean ses = mainFrame.getCustomer().getInitialSessionBean();
        if (ses != null) {
            // Exactly one of the two grouped radios ends up selected after a load, so a saved No
            // now reads back as a selected No button rather than as no selection.
            if (ses.getPatternChange()) {
                yesButton.setSelected(true);
            } else {
                noButton.setSelected(true);
            }
            patternDetailsArea.setText(ses.getPatternChangeDetails());

            // The combo is not editable, so JComboBox ignores a stored location that is not one of
            // its six items and keeps the current selection. For example, a value "Park" leaves
            // "Home" shown, and the next save overwrites the stored location with "Home".
            locationCombo.setSelectedItem(ses.getConsumptionLocation());
            otherLocationField.setText(ses.getOtherLocation());
            // selectedYes is reused for all four questions and reset to "No" before each one. The
            // text must match the model items exactly, or setSelectedItem leaves the combo
            // unchanged.
            String selectedYes = "No";
            if (ses.getMorningConsumption()) {
                selectedYes = "Yes";
            }
            morningCombo.setSelectedItem(selectedYes);
            selectedYes = "No";
            if (ses.getAnnoyedWhenCriticized()) {
                selectedYes = "Yes";
            }
            criticizedCombo.setSelectedItem(selectedYes);

            selectedYes = "No";
            if (ses.getAdviceToStop()) {
                selectedYes = "Yes";
            }
            adviceCombo.setSelectedItem(selectedYes);

            selectedYes = "No";
            if (ses.getFeelingCutDown()) {
                selectedYes = "Yes";
            }
            cutDownCombo.setSelectedItem(selectedYes);
            cutDownDetailsArea.setText(ses.getFeelingToCustDownDetails());
            // Replaces the four blank starter rows built in initComponents with whatever the
            // stored text describes.
            CommonUtil.setTableText(substanceTable, ses.getSubstanceTable());
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Only creates widgets, sets their texts and models, and lays them out. No customer data
        // is touched here, which is why the constructor calls loadSession afterwards.
        buttonGroup = new javax.swing.ButtonGroup();
        titleLabel = new javax.swing.JLabel();
        tablePanel = new javax.swing.JPanel();
        tableScrollPane = new javax.swing.JScrollPane();
        substanceTable = new javax.swing.JTable();
        addButton = new javax.swing.JButton();
        editButton = new javax.swing.JButton();
        patternLabel = new javax.swing.JLabel();
        yesButton = new javax.swing.JRadioButton();
        noButton = new javax.swing.JRadioButton();
        explainLabel = new javax.swing.JLabel();
        patternScrollPane = new javax.swing.JScrollPane();
        patternDetailsArea = new javax.swing.JTextArea();
        locationLabel = new javax.swing.JLabel();
        locationCombo = new javax.swing.JComboBox<>();
        otherLocationLabel = new javax.swing.JLabel();
        otherLocationField = new javax.swing.JTextField();
        morningLabel = new javax.swing.JLabel();
        morningCombo = new javax.swing.JComboBox<>();
        criticizedLabel = new javax.swing.JLabel();
        criticizedCombo = new javax.swing.JComboBox<>();
        adviceLabel = new javax.swing.JLabel();
        adviceCombo = new javax.swing.JComboBox<>();
        cutDownLabel = new javax.swing.JLabel();
        cutDownCombo = new javax.swing.JComboBox<>();
        ifYesExplainLabel = new javax.swing.JLabel();
        cutDownScrollPane = new javax.swing.JScrollPane();
        cutDownDetailsArea = new javax.swing.JTextArea();
        separator = new javax.swing.JSeparator();
        backButton = new javax.swing.JButton();
        saveNextButton = new javax.swing.JButton();

        // The RGB value 255, 255, 204 gives the panel a pale yellow background.
        setBackground(new java.awt.Color(255, 255, 204));

        titleLabel.setText("Substance List");

        // The table starts with four rows of seven null cells under the seven headers. The header
        // order is the column order that CommonUtil.tableText and setTableText see.
        substanceTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null}
            },
            new String [] {
                "Type", "How Used", "Start Age", "Amount", "Frequency", "Last usage", "Longest time without use"
            }
        ));
        // Only the last column absorbs width changes, so the first six keep their sizes when the
        // panel is resized.
        substanceTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_LAST_COLUMN);
        tableScrollPane.setViewportView(substanceTable);

        addButton.setText("Add");

        editButton.setText("Edit");

        // Nested layout for the table area: the table scroll pane is fixed at 101 pixels high,
        // with the Add and Edit buttons on one baseline row below it.
        GroupLayout tablePanelLayout = new GroupLayout(tablePanel);
        tablePanel.setLayout(tablePanelLayout);
        tablePanelLayout.setHorizontalGroup(
            tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(tablePanelLayout.createSequentialGroup()
                    .addGap(49, 49, 49)
                    .addComponent(addButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 96, Short.MAX_VALUE)
                    .addComponent(editButton)
                    .addGap(278, 278, 278))
                .addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 525, Short.MAX_VALUE)
        );
        tablePanelLayout.setVerticalGroup(
            tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(tablePanelLayout.createSequentialGroup()
                    .addComponent(tableScrollPane, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(tablePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(addButton)
                        .addComponent(editButton))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        patternLabel.setText("Change in pattern when  used");

        // Adding both radios to one ButtonGroup makes them exclusive. Neither is selected until
        // loadSession or the user picks one.
        buttonGroup.add(yesButton);
        yesButton.setText("Yes");
        // The empty border and zero insets let the two radios sit tight beside the pattern label.
        yesButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        yesButton.setMargin(new java.awt.Insets(0, 0, 0, 0));

        buttonGroup.add(noButton);
        noButton.setText("No");
        noButton.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        noButton.setMargin(new java.awt.Insets(0, 0, 0, 0));

        explainLabel.setText("Explain");

        patternDetailsArea.setColumns(20);
        patternDetailsArea.setRows(5);
        patternScrollPane.setViewportView(patternDetailsArea);

        locationLabel.setText("Consumption location");

        // "Other" has no special handling. otherLocationField is saved and loaded on its own
        // whatever location is chosen.
        locationCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Home", "Work", "Bars", "Alone", "With Friends", "Other"}));

        otherLocationLabel.setText("If Other");

        morningLabel.setText("Substance Use in morning");

        // "Yes" is listed first, so a new form shows Yes until changed. The same holds for the
        // three Yes/No combos below.
        morningCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Yes", "No"}));

        criticizedLabel.setText("Annoyed if people criticise drinking");

        criticizedCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Yes", "No"}));

        adviceLabel.setText("PCP advice to stop use");

        adviceCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Yes", "No"}));

        cutDownLabel.setText("Feeling to cut down");

        cutDownCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Yes", "No"}));

        ifYesExplainLabel.setText("If Yes Explain");

        cutDownDetailsArea.setColumns(20);
        cutDownDetailsArea.setRows(5);
        cutDownScrollPane.setViewportView(cutDownDetailsArea);

        backButton.setText("Back");
        // The anonymous listener only forwards the event, keeping the navigation logic in onBack.
        backButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onBack(evt);
            }
        });

        saveNextButton.setText("Save & Next");
        // Forwards to onSaveNext, which saves before it navigates.
        saveNextButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onSaveNext(evt);
            }
        });

        // Main layout with three horizontal bands: title plus table panel, a grid of questions
        // with their controls, and a full-width separator above the Back and Save & Next buttons.
        // The grid pairs four labels with their controls in the first two columns, and the
        // remaining labels, the text areas and the other two combos in a third column.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(titleLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 5, Short.MAX_VALUE)
                            .addComponent(tablePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(patternLabel)
                                .addComponent(morningLabel)
                                .addComponent(cutDownLabel)
                                .addComponent(locationLabel))
                            .addGap(21, 21, 21)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(cutDownCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(morningCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(yesButton)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(noButton))
                                .addComponent(locationCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGap(20, 20, 20)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(adviceLabel)
                                .addGroup(layout.createSequentialGroup()
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(explainLabel)
                                        .addComponent(otherLocationLabel))
                                    .addGap(16, 16, 16)
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(otherLocationField, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(patternScrollPane, GroupLayout.DEFAULT_SIZE, 273, Short.MAX_VALUE)
                                        .addGroup(layout.createSequentialGroup()
                                            .addGap(151, 151, 151)
                                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                .addComponent(criticizedCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(adviceCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))))
                                .addComponent(criticizedLabel)
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(ifYesExplainLabel)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(cutDownScrollPane, GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)))))
                    .addContainerGap())
                .addComponent(separator, GroupLayout.DEFAULT_SIZE, 619, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                    .addGap(132, 132, 132)
                    .addComponent(backButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 329, Short.MAX_VALUE)
                    .addComponent(saveNextButton)
                    .addContainerGap())
        );
        // Vertical layout stacking the table panel, the pattern row with its 52-pixel text area,
        // then the location, morning/criticized, advice and cut-down rows with a 54-pixel text
        // area, the separator and the button row. Controls that share a row are aligned on their
        // baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(tablePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                    .addGap(13, 13, 13)
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(yesButton)
                                        .addComponent(patternLabel)
                                        .addComponent(noButton)
                                        .addComponent(explainLabel)))
                                .addGroup(layout.createSequentialGroup()
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(patternScrollPane, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))))
                        .addComponent(titleLabel))
                    .addGap(16, 16, 16)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(otherLocationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(otherLocationLabel)
                        .addComponent(locationCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(locationLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(morningLabel)
                        .addComponent(criticizedLabel)
                        .addComponent(criticizedCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(morningCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(adviceLabel)
                        .addComponent(adviceCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(14, 14, 14)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(ifYesExplainLabel)
                                .addComponent(cutDownLabel)
                                .addComponent(cutDownCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGroup(layout.createSequentialGroup()
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(cutDownScrollPane, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)))
                    .addGap(3, 3, 3)
                    .addComponent(separator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(backButton)
                        .addComponent(saveNextButton))
                    .addGap(26, 26, 26))
        );
    }

    /**
     * Saving first ensures the customer has a bean, created here if needed, before the next panel
     * is built from the same main frame. This panel is passed as the next panel's parent argument,
     * the same way this panel received its own parent.
     */
    private void onSaveNext(ActionEvent evt) {
        saveSession();
        SubstanceConsNext next = new SubstanceConsNext(mainFrame, this);
        mainFrame.setCurrentPanel(next);
    }

    /**
     * Nothing is written to the bean here, so edits made on this page since the last Save & Next
     * are not stored.
     */
    private void onBack(ActionEvent evt) {
        mainFrame.setCurrentPanel(parent);
    }


    // Variables declaration
    private javax.swing.JButton addButton;
    /**
     * The combo fields are declared raw. The items they hold are the String arrays set in
     * initComponents, which the casts in saveSession rely on.
     */
    private javax.swing.JComboBox adviceCombo;
    private javax.swing.JLabel adviceLabel;
    private javax.swing.JButton backButton;
    /**
     * Owns the exclusivity of yesButton and noButton. Neither field is used for this elsewhere.
     */
    private javax.swing.ButtonGroup buttonGroup;
    private javax.swing.JComboBox criticizedCombo;
    private javax.swing.JLabel criticizedLabel;
    private javax.swing.JComboBox cutDownCombo;
    /**
     * Free text for the cut-down question. It is saved regardless of the cut-down combo's answer.
     */
    private javax.swing.JTextArea cutDownDetailsArea;
    private javax.swing.JLabel cutDownLabel;
    private javax.swing.JScrollPane cutDownScrollPane;
    private javax.swing.JButton editButton;
    private javax.swing.JLabel explainLabel;
    private javax.swing.JLabel ifYesExplainLabel;
    private javax.swing.JComboBox locationCombo;
    private javax.swing.JLabel locationLabel;
    private javax.swing.JComboBox morningCombo;
    private javax.swing.JLabel morningLabel;
    private javax.swing.JRadioButton noButton;
    /**
     * Free text saved as the other location. It stays editable whichever location is selected.
     */
    private javax.swing.JTextField otherLocationField;
    private javax.swing.JLabel otherLocationLabel;
    private javax.swing.JTextArea patternDetailsArea;
    private javax.swing.JLabel patternLabel;
    private javax.swing.JScrollPane patternScrollPane;
    private javax.swing.JButton saveNextButton;
    private javax.swing.JSeparator separator;
    /**
     * Its model starts with four blank rows from initComponents. Its contents are only ever read
     * and written as a whole through CommonUtil.
     */
    private javax.swing.JTable substanceTable;
    private javax.swing.JPanel tablePanel;
    private javax.swing.JScrollPane tableScrollPane;
    private javax.swing.JLabel titleLabel;
    private javax.swing.JRadioButton yesButton;
    // End of variables declaration
}
