/*
 * Renders a billing document as HTML in a window with Print and Close buttons: a single-session
 * invoice, a statement of a customer's bills and payments between two dates, or a receipt for one
 * payment. Each display method builds the Swing components, then fills the shared html buffer with
 * appendHeader, then line-item rows from appendLines or written directly, then appendTotal, which
 * closes the item table. The row code adds charges to the shared total field and subtracts credits
 * from it, and appendTotal prints that balance. The provider, company and customer fields feed the
 * header, so they must be set before appendHeader runs, either by the bean constructor or by the
 * period and payment builders.
 */
package com.braritro.emed.print;

import com.braritro.emed.BillingManager;
import com.braritro.emed.PaymentHistoryDao;
import com.braritro.emed.InitialSessionSaver;
import com.braritro.emed.data.ClinicalProcedureBean;
import com.braritro.emed.data.CompanyBean;
import com.braritro.emed.data.CptCodeBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.PaymentHistory;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionStatusBean;
import com.braritro.emed.TimedEntry;
import com.braritro.emed.CommonUtil;
import com.braritro.emed.ProviderDao;
import com.braritro.emed.BillingTableHelper;
import com.braritro.emed.PrintHelper;
import com.braritro.emed.AppSettings;

import java.awt.Toolkit;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.print.PrintService;

/**
 * Holds the state of one document: html and total are never cleared, so a second display call on
 * the same instance would append to the first document and carry its total over.
 */
public class InvoicePanel extends javax.swing.JFrame {

    /**
     * Bill being rendered; set by the bean constructor for an invoice, and set to each session in
     * turn while a period statement is built.
     */
    SessionBillingBean sessionBilling;
    /**
     * Payment that appendLines(false) renders; the period builder sets it for each payment entry,
     * while the receipt builder uses its own parameter instead.
     */
    PaymentHistory paymentHistory;
    AppSettings settings;

    /**
     * Loads the provider, company and customer from the bean at once so displayInvoice can use
     * them; the bean must not be null.
     */
    public InvoicePanel(SessionBillingBean bean) {
        sessionBilling = bean;
        URL url = InvoicePanel.class.getResource("/icon.gif");
        setIconImage(Toolkit.getDefaultToolkit().getImage(url));
        settings = new AppSettings();
        loadBillingParties();
    }

    /**
     * Leaves the bill and all three parties unset; displayPeriod and displayPayment load customer,
     * provider and company themselves, while displayInvoice relies on what the bean constructor
     * loads.
     */
    public InvoicePanel() {
    }

    /**
     * Neither constructor calls this, so each display method calls it first; contentEditor is null
     * until it has run.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        buttonPanel = new javax.swing.JPanel();
        printButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();
        contentPanel = new javax.swing.JPanel();
        contentScrollPane = new javax.swing.JScrollPane();
        contentEditor = new javax.swing.JEditorPane();

        // Closing the window disposes only this frame rather than exiting the application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setBackground(new java.awt.Color(255, 255, 255));
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        buttonPanel.setBackground(new java.awt.Color(255, 255, 204));
        buttonPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        printButton.setForeground(new java.awt.Color(255, 51, 0));
        printButton.setText("Print");
        printButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onPrintClicked(evt);
            }
        });

        closeButton.setForeground(new java.awt.Color(255, 0, 0));
        closeButton.setText("Close");
        closeButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onCloseClicked(evt);
            }
        });

        // Print and Close share one row with fixed outer gaps and a stretchable gap between them,
        // so extra width widens the middle.
        javax.swing.GroupLayout buttonPanelLayout = new javax.swing.GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
            .addGap(174, 174, 174)
            .addComponent(printButton)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 436, Short.MAX_VALUE)
            .addComponent(closeButton)
            .addGap(153, 153, 153))
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
            .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
            .addComponent(closeButton)
            .addComponent(printButton))
            .addContainerGap())
        );

        // The editor sits in a scroll pane so long statements can scroll; the preferred height of
        // 655 set below gives the window its starting height through pack.
        contentScrollPane.setViewportView(contentEditor);

        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentScrollPane)
        );
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 655, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(buttonPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The button strip keeps its preferred height at the top and the content panel takes all
        // remaining height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            .addComponent(buttonPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pack();
    }

    private void onCloseClicked(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * Prints the editor's rendered document to the service PrintHelper finds. If none is found,
     * only a console message is written, and any exception is printed and swallowed, so the user
     * sees no dialog in either case.
     */
    private void onPrintClicked(java.awt.event.ActionEvent evt) {
        try {
            PrintHelper printHelper = new PrintHelper();

	    PrintService prService = printHelper.findPrintService();
            if (prService != null) {
		printHelper.print(contentEditor, prService);
	    } else {
		System.out.println("Error:Print Service is null");
	    }
	} catch (Exception e) {
            e.printStackTrace();
	}

    }
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton closeButton;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JEditorPane contentEditor;
    private javax.swing.JScrollPane contentScrollPane;
    private javax.swing.JButton printButton;
    /**
     * Running balance: charge rows add to it, adjustment and payment rows subtract from it, and
     * appendTotal prints it.
     */
    double total = 0;
    /**
     * Collects the whole HTML document across appendHeader, appendLines and appendTotal.
     */
    StringBuffer html = new StringBuffer();
    boolean flagged = false;
    ProviderBean provider = null;
    CompanyBean company = null;
    CustomerBean customer = null;
    
