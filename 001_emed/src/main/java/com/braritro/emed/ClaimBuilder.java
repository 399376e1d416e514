/*
 * Assembles a Claim from one clinical note. Patient, provider, billing and insurance details come
 * from the note's customer, reloaded through a Hibernate session. One line item is added per
 * clinical procedure, and payment and adjustment totals are summed over the note's session
 * billings. buildClaim drives this sequence and stores the claim in the claim field, which
 * addProcedures writes into, so addProcedures can run only after that field is set. The private
 * helpers copy bean fields onto whichever claim they are given.
 */
package com.braritro.emed;

import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.ClinicalProcedureBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.HibernateUtil;
import com.braritro.emed.data.PatientInsuranceBean;
import com.braritro.emed.data.ProviderBean;
import com.braritro.emed.data.SessionBillingBean;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.hibernate.Session;

public class ClaimBuilder {

	/**
	 * Claim under construction; each buildClaim call replaces it, and addProcedures reads it, so
	 * one builder instance builds one claim at a time.
	 */
	Claim claim=null;
	/**
	 * Returns the finished claim. The balance is total charges minus the claim's total adjustments
	 * minus payments received; for example, 200 in charges with 30 adjusted and 50 paid leaves
	 * 120.
	 */
	public Claim buildClaim(ClinicalNotesBean notes){
		
		this.claim=buildPatientInfo(notes.getCustomerBean()); 
		claim.setPatientConditionRelated(notes.getPatientConditionRelated());
		claim.setAccidentState(notes.getAccidentState());
		claim.setPatientInHospitalFrom(notes.getPatientInHospitalFrom());
		claim.setPatientInHospitalTo(notes.getPatientInHospitalTo());
		claim.setPatientUnableToWorkDate(notes.getPatientUnbleToworkDate());
		claim.setPatientUnableToWorkToDate(notes.getPatientUnableToWorkToDate());
		claim.setMedicaidOrigRef(notes.getMedicaidOrigRef());
		claim.setMedicaidCode(notes.getMedicaidCode());
		claim.setAuthNumber(notes.getAuthNumber());
		
		claim.setSessionDate(notes.getSessionDate());
		claim.setFirstSymptomDate(notes.getFirstSymptomDate());
		claim.setLocalUseAuthNum(notes.getLocalUseAuthNum());
		
		
		// Runs after the patient step because it adds line items to this.claim and sets the total
		// charges that the balance below reads.
		this.addProcedures(notes);
		
		
		Double payments=0d;
		double adjustments=0;
		for(SessionBillingBean sb:(Collection<SessionBillingBean>)notes.getSessionBillingBeans() ){
			payments+=CommonUtil.totalReceived(sb);
			adjustments+=CommonUtil.totalAdjustments(sb);
			// Each session billing overwrites the timestamp with its id, so the claim keeps the id
			// of the last billing in iteration order.
			claim.setTimestamp(sb.getId());
		}
		claim.setTotalReceived(payments);
		claim.setAdjustments(adjustments);
		claim.setBalance(claim.getTotalCharges()-claim.getTotalAdjustments()-payments);
		
		return claim;
	}
	/**
	 * Reloads the customer by id in the current session so that its provider and insurance
	 * collections can be read, then copies patient, provider, insurance and referring details onto
	 * a new claim. Any failure while copying is printed and rethrown as an unchecked exception,
	 * and the session is closed either way.
	 */
	public Claim buildPatientInfo(CustomerBean customer) {
		Claim claim = new Claim();
		Session hibernateSession =HibernateUtil.currentSession();
		customer=(CustomerBean)hibernateSession.get(CustomerBean.class, customer.getId());
		try {

			claim.setPatientNumber(String.valueOf(customer.getId()));

			claim.setPatientCity(customer.getCity());
			claim.setPatientDob(customer.getDob());
			claim.setPatientGender(customer.getGender());
			claim.setPatientMaritalStatus(customer.getMaritalStatus());
			claim.setPatientPhone(customer.getTel());
			// Falls back to the cell number when no home phone is stored.
			if(customer.getTel()==null||customer.getTel().isEmpty()){
				claim.setPatientPhone(customer.getCell());
			}
			claim.setPatientState(customer.getState());
			claim.setPatientAddress(customer.getAddress());

			claim.setEmploymentStatus(customer.getEmploymentStatus());
			claim.setPatientZipCode(customer.getZipCode());

			claim.setPatientFirstName(customer.getFirstName());
			claim.setPatientLastName(customer.getLastName());
			claim.setPatientMiddleInitial(customer.getMiddleInitial());


			this.applyProvider(claim, customer.getProviderBean());

			for (PatientInsuranceBean insurance : (Collection<PatientInsuranceBean>) customer.getPatientInsuranceBeans()) {

				// The status match is exact and case sensitive, and other statuses are ignored; if
				// two insurances share a status, the later one in the collection overwrites the
				// earlier.
				if (insurance.getInsuranceStatus().equals("Active Primary")) {

					this.applyPrimaryInsurance(claim, insurance);

				} else if (insurance.getInsuranceStatus().equals("Active Secondary")) {

					this.applySecondaryInsurance(claim, insurance);
				}

			}
			claim.setReferringNpi(customer.getReferringNpi());
			claim.setReferringProvider(customer.getReferringProvider());

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}finally{
			hibernateSession.close(); 
		}
		return claim;

	}

