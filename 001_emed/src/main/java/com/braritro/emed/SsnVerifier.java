/*
 * Checks a Swing text field as a dashed social security number, colouring it and showing or hiding
 * a shared ErrorTip. verify accepts an empty field, but shouldYieldFocus stops focus leaving a
 * truly empty one.
 */
package com.braritro.emed;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class SsnVerifier extends FieldVerifier {
	
	
	String ssnPattern;
	String ssnMessage;
	public SsnVerifier(){
		// "123-45-6789" passes, while "123456789" fails because it has no dashes.
		ssnPattern="\\d{3}-\\d{2}-\\d{4}";
		ssnMessage="Valid SSN must be 111-22-1111";
	}
	@Override
	public boolean verify(JComponent input) {
		boolean retVal=true;
		JTextField field=(JTextField)input;
		if(input==null){
			retVal=false;
		}else{
			String text = field.getText().trim();
	        retVal = text.matches(ssnPattern) ||text.isEmpty();
	        if(!retVal){
	        	if(this.errorTip==null){
	        		this.errorTip=new ErrorTip(input,this.ssnMessage);
	        	}
	        	this.errorTip.show(input);
	        	field.setBackground(Color.PINK);
	        }else{
	        	if(this.errorTip!=null){
	        		this.errorTip.hide();
	        	}
	        	field.setBackground(Color.WHITE);
	        }
		}
		
		return retVal;
	}

	@Override
	public boolean shouldYieldFocus(JComponent input) {
		boolean retVal;
		JTextField field=(JTextField)input;
		// The test uses untrimmed text, so spaces-only input reaches verify, trims to empty and is
		// accepted.
		if(field.getText().isEmpty()){
			// The tip keeps the message of whichever method creates it first, so this text appears
			// only if no SSN tip exists yet.
			if(this.errorTip==null){
        		this.errorTip=new ErrorTip(input,"This field is required");
        	}
        	this.errorTip.show(input);
			field.setBackground(Color.PINK);
			retVal=false;
		}else{
			 retVal = verify(input);
		}
       
        return retVal;
    }

}
