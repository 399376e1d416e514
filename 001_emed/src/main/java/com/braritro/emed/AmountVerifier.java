/*
 * Checks a Swing text field as a money amount, turning it pink or white and showing or hiding an
 * ErrorTip. When focus tries to leave, shouldYieldFocus lets blank text pass and sends anything
 * else through verify. Both methods share one tip per verifier, created on first need.
 */
package com.braritro.emed;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class AmountVerifier extends FieldVerifier{
	String amountPattern;
	String amountMessage;
	
	public AmountVerifier(){
		// The whole text must match, so "123.45" and "0" pass while "12.345" and ".5" fail.
		amountPattern="^[0-9]+(\\.[0-9]{1,2})?";
		amountMessage="Valid Amount is 123.45 or 0.0 ";
	}
	
	@Override
	public boolean verify(JComponent input){
		boolean retVal=false;
		JTextField field=(JTextField)input;
		if(input == null  || field.getText().isEmpty()){
			field.setBackground(Color.PINK);
			retVal=false;
        	return retVal;
		}
		String text = field.getText().trim();
        retVal = text.matches(this.amountPattern);
        // Whitespace-only text trims to empty and falls into the else branch, so it counts as
        // valid.
        if(!retVal&&!text.isEmpty()){
        	field.setBackground(Color.PINK);
        	if(this.errorTip==null){
        		this.errorTip=new ErrorTip(input,this.amountMessage);
        	}
        	this.errorTip.show(input);
        }else{
        	retVal=true;
        	if(this.errorTip!=null){
        		this.errorTip.hide();
        	}
        	field.setBackground(Color.WHITE);
        	
        }
		
		
		return retVal;
	}
	@Override
	public boolean shouldYieldFocus(JComponent input) {
		boolean retVal;
		JTextField field=(JTextField)input;
		if(field.getText().trim().isEmpty()){
			retVal=true;
			if(this.errorTip!=null){
				this.errorTip.hide();
			}
		}else{
			 retVal = verify(input);
		}
		
       
        return retVal;
    }

}
