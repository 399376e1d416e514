/*
 * Writes a one-page prescription PDF for one patient and one medication. The constructor takes the
 * first procedure of the clinical notes for the date and the prescriber lookup, and fixes the
 * output file under the user's home. writePdf then lays out a provider header, a body of ids,
 * patient and medication details, and a footer with quantity, refills, a substitution box and a
 * signature line. The file is complete only once writePdf has closed the document.
 */
package com.braritro.emed;

import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.ClinicalProcedureBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.MedicationBean;
import com.braritro.emed.data.ProviderBean;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Graphic;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Date;

public class MedicationLabelPdf {
	String homeDir = System.getProperty("user.home");
	/**
	 * Directory for generated sheets, one file per customer id, so a later sheet for the same
	 * customer overwrites the earlier one.
	 */
	String medsDir = homeDir + "/.EzMedPro/meds";

	private String outputPath = null;

	CustomerBean customer = null;
	ClinicalNotesBean clinicalNotes = null;
	
	MedicationBean medication = null;
	ProviderBean provider = null;
	
	Font bodyFont = new Font(Font.TIMES_ROMAN, 10);

	Phrase newlinePhrase = new Phrase(Chunk.NEWLINE);

	PdfWriter pdfWriter = null;
	
	/**
	 * Start date of the first clinical procedure, printed next to the patient's name.
	 */
	Date startDate = null;

	/**
	 * Main constructor for this class--receives the patient, the clinical notes
	 * and the medication to print.
	 */
	public MedicationLabelPdf(CustomerBean customer,
			ClinicalNotesBean clinicalNotes,
			MedicationBean  medication) {
		this.customer = customer;
		this.clinicalNotes = clinicalNotes;
		this.medication = medication;
		
		// Needs at least one procedure bean, since iterator().next() throws NoSuchElementException
		// on an empty collection; only the first one returned is used.
		ClinicalProcedureBean procedure = (ClinicalProcedureBean) clinicalNotes.getClinicalProcedureBeans().iterator().next();
		startDate = procedure.getStartDate();
		
		provider = new ProviderDao().findProviderByNpi(procedure.getNpi());
		
		outputPath = medsDir + File.separator + customer.getId() +  "_meds.pdf";
		File f = new File(medsDir);
		// mkdirs also creates missing parent directories, so the first run can write the file.
		if(!f.exists()){
			f.mkdirs();
		}
	}

