/*
 * Builds two dialogs that work on the application's database folder: one zips that folder into an
 * archive the user names, and one unpacks an archive back into it. The constructor builds every
 * widget for both dialogs through initComponents, then shows only the one its flag picks, placed
 * beside the main frame. Each Browse button fills a text field through one shared file chooser,
 * and the Backup or Restore button checks that field with its input verifier before acting. Both
 * actions find the folder from the derby.system.home property, falling back to the working
 * directory, and call HibernateUtil.shutdown before they touch the files; restore then offers to
 * exit so the user can restart.
 */
package com.braritro.emed.swing;

import com.braritro.emed.CommonUtil;
import com.braritro.emed.DatabaseArchiver;
import com.braritro.emed.RequiredFieldVerifier;
import com.braritro.emed.data.HibernateUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * The panel holds no visible controls of its own: its layout is an empty 530 by 350 area, and it
 * serves as the object behind the listeners and as the parent of the file chooser, while all
 * controls live in the two dialogs.
 */
public class DataBackup extends JPanel
{

    private JButton cancelBackupButton;

    private JButton backupButton;

    /**
     * Target archive path for backup, typed in or filled by Browse, and checked by a
     * RequiredFieldVerifier before the backup runs.
     */
    private JTextField fileNameField;

    private JButton browseBackupButton;

    /**
     * Created on every construction but shown only when the flag is true; Backup and Cancel both
     * dispose it.
     */
    private JDialog backupDialog;

    /**
     * One chooser serves both Browse actions, so within one instance the folder last visited
     * carries over from one action to the other.
     */
    private JFileChooser fileChooser;

    private JLabel fileNameLabel;

    private JLabel backupTitleLabel;

    private JLabel restoreTitleLabel;

    private JLabel selectBackupFileLabel;

    private JLabel backupHintLabel;

    private JLabel restoreHintLabel;

    private JSeparator backupBottomSeparator;

    private JSeparator restoreBottomSeparator;

    private JSeparator restoreTopSeparator;

    private JSeparator backupTopSeparator;

    private JButton restoreCancelButton;

    private JButton browseRestoreButton;

    private JButton restoreButton;

    /**
     * Counterpart of backupDialog, shown only when the flag is false.
     */
    private JDialog restoreDialog;

    /**
     * Path of the archive to restore from; it is disabled, so it is filled through Browse, and it
     * is verified as required before a restore.
     */
    private JTextField backupFileField;
    
    /**
     * Used to place the dialog and as the parent of the closing message dialogs.
     */
    MainFrame mainFrame;

    /** Creates the panel and shows either the backup or the restore dialog. */
    public DataBackup(MainFrame mainFrame, boolean isBackup)
    {
    	this.mainFrame = mainFrame;
    	
        initComponents();
        
        // A JDialog made with the no-argument constructor is not modal, so setVisible returns at
        // once and the constructor ends while the dialog stays open; the icon is set after the
        // dialog appears.
        if (isBackup)
        {
        	backupDialog.setLocationRelativeTo(mainFrame);
            backupDialog.setVisible(true);
            
            CommonUtil.setDialogIcon(backupDialog);
        }
        else
        {
        	restoreDialog.setLocationRelativeTo(mainFrame);
            restoreDialog.setVisible(true);
            
            CommonUtil.setDialogIcon(restoreDialog);
        }
        
    }