    List<Long> ids = new ArrayList<Long>();
    /**
     * Bills and payments of a period statement merged into one list. It stays empty for a single
     * invoice, and appendLines uses that emptiness to tell the two cases apart.
     */
    List<TimedEntry> billEntries = new ArrayList<TimedEntry>();

    /**
     * Due date is AppSettings.billDays days after the moment the header is built; with billDays
     * 30, a header built today shows today plus 30 days.
     */
    private Date getDueDate() {
        return CommonUtil.daysFromNow(AppSettings.billDays);
    }

    /**
     * Renders the single-session invoice for the bean given to the constructor.
     */
    public void displayInvoice() {

        initComponents();
        contentEditor.setContentType("text/html");
        contentEditor.setText(buildInvoiceHtml());
        // Moves the caret to offset 0 so the view opens at the top of the document rather than
        // where setText left it.
        contentEditor.moveCaretPosition(0);
        setVisible(true);

    }

    /**
     * When the period has no bills, buildPeriodHtml has already shown a dialog, disposed the frame
     * and returned an empty string before the text is set.
     */
    public void displayPeriod(CustomerBean bean, Date start, Date end) {
        initComponents();
        String content = buildPeriodHtml(bean, start, end);
        contentEditor.setContentType("text/html");
        contentEditor.setText(content);
        contentEditor.moveCaretPosition(0);
        setVisible(true);
    }

    /**
     * Shows a receipt for a single payment made by the given customer.
     */
    public void displayPayment(CustomerBean bean, PaymentHistory history) {
        initComponents();
        String content = buildPaymentHtml(bean, history);
        contentEditor.setContentType("text/html");
        contentEditor.setText(content);
        contentEditor.moveCaretPosition(0);
        setVisible(true);
    }

    /**
     * Takes the three parties from the first source present: the session schedule, then the
     * clinical notes' customer, then a lookup by the bill's customer id. The first two paths read
     * the company through the provider, so they expect a provider there. The company may still be
     * null, and appendHeader handles that.
     */
    private void loadBillingParties() {
        if (sessionBilling.getSessionScheduleBean() != null) {
            provider = sessionBilling.getSessionScheduleBean().getProviderBean();
            company = sessionBilling.getSessionScheduleBean().getProviderBean().getCompanyBean();
            customer = sessionBilling.getSessionScheduleBean().getCustomerBean();
        } else if (sessionBilling.getClinicalNotesBean() != null) {
            provider = sessionBilling.getClinicalNotesBean().getCustomerBean().getProviderBean();
            company = sessionBilling.getClinicalNotesBean().getCustomerBean().getProviderBean().getCompanyBean();
            customer = sessionBilling.getClinicalNotesBean().getCustomerBean();
        } else {
            // With neither bean attached, the customer is loaded by id, and the provider and
            // company are read from it.
            customer = (new InitialSessionSaver().findCustomer(sessionBilling.getCustomerId()));
            provider = customer.getProviderBean();
            company = provider.getCompanyBean();
        }

    }

