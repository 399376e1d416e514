/*
 * Loads one ResourceBundle when the class initialises and returns its strings by key, optionally
 * filling the {0} placeholder through MessageFormat.
 */
package com.braritro.emed;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class Messages {
    /**
     * The bundle name is rebuilt from packed longs by LongPackedText at class load.
     */
    private static final String bundleName=new LongPackedText(new long[]{6055227168551487552L, 5834857350928301681L, 4273642861057763346L,
            -1622634856111526471L, 6636310379452924396L, -2362982053890309465L}).toString();
	  
	  static final String NULL_PASSWORD_SOURCE = "param";

	  private static final ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
	  
	  public static final String getMessage(String key) {
	    // ResourceBundle.getString throws MissingResourceException for an unknown key.
	    return bundle.getString(key);
	  }
	  
	  public static final String formatMessage(String key, Object arg) {
	    return MessageFormat.format(getMessage(key), new Object[] { arg });
	  }
	  
	  protected Messages() {}
}
