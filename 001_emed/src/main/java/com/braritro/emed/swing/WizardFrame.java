/*
 * Runs a first-run setup wizard in its own frame: the constructor hides the main frame, and the
 * main frame comes back on Cancel or through an app restart on Finish. The Next button dispatches
 * on the step counter to open company setup, import the bundled code tables, or start provider
 * setup. The step counter only moves when one of the public show methods is called, and each of
 * those swaps the heading text. Finish stays disabled until showCompleteStep enables it.
 */
package com.braritro.emed.swing;

import com.braritro.emed.AppSettings;
import com.braritro.emed.CodeFileImporter;
import com.braritro.emed.print.PrintImage;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

public class WizardFrame extends JFrame {
    public WizardFrame(MainFrame fr) {
        mainFrame = fr;
        // Must run before the lines below, since it creates the labels and buttons they configure;
        // otherwise stepLabel and finishButton would still be null.
        buildComponents();
        fr.setVisible(false);

        // The leading slash makes this an absolute classpath lookup, so it finds the same icon as
        // the logo lookup in buildComponents.
        URL url = PrintImage.class.getResource("/icon.gif");
        setIconImage(Toolkit.getDefaultToolkit().getImage(url));
        stepLabel.setForeground(Color.RED);
        new Font("Dialog", Font.BOLD, 16);
        finishButton.setEnabled(false);
    }

