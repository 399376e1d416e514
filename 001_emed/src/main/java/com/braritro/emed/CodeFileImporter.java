/*
 * Reads colon-separated text lines from a file, classpath resource, stream or zip archive and
 * saves each line as a billing record: type 1 is a CPT category, type 2 a CPT code and type 3 a
 * diagnosis code. Each line is split by tokenize and passed to the importer for its type, which
 * fills a bean and saves it through a new BillingTableHelper. importFile logs a failing line and
 * goes on to the next one, while importStream rethrows the first failure and stops that stream.
 * importAll and importZip import categories first, then CPT codes, then diagnosis codes.
 */
package com.braritro.emed;

import com.braritro.emed.data.CptCategoryBean;
import com.braritro.emed.data.CptCodeBean;
import com.braritro.emed.data.DiagnosticCodeBean;
import com.braritro.emed.util.EmedException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CodeFileImporter {

	private String categoryPath;

	private String cptPath;

	private String diagnosisPath;

	public CodeFileImporter() {
		super();
	}

	public CodeFileImporter(String categoryPath, String cptPath,
			String diagnosisPath) {
		super();
		this.categoryPath = categoryPath;
		this.cptPath = cptPath;
		this.diagnosisPath = diagnosisPath;
	}

	/**
	 * StringTokenizer drops empty fields, so "A::B" gives two tokens rather than three and later
	 * fields shift left. An empty line gives an empty array, and the importers then fail on
	 * tokens[0].
	 */
	private String[] tokenize(String line) {

		StringTokenizer tokenizer = new StringTokenizer(line, ":");

		String[] tokens = new String[tokenizer.countTokens()];

		int i = 0;

		while (tokenizer.hasMoreTokens()) {
			tokens[i] = tokenizer.nextToken();
			i++;
		}// End for each token

		return tokens;
	}

	/**
	 * Expects at least id:description. For example, "card : Cardiology" saves id "CARD" and
	 * description "Cardiology". A short line throws ArrayIndexOutOfBoundsException, which is not
	 * an EmedException and so reaches the caller unwrapped.
	 */
	private void importCategory(String[] tokens) throws EmedException {

		CptCategoryBean category = new CptCategoryBean();
		
		category.setCategoryId(tokens[0].trim().toUpperCase());
		category.setDescription(tokens[1].trim());

		BillingTableHelper dao = new BillingTableHelper();
		
		try {
			dao.save(category);
		} catch(EmedException x) {
			x.printStackTrace();
			throw new EmedException("Specialty: " + tokens[0] + " failed",x) ;					
		}

	}

	/**
	 * Expects id:description:price:categoryId. The description is kept untrimmed, and a
	 * non-numeric price makes the Double constructor throw NumberFormatException. The category
	 * bean carries only the id, upper-cased in the same way as importCategory.
	 */
	private void importCptCode(String[] tokens) throws EmedException {

		CptCodeBean cptCode = new CptCodeBean();

		cptCode.setCptCodeId(tokens[0].trim());
		cptCode.setDescription(tokens[1]);
		cptCode.setPrice(new Double(tokens[2].trim()));
		
		CptCategoryBean category = new CptCategoryBean();
		category.setCategoryId(tokens[3].trim().toUpperCase());
		
		cptCode.setCptCategory(category);
		
		BillingTableHelper dao = new BillingTableHelper();
		try {
			dao.save(cptCode);
		} catch(EmedException x) {
			x.printStackTrace();
			throw new EmedException("CPT Code: " + tokens[0] + " failed",x) ;					
		}

	}

	/**
	 * Expects id:description:categoryId, with the category id upper-cased as in the other
	 * importers.
	 */
	private void importDiagnosisCode(String[] tokens) throws EmedException {

		DiagnosticCodeBean diagnosticCode = new DiagnosticCodeBean();

		diagnosticCode.setId(tokens[0].trim());
		diagnosticCode.setDescription(tokens[1]);

		CptCategoryBean category = new CptCategoryBean();
		category.setCategoryId(tokens[2].trim().toUpperCase());

		diagnosticCode.setCptCategoryBean(category);
		
		BillingTableHelper dao = new BillingTableHelper();
		try {
			System.out.println("TOKENS: " + tokens[0] + " " + tokens[1] + " " + tokens[2]);
			dao.save(diagnosticCode);
		} catch(EmedException x) {
			System.out.println("TOKENS: " + tokens[0] + " " + tokens[1] + " " + tokens[2]);
			x.printStackTrace();
			throw new EmedException("ICD Code: " + tokens[0] + " failed",x) ;					
		}

	}

	/**
	 * Only types 1 to 3 do anything; any other type reads every line and saves nothing. Bytes are
	 * decoded with the platform default charset.
	 */
	public void importFile(String filePath, short type, boolean isResource) {
		
		try{

			String line = null;
			
			InputStream in = null;
			
			// getResourceAsStream resolves a path without a leading "/" relative to this class's
			// package.
			if(isResource)
				in = CodeFileImporter.class.getResourceAsStream(filePath);
			else 
				in = new FileInputStream(filePath); 
			
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(in)
					);
			
			while((line = reader.readLine()) != null) {
						

				String[] tokens = tokenize(line);
				
				// The catch is inside the loop, so one bad line is logged and the lines after it
				// are still imported.
				try {
				
					switch (type) {
					
						case 1:
							importCategory(tokens);
							break;
		
						case 2:
							importCptCode(tokens);
							break;
							
						case 3:
							importDiagnosisCode(tokens);
							break;
							
					}
				} catch(Exception x) {
					x.printStackTrace();
				}

			}// End while loop
			
			
			
		} catch(FileNotFoundException x) {
			x.printStackTrace();
		} catch(IOException y) {
			y.printStackTrace();
		} 
	}
	
	/**
	 * Without a per-line catch, the first failing line ends the import and is rethrown, and lines
	 * before it stay saved. The caller opens the stream and owns it.
	 */
	public void importStream(InputStream in, short type) throws Exception {

		
		try {

			String line = null;
			
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(in)
					);
			
			while((line = reader.readLine()) != null) {
						
				System.out.println("PROCESSING LINE: " + line);			
				String[] tokens = tokenize(line);
				
				
					switch (type) {
					
						case 1:
							importCategory(tokens);
							break;
		
						case 2:
							importCptCode(tokens);
							break;
							
						case 3:
							importDiagnosisCode(tokens);
							break;
							
					}
				 

			}// End while loop
			
			
		} catch(Exception x) {
			x.printStackTrace();
			
			throw x;
			
		} 
	}
	
	/**
	 * Does nothing unless all three paths are set, which is the case for the no-argument
	 * constructor.
	 */
	public void importAll(boolean isResource) {
		
		if(categoryPath != null
				&& cptPath != null
				&& diagnosisPath != null) {

			importFile(categoryPath, (short) 1,isResource);
			importFile(cptPath, (short) 2,isResource);
			importFile(diagnosisPath, (short) 3,isResource);

		}//End check
		

	}
	
	/**
	 * Picks entries by the prefix of their full name, so "data/cat.txt" matches nothing. If
	 * several entries share a prefix, the last one enumerated wins, and a missing kind is skipped.
	 */
	public void importZip(String zipFileName) throws FileNotFoundException, Exception {
		
		try {
			
			ZipEntry[] entries = new ZipEntry[3];
			
			ZipFile zipFile = new ZipFile(zipFileName);
		
	        for (Enumeration e = zipFile.entries(); e.hasMoreElements();) {
	            ZipEntry entry = (ZipEntry) e.nextElement();
	            
	            String name = entry.getName();
	            
	            if(name.startsWith("cat")) {
	            	entries[0] = entry;
	            	continue;
	            }
	            
	            if(name.startsWith("cpt")) {
	            	entries[1] = entry;
	            	continue;
	            }
	            
	            if(name.startsWith("diag")) {
	            	entries[2] = entry;
	            	continue;
	            }
	        }
	        
	        if(entries[0] != null) {
	        	importStream(zipFile.getInputStream(entries[0]), (short)1);
	        }
	        
	        if(entries[1] != null) {
	        	importStream(zipFile.getInputStream(entries[1]), (short)2);
	        }
	        
	        if(entries[2] != null) {
	        	importStream(zipFile.getInputStream(entries[2]), (short)3);
	        }
	        
		} catch(FileNotFoundException x) {
			throw x;
		} catch(Exception y) {
			y.printStackTrace();
			throw y;
		}
		
	}

}
