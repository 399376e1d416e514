package com.braritro.emed.swing.batch;

import com.braritro.emed.AppSettings;
import com.braritro.emed.BillingManager;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.SessionBillingBean;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

/**
 * The current bills of all patients: the latest bills or the unpaid ones
 */
public class CurrentBillsPanel extends JPanel {

    public CurrentBillsPanel() {
        initComponents();
        refreshTable();
    }

    private void loadBills() {
        BillingManager mgr = new BillingManager();
        if (unpaidOnly)
            bills = mgr.findUnpaidBills(AppSettings.pageLength, pageIndex);
        else
            bills = mgr.findAllBills(AppSettings.pageLength, pageIndex);
    }

    private void refreshTable() {
        try {
            loadBills();
            Object[][] rows = new Object[bills.size()][9];
            InitialSessionSaver saver = new InitialSessionSaver();
            for (int i = 0; i < bills.size(); i++) {
                SessionBillingBean bill = bills.get(i);
                CustomerBean cb;
                if (bill.getClinicalNotesBean() != null)
                    cb = bill.getClinicalNotesBean().getCustomerBean();
                else if (bill.getSessionScheduleBean() != null)
                    cb = bill.getSessionScheduleBean().getCustomerBean();
                else
                    cb = saver.findCustomer(bill.getCustomerId());
                double adjustments = CommonUtil.totalAdjustments(bill);
                double received = CommonUtil.totalReceived(bill);
                rows[i][0] = bill.getCustomerId();
                rows[i][1] = (cb == null) ? "" : cb.getLastName() + " , " + cb.getFirstName();
                rows[i][2] = bill.getBillType();
                rows[i][3] = bill.getLastStatus();
                rows[i][4] = CommonUtil.formatDate(bill.getBillDate());
                rows[i][5] = CommonUtil.formatMoney(bill.getSessionCost());
                rows[i][6] = CommonUtil.formatMoney(adjustments);
                rows[i][7] = CommonUtil.formatMoney(received);
                rows[i][8] = CommonUtil.formatMoney(bill.getSessionCost() - adjustments - received);
            }
            String[] headers = new String[]{"Account #", "LastName , FirstName", "Type", "Status", "Date", "Charge", "Adjustment", "Paid", "Due"};
            DefaultTableModel tableModel = new DefaultTableModel();
            tableModel.setDataVector(rows, headers);
            billTable.setModel(tableModel);
            billTable.setDefaultRenderer(Object.class, new BillingTableCellRenderer());
            backButton.setEnabled(pageIndex > 0);
            nextButton.setEnabled(bills.size() >= AppSettings.pageLength);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initComponents() {

        buttonPanel = new JPanel();
        latestButton = new JButton();
        unpaidButton = new JButton();
        navPanel = new JPanel();
        scrollPane = new JScrollPane();
        billTable = new JTable();
        backButton = new JButton();
        nextButton = new JButton();

        buttonPanel.setBackground(new Color(255, 255, 204));
        buttonPanel.setBorder(BorderFactory.createEtchedBorder());

        latestButton.setText("Latest Bills");
        latestButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onLatestBills(evt);
            }
        });

        unpaidButton.setText("Unpaid Bills");
        unpaidButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onUnpaidBills(evt);
            }
        });

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(buttonPanelLayout.createSequentialGroup()
                    .addGap(29, 29, 29)
                    .addGroup(buttonPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(unpaidButton, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(latestButton, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE))
                    .addContainerGap())
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(buttonPanelLayout.createSequentialGroup()
                    .addGap(43, 43, 43)
                    .addComponent(latestButton)
                    .addGap(15, 15, 15)
                    .addComponent(unpaidButton)
                    .addContainerGap(462, Short.MAX_VALUE))
        );

        navPanel.setBackground(new Color(255, 255, 204));
        navPanel.setBorder(BorderFactory.createEtchedBorder());

        billTable.setGridColor(new Color(204, 204, 255));
        scrollPane.setViewportView(billTable);

        backButton.setText("<< Back");
        backButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                goBack(evt);
            }
        });

        nextButton.setText("Next >>");
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                goNext(evt);
            }
        });

        GroupLayout navPanelLayout = new GroupLayout(navPanel);
        navPanel.setLayout(navPanelLayout);
        navPanelLayout.setHorizontalGroup(
            navPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(navPanelLayout.createSequentialGroup()
                    .addGap(181, 181, 181)
                    .addComponent(backButton)
                    .addGap(226, 226, 226)
                    .addComponent(nextButton))
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 738, Short.MAX_VALUE)
        );
        navPanelLayout.setVerticalGroup(
            navPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, navPanelLayout.createSequentialGroup()
                    .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 406, Short.MAX_VALUE)
                    .addGap(59, 59, 59)
                    .addGroup(navPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(nextButton)
                        .addComponent(backButton))
                    .addGap(80, 80, 80))
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(navPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(navPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    private void onLatestBills(ActionEvent evt) {
        unpaidOnly = false;
        pageIndex = 0;
        refreshTable();
    }

    private void onUnpaidBills(ActionEvent evt) {
        unpaidOnly = true;
        pageIndex = 0;
        refreshTable();
    }

    private void goBack(ActionEvent evt) {
        pageIndex--;
        refreshTable();
    }

    private void goNext(ActionEvent evt) {
        pageIndex++;
        refreshTable();
    }

    private JButton backButton;
    private JButton nextButton;
    private JButton latestButton;
    private JButton unpaidButton;
    private JPanel navPanel;
    private JPanel buttonPanel;
    private JScrollPane scrollPane;
    private JTable billTable;

    List<SessionBillingBean> bills;
    boolean unpaidOnly = false;
    int pageIndex = 0;
}