	/**
	 * This is the entry point to start the creation of the medication sheet in PDF format.
	 */
	public void writePdf() {

		// 421 by 297 points, landscape, with 5-point side and bottom margins and a 10-point top
		// margin.
		Rectangle mRectangle = new Rectangle(421.0F, 297.0F);
		Document document = new Document(mRectangle);
		document.setMargins(5.0F, 5.0F, 10.0F, 5.0F);

		try {
			pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(
			 outputPath));

			// Header and Footer
			document.setHeader(buildHeader());
			// Header and footer are set before open so the first page carries them.
			document.setFooter(buildFooter());

			// open document to accept stuff
			document.open();

			pdfWriter.getDirectContent();

			// Body order: ids, line, patient, blank line, line, medication.
			addProcedureInfo(document);
			addSeparator(document);
			addPatientInfo(document);
			document.add(Chunk.NEWLINE);
			addSeparator(document);
			addMedicationInfo(document);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			// Failures are printed to standard error and not rethrown.
			e.printStackTrace();
		} finally {
			// Closing finishes the PDF and releases the file stream.
			document.close();
		}
	}

	private void addPatientInfo(Document document) throws DocumentException {
		Paragraph p = new Paragraph();
		Font fn = new Font( Font.TIMES_ROMAN, 11);
		fn.setStyle(Font.BOLD);
		Chunk nameChunk = new Chunk("Name: ", fn);
		// Trailing spaces keep a gap before the Date label once the line is justified across the
		// full width.
		Phrase nameValue = new Phrase(customer.getFirstName() + " " + customer.getLastName() + "         ", bodyFont);
		Chunk dateChunk = new Chunk("Date: ", fn);
		Phrase dateValue = new Phrase( CommonUtil.formatDate( startDate) +"  ", bodyFont);
		p.add(nameChunk);
		p.add(nameValue);
		p.add(dateChunk);
		p.add(dateValue);
		p.setAlignment(Paragraph.ALIGN_JUSTIFIED_ALL);
		
		Paragraph p1 = new Paragraph();
		Chunk addressChunk = new Chunk("Address:  ", fn);
		// Joined as address, city, state and zip, with no space after the second comma.
		Phrase addressValue = new Phrase( customer.getAddress() + " " + customer.getCity() + ", " + customer.getState() + "," + customer.getZipCode(), bodyFont);
		p1.add(addressChunk);
		p1.add(addressValue);
		
		document.add(p);
		document.add(p1);
		

	}
	
	private void addMedicationInfo(Document document) throws DocumentException {
		Paragraph p = new Paragraph();
		
		// Name, dosage and description each end in a newline, giving three lines.
		Phrase namePhrase = new Phrase(medication.getMedication() + Chunk.NEWLINE, bodyFont);
		Phrase dosePhrase = new Phrase(medication.getDosage() + Chunk.NEWLINE, bodyFont);
		Phrase descPhrase = new Phrase(medication.getDescription() + Chunk.NEWLINE, bodyFont);
		p.add(namePhrase);
		p.add(dosePhrase);
		p.add(descPhrase);
		
		document.add(p);
	}

	private void addProcedureInfo(Document document) throws DocumentException {
		Paragraph p = new Paragraph();
		p.setSpacingAfter(3);
		// Customer id then medication id, padded with spaces and justified across the line, with 3
		// points of spacing after.
		Chunk custIdChunk = new Chunk(String.valueOf(customer.getId()) + "          ");
		MedicationBean medBean = (MedicationBean) clinicalNotes.getMedicationBeans().iterator().next();
		Chunk noteIdChunk = new Chunk(String.valueOf(medication.getId()) + "  ");
		p.add(custIdChunk);
		p.add(noteIdChunk);
		p.setAlignment(Paragraph.ALIGN_JUSTIFIED_ALL);
		document.add(p);
	}

	private HeaderFooter buildHeader() {
		Font titleFn = new Font(Font.TIMES_ROMAN, 12);
		titleFn.setStyle(Font.BOLD);
		// Company name in 12-point bold comes first, then prescriber name and credentials,
		// address, city, state and zip, and phone, each ending its own line.
		Chunk companyName = new Chunk(provider.getCompanyBean().getCompanyName() + Chunk.NEWLINE, titleFn);
		Font companyFn = FontFactory.getFont(FontFactory.TIMES_ROMAN, 10);

		Chunk doctorName = new Chunk(provider.getFirstName() + " " + provider.getMiddleInitial() + " " + provider.getLastName() + " " + provider.getCredentials() + Chunk.NEWLINE, bodyFont);
		Phrase companyAddress = new Phrase(provider.getAddress()
				+ Chunk.NEWLINE, companyFn);
		Phrase companyCityStateZip = new Phrase(provider.getCity()
				+ ", " + provider.getState() + ", "
				+ provider.getZipCode() + Chunk.NEWLINE, companyFn);
		Phrase companyPhone = new Phrase(provider.getPhone()
				+ Chunk.NEWLINE, companyFn);
		// The long run of spaces after the licence number pushes DEA# to the right on the same
		// line, since only the DEA chunk ends with a newline.
		Chunk companyLic = new Chunk(
				("Lic#: " +
				CommonUtil.nullToEmpty(provider.getLicNum()) +
				"                 " +
				"                                                  "),
				companyFn);
		Chunk companyDea = new Chunk("DEA#: " + CommonUtil.nullToEmpty(provider.getDea()) + Chunk.NEWLINE, companyFn);

		Phrase headerPrs = new Phrase(companyName);
		headerPrs.add(doctorName);
		headerPrs.add(companyAddress);
		headerPrs.add(companyCityStateZip);
		headerPrs.add(companyPhone);
		headerPrs.add(companyLic);
		headerPrs.add(companyDea);
		headerPrs.setLeading(10);

		// false turns off page numbering, and border sides 1 and 2 are top and bottom, so neither
		// line is drawn; the footer is built the same way.
		HeaderFooter header = new HeaderFooter(headerPrs, false);
		header.disableBorderSide(1);
		header.disableBorderSide(2);
		header.setAlignment(Paragraph.ALIGN_CENTER);

		return header;
	}

	private HeaderFooter buildFooter() {
		Chunk mQuantityChunk = new Chunk("Quantity: ", bodyFont);
		// Quantity and refills are wrapped in asterisks, e.g. a quantity of 30 prints as ***30***.
		Phrase mQuantityPhrase = new Phrase("***" + medication.getQuantity() + "***" + Chunk.NEWLINE + Chunk.NEWLINE);
		
		Chunk mRefillChunk = new Chunk("Refill NR: ", bodyFont);
		Phrase mRefillPhrase = new Phrase("***" +  medication.getRefills() + "***" + Chunk.NEWLINE);
		
		
		FontFactory.getFont(FontFactory.HELVETICA, 10, Font.NORMAL);
		Chunk mSubstitutionNoteChunk = null;
		// The box is marked X only when the medication is flagged do-not-substitute.
		if(medication.getDonotSubstitute()){
			mSubstitutionNoteChunk = new Chunk("[X]  Do Not Substitute - Dispense As Written" + Chunk.NEWLINE, bodyFont);
		}else{
			mSubstitutionNoteChunk = new Chunk("[   ]  Do Not Substitute - Dispense As Written" + Chunk.NEWLINE, bodyFont);
		}
		
		// Leading spaces push the signature line toward the right edge.
		Chunk mSignatureChunk = new Chunk("                                                        Signature: _____________________ ", bodyFont);
		
		Phrase footerPrs = new Phrase();
		footerPrs.add(mQuantityChunk);
		footerPrs.add(mQuantityPhrase); 
		footerPrs.add(mRefillChunk);
		footerPrs.add(mRefillPhrase);
		footerPrs.add(mSubstitutionNoteChunk);
		footerPrs.add(mSignatureChunk);
		footerPrs.setLeading(12);

		HeaderFooter footer = new HeaderFooter(footerPrs, false);
		footer.disableBorderSide(1);
		footer.disableBorderSide(2);
		footer.setAlignment(Paragraph.ALIGN_LEFT);
		return footer;
	}

	void addSeparator(Document document) throws DocumentException {
		Graphic line1 = new Graphic();
		// Draws a 2-point line across 100 percent of the text width.
		line1.setHorizontalLine(2F, 100.0F);
		document.add(line1);
	}

	/**
	 * Set by the constructor; the file at this path exists only once writePdf has run.
	 */
	public String getOutputPath() {
		return outputPath;
	}

}
