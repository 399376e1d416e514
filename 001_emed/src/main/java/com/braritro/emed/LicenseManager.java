/*
 * Loads the installed licence through one lazily created instance and keeps its dates, consumer
 * type, limits and a user-facing message for the program to query. reload clears the state, calls
 * loadLicense to fill it from the licence content and its '|' separated extra data, then calls
 * isLicensed, which checks the expiry date and, for trial licences, a start time stored in
 * AppSettings. Failures leave the instance unlicensed, with a message saying why.
 */
package com.braritro.emed;

import com.braritro.sec.lic.TrialLicence;

import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseContentException;
import de.schlichtherle.license.NoLicenseInstalledException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Class to manage the loading and quering of the users flic license to see what
 * he is allowed to do
 * 
 * 
 */
public class LicenseManager {

	private String consumerType;
	private int consumerAmount=1;
	private Date expiryDate;
	private Date issueDate;
	private boolean valid=false;
	private boolean unlicensed = false;
	private final String expiredMessage = "Your License has expired, Contact Northwind Medical at\n http://www.clinicsoft.example";
	private final String inactiveMessage = "Your license is inactive, Contact Northwind Medical at\n http://www.clinicsoft.example";
	private final String noLicenseMessage = "No License is installed, Contact Northwind Medical at\n http://www.clinicsoft.example";
	private final String unverifiedMessage = "Your License could not be verified, Contact Northwind Medical at\n http://www.clinicsoft.example";
	private final String malformedMessage = "Your License data is malformed, Contact Northwind Medical at\n http://www.clinicsoft.example";

	private String message;

	private String licenseKey;
	private int clientLimit = 1;
	private int moduleFlagA = 0;
	private int moduleFlagB = 0;
	private int moduleFlagC = 0;
	private int moduleFlagD = 1;

	/**
	 * Created on the first getInstance call; getInstance does no locking.
	 */
	private static LicenseManager instance = null;

	private LicenseManager() {

		// The licence is read as soon as the instance is built, so getInstance always returns
		// loaded state.
		reload();
	}

	/** Forgets the licence read before, reads the installed one and checks it. */
	public void reload() {
		// Start unlicensed and invalid so nothing from an earlier licence survives if loading
		// stops partway.
		consumerType = null;
		issueDate = null;
		expiryDate = null;
		seatCount = 0;
		clientLimit = 0;
		valid = false;
		unlicensed = true;
		message = null;
		try {
			loadLicense();
		} catch (Exception e) {
			// Reached when loadLicense throws, for example when the extra data has fewer than
			// seven tokens or a non-numeric limit.
			unlicensed = true;
			valid = false;
			message = malformedMessage;
		}
		// Called for its side effects on valid and message; the returned flag is not needed here.
		isLicensed();
	}

	public void loadLicense() {
		TrialLicence trialLicence=new TrialLicence();
		LicenseContent content=trialLicence.getLicenseContent();

		// A null content means loading failed, and the failure's type picks the message.
		if (content==null) {
			unlicensed = true;
			valid=false;
			Exception failure = trialLicence.getFailure();
			if (failure instanceof NoLicenseInstalledException) {
				message = noLicenseMessage;
			} else if (failure instanceof LicenseContentException) {
				message = failure.getLocalizedMessage();
			} else {
				message = unverifiedMessage;
			}

		} else {
			setExpiryDate(content.getNotAfter());
			setConsumerAmount(content.getConsumerAmount());
			setIssueDate(content.getIssued());
			// A "System" consumer type is recorded as "Trial", the value isTrialExpired looks for.
			if(content.getConsumerType().equalsIgnoreCase("System")){
				setConsumerType("Trial");
			}else{
				setConsumerType(content.getConsumerType());
			}
			valid=true;
			unlicensed = false;
			String licenseIssue = content.getHolder().getName();

			if (content.getExtra() instanceof String) {

				String extra = (String) content.getExtra();
				
				// extra data is a '|' separated list of licence key and limits
				StringTokenizer token = new StringTokenizer(extra, "|");

				// Tokens are read in fixed order: key, seat count, client limit, then four module
				// flags; "K|5|2|1|0|0|1" gives 5 seats and 2 clients.
				this.licenseKey = token.nextToken();
				this.seatCount = new Integer(token.nextToken());
				this.clientLimit = new Integer(token.nextToken());
				this.moduleFlagA = new Integer(token.nextToken());
				this.moduleFlagB = new Integer(token.nextToken());
				this.moduleFlagC = new Integer(token.nextToken());
				this.moduleFlagD = new Integer(token.nextToken());

				System.out.println("LICENSE: " + licenseIssue);

			} else {
				// Dates were already set, but marking unlicensed makes isLicensed return false.
				unlicensed = true;
				message = malformedMessage;
			}

		}

	}

	/**
	 * Seat limit from the extra data, returned by getProviderLimit; reload sets it to 0 first.
	 */
	private int seatCount = 1;

	/**
	 * Returns false at once when unlicensed; otherwise the expiry check runs before the trial
	 * check, so an expired licence gets the expired message. Any exception, such as a null expiry
	 * date, also yields false.
	 */
	public boolean isLicensed() {
		try {
			if (unlicensed) {
				setValid(false);
				return false;
			}

			Date d = new Date();
			if (d.after(getExpiryDate())) {
				setValid(false);
				setMessage(this.expiredMessage);

			} 
			else if (this.isTrialExpired()) {
				valid=false;

			} else {
				valid = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			setValid(false);
		}
		return isValid();
	}
	
	/**
	 * Returns false for non-trial licences. For a trial with no stored start time, it stores the
	 * current time and returns false. Otherwise it returns true, with the inactive message, only
	 * when the stored time is not before now; when now is later, the stored time is replaced with
	 * now.
	 */
	public boolean isTrialExpired(){
		
		boolean valid = false;
		SimpleDateFormat s=new SimpleDateFormat("yyyy-dd-mm HH:MM");
		if(this.consumerType.equalsIgnoreCase("Trial")){
			AppSettings appSettings=new AppSettings();
			if(appSettings==null){
				valid=false;
			}
			
			else{
				Date dtNow=new Date();
				String timeStarted=AppSettings.timeStarted;
				if(timeStarted==null){
					AppSettings.timeStarted=s.format(dtNow);
					appSettings.savePreferences();
					return false;
				}
				try {
					Date dtStarted=s.parse(timeStarted);
					if(dtNow.after(dtStarted)){
						valid=false;
						
						AppSettings.timeStarted=s.format(dtNow);
						appSettings.savePreferences();
					}
					else{
						valid=true;
						setMessage(this.inactiveMessage);
					}
				} catch (ParseException e) {
					// An unparsable stored time leaves the result false.
					e.printStackTrace();
				}
			}
		}
		else{
			valid=false;
		}
		return valid;
	}
	

	public Date getExpiryDate() {
		return expiryDate;
	}

	public static LicenseManager getInstance() {
		if (instance == null) {
			instance = new LicenseManager();
		}
		return instance;
	}

	/**
	 * @return the seatCount
	 */
	public int getProviderLimit() {
		return seatCount;
	}

	public int getTotalCompanies() {
		// Client limit from the extra data; 0 when loading failed before it was read.
		return clientLimit;
	}
	
	public int getConsumerAmount() {
		return consumerAmount;
	}

	public void setConsumerAmount(int consumerAmount) {
		this.consumerAmount = consumerAmount;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Date getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(Date issueDate) {
		this.issueDate = issueDate;
	}

	public String getLicenseType() {
		return consumerType;
	}

	public void setConsumerType(String consumerType) {
		this.consumerType = consumerType;
	}
}
