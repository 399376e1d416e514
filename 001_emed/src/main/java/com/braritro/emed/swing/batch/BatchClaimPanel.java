package com.braritro.emed.swing.batch;

import com.braritro.emed.ClaimLoader;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.data.Claim837;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.swing.MainFrame;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * The stored insurance e-claims (837 batches), a page at a time, with the
 * size of their history and the bills of the selected claim
 */
public class BatchClaimPanel extends JPanel {

    public BatchClaimPanel(MainFrame frame) {
        mainFrame = frame;
        initComponents();
        refreshTable();
    }

    private void refreshTable() {
        try {
            claims = new ClaimLoader().listClaims(pageIndex, pageSize);
            Object[][] rows = new Object[claims.size()][6];
            for (int i = 0; i < claims.size(); i++) {
                Claim837 claim = claims.get(i);
                rows[i][0] = claim.getId();
                rows[i][1] = claim.getTotalRequests();
                rows[i][2] = claim.getTotalProviders();
                rows[i][3] = (claim.getSessionBillingBean() == null) ? 0 : claim.getSessionBillingBean().size();
                rows[i][4] = (claim.getClaimHistory837s() == null) ? 0 : claim.getClaimHistory837s().size();
                rows[i][5] = claim.getFilepath();
            }
            String[] headers = new String[]{"Claim #", "Requests", "Providers", "Bills", "History", "File"};
            DefaultTableModel tableModel = new DefaultTableModel();
            tableModel.setDataVector(rows, headers);
            claimTable.setModel(tableModel);
            claimTable.setDefaultRenderer(Object.class, new BillingTableCellRenderer());
            backButton.setEnabled(pageIndex > 0);
            nextButton.setEnabled(claims.size() >= pageSize);
            showClaim(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the bills of a claim
     */
    private void showClaim(Claim837 claim) {
        Vector<Vector> rows = new Vector<Vector>();
        if (claim != null && claim.getSessionBillingBean() != null) {
            for (SessionBillingBean bill : (Collection<SessionBillingBean>) claim.getSessionBillingBean()) {
                Vector row = new Vector();
                row.add(bill.getId());
                row.add(CommonUtil.formatDate(bill.getBillDate()));
                row.add(bill.getBillType());
                row.add(bill.getLastStatus());
                row.add(CommonUtil.formatMoney(bill.getSessionCost()));
                rows.add(row);
            }
        }
        Vector headers = new Vector();
        headers.add("Bill #");
        headers.add("Date");
        headers.add("Type");
        headers.add("Status");
        headers.add("Charge");
        DefaultTableModel tableModel = new DefaultTableModel();
        tableModel.setDataVector(rows, headers);
        detailTable.setModel(tableModel);
    }

    private void initComponents() {

        navPanel = new JPanel();
        scrollPane = new JScrollPane();
        claimTable = new JTable();
        detailScrollPane = new JScrollPane();
        detailTable = new JTable();
        backButton = new JButton();
        nextButton = new JButton();

        navPanel.setBackground(new Color(255, 255, 204));
        navPanel.setBorder(BorderFactory.createEtchedBorder());

        claimTable.setGridColor(new Color(204, 204, 255));
        claimTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        claimTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                onClaimSelected(evt);
            }
        });
        scrollPane.setViewportView(claimTable);
        detailScrollPane.setViewportView(detailTable);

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
                .addComponent(detailScrollPane, GroupLayout.DEFAULT_SIZE, 738, Short.MAX_VALUE)
        );
        navPanelLayout.setVerticalGroup(
            navPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, navPanelLayout.createSequentialGroup()
                    .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                    .addGap(10, 10, 10)
                    .addComponent(detailScrollPane, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                    .addGap(20, 20, 20)
                    .addGroup(navPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(nextButton)
                        .addComponent(backButton))
                    .addGap(40, 40, 40))
        );

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(navPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(navPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    private void onClaimSelected(ListSelectionEvent evt) {
        int row = claimTable.getSelectedRow();
        if (!evt.getValueIsAdjusting() && row >= 0)
            showClaim(claims.get(row));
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
    private JPanel navPanel;
    private JScrollPane scrollPane;
    private JTable claimTable;
    private JScrollPane detailScrollPane;
    private JTable detailTable;

    MainFrame mainFrame;
    List<Claim837> claims;
    int pageIndex = 0, pageSize = 25;
}