    /**
     * The header opens the item table, appendLines(true) fills it for sessionBilling, and
     * appendTotal closes it with the balance.
     */
    private String buildInvoiceHtml() {


        appendHeader();
        // billEntries is empty here, so every payment recorded on the bill is listed.
        appendLines(true);
        appendTotal();

        return html.toString();

    }

    /**
     * Writes the start of the document, the issuer block, the box with date, account and due date,
     * the Bill To block and the item table's column headings, then leaves the table open for rows.
     */
    private void appendHeader() {
        if (company == null) { // a provider without a company bills under his own name
            // The company built here is stored in the field, so later use on this instance sees it
            // instead of null.
            company = new CompanyBean();
            company.setCompanyName(provider.getFirstName() + " " + provider.getLastName());
            company.setAddress(provider.getAddress());
            company.setCity(provider.getCity());
            company.setState(provider.getState());
            company.setZipCode(provider.getZipCode());
        }
        String header =
                "<html> <body> <table>     <tr>         <td width=\"300\">             <font size=\"6\" color=\"blue\">                 "
                + "<br/>" + company.getCompanyName() + "                 <br/>"
                + company.getAddress()
                + "                 <br/>" + company.getCity() + ", "
                + company.getState() + ", " + company.getZipCode() + "                <br/>"
                + "</font>"
                + " </td>" + "<td>" + "   <br/><br/>" + "   <table border=\"1\" align=\"right\">"
                + "      <tr>"
                + "         <td width=\"150\">Date</td>"
                + "         <td width=\"200\">" + CommonUtil.formatDate(new Date())
                + "</td>"
                + "     </tr>" + "    <tr>" + "        <td>Customer Account</td>" + "        <td>" + customer.getId() + "</td>" + "    </tr> "
                + "    <tr>  " + "        <td>Due Date</td> " + "        <td>" + CommonUtil.formatDate(getDueDate()) + "</td>" + "    </tr>" + "</table>" + "</td>"
                + "</tr>" + "</table>" + "<br/>" + "<br/>" + "<br/>" + "<br/>" + "<table>" + "<tr>" + "    <td width=\"300\"></td>" + "    <td>" + "    <table align=\"right\">"
                + "        <th bgcolor=\"gray\">Bill To</th> " + "        <tr>" + "            <td width=\"350\" align=\"left\" >" + "                <font size=\"5\">" + "<b>"
                + customer.getFirstName() + " " + customer.getLastName()
                + "<br/>" + customer.getAddress() + "<br/>" + customer.getCity() + ", "
                + customer.getState() + ", " + customer.getZipCode() + "</b>" + "<br/>"
                + "</font>" + "</td>"
                + "</tr>" + "</table>" + "</td>" + "</tr>" + "</table>" + "<br/>" + "<br/>" + "<br/>" + "<br/>"+ "<table border=\"1\">"
                + "  <th gcolor=\"gray\">Date</th>" + "  <th gcolor=\"gray\">Unit/Days</th>" + "  <th gcolor=\"gray\">Code</th>"
                + "  <th gcolor=\"gray\">Description</th>" + "  <th gcolor=\"gray\">Amount</th>";

        html.append(header);
    }

