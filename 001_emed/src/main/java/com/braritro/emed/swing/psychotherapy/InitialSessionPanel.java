/*
 * Lets a clinician supply a customer's initial session history in one of three ways: by uploading
 * an RTF or HTML file, by pasting into an editor dialog, or by manual entry on another panel. On
 * construction it makes sure the storage directory exists, then looks up the customer's saved
 * record and enables or disables controls for the recorded mode, loading any stored file into the
 * editor. Uploads and editor saves both write a file named after the customer id into the storage
 * directory and then save the record with the entry type and path. An upload then moves the main
 * frame on to the clinical session panel.
 */
package com.braritro.emed.swing.psychotherapy;

import com.braritro.emed.CommonUtil;
import com.braritro.emed.InitialLoadDao;
import com.braritro.emed.data.InitialLoadBean;
import com.braritro.emed.swing.ClinicalSession;
import com.braritro.emed.swing.MainFrame;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.MatteBorder;
import javax.swing.text.Document;

public class InitialSessionPanel extends JPanel {

    public InitialSessionPanel(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
        initComponents();
        // Set after initComponents so that a fresh panel starts in HTML mode. saveEditorContent
        // picks the extension from this content type, so pasted text is saved as .html unless an
        // RTF file was loaded and switched the type.
        this.editorPane.setContentType("text/html");
        // storageDirectory is a field initializer, so it is already set when the constructor body
        // runs. mkdir creates only the last directory, so its parent directories must already
        // exist.
        File file = new File(storageDirectory);
        if (!file.exists()) {
            file.mkdir();
            System.out.println("Creating directory: " + file.getAbsolutePath());
        }
        // Needs mainFrame and the components from initComponents, so it must run after both are
        // set.
        configureByMode();
    }

    /**
     * Chooses the mode by checking copy-paste first, then screen edit, then upload. If more than
     * one flag is true, the first match wins. With no saved record every control stays enabled and
     * initialLoadBean stays null, so persistInitialLoad creates a new bean later.
     */
    private void configureByMode() {
        initialLoadBean = new InitialLoadDao().findByCustomerId(mainFrame.getCustomer().getId());
        System.out.println("Persisting Customer: " + mainFrame.getCustomer().getId());
        if (initialLoadBean == null) {
            return;
        }

        filePath = initialLoadBean.getFilePath();
        // The paste button stays enabled here, so the dialog opens on the loaded text for further
        // edits, while the upload and manual routes are locked.
        if (initialLoadBean.isCopypaste()) {
            loadFileIntoEditor();
            pathField.setEnabled(false);
            uploadButton.setEnabled(false);
            browseButton.setEnabled(false);
            manualButton.setEnabled(false);
        } else if (initialLoadBean.isScreenEdit()) {
            pathField.setEnabled(false);
            uploadButton.setEnabled(false);
            browseButton.setEnabled(false);
            pasteButton.setEnabled(false);
        } else if (initialLoadBean.isUpload()) {
            loadFileIntoEditor();
            pasteButton.setText("View Uploaded File");
            manualButton.setEnabled(false);
        }
    }

