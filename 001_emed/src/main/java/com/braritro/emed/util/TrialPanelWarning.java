/*
 * Shows a modal warning dialog with a caller-supplied message and two buttons: one opens a license
 * purchase page in the system browser, the other closes the dialog. The constructor builds every
 * component, then sets the message, centres the dialog on the parent and makes it visible. Because
 * the dialog is modal, the constructor call does not return until the dialog is hidden or
 * disposed, for example by the Close button.
 */
package com.braritro.emed.util;

import edu.stanford.ejalbert.BrowserLauncher;
import edu.stanford.ejalbert.exception.BrowserLaunchingInitializingException;
import edu.stanford.ejalbert.exception.UnsupportedOperatingSystemException;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;

public class TrialPanelWarning extends JPanel {
    /**
     * The dialog is a separate top-level window held by this panel object, and all visible content
     * is laid out inside it.
     */
    private JDialog dialog;
    private JButton closeButton;
    private JSeparator separator;
    private JLabel messageLabel;
    private JButton purchaseButton;

    public TrialPanelWarning(Component parent, String message) {
       
        // Components must exist before the message is set and the dialog is positioned.
        this.initComponents();
        // Replaces the placeholder label text set in initComponents.
        this.messageLabel.setText(message);
        // With a null parent the dialog is centred on the screen instead.
        this.dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
    }
   
    private void initComponents() {

        dialog = new JDialog();
        messageLabel = new JLabel();
        separator = new JSeparator();
        purchaseButton = new JButton();
        closeButton = new JButton();

        // Initial size is 500 by 300 pixels at the origin, and setLocationRelativeTo later moves
        // it.
        dialog.setBounds(new Rectangle(0, 0, 500, 300));
        dialog.setModal(true);

        messageLabel.setText("jLabel1");

        purchaseButton.setText("Purchase License");
        purchaseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onPurchase(evt);
            }
        });

        closeButton.setText("Close");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onClose(evt);
            }
        });

        GroupLayout dialogLayout = new GroupLayout(dialog.getContentPane());
        dialog.getContentPane().setLayout(dialogLayout);
        // Horizontally, the buttons share one row with a stretchable gap between them, the
        // separator spans the full width, and the label keeps a fixed preferred width of 358.
        dialogLayout.setHorizontalGroup(
            dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(dialogLayout.createSequentialGroup()
                .addGap(46, 46, 46)
                .addComponent(purchaseButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 132, Short.MAX_VALUE)
                .addComponent(closeButton)
                .addGap(98, 98, 98))
            .addComponent(separator, GroupLayout.DEFAULT_SIZE, 484, Short.MAX_VALUE)
            .addGroup(dialogLayout.createSequentialGroup()
                .addGap(66, 66, 66)
                .addComponent(messageLabel, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(60, Short.MAX_VALUE))
        );
        // Vertically, the label (134 high) comes first, then the separator, then both buttons on a
        // shared baseline, and extra height goes into the bottom gap.
        dialogLayout.setVerticalGroup(
            dialogLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(dialogLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(messageLabel, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
                .addGap(29, 29, 29)
                .addComponent(separator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(15, 15, 15)
                .addGroup(dialogLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(purchaseButton)
                    .addComponent(closeButton))
                .addContainerGap(63, Short.MAX_VALUE))
        );
        
        // The panel's own layout holds only a stretchable empty gap of 400 by 300.
        GroupLayout panelLayout = new GroupLayout(this);
        this.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );
    }

    private void onClose(ActionEvent evt) {
        // Disposing releases the dialog and ends the modal wait in the constructor.
        dialog.dispose();
    }

    private void onPurchase(ActionEvent evt) {
        BrowserLauncher bl;
        try {
            // If the launcher cannot initialise or the operating system is unsupported, the error
            // is only printed and the dialog stays open.
            bl = new BrowserLauncher();
            bl.openURLinBrowser("https://www.vendor.example/pages/license.seam");
        } catch (UnsupportedOperatingSystemException ex) {
            ex.printStackTrace();
        } catch (BrowserLaunchingInitializingException ex) {
            ex.printStackTrace();
        }
        
    }
    
    
}