    /**
     * Appends the rows for the current sessionBilling when sessionBased is true, otherwise one row
     * for paymentHistory, and adjusts total for each row written.
     */
    private void appendLines(boolean sessionBased) {
        if (sessionBased) { // session based bill
            // Itemized path: with clinical notes and a nonzero session cost, each procedure
            // becomes a row priced from its own charges and units, and the session cost itself is
            // not added.
            if (sessionBilling.getClinicalNotesBean() != null && sessionBilling.getSessionCost() != 0) {

                Collection<ClinicalProcedureBean> procedureBeans = sessionBilling.getClinicalNotesBean().getClinicalProcedureBeans();
                for (ClinicalProcedureBean cpBean : procedureBeans) {
                    String cpt = cpBean.getCptCode();

                    // The description comes from the billing table lookup for the procedure's CPT
                    // code; a new helper is created for each procedure.
                    CptCodeBean cptCodeBean = new BillingTableHelper().findCptCode(cpt);

                    String line =
                            "  <tr><td width=\"100\">" + CommonUtil.formatDate(cpBean.getStartDate()) + "</td>"
                            + "<td width=\"20\">" + cpBean.getUnits() + "</td>"
                            + "<td width=\"100\">" + cpt + "</td>"
                            + "<td width=\"350\">" + cptCodeBean.getDescription() + "</td>"
                            + "<td width=\"80\">" + CommonUtil.formatMoney(cpBean.getCharges() * (cpBean.getUnits() == 0 ? 1 : cpBean.getUnits())) + "</td>"
                            + "  </tr>";

                    html.append(line);
                    // Zero units count as one, matching the amount shown in the row: charges of 40
                    // add 40 with units 0 and 120 with units 3.
                    int units = cpBean.getUnits() == 0 ? 1 : cpBean.getUnits();
                    total += (cpBean.getCharges() * units);
                }
            } else if (sessionBilling.getSessionCost() != 0) { // session cost
                StringBuffer sb = new StringBuffer(sessionBilling.getBillType() + ": ");

                Collection<SessionStatusBean> statusBeans = sessionBilling.getSessionStatusBeans();
                for (SessionStatusBean ssBean : statusBeans) {
                    if (ssBean.getMemo() != null && !ssBean.getMemo().isEmpty()) {
                        sb.append(ssBean.getMemo());
                        sb.append("\n");
                    }
                }

                String line =
                        "  <tr><td width=\"100\">"
                        + CommonUtil.formatDate(sessionBilling.getBillDate()) + "</td>"
                        + "<td width=\"20\"/>"
                        + "<td width=\"100\"/>"
                        + "<td width=\"350\">" + sb.toString() + "</td>"
                        + "<td width=\"80\">" + CommonUtil.formatMoney(sessionBilling.getSessionCost()) + "</td>"
                        + "  </tr>";

                html.append(line);

                total += sessionBilling.getSessionCost();
            }

            // Adjustments apply whether or not a charge row was written; only a positive amount
            // adds a row, shown negative, and lowers the balance.
            double adj = CommonUtil.totalAdjustments(sessionBilling);

            if (adj > 0) {
                String line =
                        "  <tr>"
                        + "<td width=\"100\"></td>"
                        + "<td/>"
                        + "<td width=\"100\"></td>"
                        + "<td width=\"350\"> Adjustments</td>"
                        + "<td width=\"80\">-" + CommonUtil.formatMoney(adj) + "</td>"
                        + "  </tr>";

                html.append(line);
                total -= adj;
            }

            Collection<SessionStatusBean> statusBeans = sessionBilling.getSessionStatusBeans();
            Iterator it = statusBeans.iterator();
            PaymentHistoryDao dao = new PaymentHistoryDao();

            // Each status entry with a received amount becomes a credit row. A single invoice
            // lists every such payment, while a period statement lists only the Insurance ones
            // here, because it takes the other payments from its PaymentHistory entries, where
            // appendLines(false) lists all but Insurance.
            while (it.hasNext()) {
                SessionStatusBean ssBean = (SessionStatusBean) it.next();
                if (ssBean.getAmountReceived() != null && (billEntries.isEmpty() || ssBean.getPaymentType().equals("Insurance"))) { // a statement lists the patient's payments apart
                    String line =
                            "  <tr><td width=\"100\">"
                            + CommonUtil.formatDate(ssBean.getPaymentDate()) + "</td>"
                            + "<td/>"
                            + "<td width=\"100\">" + "</td>"
                            + "<td width=\"350\">" + ssBean.getPaymentType() + " Payment Received. Thank you" + "</td>"
                            + "<td width=\"80\">-" + CommonUtil.formatMoney(ssBean.getAmountReceived()) + "</td>"
                            + "  </tr>";

                    html.append(line);
                    total -= ssBean.getAmountReceived();
                }
            }

        } else {
            // Insurance payments are skipped here because the session rows list them from the
            // status entries; any other payment prints as a credit and lowers the total.
            if (!paymentHistory.getPaymentType().equals("Insurance")) {
                String line =
                        "  <tr><td width=\"100\">"
                        + CommonUtil.formatDate(paymentHistory.getPaymentDate()) + "</td>"
                        + "<td/>"
                        + "<td width=\"100\">" + "</td>"
                        + "<td width=\"350\">" + paymentHistory.getPaymentType() + " Payment Received. Thank you" + "</td>"
                        + "<td width=\"80\">-" + CommonUtil.formatMoney(paymentHistory.getPaymentAmount()) + "</td>"
                        + "  </tr>";

                html.append(line);
                total -= paymentHistory.getPaymentAmount();
            }
        }
    }

