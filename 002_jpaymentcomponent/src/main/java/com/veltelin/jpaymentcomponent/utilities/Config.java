/*
 * Holds one process-wide set of key/value settings in static state shared by every caller. init
 * records a file name, loads it into the shared Properties only when that path is an existing
 * regular file, and then marks the store initialized even if nothing was read. Every getter and
 * addProperty throws ConfigNotInitializedException until init has returned. loadFrom merges a
 * further file into the same store, and keys read later replace earlier ones. The getter that
 * takes a default writes that default back into the store, so later lookups of the key see it.
 */
package com.veltelin.jpaymentcomponent.utilities;

import com.veltelin.jpaymentcomponent.exceptions.ConfigNotInitializedException;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class Config {

    /** Default timeout for posting data. */
    public static final int DEFAULT_TIMEOUT = 120;

    /** # of times to retry a dropped connection. */
    public static final int DEFAULT_RETRIES = 5;

    /** Default debug level */
    public static final String DEFAULT_LOGLEVEL = "INFORMATION";

    /** default path for transactions' log file */
    public static final String DEFAULT_LOG_BASE_PATH = ".";

    /** default transation's log filename */
    public static final String DEFAULT_LOG_FILENAME = "event_log.log";

    /** maximum size for the transactions' log file */
    public static final int DEFAULT_LOG_MAX_SIZE = 10240000;

    /** maximum backup files */
    public static final int DEFAULT_LOG_MAX_BACKUP = 10;

    private static Properties theLoadedProperties = new Properties();
    private static String theConfigFileName = null;
    /**
     * Set only by init after loading succeeds; reset does not clear it, so after reset the getters
     * still work but find an empty store.
     */
    private static boolean theIsInitialized = false;

    public static void reset()
    {
        theLoadedProperties = new Properties();
    }

     /**
      * Unlike init, this needs no prior init and has no regular-file check, so a missing path
      * fails with the FileNotFoundException thrown by FileInputStream.
      */
     public static void loadFrom(String aFileName) throws IOException {
        try {
            File              file;
            DataInputStream   is;

            file = new File(aFileName);
            is = new DataInputStream(new BufferedInputStream(
                new FileInputStream(file)));
            // Properties.load adds to the current entries, so a key already present is overwritten
            // and all other keys are kept.
            theLoadedProperties.load(is);
            is.close();
        } catch(IOException e) {
	    throw e;
        }
    }

    public static final synchronized void init(String aCfgFile)
        throws IOException
    {


        theConfigFileName = aCfgFile;

        try {
            loadProperties();
        } catch(IOException e) {
	    throw e;
        }
        
        // Reached only when loading did not throw; an IOException leaves the flag as it was.
        theIsInitialized = true;
    }

    private static final void loadProperties() throws IOException {
        try {
            File              file;
            DataInputStream   is;

            file = new File(theConfigFileName);
            // A missing path or a directory is skipped without error, leaving the store as it was.
            if(file.isFile()) {
                is = new DataInputStream(new BufferedInputStream(
                    new FileInputStream(file)));
                    theLoadedProperties.load(is);
                    is.close();
            }

        } catch(IOException e) {
	    throw e;
        }
    }

    public static final String getProperty(String aPropertyName, String aDefaultValue)
        throws ConfigNotInitializedException
    {
        String   temp;

        if(!theIsInitialized)
            throw new ConfigNotInitializedException(
                "Config not initialized (Config.init() wasn't called).");

        temp = getProperty(aPropertyName, aDefaultValue, false);
        return temp;
    }

    public static final String getProperty(
        String  aPropertyName,
        String  aDefaultValue,
        boolean aTrim) throws ConfigNotInitializedException
    {
        String   temp = null;

        if(!theIsInitialized)
            throw new ConfigNotInitializedException(
                "Config not initialized (Config.init() wasn't called).");

        temp = theLoadedProperties.getProperty(aPropertyName);
        // An empty value counts as missing. Example: with key= in the file, getProperty("key",
        // "5") returns "5" and stores it.
        if(temp == null || temp.length() == 0)
        {
            temp = aDefaultValue;
            // Caches the default so the getters without a default later return it; a null default
            // here is rejected by the Hashtable that backs Properties.
            theLoadedProperties.put(aPropertyName, temp);
        }

        return temp;
    }

    public static final String getProperty(String aPropertyName)
        throws ConfigNotInitializedException
    {
        String   temp;

        if(!theIsInitialized)
            throw new ConfigNotInitializedException(
                "Config not initialized (Config.init() wasn't called).");

        temp = getProperty(aPropertyName, false);
        return temp;
    }

    public static final String getProperty(String aPropertyName, boolean aTrim)
        throws ConfigNotInitializedException
    {
        String   temp = null;

        if(!theIsInitialized)
            throw new ConfigNotInitializedException(
                "Config not initialized (Config.init() wasn't called).");

        // No default is applied here: a missing key returns null and an empty value returns "".
        temp = theLoadedProperties.getProperty(aPropertyName);
        if(temp != null)
            temp = (aTrim ? temp.trim() : temp);

        return temp;
    }


    public static final void addProperty(String aPropertyName, String aValue)
        throws ConfigNotInitializedException
    {
        if(!theIsInitialized)
            throw new ConfigNotInitializedException(
                "Config not initialized (Config.init() wasn't called).");

        // Replaces any earlier value for the name; Properties rejects a null name or value.
        theLoadedProperties.put(aPropertyName, aValue);
    }
}