    /**
     * Reads filePath by its extension. An .rtf file goes through the RTF editor kit into the
     * document at offset 0, and .html or .htm is loaded with setPage from a file URL. Any other
     * extension loads nothing but still resets the caret. Failures are reported in a dialog
     * instead of being thrown.
     */
    private void loadFileIntoEditor() {
        try {
            InputStream stream = new FileInputStream(this.filePath);
            if (this.filePath.endsWith(".rtf")) {
                // setContentType swaps the editor kit and document, so getDocument must be called
                // after it to get the document the kit reads into.
                editorPane.setContentType("text/rtf");
                Document document = editorPane.getDocument();
                editorPane.getEditorKit().read(stream, document, 0);
            } else if (this.filePath.endsWith(".html") || this.filePath.endsWith(".htm")) {
                editorPane.setContentType("text/html");
                Document document = editorPane.getDocument();
                InputStreamReader reader = new InputStreamReader(stream);
                URL fileUrl = new File(this.filePath).toURI().toURL();
                editorPane.setPage(fileUrl);
            }
            // Moves the caret to the start so the view opens at the top of the content.
            editorPane.setCaretPosition(0);
            stream.close();

        } catch (Exception e) {
            e.printStackTrace();
            CommonUtil.confirmDialog(this, "There was a problem loading the initial session file", "Error");
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        fileChooser = new JFileChooser();
        pasteDialog = new JDialog();
        editorScroll = new JScrollPane();
        editorPane = new JEditorPane();
        buttonPanel = new JPanel();
        saveButton = new JButton();
        closeButton = new JButton();
        uploadLabel = new JLabel();
        pathField = new JTextField();
        browseButton = new JButton();
        manualButton = new JButton();
        pasteButton = new JButton();
        uploadButton = new JButton();

        // The dialog size matches the layout below, with an 844-pixel-wide editor that is 499
        // pixels high above the button bar.
        pasteDialog.setBounds(new Rectangle(0, 0, 845, 620));
        editorPane.setBorder(new MatteBorder(null));
        editorPane.setDragEnabled(true);
        editorScroll.setViewportView(editorPane);

        saveButton.setText("Save");
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveEditorContent(evt);
            }
        });

        closeButton.setText("Close");
        closeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closePasteDialog(evt);
            }
        });

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addGap(104, 104, 104)
                .addComponent(saveButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 475, Short.MAX_VALUE)
                .addComponent(closeButton)
                .addGap(149, 149, 149))
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
                .addContainerGap(34, Short.MAX_VALUE)
                .addGroup(buttonPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(saveButton)
                    .addComponent(closeButton))
                .addGap(29, 29, 29))
        );

        GroupLayout pasteDialogLayout = new GroupLayout(pasteDialog.getContentPane());
        pasteDialog.getContentPane().setLayout(pasteDialogLayout);
        pasteDialogLayout.setHorizontalGroup(
            pasteDialogLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(editorScroll, GroupLayout.DEFAULT_SIZE, 844, Short.MAX_VALUE)
            .addComponent(buttonPanel, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        pasteDialogLayout.setVerticalGroup(
            pasteDialogLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pasteDialogLayout.createSequentialGroup()
                .addComponent(editorScroll, GroupLayout.PREFERRED_SIZE, 499, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 19, Short.MAX_VALUE)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        uploadLabel.setText("Upload Medical History File");

        browseButton.setText("Browse");
        browseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseFile(evt);
            }
        });

        manualButton.setText("View/Enter the data Manually");
        manualButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                openManualEntry(evt);
            }
        });

        pasteButton.setText("View / Copy and paste the Data");
        pasteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showPasteDialog(evt);
            }
        });

        uploadButton.setText("Upload");
        uploadButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                uploadFile(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(uploadLabel)
                .addGap(17, 17, 17)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(pasteButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(manualButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(pathField, GroupLayout.PREFERRED_SIZE, 233, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(uploadButton, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(browseButton, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap(142, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(26, 26, 26)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(uploadLabel)
                    .addComponent(pathField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(browseButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(uploadButton)
                .addGap(74, 74, 74)
                .addComponent(manualButton)
                .addGap(23, 23, 23)
                .addComponent(pasteButton)
                .addContainerGap(207, Short.MAX_VALUE))
        );
    }

    /**
     * The extension check is case-sensitive, so a name ending in ".RTF" is rejected. A path that
     * does not exist passes this check and fails in Files.copy, which lands in the catch block.
     */
    private void uploadFile(ActionEvent evt) {
        if (!pathField.getText().endsWith(".rtf") && !pathField.getText().endsWith(".htm") && !pathField.getText().endsWith(".html")) {
            CommonUtil.confirmDialog(this, "The File is not in HTML or RTF format. Convert the file to HTML or RTF and try again\nFor Word Document, go to File-Save As and Choose HTML as File Type", "Error");
            return;
        }

        // Example: with customer id 42 and a chosen file "hist.htm", the copy goes to
        // storageDirectory/42.html. Both .htm and .html map to .html.
        String newPath = storageDirectory + File.separator + mainFrame.getCustomer().getId() + (pathField.getText().endsWith(".rtf") ? ".rtf" : ".html");
        File newFile = new File(newPath);
        File file = new File(this.pathField.getText());
        try {
            // REPLACE_EXISTING keeps a single stored file per customer and extension, so a
            // re-upload overwrites the earlier copy. The record is saved only after the copy
            // succeeds.
            Files.copy(file.toPath(), newFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            persistInitialLoad(InitialLoadBean.UPLOAD, newPath);
            ClinicalSession clinicalSession = new ClinicalSession(mainFrame);
            mainFrame.setCurrentPanel(clinicalSession);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtil.confirmDialog(this.pasteDialog, "Unable to upload the file", "Error");
        }
    }

    /**
     * Reuses the bean loaded in configureByMode when there is one, so the same object is passed to
     * save each time. Exceptions from save propagate to the caller's error dialog.
     */
    private void persistInitialLoad(int type, String path) throws Exception {
        InitialLoadDao initialLoadDao = new InitialLoadDao();
        if (initialLoadBean == null) {
            initialLoadBean = new InitialLoadBean();
        }
        System.out.println("Persisting Customer: " + mainFrame.getCustomer().getId());
        initialLoadBean.setFilePath(path);
        initialLoadBean.setEntryType(type);
        initialLoadBean.setCustomerBean(mainFrame.getCustomer());
        initialLoadDao.save(initialLoadBean);
    }

    /**
     * Writes the whole document, from offset 0 to its length, through the current editor kit to
     * the customer's file. It then records the entry as COPY_PASTE, even when the content came
     * from an uploaded file.
     */
    private void saveEditorContent(ActionEvent evt) {
        OutputStream writer = null;
        String path = storageDirectory + File.separator + mainFrame.getCustomer().getId() + ("text/rtf".equals(editorPane.getContentType()) ? ".rtf" : ".html");
        // Editing and the dialog buttons are locked while the document is written, so it cannot
        // change in the middle of the save. They are re-enabled after the try block, whether the
        // save succeeded or failed.
        disableEditing();
        Document document = editorPane.getDocument();
        int length = document.getLength();
        try {
            writer = new BufferedOutputStream(new FileOutputStream(path));
            editorPane.getEditorKit().write(writer, document, 0, length);
            writer.close();
            // Runs after the stream is closed, so the saved record points to a fully written file.
            persistInitialLoad(InitialLoadBean.COPY_PASTE, path);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtil.confirmDialog(this.pasteDialog, "Unable to save the file", "Error");
        } finally {
            try {
                writer.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        enableEditing();
    }

    private void disableEditing() {
        editorPane.setEditable(false);
        saveButton.setEnabled(false);
        closeButton.setEnabled(false);
    }

    private void enableEditing() {
        editorPane.setEditable(true);
        saveButton.setEnabled(true);
        closeButton.setEnabled(true);
    }

    /**
     * Shows the editor dialog near this panel. The dialog is built once in initComponents, so it
     * shows the same document each time it opens.
     */
    private void showPasteDialog(ActionEvent evt) {
        pasteDialog.setLocationRelativeTo(this);
        pasteDialog.setVisible(true);
    }

    private void closePasteDialog(ActionEvent evt) {
        // dispose releases the dialog's native resources but keeps its components, so
        // showPasteDialog can show it again with the same content.
        pasteDialog.dispose();
    }

    private void openManualEntry(ActionEvent evt) {
        // Passes this panel along with the main frame to the manual entry panel.
        LifeStatusPanel lifeStatusPanel = new LifeStatusPanel(mainFrame, this);
        mainFrame.setCurrentPanel(lifeStatusPanel);
    }

    private void browseFile(ActionEvent evt) {
        // The path field changes only when a file is approved. A cancelled dialog leaves the
        // previous path in place.
        int retVal = fileChooser.showOpenDialog(this);
        if (retVal == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            String filePath = file.getAbsolutePath();
            this.pathField.setText(filePath);
        }
    }

    private JTextField pathField;
    private JButton manualButton;
    private JFileChooser fileChooser;
    private JButton pasteButton;
    private JLabel uploadLabel;
    private JPanel buttonPanel;
    private JDialog pasteDialog;
    private JScrollPane editorScroll;
    private JEditorPane editorPane;
    private JButton browseButton;
    private JButton saveButton;
    private JButton closeButton;
    private JButton uploadButton;

    MainFrame mainFrame;
    /**
     * If the derby.system.home property is unset, string concatenation makes this path begin with
     * the text "null".
     */
    String storageDirectory = System.getProperty("derby.system.home") + File.separator + ".EzMedPro" + File.separator + "data";
    InitialLoadBean initialLoadBean;
    /**
     * Set only from the saved record in configureByMode. It is read by loadFileIntoEditor to
     * choose the loader by extension.
     */
    String filePath;
}