    private void buildComponents() {
        logoLabel = new JLabel();
        contentPanel = new JPanel();
        textPanel = new JPanel();
        providerHintLabel = new JLabel();
        companyHintLabel = new JLabel();
        stepLabel = new JLabel();
        introLabel = new JLabel();
        nextButton = new JButton();
        finishButton = new JButton();
        backButton = new JButton();
        cancelButton = new JButton();

        // The window's close box does nothing, so the Cancel and Finish listeners are the only
        // handlers here that close the frame.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        logoLabel.setIcon(new ImageIcon(getClass().getResource("/logo.gif")));

        contentPanel.setBorder(BorderFactory.createEtchedBorder());

        providerHintLabel.setText("- Create a Provider, The NPI is required for Insurance Filing");

        companyHintLabel.setText("- Company, If you don't have a company, Use the provider Name");

        stepLabel.setFont(new Font("Dialog", Font.BOLD, 16));
        stepLabel.setText("This wizard will help you create :");

        introLabel.setText("This Wizard will help you setup the basics for EzMedPro to get started.");

        GroupLayout textPanelLayout = new GroupLayout(textPanel);
        textPanel.setLayout(textPanelLayout);
        textPanelLayout.setHorizontalGroup(textPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(textPanelLayout.createSequentialGroup().addGap(132, 132, 132).addGroup(textPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(stepLabel).addComponent(introLabel)).addContainerGap(195, Short.MAX_VALUE)).addGroup(GroupLayout.Alignment.TRAILING, textPanelLayout.createSequentialGroup().addContainerGap(188, Short.MAX_VALUE).addGroup(textPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(providerHintLabel).addComponent(companyHintLabel)).addGap(178, 178, 178)));
        textPanelLayout.setVerticalGroup(textPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(textPanelLayout.createSequentialGroup().addGap(34, 34, 34).addComponent(introLabel).addGap(18, 18, 18).addComponent(stepLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(companyHintLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(providerHintLabel).addContainerGap(120, Short.MAX_VALUE)));

        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(textPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // Minimum and maximum are pinned to the preferred size, so the text panel keeps its
        // natural height instead of stretching vertically.
        contentPanelLayout.setVerticalGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(textPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

        nextButton.setText("Next >>");
        nextButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    goToNextStep(evt);
                }
            });

        finishButton.setText("Finish");
        finishButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    finishWizard(evt);
                }
            });

        backButton.setText("<< Back");

        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent evt) {
                    cancelWizard(evt);
                }
            });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Cancel and Finish have fixed widths of 88 and 89. The gap after Cancel has a preferred
        // size of 316 and no upper bound, so extra width goes there and keeps Back, Next and
        // Finish grouped at the right edge.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(166, 166, 166).addComponent(logoLabel, GroupLayout.PREFERRED_SIZE, 339, GroupLayout.PREFERRED_SIZE).addContainerGap(268, Short.MAX_VALUE)).addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(35, 35, 35).addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 316, Short.MAX_VALUE).addComponent(backButton).addGap(16, 16, 16).addComponent(nextButton).addGap(18, 18, 18).addComponent(finishButton, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE).addGap(38, 38, 38)));
        // The four buttons share one baseline-aligned row, placed 27 pixels below the content
        // panel.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(logoLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(27, 27, 27).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(nextButton).addComponent(backButton).addComponent(cancelButton).addComponent(finishButton)).addContainerGap(24, Short.MAX_VALUE)));

        pack();
    }

    private void cancelWizard(ActionEvent evt) {
        // Undoes the constructor's hiding of the main frame after this window is released.
        dispose();
        mainFrame.setVisible(true);
    }

    private void finishWizard(ActionEvent evt) {
        AppSettings settings = new AppSettings();
        // The static flag is set before savePreferences runs, so the save happens with the wizard
        // already marked complete.
        AppSettings.wizardComplete = true;
        settings.savePreferences();
        dispose();
        // The main frame is not made visible here; it is handed to the restart instead.
        Main.restartApp(mainFrame);
    }

    private JButton backButton;
    private JButton cancelButton;
    private JButton finishButton;
    private JPanel contentPanel;
    private JLabel logoLabel;
    private JLabel providerHintLabel;
    private JLabel companyHintLabel;
    private JLabel stepLabel;
    private JLabel introLabel;
    private JButton nextButton;
    private JPanel textPanel;

    private void goToNextStep(ActionEvent evt) {
        // Finish is disabled on every Next press, whichever step is current.
        finishButton.setEnabled(false);

        switch(step) {
        case 1:
            // Only creates the company setup window. The step is not advanced here, so it stays 1
            // until one of the show methods is called.
            companySetup = new CompanySetup(true, this);

            break;

        case 2:
            // Imports the three bundled CSV resources, then moves the step from 2 to 3 through
            // showProviderStep.
            new CodeFileImporter("/category.csv", "/cpt.csv", "/diag.csv").importAll(true);
            showProviderStep();

            break;

        case 3:
            // Passes this frame along, so the provider setup has a reference back to the wizard.
            mainFrame.startProviderSetup(this, true);

            break;
        }
    }

    public void showProviderStep() {
        // Each show method increments step by exactly one. The next Next press therefore runs the
        // case that follows the one shown.
        step++;
        providerHintLabel.setVisible(false);
        companyHintLabel.setVisible(false);
        // The label is hidden while its text changes and shown again afterwards. The same pattern
        // is used in each show method.
        stepLabel.setVisible(false);
        stepLabel.setText("Now, we will create the provider");
        stepLabel.setVisible(true);
    }

    public void showCompleteStep() {
        step++;
        providerHintLabel.setVisible(false);
        companyHintLabel.setVisible(false);
        stepLabel.setVisible(false);
        // Cancel, Next and Back are all disabled here, so Finish is the only enabled button once
        // setup is complete.
        cancelButton.setEnabled(false);
        nextButton.setEnabled(false);
        backButton.setEnabled(false);
        finishButton.setEnabled(true);
        stepLabel.setText("The setup is complete");
        stepLabel.setVisible(true);
    }

    public void showSampleStep() {
        step++;
        providerHintLabel.setVisible(false);
        companyHintLabel.setVisible(false);
        stepLabel.setVisible(false);
        stepLabel.setText("Now, we will add a TRIAL SAMPLE of CPT, HCPCS and ICD Codes");
        stepLabel.setVisible(true);
    }

    /**
     * This frame is hidden in the constructor and shown again only by cancelWizard. On Finish it
     * is passed to the restart instead.
     */
    MainFrame mainFrame;
    CompanySetup companySetup;
    boolean companyDone = false;
    boolean providerDone = false;
    /**
     * The wizard starts on step 1, so the first Next press opens company setup.
     */
    int step = 1;
}
