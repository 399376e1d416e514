/*
 * Writes timestamped, severity-tagged lines to a size-capped log file, and prints them to standard
 * output whenever no file is open. init reads the level, path, file name and limits from Config
 * and then calls open. open lets getFile rotate an oversized file before appending to it, and log
 * closes and reopens the file once it grows past the limit. Every method locks the class, and all
 * state is held in static fields shared by all callers.
 */
package com.veltelin.jpaymentcomponent.utilities;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EventLog
{
    /** Log event severities */
    public static final int INFORMATION   = 0;
    public static final int ERROR         = 1;
    public static final int TRACE         = 2;

    /** Log event string equivalents */
    public static final String ERROR_EVENT  = "ERROR";
    public static final String INFO_EVENT   = "INFORMATION";
    public static final String TRACE_EVENT  = "TRACE";

    private static int     	theDebugLevel    		      = INFORMATION;
    private static String  	theApplicationID 		      = "SF";
    private static boolean 	theIsInitialized              = false;
    private static boolean	theInInit 					  = false;
    private static boolean  theIsOpen 					  = false;
    private static String	theLogBasePath 				  = "";
    private static String	theFileName 				  = null;
    private static File		theLogFile 					  = null;
  	private static OutputStream theOutputStream			  = null;
  	private static BufferedWriter thePrintWriter		  = null;
  	private static long 		theMaximumSize			  = 0;
  	private static int			theMaximumBackupFiles	  = 0;


    /**
     * Every method here is synchronized on the class, so theInInit can be true on entry only for a
     * call made from within this init on the same thread, which then returns at once.
     */
    public synchronized static void init(String anApplicationID)
    {
    	if (theIsInitialized || theInInit)
			return;

		theInInit = true;
       	theApplicationID = anApplicationID;

		String LogLevel = null;
		try {
		    LogLevel  = Config.getProperty("LogLevel", Config.DEFAULT_LOGLEVEL);
		} catch (Exception e) {
		    System.err.println(e.getMessage());
		}

		if ("INFORMATION".equals(LogLevel))
    	    theDebugLevel = INFORMATION;
		else if ("ERROR".equals(LogLevel))
			theDebugLevel = ERROR;
		else if ("TRACE".equals(LogLevel))
			theDebugLevel = TRACE;

		// One try covers all four reads, so a failure part way leaves the later fields at their
		// prior values; a LogMaxSize of 500 becomes 10240 and a LogMaxBackupFiles of 0 becomes 1.
		try {
	    	theLogBasePath = Config.getProperty("LogBasePath",Config.DEFAULT_LOG_BASE_PATH);
	    	theFileName = Config.getProperty("LogFilename",Config.DEFAULT_LOG_FILENAME);
	    	theMaximumSize = Math.max(Long.parseLong(Config.getProperty("LogMaxSize", (new Integer(Config.DEFAULT_LOG_MAX_SIZE)).toString())), 1024 * 10); //prevet too small size
	    	theMaximumBackupFiles = Math.max(Integer.parseInt(Config.getProperty("LogMaxBackupFiles", (new Integer(Config.DEFAULT_LOG_MAX_BACKUP)).toString())), 1); //must be at least 1
		} catch (Exception e) {
	    	System.err.println(e.getMessage());
		}

		if(!isOpen())
	    	EventLog.open();

		theIsInitialized = true;
    	theInInit = false;

    }    // init


    /**
     * Null events are ignored; other events become one line of the form SEVERITY: timestamp:
     * event. With the level set to INFORMATION, ERROR events (ranked -1) and INFORMATION events (0
     * > 0 fails) are written and TRACE events (2 > 0) are dropped; with ERROR set, only ERROR
     * events pass.
     */
    public synchronized static void log(int aLevel, String anEvent)
    {

		if (anEvent == null)
	    	return;

		// ERROR ranks before INFORMATION: every level logs the errors
		if ((aLevel == ERROR ? -1 : aLevel) > (theDebugLevel == ERROR ? -1 : theDebugLevel))
			return;

		StringBuffer tmp = null;

		if(aLevel == INFORMATION)
			tmp = new StringBuffer(INFO_EVENT);
		else
	    	if(aLevel == ERROR)
				tmp = new StringBuffer(ERROR_EVENT);
	    	else
			   	tmp = new StringBuffer(TRACE_EVENT);

	    tmp.append(": ");
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd, HH-mm-ss a: ");

		tmp.append(dateFormat.format(new Date()));
		tmp.append(anEvent);

		if(isOpen())//print to file
		    if(thePrintWriter != null) {

			   	// Rotation comes before the write, so the line that finds the file past the limit
			   	// goes into the file reopened through getFile.
			   	if (theLogFile!=null && theLogFile.length()>theMaximumSize) { //if the size of current logfile exceeds the maximum,
			    	close(); //then close the file
			    	try {    //next open with a file backup scheme (.1)
                    	open();
            	 	} catch (Exception e) {
                	 	System.err.println(e.getMessage());
             	 	}
            	}

 				try {
	    			thePrintWriter.write(tmp.toString());
                	thePrintWriter.newLine();
                	thePrintWriter.flush();
	    		} catch (Exception e) {
					System.err.println(e.getMessage());
 	    		}
			}
	    	else
				System.out.println(tmp.toString());
		else   //print to stdout
		    System.out.println(tmp.toString());
	}   //log



  	/**
  	 * getFile runs first so an oversized file is renamed or deleted before FileWriter appends to
  	 * that path; on any exception theIsOpen stays false and log keeps printing to standard output.
  	 */
  	public synchronized static void open() {
        if (!isOpen()) {
	    	try {
				File file = getFile(theLogBasePath, theFileName);

			 	thePrintWriter = new BufferedWriter (new FileWriter(theLogBasePath + "/" + theFileName, true));

 				theLogFile = file;
 				theIsOpen = true;
	    	} catch (Exception e) {
            	System.err.println("ERROR: Can't open log file " + theLogBasePath + File.separator + theFileName);
            }
		}   // if
    }   // open

    /**
     * A missing file, or one smaller than theMaximumSize, comes back untouched; otherwise the
     * file's numeric suffix decides whether it is renamed one number up or deleted.
     */
    private synchronized static File getFile(String aPath, String aName) {

        File f = new File(aPath, aName);

        if (f.exists()) {

            try {

                if (f.length() < theMaximumSize)
                    return f;
                else {
        		    // Worked with 3 backups: log.txt has suffix txt, which fails to parse, so the
        		    // catch renames it to log.txt.1; log.txt.1 becomes log.txt.2; log.txt.3 is
        		    // deleted since 3 is not below 3.
        		    int ext = Integer.parseInt(aName.substring(aName.lastIndexOf('.')+1));

		            if (ext < theMaximumBackupFiles) {
                       String n2 = aName.substring(0, aName.lastIndexOf('.')+1) + (ext+1);
                       // The recursion clears the target name first, so older backups move up one
                       // number before this file takes that name.
                       File f2 = getFile(aPath, n2);

 			    	   boolean r = f.renameTo(f2);

                       if (!r) { //something went wrong
                            System.err.println("Can't backup log!");
                       }

                       // The returned File still names the original path, which renameTo has
                       // emptied when it succeeded, so open starts a fresh file there.
                       return f;
                    }
                    else {
                        f.delete();
                        return f;
                    }
                }

            } catch (NumberFormatException e) { // name has no valid extension

                String n2 = aName + ".1"; // starts with first extension
                File f2 = getFile(aPath, n2);

                f.renameTo(f2);

                return f;
		    }

        } // first time

        return f;
    }


  	public synchronized static void close() {
    	if(isOpen()) {
			if(thePrintWriter != null)   //file opened
		    	try {
					thePrintWriter.close();
		    	} catch (Exception e) {
		        	System.out.println(e.getMessage());
		    	}

      		theIsOpen = false;
		}   // if
	}   // close

  	public synchronized static boolean isOpen()
	{
        return theIsOpen;
  	}   // isOpen

}   // EventLog