	/**
	 * Copies the subscriber, plan and insurer details of the primary insurance onto the claim's
	 * main insured and insurance fields.
	 */
	private void applyPrimaryInsurance(Claim claim, PatientInsuranceBean insurance) {


		claim.setInsuredAddress(insurance.getAddress());
		claim.setInsuredCity(insurance.getCity());
		claim.setInsuredDob(insurance.getDob());
		claim.setEmployerOrSchool(insurance.getEmployerOrSchool());
		claim.setInsuredGender(insurance.getGender());
		claim.setGroupNumber(insurance.getGroupNum());
		claim.setInsuredId(insurance.getInsuredId());
		claim.setInsuredFirstName(insurance.getFirstName());
		claim.setInsuredLastName(insurance.getLastName());
		claim.setInsuredInitial(insurance.getInitial());

		// Formatted as last, first, initial, e.g. "Doe, Jane,  Q", with two spaces before the
		// initial.
		claim.setInsuredFullName(insurance.getLastName()+", "+insurance.getFirstName()+",  "+insurance.getInitial());
		claim.setInsuredPhone(insurance.getPhone());
		claim.setInsuredPolicy(insurance.getPlan());

		// The payer id is the insurer's payer id when set, else the plan, else the insurer's name.
		if (insurance.getInsuranceInfoBean().getPayerId() != null && !insurance.getInsuranceInfoBean().getPayerId().isEmpty()) {
			claim.setPayerId(insurance.getInsuranceInfoBean().getPayerId());
		}else if(insurance.getPlan()!=null && !insurance.getPlan().isEmpty()){
			claim.setPayerId(insurance.getPlan());
		}else{
			claim.setPayerId(insurance.getInsuranceInfoBean().getInsuranceName());
		}

		claim.setSubscriberAddress(insurance.getAddress());
		claim.setInsuredZipCode(insurance.getZipCode());
		claim.setInsuranceType(insurance.getInsuranceInfoBean().getInsuranceType());
		claim.setInsuranceName(insurance.getInsuranceInfoBean().getInsuranceName());
		claim.setInsuranceAddress(insurance.getInsuranceInfoBean().getAddress());
		claim.setInsuranceCity(insurance.getInsuranceInfoBean().getCity());
		claim.setInsuranceState(insurance.getInsuranceInfoBean().getState());
		claim.setInsuranceZipCode(insurance.getInsuranceInfoBean().getZipCode());
		// Parts are joined with single spaces, e.g. Albany, NY and 12207 give "Albany NY 12207"; a
		// null part appears as the word null.
		claim.setInsuranceCityStateZip(insurance.getInsuranceInfoBean().getCity()+" "+insurance.getInsuranceInfoBean().getState()+" "+insurance.getInsuranceInfoBean().getZipCode());
		claim.setRelationToInsured(insurance.getRelationToInsured());
		claim.setInsuredState(insurance.getState());
	}
	/**
	 * Copies the secondary insurance onto the secondary fields using the same payer id fallback as
	 * the primary, and marks the claim paid.
	 */
	private void applySecondaryInsurance(Claim claim, PatientInsuranceBean insurance) {


		claim.setSecondaryInsuredAddress(insurance.getAddress());
		claim.setSecondaryInsuredCity(insurance.getCity());
		claim.setSecondaryInsuredDob(insurance.getDob());
		claim.setSecondaryEmployerOrSchool(insurance.getEmployerOrSchool());
		claim.setSecondaryInsuredGender(insurance.getGender());
		claim.setSecondaryGroupNumber(insurance.getGroupNum());
		claim.setSecondaryInsuredId(insurance.getInsuredId());
		claim.setSecondaryInsuredFirstName(insurance.getFirstName());
		claim.setSecondaryInsuredLastName(insurance.getLastName());
		claim.setSecondaryInsuredInitial(insurance.getInitial());

		claim.setSecondaryInsuredFullName(insurance.getLastName()+", "+insurance.getFirstName()+",  "+insurance.getInitial());
		claim.setSecondaryInsuredPhone(insurance.getPhone());
		claim.setOtherInsuredPlan(insurance.getPlan());

		if (insurance.getInsuranceInfoBean().getPayerId() != null && !insurance.getInsuranceInfoBean().getPayerId().isEmpty()) {
			claim.setSecondaryPayerId(insurance.getInsuranceInfoBean().getPayerId());
		}else if(insurance.getPlan()!=null && !insurance.getPlan().isEmpty()){
			claim.setSecondaryPayerId(insurance.getPlan());
		}else{
			claim.setSecondaryPayerId(insurance.getInsuranceInfoBean().getInsuranceName());
		}
		claim.setSecondaryPayerAddress(insurance.getInsuranceInfoBean().getAddress());
		claim.setSecondaryInsuredZipCode(insurance.getZipCode());

		claim.setPaid(true);

	}

