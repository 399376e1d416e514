/*
 * Static helpers shared by Swing screens and billing code: text and date formatting, calendar
 * arithmetic, dialogs, widget setters, input verification and sums over a session's billing
 * records. The class keeps no state, so any method can be called on its own. The one pair that
 * must match is tableText and setTableText, which round-trip a table's cells through tab-separated
 * text. Date helpers read the system clock and default time zone.
 */
package com.braritro.emed;

import com.braritro.emed.data.CPTAdjustmentBean;
import com.braritro.emed.data.PatientInsuranceBean;
import com.braritro.emed.data.SessionBillingBean;
import com.braritro.emed.data.SessionStatusBean;
import com.braritro.emed.print.PrintImage;

import java.awt.Component;
import java.awt.Toolkit;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.DefaultCellEditor;
import javax.swing.InputVerifier;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

public class CommonUtil {

	public static String errorHtml(String text){
		// Swing labels and buttons render text starting with html as markup, so this shows bold
		// red text; a trailing space follows the closing tag.
		return "<html><font color=red><b>"+text+"</b></font></html> ";
	}
	public static String nullToEmpty(String val){
		if(val==null){
			return "";
		}
		return val;
	}
	public static String formatDate(Date date){
		// Unlike nullToEmpty, a null date stays null here.
		if(date==null){
			return null;
		}
		SimpleDateFormat dateFormat =new SimpleDateFormat("MM/dd/yyyy");
		return dateFormat.format(date);
	}
	
	
	/**
	 * The absolute gap between dob and now is read as a date after the epoch, so YEAR minus 1970
	 * gives whole years; a gap of about 30.5 years lands in 2000 and returns 30. A future dob also
	 * yields a positive count; dateState only feeds the console line.
	 */
	public static int ageInYears(long dob){
		Calendar cal = Calendar.getInstance(Locale.getDefault());
		cal.setTimeInMillis(Math.abs(dob - System.currentTimeMillis()));
		String dateState = (System.currentTimeMillis()-dob<0?"Not Born Yet":"Old");
		System.out.println("Age "+ (cal.get(Calendar.YEAR) - 1970) + " years, "+ cal.get(Calendar.MONTH) + " month, "+ cal.get(Calendar.DAY_OF_MONTH) + " days "+dateState+".");
		return cal.get(Calendar.YEAR) - 1970;
	}
	
	public static int confirmDialog(Component parent, String text,String title){
		// DEFAULT_OPTION shows a single OK button, so the result is OK_OPTION or CLOSED_OPTION
		// when the window is closed.
		return JOptionPane.showConfirmDialog(parent, text, title,JOptionPane.DEFAULT_OPTION);
	}
	public static int yesNoDialog(Component parent, String text,String title){
		return JOptionPane.showConfirmDialog(parent, text, title,JOptionPane.YES_NO_OPTION);
	}
	
	/**
	 * calendarField is a Calendar field constant; a negative offset moves backwards, and the
	 * calendar carries overflow into higher fields.
	 */
	public static Date addToDate(Date date, int calendarField,int offset){
		Date retDate=null;
		Calendar cal=Calendar.getInstance();
		cal.setTime(date);
		cal.add(calendarField, offset);
		retDate=cal.getTime();
		return retDate;
	}

	public static Date addDays(Date from, int offset){
		Date retDate=null;
		Calendar cal=Calendar.getInstance();
		cal.setTime(from);
		// For add, DAY_OF_WEEK counts plain days, so offsets cross month and year ends rather than
		// wrapping within a week.
		cal.add(Calendar.DAY_OF_WEEK, offset);
		retDate=cal.getTime();
		return retDate;
	}
	
	
	/**
	 * Expects Calendar day constants, SUNDAY through SATURDAY; any other value gives null.
	 */
	public static String dayName(int day_of_week){
		switch(day_of_week){
	
			case Calendar.SUNDAY: return "Sunday";
			case Calendar.MONDAY : return "Monday";
			case Calendar.TUESDAY: return "Tuesday";
			case Calendar.WEDNESDAY: return "Wednesday";
			case Calendar.THURSDAY : return "Thursday";
			case Calendar.FRIDAY: return "Friday";
			case Calendar.SATURDAY : return "Saturday";
			
		}
		
		return null;
		
	}
	
	public static boolean isYes(String condition){
		// The comparison ignores case, so "YES" and "yes" both count.
		if(condition.equalsIgnoreCase("Yes")){
			return true;
		}else{
			return false;
		}
	}
	
