/*
 * Supplies an empty ListResourceBundle and a static translate helper. The helper looks up a key in
 * the bizcal.sheet.common.Bundle bundle for the default locale and falls back to the key itself.
 */
package com.braritro.emed;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageBundle extends ListResourceBundle
{
    @Override
	public Object[][] getContents() 
    {
        return contents;
    }

    public static String translate( String str ) throws Exception
    {
    	if ( str == null )
    		return null;
    	
    	String outStr = null;
    	// A MissingResourceException, whether for the key or for the whole bundle, is caught, and
    	// the input string is returned unchanged.
    	try {
	    	ResourceBundle rb = ResourceBundle.getBundle("bizcal.sheet.common.Bundle", Locale.getDefault());
	    	outStr = rb.getString(str);
    	} catch ( MissingResourceException mre )
    	{
    		outStr = str;
    	}
    	return outStr;
    }
    
    
	private Object[][] contents = new Object[0][0];

	

}