	/**
	 * Copies the rendering provider's details and chooses the billing entity. When a company is
	 * linked, billing uses the company and its EIN; otherwise it uses the provider personally
	 * under the SSN.
	 */
	private void applyProvider(Claim claim, ProviderBean provider) {

		claim.setProviderAddress(provider.getAddress());
		claim.setProviderCity(provider.getCity());
		claim.setProviderState(provider.getState());
		claim.setProviderZipCode(provider.getZipCode());
		claim.setProviderCityStateZip(provider.getCity()+" "+provider.getState()+" "+provider.getZipCode());

		claim.setProviderLastName(provider.getLastName());
		claim.setProviderFirstName(provider.getFirstName());
		claim.setProviderMiddleInitial(provider.getMiddleInitial());
		claim.setProviderCredentials(provider.getCredentials());
		claim.setProviderFullName(provider.getLastName()+", "+provider.getFirstName()+", "+provider.getCredentials());
		claim.setProviderNameWithComma(provider.getLastName()+", "+provider.getFirstName()+", ");

		claim.setProviderPhone(provider.getPhone());
		claim.setProviderPhone(provider.getPhone());
		claim.setProviderNpi(provider.getNpi());

		// A null accept-assignment flag is treated as false.
		claim.setAcceptAssignment(provider.getAcceptAssigment() == null ? false : provider.getAcceptAssigment().booleanValue());

		if (provider.getCompanyBean() != null) {

			claim.setBillingAddress(provider.getCompanyBean().getAddress());
			claim.setBillingCity(provider.getCompanyBean().getCity());
			claim.setBillingState(provider.getCompanyBean().getState());
			claim.setBillingZipCode(provider.getCompanyBean().getZipCode());
			claim.setBillingCityStateZip(provider.getCompanyBean().getCity()+" "+provider.getCompanyBean().getState()+" "+provider.getCompanyBean().getZipCode());

			claim.setBillingName(provider.getCompanyBean().getCompanyName());

			claim.setTaxId(provider.getCompanyBean().getEin());
			claim.setTaxIdIsSsn(false);
			claim.setBillingNpi(provider.getCompanyBean().getNpi());

		} else {
			// Without a company, only the billing address, the combined city-state-zip line and
			// the name are set; the separate billing city, state and zip fields stay unset.
			claim.setBillingAddress(provider.getAddress());
			claim.setBillingCityStateZip(provider.getCity()+" "+provider.getState()+" "+provider.getZipCode());

			claim.setBillingName(provider.getLastName()+", "+provider.getFirstName()+", ");

			claim.setTaxId(provider.getSsn());
			claim.setTaxIdIsSsn(true);
			claim.setBillingNpi(provider.getNpi());
		}

	}
	/**
	 * Adds one claim line item per clinical procedure and sets total charges to the sum of charge
	 * times units.
	 */
	private void addProcedures(ClinicalNotesBean notes) {
		Iterator<ClinicalProcedureBean> it = notes.getClinicalProcedureBeans().iterator();
		Double totalCharges=0d;
		while(it.hasNext()){
			ClinicalProcedureBean procedure = it.next();
			Date endDate;
			Date startDate = procedure.getStartDate();
			 endDate = procedure.getEndDate();
			// A single-day procedure gets no end date on its line item. The start date must not be
			// null, since equals is called on it.
			if(startDate.equals(endDate) ){
				endDate=null;
			}
			String emergency="";
			if(procedure.getEmergency()){
				emergency="X";
			}
			String cptCode = procedure.getCptCode();
			String cptModifier = procedure.getCptModifier();
			String placeOfservice=procedure.getPlaceOfService();
			int units = procedure.getUnits();
			// Zero units are billed as one unit; e.g. a charge of 40 adds 120 to the total with 3
			// units, and 40 with 0 units.
			if(procedure.getUnits()==0){
				units=1;
			}
			Double charges = procedure.getCharges();
			String diagnosticCode=procedure.getDiagnostic();
			totalCharges+=charges*units;
			String npi=procedure.getNpi();
			claim.addLineItem(startDate, endDate, placeOfservice, emergency, cptCode, cptModifier, diagnosticCode, charges, units, "", npi);
			
			
		}
		// Set once after every procedure is added, replacing any earlier total.
		claim.setTotalCharges(totalCharges);
		
	}

}
