/*
 * Turns one patient's records into a PDF using the lowagie iText API, writing either an initial
 * assessment or a set of visit notes. The constructor chooses a base folder, creates the Intake
 * and visits folders under it, fixes the output path from the patient's last name and id, and
 * loads the intake record. generate() opens the document, sets a gray header and footer, and then
 * follows one of two branches. Initial assessment uses the provider's specialty to pick the intake
 * sections or the first SOAP note. Otherwise every clinical note gets its own page with labs and
 * medications. The customer, intake, notes list, mode flag and the bold font are set up front and
 * shared by every section builder.
 */
package com.braritro.emed;

import com.braritro.emed.data.ClinicalNotesBean;
import com.braritro.emed.data.ClinicalProcedureBean;
import com.braritro.emed.data.CustomerBean;
import com.braritro.emed.data.IntakeBean;
import com.braritro.emed.data.IntakeChimicalUse;
import com.braritro.emed.data.LabDetailsBean;
import com.braritro.emed.data.LabSessionBean;
import com.braritro.emed.data.MedicationBean;
import com.braritro.emed.data.ProgressNotesBean;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class VisitPdfWriter {
	/**
	 * Read when the instance is created, before the constructor body runs. It is null when the
	 * property is unset, and the constructor then falls back to the home folder.
	 */
	String baseDir = System.getProperty("derby.system.home");
	/**
	 * Set once in the constructor and never changed. The same customer and mode always map to the
	 * same path, so each new generate() call opens that file again and replaces its contents.
	 */
	private String pdfPath=null;
	CustomerBean customer=null;
	String intakeDir;
	String visitsDir;
	/**
	 * One bold 12 pt Times font shared by every section label. The constructor sets the bold style
	 * on it, and generate() declares its own local font, which does not affect this field.
	 */
	Font font = new Font(Font.TIMES_ROMAN, 12f);
	/**
	 * One newline phrase reused as a spacer wherever a blank line is wanted between blocks.
	 */
	Phrase blankLine = new Phrase(Chunk.NEWLINE);
	/**
	 * Assigned in generate() when the writer is bound to the document.
	 */
	PdfWriter pdfWriter = null;
	/**
	 * Null when no intake exists for the customer. addInitialAssessment returns before any intake
	 * section runs, so the section builders that read intake without checking it are reached only
	 * with a value.
	 */
	IntakeBean intake;
	List<ClinicalNotesBean> clinicalNotes = null;
	/**
	 * Chooses three things together: the output folder, the header title, and whether generate()
	 * writes assessment content or all visit notes.
	 */
	boolean initialAssessment = true;

	/**
	 * customer must be non-null, because its last name and id are read at once. The provider bean
	 * is read later by the footer and the specialty checks.
	 */
	public VisitPdfWriter (CustomerBean customer,List<ClinicalNotesBean> clinicalNotes, boolean initialAssessment){
		this.customer=customer;
		this.clinicalNotes = clinicalNotes;
		this.initialAssessment = initialAssessment;
		if(baseDir==null) {
			baseDir = System.getProperty("user.home");
		}
		// Both folders sit under the same base. With baseDir "/home/u" they are
		// "/home/u/.EzMedPro/Intake" and "/home/u/.EzMedPro/visits".
		intakeDir = baseDir + "/.EzMedPro/Intake";
		visitsDir = baseDir + "/.EzMedPro/visits";
		font.setStyle(Font.BOLD);
		File dir = new File(intakeDir);

		// mkdirs also creates any missing parent folders. Its boolean result is not checked, so a
		// folder that cannot be made only shows up later, when the file is opened.
		if(!dir.exists()){
			dir.mkdirs();
		}
		File dir2 = new File (visitsDir);
		if(!dir2.exists()) {
			dir2.mkdirs();
		}
		if(initialAssessment) {
			// Example: last name "Smith" and id 42 in assessment mode give
			// ".../.EzMedPro/Intake/Smith_42.pdf". The last name is used exactly as stored.
			pdfPath = intakeDir+"/"+customer.getLastName()+"_"+customer.getId()+".pdf";
		}
		else {
			pdfPath = visitsDir+"/"+customer.getLastName()+"_"+customer.getId()+".pdf";
		}
		
		// The intake is loaded once, at construction. Changes saved after this point are not seen
		// by a later generate() on the same instance.
		intake = new IntakeDao().findByCustomerId(customer.getId());
		if(intake==null) {
			int x=0;
		}
		
	}
	/**
	 * Builds and writes the whole PDF. The order is fixed: bind the writer, set the header and
	 * footer, open the document, add content, then close.
	 */
	public void generate(){
	
		Document document = new Document();
		try {
			// getInstance ties the writer to the document and must come before open(). The
			// FileOutputStream throws FileNotFoundException if the path cannot be opened for
			// writing.
			pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(pdfPath));
			// The header and footer are set before open() so they are already in place when the
			// first page starts.
			document.setHeader(createHeader());
			document.setFooter(createFooter());
			document.open();
			pdfWriter.getDirectContent();
			Font font = new Font();
			font.setStyle(Font.BOLD);
			// A leading newline puts some space between the header band and the first content.
			document.add(Chunk.NEWLINE);
			// In assessment mode the specialty picks the content; otherwise every note in
			// clinicalNotes is written.
			if(initialAssessment) {
				buildContent(document);
			}
			else {
				addAllNotes(document);
			}
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		}

		finally {
			// Runs on success and on failure. Closing is what finishes the PDF and releases the
			// output stream.
			document.close();
		}
	}
	
	/**
	 * Psychiatric is checked first, so it wins if both specialty tests are true. A provider that
	 * matches neither gets a document with only the header, footer and leading newline.
	 */
	private void buildContent (Document document) throws DocumentException {
		
		ProviderSpecialty ps = new ProviderSpecialty();
		if (ps.isPsychiatric(customer.getProviderBean())){
			addInitialAssessment(document);
		}
		else if (ps.isPhysician(customer.getProviderBean())) {
			addFirstNote(document);
		}
	}
	/**
	 * Only the first note in the list is used for a physician's assessment. A null or empty list
	 * adds nothing.
	 */
	private void addFirstNote(Document document) {
		if(clinicalNotes==null || clinicalNotes.size()==0) {
			return;
		}
		ClinicalNotesBean cnb = clinicalNotes.get(0);
		addSoapNote(document, cnb);
	}
	/**
	 * Writes the intake sections in a fixed order. A missing intake leaves the body empty.
	 */
	private void addInitialAssessment (Document document) throws DocumentException {
		if(intake==null) {
			return;
		}
		addPresentingProblems(document);
		addSymptoms(document);
		addFunctionalImpairment(document);
		addMentalHealthHistory(document);
		addMedicalHistory(document);
		addPersonalData(document);
		addBackground(document);
	}
	/**
	 * Uses the same specialty dispatch as buildContent, but for a single note. Psychiatric
	 * providers get a progress note and physicians get a SOAP note.
	 */
	private void buildNote(Document document, ClinicalNotesBean note) {
		
		ProviderSpecialty ps = new ProviderSpecialty();
		if (ps.isPsychiatric(customer.getProviderBean())){
			addProgressNote(document, note);
		}
		else if (ps.isPhysician(customer.getProviderBean())) {
			addSoapNote(document, note);
		}
	}
	/**
	 * Each note is followed by its labs, its medications and a page break, so every visit starts
	 * on a new page. Labs and medications are added whatever the specialty. clinicalNotes must be
	 * non-null here.
	 */
	private void addAllNotes(Document document) throws DocumentException {
		for (int i = 0; i < clinicalNotes.size(); i++) {
			ClinicalNotesBean note = clinicalNotes.get(i);
			buildNote(document, note);
			addLabs(document, note);
			addMedications(document, note);
			try {
				document.newPage();
			} catch (DocumentException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Everything is gathered into one Paragraph and added only at the end, so a failure before
	 * that leaves no part of this section in the document.
	 */
	private void addPresentingProblems(Document document) throws DocumentException {
		if(intake==null) {
			return;
		}
		Paragraph p = new Paragraph();

		Chunk labelProblems = new Chunk (
				"What are the presenting Problems? Medical necessity Duration of chief complaint\n", font).setUnderline(1.0f, 0.0f);
		p.add(labelProblems);
		Phrase px = new Phrase(intake.getTextProblem());
		p.add(px);
		p.add(blankLine);
		// Two columns filled left to right, so the six status checkboxes come out as three rows of
		// two.
		Table table = new Table(2);
		table.setCellsFitPage(true);
		table.setCellspacing(4);
		Phrase ph = new Phrase(checkLine(intake. getCheckSpecialIssues(),"Any Special Status issues\n"));
		table.addCell(ph);
		table.addCell(new Phrase(checkLine(intake.getCheckCourtCrim(), "Court Mandated Criminal\n")));
		table.addCell(new Phrase(checkLine(intake.getCheckCourtFam(), "Court Mandated Family Court\n")));
		table.addCell(new Phrase(checkLine(intake.getCheckProbation(), "On Probation\n")));
		table.addCell(new Phrase(checkLine(intake.getCheckOnParole(), "On Parole\n")));
		table.addCell(new Phrase(checkLine(intake.getCheckOther(), "Other")));
	
		p.add(table);
		// Any Other text is appended straight after the label, with tabs and spaces to indent it
		// under the table.
		p.add(new Phrase("\t\t                If Other:"+intake.getTextOther()+"\n\n"));
		Chunk why_c = new Chunk("Why seeking treatment?\n",font).setUnderline(1.0f, 0.0f);
		Phrase why_p = new Phrase(intake.getWhyTreatment());
		p.add(why_c);
		p.add(why_p);
		Chunk outcom= new Chunk("\n\nPatient expectation of treatment and treatment outcome\n",font).setUnderline(1.0f, 0.0f);
		Phrase po = new Phrase(intake.getTreatmentOutcome());
		p.add(outcom);
		p.add(po);
		document.add(p);
	}
	/**
	 * Passing false to HeaderFooter means no page number is added. Only the title chunk uses the
	 * bold font; the name and id chunks use the default font.
	 */
	private HeaderFooter createHeader(){
		Chunk c1 = null;
		if(initialAssessment) {
			c1 = new Chunk("Initial Assessment\n",font);
		}
		else {
			c1 = new Chunk("Visit Record\n", font);
		}
		
		// Builds the second line of the header, after the title chunk's trailing newline.
		Chunk c2 = new Chunk("Patient Name: "+customer.getFirstName()+" "+customer.getLastName());
		Chunk c3 = new Chunk("\t       ID: "+customer.getId());
		
		Phrase ph = new Phrase(c1);
		ph.add(c2);
		ph.add(c3);
		
		HeaderFooter header = new HeaderFooter(ph,false);
		header.setAlignment(HeaderFooter.ALIGN_CENTER);
		header.setBackgroundColor(Color.GRAY);
		return header;
	}
	/**
	 * Requires a provider bean on the customer. Passing true makes iText add the page number after
	 * the phrase, for example "Jane Doe , MD" then "NPI #: 123" then the page number.
	 */
	private HeaderFooter createFooter(){
		String name = customer.getProviderBean().getFirstName()+" "+customer.getProviderBean().getLastName()
						+" , "+customer.getProviderBean().getCredentials()+"\n";
		String npi = customer.getProviderBean().getNpi();
		Chunk c1 = new Chunk(name,font);
		Chunk c2 = new Chunk("NPI #: "+npi);
		Phrase ph = new Phrase(c1);
		ph.add(c2);
		HeaderFooter header = new HeaderFooter(ph,true);
		header.setAlignment(HeaderFooter.ALIGN_CENTER);
		header.setBackgroundColor(Color.GRAY);
		return header;
	}
	
	/**
	 * Passes the boxed Boolean through unchanged. How null, true and false are drawn is decided
	 * entirely by PdfHelper.checkboxChunk.
	 */
	private Chunk checkLine(Boolean checked, String text){
		return PdfHelper.checkboxChunk(checked, text);
	
	}
	
	/**
	 * labelLine("Mood", "Euthymic") gives "Mood  :  Euthymic". A null text gives "Mood  :  ", not
	 * the word null that plain string concatenation would print.
	 */
	private Chunk labelLine (String label, String text) {
		if(text==null) {text="";}
		Chunk chunk = new Chunk(label+"  :  "+text);
		return chunk;
	}
	
	/**
	 * Handles its own DocumentException, so a failure stops the rest of this section while
	 * generate() goes on with the sections after it. It writes a checkbox grid, the Other text,
	 * then a mental status table.
	 */
	private void addSymptoms(Document document){
		Chunk c ;
		try {
			c = new Chunk("Symptoms currently experienced\n", font).setUnderline(1.0f, 0.0f);
			document.add(c);
			Table table = new Table(2);
			table.setCellsFitPage(true);
			table.setCellspacing(4);
			// Cells fill two per row from left to right, so the order of these calls sets the
			// layout of the grid.
			table.addCell(new Phrase(checkLine(intake.getCheckSleep(),"Sleep Disturbance\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckPoor(),"Poor Concentration\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckDelusion(),"Delusions\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckAnorexia(),"Anorexia\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckAppetite(), "Appetite Disturbance\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckLability(),"Mood Lability\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckParanoid(),"Paranoid Ideation\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckAbusing(),"Abusing\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckCrying(),"Episodic Crying\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckIritable(),"Irritability\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckLoose(),"Loose Associations\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckAlcohol(),"Alcohol\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckEnergy(),"Low Energy\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckAnxiety(),"Anxiety\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckHallucination(),"Hallucinations\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckLaxative(),"Laxative\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckDepressed(),"Depressed Mood\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckPanic(),"Panic Attacks\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckTangential(),"Tangential/Circumtantial\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckDiuretics(),"Dieritics\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckAgitation(),"Psychomotor Agitation\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckPhobias(),"Phobias\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckOppose(),"Oppositional/Defiant\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckRxMeds(),"Rx Meds\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckRetard(),"Psychomotor Retardation\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckSexDys(),"Sexual Disfunction\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckAgressive(),"Aggressive Behavior\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckAlcohol(),"Alcohol\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckDrugs(),"ST. Drugs\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckObsession(),"Obsession/Compulsions\n")));
			table.addCell(new Phrase(checkLine(intake.getCheckBingeing(),"Bingeing/Purging\n")));
			
			document.add(table);
			String otherSymptoms=intake.getOtherSymptoms();
			// A null Other value becomes empty, so the line reads "If Other: " with nothing after
			// it.
			if (otherSymptoms==null) otherSymptoms = "";
			Phrase o = new Phrase("\nIf Other: "+otherSymptoms);
			document.add(o);
			
			c= new Chunk("\nMental Status Exam\n",font).setUnderline(1.0f, 0.0f);
			document.add(c);
			table = new Table(2);
			table.setCellsFitPage(true);
			table.setCellspacing(4);
			// Fourteen label and value cells, which make seven rows of two in the mental status
			// table.
			table.addCell(new Phrase(labelLine("Judgement", intake.getComboJudgement())));
			table.addCell(new Phrase(labelLine("Affect", intake.getComboAffect())));
			table.addCell(new Phrase(labelLine("Mood", intake.getComboMood())));
			table.addCell(new Phrase(labelLine("Thoughts", intake.getComboThoughts())));
			table.addCell(new Phrase(labelLine("Motor Activity", intake.getComboActivity())));
			table.addCell(new Phrase(labelLine("Suicidal", intake.getComboSuicidal())));
			table.addCell(new Phrase(labelLine("Memory",intake.getComboMemory())));
			table.addCell(new Phrase(labelLine("Delusions", intake.getComboDelusion())));
			table.addCell(new Phrase(labelLine("Speech", intake.getComboSpeech())));
			table.addCell(new Phrase(labelLine("Orientation", intake.getComboOrientation())));
			table.addCell(new Phrase(labelLine("Attention" ,intake.getComboAttention())));
			table.addCell(new Phrase(labelLine("Homicidal", intake.getComboHomocide())));
			table.addCell(new Phrase(labelLine("Hallucinations", intake.getComboHallucination())));
			table.addCell(new Phrase(labelLine("Appearance", intake.getComboAppearance())));
			document.add(table);
			otherSymptoms=intake.getOtherStatus();
			if(otherSymptoms==null) otherSymptoms="";
			o = new Phrase("\nIf Other : "+otherSymptoms+"\n"); 
			document.add(o);
		} catch (DocumentException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Writes three parts in order: the impairment table, the chemical-use table, and the prior
	 * treatment and family history checkboxes. A BadElementException from building a Cell is
	 * caught here as well.
	 */
	private void addFunctionalImpairment(Document document) {
		Chunk c = new Chunk("Functional Impairements\n",font).setUnderline(1.0f, 0.0f);
		try {
			document.add(c);
			Table table = new Table(2);
			table.setCellsFitPage(true);
			table.setCellspacing(4);
			table.addCell(new Phrase(labelLine("Family",intake.getImpComboFamily())));
			table.addCell(new Phrase(labelLine("Work", intake.getImpComboWork())));
			table.addCell(new Phrase(labelLine("Social/Activity Level", intake.getImpComboSocial())));
			table.addCell(new Phrase(labelLine("Relashioship", intake.getImpComboRelationship())));
			table.addCell(new Phrase(labelLine("School", intake.getImpComboSchool())));
			table.addCell(new Phrase(labelLine("Physical Health", intake.getImpComboPhysical())));
			table.addCell(new Phrase(labelLine("Spiritual", intake.getImpComboSpirit())));
			document.add(table);
			document.add(blankLine);
			c = new Chunk("Addiction/Chimical Use&Dependency Assessment for 12 years and over\n",font).setUnderline(1.0f, 0.0f);
			document.add(c);
			// Four columns, so each substance entry takes exactly one row after the four gray
			// heading cells.
			table = new Table(4);
			table.setCellsFitPage(true);
			table.setCellspacing(4);
			Cell header = new Cell("Substance");
			header.setHeader(true);
			header.setBackgroundColor(Color.GRAY);
			Cell cf = new Cell("Frequency");
			cf.setHeader(true);
			cf.setBackgroundColor(Color.GRAY);
			Cell ca = new Cell("Amount");
			ca.setHeader(true);
			ca.setBackgroundColor(Color.GRAY);
			Cell cw = new Cell("When Used");
			cw.setHeader(true);
			cw.setBackgroundColor(Color.GRAY);
			
			table.addCell(header);
			table.addCell(cf);
			table.addCell(ca);
			table.addCell(cw);
			// The collection from the intake is cast to IntakeChimicalUse items. Entries with an
			// empty substance are skipped, and getSubstance() must not return null because
			// isEmpty() is called on it.
			for (IntakeChimicalUse ic: (Collection<IntakeChimicalUse>) intake.getIntakeChimicalUses() ) {
				if(!ic.getSubstance().isEmpty()) {
					table.addCell(ic.getSubstance());
					table.addCell(ic.getFrequency());
					table.addCell(ic.getAmount());
					table.addCell(ic.getWhen());
				}
			}
			
			document.add(table);
			document.add(blankLine);
			Phrase p = new Phrase(checkLine(intake.getImpCheckPriorTreatment(), "Has received prior treatment for this issue\n"));
			document.add(p);
			// The free text is indented by a run of spaces so it sits under its checkbox line.
			p = new Phrase("                            "+intake.getTxtPriorTreatment());
			document.add(p);
			document.add(blankLine);
			p = new Phrase(checkLine(intake.getImpCheckFamilyHx(), "Family History of addiction/Chimical Abuse/Treatment\n"));
			document.add(p);
			p = new Phrase("                            "+intake.getTxtFamilyHx());
			document.add(p);
			document.add(blankLine);
		} catch (BadElementException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		} 

	}
	/**
	 * Each checkbox item is followed by a small 8 pt hint line and then the indented free text.
	 * The two newlines add extra space between the groups.
	 */
	private void addMentalHealthHistory(Document document) {
		Chunk c = new Chunk("Mental Health Treatment History\n",font).setUnderline(1.0f, 0.0f);
		try {
			document.add(c);
			Phrase p = new Phrase(checkLine(intake.getCheckPsychotherapy(), "Has received prior treatment for this issue\n"));
			document.add(p);
			c = new Chunk("    When, Why, With whom, length and type of treatment outcome, why was it discontinued\n"
					,new Font(Font.TIMES_ROMAN,8));
			document.add(c);
			p = new Phrase("          "+intake.getTextPsychotherapy());
			document.add(p);
			document.add(Chunk.NEWLINE);
			document.add(Chunk.NEWLINE);
			p=new Phrase(checkLine(intake.getCheckMentalHx(), "Family History of mental health treatment and diagnosis\n"));
			document.add(p);
			p = new Phrase("          "+intake.getTextMentalHx());
			document.add(p);
			document.add(Chunk.NEWLINE);
			p=new Phrase(checkLine(intake.getCheckPsyTreatment(), "Current or past psychotherapy treatment\n"));
			document.add(p);
			p=new Phrase(checkLine(intake.getCheckMedication(), "Current of past medication\n"));
			document.add(p);
			c = new Chunk("   Doses, Frequency and time\n",new Font(Font.TIMES_ROMAN,8));
			document.add(c);
			p = new Phrase("          "+intake.getTextMedication());
			document.add(p);
			document.add(Chunk.NEWLINE);
			p = new Phrase("Prescribing Physician: "+intake.getTextPhysician());
			document.add(p);
			document.add(Chunk.NEWLINE);
			p = new Phrase(checkLine(intake.getCheckReleaseInfo(), "Release information discussed:  "+intake.getTextRelToPhysician()));
			document.add(p);
			document.add(Chunk.NEWLINE);
			p = new Phrase(checkLine(intake.getCheckHospitalized(), "Ever hospitalized:  "+intake.getTextHospitalized()));
			document.add(p);
			document.add(Chunk.NEWLINE);
			p = new Phrase(checkLine(intake.getCheckSuicide(), "History of Suicide:  "+intake.getTextSuicideReason()));
			document.add(p);
			document.add(Chunk.NEWLINE);
			p = new Phrase(checkLine(intake.getCheckSelfInjury(),"Release information discussed:  "+intake.getTextSelfInjury()));
			document.add(p);
			document.add(Chunk.NEWLINE);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	
		
		
	}
	/**
	 * Writes the medical conditions, checkbox lists with their indented details, the release flag
	 * and community resource use, one after another.
	 */
	private void addMedicalHistory (Document document) {
		Chunk c= new Chunk("Medical History\n",font).setUnderline(1.0f, 0.0f);
		try{
			document.add(c);
			Phrase p = new Phrase("Medical Condition: "+intake.getTextMedicalCondition());
			document.add(p);
			document.add(Chunk.NEWLINE);
			p = new Phrase("Effect on patient level of physical functioning and mental health: "+intake.getTextEffect());
			document.add(p);
			document.add(Chunk.NEWLINE);
			p = new Phrase(checkLine(intake.getCheckAllergies(), "Allergies : "));
			document.add(p);
			p = new Phrase("          "+intake.getTextAllergies());
			document.add(p);
			document.add(Chunk.NEWLINE);
			p = new Phrase(checkLine(intake.getCheckPrescription(), "Current Prescriptions : "));
			document.add(p);
			p = new Phrase("          "+intake.getTextPrescription());
			document.add(p);
			document.add(Chunk.NEWLINE);
			p = new Phrase(checkLine(intake.getCheckFamHx(), "Family History Issues : "));
			document.add(p);
			p = new Phrase("          "+intake.getTextFamHx());
			document.add(p);
			document.add(Chunk.NEWLINE);
			// The release flag is printed as text through concatenation, not as a checkbox. A
			// Boolean shows as true, false or null.
			p = new Phrase("Release Information Discussed: "+intake.getCheckReleaseInfo());
			document.add(p);
			document.add(Chunk.NEWLINE);
			c = new Chunk("Community & Ancilliary Resource use\n",font).setUnderline(1.0f, 0.0f);
			document.add(new Phrase(checkLine(intake.getCheckCommunity(), "Patient ulized community based resources\n")));
			document.add(new Phrase("          "+intake.getTextCommunity()));
			document.add(Chunk.NEWLINE);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
		
		
	}
	/**
	 * Writes relationship details, the family history, the sibling counts and the parents text in
	 * that order. The two sibling counts are placed on one line.
	 */
	private void addPersonalData (Document document) {
		Chunk c = new Chunk("Personnal Data and Significant Other\n",font).setUnderline(1.0f, 0.0f);
		try {
			document.add(c);
			// labelLine turns a missing relationship value into an empty value.
			document.add(new Phrase(labelLine("Current Relationship",intake.getComboRelastionship())));
			c = new Chunk("\nProvide length, supportive, problematic information about relationship\n",new Font(Font.TIMES_ROMAN,10));
			document.add(c);
			document.add(new Phrase(intake.getTextRelationship()));
			document.add(Chunk.NEWLINE);
			document.add(new Phrase("Last Relationship ended on : "+intake.getTextDate()));
			document.add(new Phrase("    Due to : "+intake.getComboEnded()));
			document.add(Chunk.NEWLINE);
			c = new Chunk("Family Hostory\n",font).setUnderline(1.0f, 0.0f);
			document.add(c);
			document.add(new Phrase("Children / Ages: "+intake.getTextChildren()));
			document.add(Chunk.NEWLINE);
			// The numbers are joined into the label text, so a count of 3 reads "Number of
			// Siblings: 3".
			document.add(new Phrase(("Number of Siblings: "+intake.getNumSibling())));
			document.add(new Phrase(("    Number of Siblings adopted by the parents: "+intake.getNumAdopted())));
			document.add(Chunk.NEWLINE);
			document.add(new Phrase(labelLine("Raised", intake.getComboRaised())));
			document.add(Chunk.NEWLINE);
			document.add(new Phrase("Parents\n"));
			document.add(new Phrase("  Marital History, custody issues, occupation, health, other\n"));
			document.add(new Phrase(intake.getTextParents()));
			document.add(Chunk.NEWLINE);
			document.add(new Phrase("Other Issye\n"));
			document.add(new Phrase(intake.getTextOther()));
			document.add(Chunk.NEWLINE);

		} catch (DocumentException e) {
			e.printStackTrace();
		}
		
		
	}
	/**
	 * Writes the free-text background, then the DSM axes table, the GAF scores and the closing
	 * notes.
	 */
	private void addBackground (Document document) {
		Chunk c = new Chunk("Background and DSM Multi-Axial Diagnosis\n",font).setUnderline(1.0f, 0.0f);
		try{
			document.add(c);
			document.add(new Phrase("Age Related life cycle issues (Cultural, Ethnic, Socio-Economic)\n"));
			document.add(new Phrase(intake.getBackground()));
			document.add(Chunk.NEWLINE);
			document.add(new Phrase("Religion, background and current practices\n"));
			document.add(new Phrase(intake.getReligion()));
			document.add(Chunk.NEWLINE);
			c= new Chunk("DSM Multi-Axial Diagnosis\n",font).setUnderline(1.0f, 0.0f);
			document.add(c);
			document.add(Chunk.NEWLINE);
			Table table = new Table(2);
			table.setCellsFitPage(true);
			table.setCellspacing(4);
			table.addCell("AXIS I : "+intake.getAxis1());
			table.addCell(("AXIS I Secondary : "+intake.getAxis1Sec()));
			table.addCell(("AXIS II : "+intake.getAxis2()));
			table.addCell(("AXIS III : "+intake.getAxis3()));
			table.addCell(("AXIS IV : "+intake.getAxis4()));
			table.addCell(("AXIS V : "+intake.getAxis5()));
			document.add(table);
			// Current and highest-past-year GAF share one line and are separated by spaces.
			document.add(new Phrase("Current GAF:  "+intake.getCurrentGaf()));
			document.add(new Phrase(("        GAF highest in the past year:  "+intake.getGafHighestYear())));
			document.add(Chunk.NEWLINE);
			document.add(new Phrase("Notes : \n"+intake.getBkgNotes()));

		} catch (DocumentException e) {
			e.printStackTrace();
		}
		

	}
	/**
	 * The session date comes from the first procedure the iterator returns. No procedures means a
	 * blank date. Because Exception is caught, a runtime error such as a null procedure collection
	 * ends only this note's output.
	 */
	private void addSoapNote (Document document, ClinicalNotesBean cnb) {
		Paragraph p = new Paragraph();
		try {
			Iterator<ClinicalProcedureBean> iter = cnb.getClinicalProcedureBeans().iterator();
			ClinicalProcedureBean cpb = null;
			String date = "";
			if(iter.hasNext()) {
				cpb = iter.next();
				date = CommonUtil.formatDate(cpb.getStartDate());
			}
			document.add(p);
			document.add(new Chunk("Session: ", font));
			document.add(new Chunk(date));
			document.add(Chunk.NEWLINE);
			document.add(Chunk.NEWLINE);
			document.add(new Chunk("Subjective\n", font).setUnderline(1.0f, 0.0f));
			// Each SOAP part is indented by spaces and followed by two newlines for spacing.
			document.add(new Phrase("         "+cnb.getSubjective()));
			document.add(Chunk.NEWLINE);
			document.add(Chunk.NEWLINE);
			document.add(new Chunk("Objective\n", font).setUnderline(1.0f, 0.0f));
			document.add(new Phrase("         "+cnb.getObjective()));
			document.add(Chunk.NEWLINE);
			document.add(Chunk.NEWLINE);
			document.add(new Chunk("Assessment\n", font).setUnderline(1.0f, 0.0f));
			document.add(new Phrase("         "+cnb.getAssessment()));
			document.add(Chunk.NEWLINE);
			document.add(Chunk.NEWLINE);
			document.add(new Chunk("Plan\n", font).setUnderline(1.0f, 0.0f));
			document.add(new Phrase("         "+cnb.getPlan()));
			document.add(Chunk.NEWLINE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	
	/**
	 * Returns at once when the note has no progress note data. Only DocumentException is caught
	 * here, so a runtime error goes up to generate()'s catch-all and the remaining notes are not
	 * written.
	 */
	private void addProgressNote (Document document, ClinicalNotesBean cnb) {
		ProgressNotesBean pn = cnb.getProgressNotesBean();
		if(pn==null){
			return;
		}
		Paragraph p = new Paragraph();
		try {
			Iterator<ClinicalProcedureBean> iter = cnb.getClinicalProcedureBeans().iterator();
			ClinicalProcedureBean cpb = null;
			String date = "";
			// The same date rule as the SOAP note: the first procedure's start date, or blank if
			// there are none.
			if(iter.hasNext()) {
				cpb = iter.next();
				date = CommonUtil.formatDate(cpb.getStartDate());
			}
			document.add(p);
			document.add(new Chunk("Session: ", font));
			document.add(new Chunk(date));
			document.add(Chunk.NEWLINE);
			document.add(Chunk.NEWLINE);
			document.add(new Chunk("Presenting Problem and Impairments:\n", font).setUnderline(1.0f, 0.0f));
			document.add(new Phrase("         "+pn.getProblem()));
			document.add(Chunk.NEWLINE);
			document.add(Chunk.NEWLINE);
			document.add(new Chunk("Medical Rx, OTC, caffeine, Tobacco, CD:\n", font));
			document.add(new Phrase("         "+pn.getMedRx()));
			document.add(Chunk.NEWLINE);
			document.add(Chunk.NEWLINE);
			document.add(new Chunk("Intervention  ",font));
			document.add(new Chunk("(medication, doses, referrals, suggestions) :\n",font));
			document.add(new Phrase("         "+pn.getModality()));
			document.add(Chunk.NEWLINE);
			document.add(Chunk.NEWLINE);
			// PdfHelper.addSection renders each titled free-text block, so its layout is defined
			// there.
			PdfHelper.addSection("Other Notes", pn.getStatusExam(), document);
			
			document.add(new Chunk("Assessment:\n", font).setUnderline(1.0f, 0.0f));
			PdfHelper.addSection("Appearance", pn.getAppearance(), document);
			PdfHelper.addSection("Mood/Affect", pn.getMood(), document);
			PdfHelper.addSection("Behavior", pn.getBehavior(), document);
			PdfHelper.addSection("Cognitions", pn.getCognition(), document);
			
			document.add(new Chunk("Safety:\n", font).setUnderline(1.0f, 0.0f));
			// Safety items are shown as checkboxes; the functioning and prognosis values after
			// them go through labelLine.
			document.add(new Phrase(checkLine(pn.getSelfdanger(),"Danger to self or other \n")));
			document.add(new Phrase(checkLine(pn.getSafeHome(),"Safe to return home \n")));
			document.add(Chunk.NEWLINE);
			document.add(new Phrase(labelLine("Functioning",pn.getFunctioning())));
			document.add(Chunk.NEWLINE);
			document.add(new Phrase(labelLine("Prognosis",pn.getPrognosis())));
			document.add(Chunk.NEWLINE);
			PdfHelper.addSection("Other Assessment Notes", pn.getAssessNotes(), document);
			document.add(new Chunk("Treatment Plan:\n",font));
			// Each plan checkbox is followed by its indented detail text.
			document.add(new Phrase(checkLine(pn.getCtMed(),"Medication to continue as prescribed \n")));
			document.add(new Phrase("         "+pn.getCtMedTxt()));
			document.add(new Phrase(checkLine(pn.getOutpatient(),"Continue outpatient psychotherapy\n")));
			document.add(new Phrase("         "+pn.getOutpatientTxt()));
			document.add(new Phrase(checkLine(pn.getMedEvalPcp(),"Medication Evaluation with PCP\n")));
			document.add(new Phrase("         "+pn.getMedEvalTxt()));
			document.add(new Phrase(checkLine(pn.getInpatient(),"Inpatient Care / Partial Hospitalization\n")));
			document.add(new Phrase("         "+pn.getInpatientTxt()));
			document.add(new Phrase(checkLine(pn.getAlert(),"Legal Alerts\n")));
			document.add(new Phrase("         "+pn.getAlertTxt()));
			document.add(new Phrase(checkLine(pn.getReturnCare(),"Return to Care\n")));
			document.add(new Phrase("         "+pn.getReturnCareTxt()));	
			PdfHelper.addSection("\nOther Plan Notes", pn.getProgressNotes(), document);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Adds one block per lab session, each with its own date and five-column table. A null or
	 * empty session collection adds nothing.
	 */
	private void addLabs(Document document, ClinicalNotesBean note) throws DocumentException {
		Collection<LabSessionBean> labSessionBeans = note.getLabSessionBeans() ;
		if (labSessionBeans==null || labSessionBeans.isEmpty()) {
			return ;
		}
		for (LabSessionBean lab : labSessionBeans){
			Paragraph p = new Paragraph();
			Chunk chunk = new Chunk("Labs"+Chunk.NEWLINE,font).setUnderline(1.0f, 0.0f);
			Phrase phrase = new Phrase(CommonUtil.formatDate(lab.getDatePerformed())+Chunk.NEWLINE);
			Table table = new Table(5);
			table.setCellsFitPage(true);
			table.setCellspacing(4);
			table.addCell("Name");
			table.addCell("Result");
			table.addCell("Flag");
			table.addCell("Units");
			table.addCell("Interval");
			p.add(chunk);
			p.add(phrase);
			// The table goes into the paragraph before its rows are added. This works because the
			// paragraph keeps the table object and nothing is drawn until document.add(p).
			p.add(table);
			// Each detail fills exactly one five-cell row, in the same order as the heading cells
			// above.
			for (LabDetailsBean bean : (Collection<LabDetailsBean>) lab.getLabDetailsBeans() ){
				table.addCell(bean.getTestName());
				table.addCell(bean.getTestResult());
				table.addCell(bean.getFlag());
				table.addCell(bean.getUnit());
				table.addCell(bean.getInterval());
			}
			document.add(p);
		}
	}
	/**
	 * Writes every medication of the note into a single four-column table under one heading. A
	 * null or empty collection adds nothing.
	 */
	private void addMedications(Document document, ClinicalNotesBean note) throws DocumentException {
		Collection<MedicationBean> medicationBeans = note.getMedicationBeans();
		if (medicationBeans==null || medicationBeans.isEmpty()) {
			return;
		}
		Paragraph p = new Paragraph();
		Chunk chunk = new Chunk(Chunk.NEWLINE+"Medications"+Chunk.NEWLINE,font).setUnderline(1.0f, 0.0f);
		Table table = new Table(4);
		table.setCellsFitPage(true);
		table.setCellspacing(4);
		table.addCell("Prescription");
		table.addCell("Dosage");
		table.addCell("Refill");
		table.addCell("Quantity");
		p.add(chunk);
		
		p.add(table);
		for (MedicationBean bean : medicationBeans ){
			table.addCell(bean.getMedication());
			table.addCell(bean.getDosage());
			// Refills and quantity are turned into text, so 2 refills of 30 units fill the cells
			// "2" and "30".
			table.addCell(String.valueOf(bean.getRefills()));
			table.addCell(String.valueOf(bean.getQuantity()));
		}
		document.add(p);
	}
	
	
	
	/**
	 * The path is known from construction onward, even before generate() runs. The file exists
	 * there only after generate() has opened it.
	 */
	public String getPdfPath() {
		return pdfPath;
	}
}