    /**
     * Closes the item table opened by appendHeader, adds a one-row table with the formatted total,
     * and ends the document.
     */
    private void appendTotal() {
        String line = "</table>"
                + "<br/>"
                + "<table border=\"2\">"
                + "  <tr>"
                + "       <td width=\"630\" align=\"center\">Total</td>"
                + "      <td  width=\"80\">" + CommonUtil.formatMoney(total) + "</td>"
                + "  </tr>"
                + "  </table>"
                + " </body>"
                + "</html> ";

        html.append(line);


    }

    /**
     * The provider is reloaded by the id of the customer's provider, then the header and a single
     * row are written, with the amount shown without a minus sign.
     */
    private String buildPaymentHtml(CustomerBean bean, PaymentHistory history) {

        customer = bean;
        ProviderDao pdao = new ProviderDao();
        provider = pdao.findProvider(customer.getProviderBean().getId());
        company = provider.getCompanyBean();
        appendHeader();
        String line =
                "  <tr><td width=\"100\">"
                + CommonUtil.formatDate(history.getPaymentDate()) + "</td>"
                + "<td/>"
                + "<td width=\"100\">" + "</td>"
                + "<td width=\"350\">" + history.getPaymentType() + " Payment Received. Thank you" + "</td>"
                + "<td width=\"80\">" + CommonUtil.formatMoney(history.getPaymentAmount()) + "</td>"
                + "</tr>";

        html.append(line);

        // The total is assigned rather than reduced, so a payment of 75 shows 75 both in its row
        // and as the total.
        total = history.getPaymentAmount();

        appendTotal();


        return html.toString();
    }

    /**
     * Builds the statement: the header, then each bill and payment dated between start and end as
     * rows in TimedEntry order, then the running balance.
     */
    private String buildPeriodHtml(CustomerBean bean, Date start, Date end) {
        customer = bean;
        ProviderDao pdao = new ProviderDao();
        provider = pdao.findProvider(customer.getProviderBean().getId());
        company = provider.getCompanyBean();
        appendHeader();
        BillingManager billingManager = new BillingManager();
        PaymentHistoryDao paymentHistoryDao = new PaymentHistoryDao();

        List sessionBeans = billingManager.findBillsBetween(customer, start, end);
        List payments = paymentHistoryDao.findPaymentsBetween(customer, start, end);

        // With no bills the statement is abandoned even if payments exist: the user is told, the
        // frame is disposed and an empty document is returned.
        if (sessionBeans.size() == 0) {
            CommonUtil.confirmDialog(this, "There are no bills during this period", "No bill");
            dispose();
            return "";
        }

        for (int i = 0; i < sessionBeans.size(); i++) { // create TimedEntry from sessionBilling and add to billEntries
            SessionBillingBean sessBillingBean = (SessionBillingBean) sessionBeans.get(i);
            TimedEntry entry = new TimedEntry(sessBillingBean.getBillDate(), sessBillingBean);
            billEntries.add(entry);
        }
        for (int i = 0; i < payments.size(); i++) { // create TimedEntry from payment history and add to billEntries
            PaymentHistory paymentHistory = (PaymentHistory) payments.get(i);
            TimedEntry entry = new TimedEntry(paymentHistory.getPaymentDate(), paymentHistory);
            billEntries.add(entry);
        }

        // Sorts the merged bills and payments by TimedEntry's natural ordering; each entry was
        // built with its bill date or payment date as the first argument.
        Collections.sort(billEntries);
        for (int i = 0; i < billEntries.size(); i++) {
            TimedEntry entry = billEntries.get(i);
            // Each bill becomes the current sessionBilling and each payment the current
            // paymentHistory before its rows are appended, and total keeps running across all
            // entries: a bill of 100 with an Insurance payment of 60, followed by a patient
            // payment of 25, ends at 100 − 60 − 25 = 15.
            if (entry.getValue() instanceof SessionBillingBean) {
                sessionBilling = (SessionBillingBean) entry.getValue();
                appendLines(true);
            } else {
                paymentHistory = (PaymentHistory) entry.getValue();
                appendLines(false);
            }

        }

        appendTotal();


        return html.toString();
    }
}
