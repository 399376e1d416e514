/*
 * Builds iText pieces for PDF output: a plain-text checkbox chunk and a titled, indented section
 * appended to a Document.
 */
package com.braritro.emed;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;

public class PdfHelper {
	public
	static Chunk checkboxChunk(Boolean flag, String label){
		String box="";
		// A null flag is treated like false and gives an empty box.
		if(flag!=null&&flag){
			box="[X]  "+label;
		}else{
			box="[  ]  "+label;
		}
		return new Chunk(box);
	}
	
	public static void addSection(String sectionTitle,String sectionText,Document doc){
		Font font = new  Font(Font.TIMES_ROMAN, 12);
		font.setStyle(Font.BOLD);
		Chunk title=new Chunk(sectionTitle+":\n", font);
		try {
			doc.add(title);
			doc.add(new Phrase("         "+sectionText));
			doc.add(Chunk.NEWLINE);
			doc.add(Chunk.NEWLINE);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	
	}
}