	public static String formatMoney(Double money){
		if(money==null){
			return "";
		}
		// Locale.US keeps the dot as decimal separator whatever the default locale; 3.456 becomes
		// "3.46".
		return String.format(Locale.US, "%.2f", money);
	}
	
	
	public static Date daysFromNow(int days){
	    
	    Calendar cal = Calendar.getInstance();
	    cal.setTime(new Date());
	    int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);
	    // Setting a day beyond the year's length relies on the lenient calendar rolling it over,
	    // so day 360 plus 10 lands early in January of the next year; time of day is kept.
	    cal.set( Calendar.DAY_OF_YEAR, dayOfYear+days);
	    return cal.getTime();
	}
	
	
	/**
	 * Returns area code and rest: "(123)456-7890" gives "123" and "456-7890". Null or empty input
	 * returns both entries null.
	 */
	public static String[] splitPhoneParts(String phone){
		String usePhone=phone;
		String[] parts = new String[2];
		try{
		if(phone==null||phone.isEmpty()){
			return parts;
		}
		if(phone.startsWith("(")){
			usePhone=phone.substring(1);
			int index=usePhone.indexOf(")");
			// With no closing parenthesis indexOf gives -1, substring throws, and the exception is
			// caught so parts stay null.
			parts[0]=usePhone.substring(0,index);
			parts[1]=usePhone.substring(index+1);
		}else{
		
			// Takes the first three characters and skips the fourth as a separator: "123-456-7890"
			// gives "123" and "456-7890". Input shorter than four characters throws and is caught.
			parts[0]=usePhone.substring(0,3);
			parts[1]=usePhone.substring(4);
		}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return parts;
	}
	
	public static void setCheckBox(JCheckBox cb, Boolean yesNo){
		if(yesNo!=null){
			cb.setSelected(yesNo.booleanValue());
		}else{
			cb.setSelected(false);
		}
	}
	
	public static void setComboValue(JComboBox combo,String value){
		// Null or empty leaves the current selection unchanged.
		if(value!=null&&!value.isEmpty()){
			combo.setSelectedItem(value);
		}
	}
	
	/**
	 * The cells of a table as text: a line for each row, a tab between cells.
	 */
	public static String tableText(JTable table){
		if (table.isEditing()) {
			// Commits an edit in progress so the model holds what the user typed before it is
			// read.
			table.getCellEditor().stopCellEditing();
		}
		TableModel model = table.getModel();
		StringBuilder text = new StringBuilder();
		for (int row = 0; row < model.getRowCount(); row++) {
			for (int col = 0; col < model.getColumnCount(); col++) {
				Object value = model.getValueAt(row, col);
				// Tabs and newlines inside a value become spaces so they cannot be taken for cell
				// or row separators; combo box objects are written as empty cells.
				text.append(value == null || value instanceof JComboBox ? "" : value.toString().replaceAll("[\t\n]", " "));
				text.append(col < model.getColumnCount() - 1 ? "\t" : "\n");
			}
		}
		return text.toString();
	}
	
	/**
	 * Puts back the cells that tableText wrote: a Boolean column gets a Boolean,
	 * a column edited through a combo box gets the combo's item.
	 */
	public static void setTableText(JTable table, String text){
		if(text==null){
			return;
		}
		// The model must be a DefaultTableModel; its row count is set to the number of lines,
		// dropping or adding rows.
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		// split drops trailing empty strings, so the final newline from tableText adds no empty
		// row.
		String[] rows = text.split("\n");
		model.setRowCount(rows.length);
		for (int row = 0; row < rows.length; row++) {
			// The -1 limit keeps trailing empty cells so later columns stay in place.
			String[] cells = rows[row].split("\t", -1);
			for (int col = 0; col < cells.length && col < model.getColumnCount(); col++) {
				Object value = cells[col].isEmpty() ? null : cells[col];
				// getCellEditor takes a view column, hence the conversion from the model index.
				TableCellEditor editor = table.getCellEditor(row, table.convertColumnIndexToView(col));
				if (model.getColumnClass(col) == Boolean.class) {
					// An empty Boolean cell becomes false rather than null.
					value = Boolean.valueOf(cells[col]);
				} else if (editor instanceof DefaultCellEditor && ((DefaultCellEditor) editor).getComponent() instanceof JComboBox) {
					JComboBox combo = (JComboBox) ((DefaultCellEditor) editor).getComponent();
					for (int i = 0; i < combo.getItemCount(); i++) {
						// An item matches when its string form equals the text; if none matches,
						// the plain string is stored.
						if (cells[col].equals(String.valueOf(combo.getItemAt(i)))) {
							value = combo.getItemAt(i);
						}
					}
				}
				model.setValueAt(value, row, col);
			}
		}
	}
	
	public static double totalReceived(SessionBillingBean sessionBilling) {
		double total=0;
		
		for(SessionStatusBean status:(Collection<SessionStatusBean>)sessionBilling.getSessionStatusBeans()){
			
			// Records without an amount count as zero.
			if(status.getAmountReceived()!=null){
				total+=status.getAmountReceived();
			}
		}
		return total;
		
	}
	public static void setDialogIcon(JDialog dialog){
		// The icon is read from the classpath root through PrintImage's class loader.
		URL url= PrintImage.class.getResource("/icon.gif");
		dialog.setIconImage(Toolkit.getDefaultToolkit().getImage(url));
		
	}
	public static void clearVerifier(InputVerifier verifier){
		if(verifier==null){
			return;
		}
		// Any verifier passed must be a FieldVerifier, or the cast fails.
		FieldVerifier fieldVerifier=(FieldVerifier)verifier;
		fieldVerifier.clear();
	}
	public static boolean verifyComponent(JComponent component){
		// A missing component or a missing verifier both count as valid.
		if(component==null){
			return true;
		}
		InputVerifier verifier = component.getInputVerifier();
		if(verifier==null){
			return true;
		}
		return verifier.verify(component);
	}
	public static SessionStatusBean latestStatus(Collection sessionStatusBeans){
		  SessionStatusBean lastStatusBean=null;
		  for(Iterator iterator=sessionStatusBeans.iterator();iterator.hasNext();){
			  SessionStatusBean statusBean = (SessionStatusBean) iterator.next();
			  if(lastStatusBean==null){
				  lastStatusBean=statusBean;
			  }else{
				  // Highest id wins; with equal ids the first kept stays. An empty collection
				  // returns null.
				  if(lastStatusBean.getId()<statusBean.getId()){
					  lastStatusBean=statusBean;
				  }
			  }
		  }
		return lastStatusBean;
	  }
	public static double totalAdjustments(SessionBillingBean sessionBilling){
		double total=0;
		// A null adjustment collection totals zero.
		if(sessionBilling.getCPTAdjustmentBeans()==null){
			return total;
		}
		for(CPTAdjustmentBean adjustmentBean:(Collection<CPTAdjustmentBean>)sessionBilling.getCPTAdjustmentBeans()){
			total=total+adjustmentBean.getAdjustment();
		}
		return total;
	}
	
	public static double totalByPaymentType(SessionBillingBean sessionBilling, String paymentType){
		double total=0;
		Collection<SessionStatusBean>statutses = sessionBilling.getSessionStatusBeans();
		for(SessionStatusBean ssb:statutses){
			if(ssb.getPaymentType()==null){
				continue;
			}
			// Payment type must match exactly, case included; records lacking type or amount are
			// skipped.
			if(ssb.getPaymentType().equals(paymentType)&&ssb.getAmountReceived()!=null){
				total+=ssb.getAmountReceived();
			}
		}
		return total;
		
	}
	public static PatientInsuranceBean pickInsurance(Collection<PatientInsuranceBean> insuranceBeans){
		PatientInsuranceBean primery=null;
		PatientInsuranceBean secondery=null;
		PatientInsuranceBean third=null;
		// Statuses compare without case; with several records of one status the last in iteration
		// order is kept.
		for (PatientInsuranceBean insuranceBean : insuranceBeans) {
			if (insuranceBean.getInsuranceStatus()
					.equalsIgnoreCase("Active Primary")) {
				primery = insuranceBean;
			} else if (insuranceBean.getInsuranceStatus().equalsIgnoreCase(
					"Active Secondary")) {
				secondery = insuranceBean;
			} else if (insuranceBean.getInsuranceStatus().equalsIgnoreCase(
					"Active Third")) {
				third = insuranceBean;
			}
		}
		// Priority is primary, then secondary, then third; null if none is active.
		if(primery!=null){
			return primery;
		}
		if(secondery!=null){
			return secondery;
		}else{
			return third;
		}
		
	}
	
	}
