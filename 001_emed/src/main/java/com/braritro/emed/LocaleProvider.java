package com.braritro.emed;

import java.util.Locale;

public class LocaleProvider
{
   private static LocaleSource provider = new LocaleSource.Default();
	
   /**
    *    Returns the locale given by the locale source,
    *    or the current default locale if the source fails.
    */
   public static Locale currentLocale()
   {
      try 
      {
         return provider.getLocale();
      } catch (Exception ex)
      {
         return Locale.getDefault();
      }
   }
   
}