    /** This method is called from within the constructor to initialize the form. */
    private void initComponents()
    {

        // Every component for both dialogs is created here whatever the flag, because the layout
        // code below refers to all of them.
        fileChooser = new JFileChooser();
        backupDialog = new JDialog();
        fileNameField = new JTextField();
        fileNameLabel = new JLabel();
        browseBackupButton = new JButton();
        backupButton = new JButton();
        backupBottomSeparator = new JSeparator();
        backupTitleLabel = new JLabel();
        backupTopSeparator = new JSeparator();
        cancelBackupButton = new JButton();
        backupHintLabel = new JLabel();
        restoreDialog = new JDialog();
        restoreTitleLabel = new JLabel();
        selectBackupFileLabel = new JLabel();
        backupFileField = new JTextField();
        browseRestoreButton = new JButton();
        restoreBottomSeparator = new JSeparator();
        restoreButton = new JButton();
        restoreCancelButton = new JButton();
        restoreTopSeparator = new JSeparator();
        restoreHintLabel = new JLabel();

        // Fixed starting size of 560 by 360 pixels; setLocationRelativeTo later moves the dialog
        // but does not resize it.
        backupDialog.setBounds(new Rectangle(0, 0, 560, 360));

        fileNameField.setInputVerifier(new RequiredFieldVerifier());

        fileNameLabel.setText("FileName");

        browseBackupButton.setText("Browse");
        browseBackupButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                chooseBackupFile(evt);
            }
        });

        backupButton.setText("Backup");
        backupButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                backup(evt);
            }
        });

        // Style 1 is Font.BOLD; the restore title uses the same font and colour.
        backupTitleLabel.setFont(new Font("Dialog", 1, 14));
        
        backupTitleLabel.setForeground(new Color(0, 0, 51));
        backupTitleLabel.setText("DATA BACKUP");

        cancelBackupButton.setText("Cancel");
        cancelBackupButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cancelBackup(evt);
            }
        });

        backupHintLabel.setFont(new Font("Dialog", 1, 11));
        
        backupHintLabel.setForeground(new Color(255, 0, 51));
        backupHintLabel.setText("Enter the file name where to backup the database");

        // Separators span the full width, the title is pushed right by a 219-pixel gap, and the
        // label, the 288-pixel field and Browse share one baseline under the hint. Gaps whose
        // maximum is Short.MAX_VALUE take up extra room when the dialog is resized, while gaps
        // given as three equal numbers keep their size.
        GroupLayout backupDialogLayout = new GroupLayout(backupDialog.getContentPane());
        backupDialog.getContentPane().setLayout(backupDialogLayout);
        backupDialogLayout.setHorizontalGroup(backupDialogLayout.createParallelGroup(Alignment.LEADING).addComponent(backupBottomSeparator,
                GroupLayout.DEFAULT_SIZE, 558, Short.MAX_VALUE).addGroup(
                backupDialogLayout.createSequentialGroup().addGap(219, 219, 219).addComponent(backupTitleLabel).addContainerGap(235,
                        Short.MAX_VALUE)).addGroup(
                backupDialogLayout.createSequentialGroup().addGap(95, 95, 95).addComponent(backupButton).addPreferredGap(
                        LayoutStyle.ComponentPlacement.RELATED, 213, Short.MAX_VALUE).addComponent(cancelBackupButton).addGap(96, 96,
                        96)).addGroup(
                backupDialogLayout.createSequentialGroup().addGap(20, 20, 20).addComponent(fileNameLabel).addGap(33, 33, 33).addGroup(
                        backupDialogLayout.createParallelGroup(Alignment.LEADING).addGroup(
                                backupDialogLayout.createSequentialGroup().addComponent(backupHintLabel).addContainerGap()).addGroup(
                                backupDialogLayout.createSequentialGroup().addComponent(fileNameField, GroupLayout.PREFERRED_SIZE, 288,
                                        GroupLayout.PREFERRED_SIZE).addGap(30, 30, 30).addComponent(browseBackupButton).addContainerGap(50,
                                        Short.MAX_VALUE)))).addComponent(backupTopSeparator, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE,
                558, Short.MAX_VALUE));
        backupDialogLayout.setVerticalGroup(backupDialogLayout.createParallelGroup(Alignment.LEADING).addGroup(
                backupDialogLayout.createSequentialGroup().addGap(24, 24, 24).addComponent(backupTitleLabel).addGap(36, 36, 36)
                        .addComponent(backupTopSeparator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                                LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(
                                backupHintLabel).addGap(27, 27, 27).addGroup(
                                backupDialogLayout.createParallelGroup(Alignment.BASELINE).addComponent(fileNameLabel).addComponent(
                                        fileNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(browseBackupButton)).addGap(54, 54, 54).addComponent(backupBottomSeparator,
                                GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).addGap(28, 28, 28).addGroup(
                                backupDialogLayout.createParallelGroup(Alignment.BASELINE).addComponent(backupButton).addComponent(
                                        cancelBackupButton)).addContainerGap(39, Short.MAX_VALUE)));

        // The restore dialog is 590 by 320 and is built the same way as the backup dialog.
        restoreDialog.setBounds(new Rectangle(0, 0, 590, 320));

        restoreTitleLabel.setFont(new Font("Dialog", 1, 14));
        
        restoreTitleLabel.setForeground(new Color(0, 0, 51));
        restoreTitleLabel.setText("DATA RESTORATION");

        selectBackupFileLabel.setText("Select backup File");

        // Disabled, so the user cannot type in it and the path comes from chooseRestoreFile.
        backupFileField.setEnabled(false);
        backupFileField.setInputVerifier(new RequiredFieldVerifier());

        browseRestoreButton.setText("Browse");
        browseRestoreButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                chooseRestoreFile(evt);
            }
        });

        restoreButton.setText("Restore");
        restoreButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                restore(evt);
            }
        });

        restoreCancelButton.setText("Cancel");
        restoreCancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cancelRestore(evt);
            }
        });

        restoreHintLabel.setFont(new Font("Dialog", 1, 11));
        
        restoreHintLabel.setForeground(new Color(255, 0, 51));
        restoreHintLabel.setText("Enter the file name containing the backup data");

        // This layout follows the backup layout with its own gap sizes; the field here is 282
        // pixels wide.
        GroupLayout restoreDialogLayout = new GroupLayout(restoreDialog.getContentPane());
        restoreDialog.getContentPane().setLayout(restoreDialogLayout);
        restoreDialogLayout.setHorizontalGroup(restoreDialogLayout.createParallelGroup(Alignment.LEADING).addComponent(
                restoreBottomSeparator, GroupLayout.DEFAULT_SIZE, 586, Short.MAX_VALUE).addGroup(
                restoreDialogLayout.createSequentialGroup().addGap(136, 136, 136).addComponent(restoreButton).addPreferredGap(
                        LayoutStyle.ComponentPlacement.RELATED, 215, Short.MAX_VALUE).addComponent(restoreCancelButton).addGap(79, 79,
                        79)).addGroup(
                restoreDialogLayout.createSequentialGroup().addGap(193, 193, 193).addComponent(restoreTitleLabel).addContainerGap(241,
                        Short.MAX_VALUE)).addComponent(restoreTopSeparator, GroupLayout.DEFAULT_SIZE, 586, Short.MAX_VALUE).addGroup(
                restoreDialogLayout.createSequentialGroup().addGap(25, 25, 25).addComponent(selectBackupFileLabel).addGap(34, 34, 34)
                        .addGroup(
                                restoreDialogLayout.createParallelGroup(Alignment.LEADING).addComponent(restoreHintLabel).addGroup(
                                        restoreDialogLayout.createSequentialGroup().addComponent(backupFileField, GroupLayout.PREFERRED_SIZE,
                                                282, GroupLayout.PREFERRED_SIZE).addGap(20, 20, 20).addComponent(browseRestoreButton)))
                        .addContainerGap(34, Short.MAX_VALUE)));
        restoreDialogLayout.setVerticalGroup(restoreDialogLayout.createParallelGroup(Alignment.LEADING).addGroup(
                restoreDialogLayout.createSequentialGroup().addGap(24, 24, 24).addComponent(restoreTitleLabel).addGap(28, 28, 28)
                        .addComponent(restoreTopSeparator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                                LayoutStyle.ComponentPlacement.RELATED).addComponent(restoreHintLabel).addGap(21, 21, 21).addGroup(
                                restoreDialogLayout.createParallelGroup(Alignment.BASELINE).addComponent(selectBackupFileLabel).addComponent(
                                        backupFileField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                                        GroupLayout.PREFERRED_SIZE).addComponent(browseRestoreButton)).addGap(58, 58, 58).addComponent(
                                restoreBottomSeparator, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).addGap(24, 24, 24)
                        .addGroup(
                                restoreDialogLayout.createParallelGroup(Alignment.BASELINE).addComponent(restoreButton).addComponent(
                                        restoreCancelButton)).addContainerGap(38, Short.MAX_VALUE)));

        // The panel's own layout holds only a stretchable empty gap, which gives the panel a
        // preferred size with no children.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGap(0, 530, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGap(0, 350, Short.MAX_VALUE));
    }

    /**
     * Hands the field's verifier to CommonUtil.clearVerifier and then disposes the dialog, leaving
     * the database untouched.
     */
    private void cancelBackup(ActionEvent evt)
    {
        CommonUtil.clearVerifier(fileNameField.getInputVerifier());
        backupDialog.dispose();
    }

    private void backup(ActionEvent evt)
    {
        // Returns while the field fails its RequiredFieldVerifier, so the dialog stays open for
        // correction.
        if (!CommonUtil.verifyComponent(fileNameField))
        {
            return;
        }
        
		DatabaseArchiver archiver = new DatabaseArchiver();
		// Uses the same folder rule as restore: when the property is unset, home is "." and the
		// folder to zip is resolved against the working directory.
		String home = System.getProperty("derby.system.home");
		if(home == null)
		{
			home = ".";
		}
		String fileName = fileNameField.getText();
		// Shutdown comes before zipping, and this method does not reopen Hibernate afterwards.
		HibernateUtil.shutdown();
		// The path from the field is passed on exactly as typed.
		archiver.zipFolder(fileName, home + File.separator + ".EzMedPro");
		backupDialog.dispose();
		CommonUtil.confirmDialog(mainFrame,"The Database has been archived into \n"+fileName,"INFO");
    }

    private void chooseBackupFile(ActionEvent evt)
    {
        // An open dialog is used here as well; after APPROVE_OPTION only the absolute path is
        // copied into the field, and cancelling leaves the field unchanged.
        int returnVal = fileChooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
            String fileName = fileChooser.getSelectedFile().getAbsolutePath();
            fileNameField.setText(fileName);
        }
    }

    private void chooseRestoreFile(ActionEvent evt)
    {
    	int returnVal = fileChooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION)
        {
        	File file = fileChooser.getSelectedFile();
            String fileName = file.getAbsolutePath();
            // A directory or a missing path brings up only a message; the path is still copied
            // into the field afterwards.
            if(!file.isFile())
            {
            	CommonUtil.confirmDialog(backupDialog,"The file you entered is not a File.\nPlease choose a backup file","ERROR");
            }
            backupFileField.setText(fileName);
        }
    }

    /**
     * Disposes the restore dialog and leaves the database untouched.
     */
    private void cancelRestore(ActionEvent evt)
    {
        CommonUtil.clearVerifier(fileNameField.getInputVerifier());
        restoreDialog.dispose();
    }

    private void restore(ActionEvent evt)
    {
    	// The field must pass its verifier before the warning dialog appears.
    	if(!CommonUtil.verifyComponent(backupFileField))
    	{
    		return;
    	}
    	
    	int choice = CommonUtil.yesNoDialog(restoreDialog,CommonUtil.errorHtml(
    			"This operation will restore the data from your file.<br/>" +
				"Your current database will be overriden and the data will be lost<br/>" +
				"<br/>Are you sure you want to continue?"),"WARNING");
    	
    	// Only NO_OPTION stops here; any other value returned goes on to the restore.
    	if(choice == JOptionPane.NO_OPTION)
    	{
    		return;
    	}
    	
    	DatabaseArchiver archiver = new DatabaseArchiver();
		String home = System.getProperty("derby.system.home");
		if(home == null)
		{
			home = ".";
		}
		// The database folder is home, then the separator, then the fixed subfolder; with home
		// "/data" and "/" as the separator it is "/data/.EzMedPro".
		String dbPath = home + File.separator + ".EzMedPro";
		File file = new File(dbPath);
		// Shutdown runs before the rename, so the folder is moved aside after Hibernate has been
		// closed.
		HibernateUtil.shutdown();
		// keep the current database aside before restoring
		if(file.exists())
		{
			// The old folder gets a name with a timestamp and without the leading dot; for
			// example, home "/data" and a time of 12345 ms give "/data/EzMedPro.old12345", so
			// repeated restores keep separate copies.
			String newDbPath = home + File.separator + "EzMedPro.old" + System.currentTimeMillis();
			File newFile = new File(newDbPath);
			file.renameTo(newFile);
		}
		// Recreates an empty folder at the original path for unzip to fill.
		file.mkdir();
		// Unpacks the chosen archive into dbPath, which now holds the new empty folder.
		archiver.unzip(backupFileField.getText(), dbPath);
    	restoreDialog.dispose();
    	// Hibernate stays shut down after the restore, so the message asks for a restart; YES
    	// exits the JVM with status 0, and any other answer leaves the application running.
    	int choic2 = CommonUtil.yesNoDialog(mainFrame,"The Database is restored successfully.\n" +
    			CommonUtil.errorHtml("YOU MUST RESTART <b>EzMedPro</b> TO RELOAD THE DATABASE<br/>Exit Now and restart EzMedPro manually"),"INFO");
    	if(choic2 == JOptionPane.YES_OPTION)
    	{
    		System.exit(0);
    	}
    }

}
