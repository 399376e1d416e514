/*
 * Sends a payment request string to a payment server and records a status code, an error
 * description and a response string, which the caller reads through the accessors. init must
 * succeed first. It checks the configuration file, loads it through Config, starts EventLog,
 * validates the required keys and copies account, merchantId and merchantPwd into fields. process
 * appends those credentials to the request, classifies the operation, reads the server URL and
 * port from Config and calls sendTheRequest, which sends through SSLComm. When that first send
 * fails and the ServerResponse lookup flag is set, sendTheRequest recovers with a failure lookup
 * (for authorize and purchase) followed by a query request. Each failure in that chain becomes a
 * negative status, a logged message and a response that is either the caller's own request or a
 * synthesized ampersand-separated name=value string.
 */
package com.veltelin.jpaymentcomponent.ssl;

import com.veltelin.jpaymentcomponent.exceptions.CantConnectToServerException;
import com.veltelin.jpaymentcomponent.exceptions.CantTunnelThroughProxyException;
import com.veltelin.jpaymentcomponent.exceptions.CipherSuiteRefusedByServerException;
import com.veltelin.jpaymentcomponent.exceptions.CodeOperationNotFoundException;
import com.veltelin.jpaymentcomponent.exceptions.CommunicationErrorException;
import com.veltelin.jpaymentcomponent.exceptions.ConfigNotInitializedException;
import com.veltelin.jpaymentcomponent.exceptions.ConnectionRefusedException;
import com.veltelin.jpaymentcomponent.exceptions.HostUnknownException;
import com.veltelin.jpaymentcomponent.exceptions.HttpErrorException;
import com.veltelin.jpaymentcomponent.exceptions.IncorrectParametersException;
import com.veltelin.jpaymentcomponent.exceptions.InvalidRetriesException;
import com.veltelin.jpaymentcomponent.exceptions.InvalidTimeoutException;
import com.veltelin.jpaymentcomponent.exceptions.InvalidURLException;
import com.veltelin.jpaymentcomponent.exceptions.ManualInterventionRequiredException;
import com.veltelin.jpaymentcomponent.exceptions.MerchantTxnNotSetException;
import com.veltelin.jpaymentcomponent.exceptions.NullParameterException;
import com.veltelin.jpaymentcomponent.exceptions.ReadFileException;
import com.veltelin.jpaymentcomponent.exceptions.ServerCertifNotTrustedException;
import com.veltelin.jpaymentcomponent.exceptions.SocketCreationFailedException;
import com.veltelin.jpaymentcomponent.exceptions.SocketIOException;
import com.veltelin.jpaymentcomponent.exceptions.TransactionAbortedException;
import com.veltelin.jpaymentcomponent.exceptions.TransactionNotFoundException;
import com.veltelin.jpaymentcomponent.exceptions.UnrecoverableTransactionException;
import com.veltelin.jpaymentcomponent.exceptions.UnsupportedCipherSuiteException;
import com.veltelin.jpaymentcomponent.utilities.Config;
import com.veltelin.jpaymentcomponent.utilities.EventLog;

import java.io.File;
import java.io.IOException;

/**
 * Each field holds the state of the last call, so a reused instance keeps the previous request,
 * response, status and recovery data until the next call overwrites them. No access is
 * synchronized here.
 */
public class RequestProcessing
{
	/*************************************************************** 
					      Private variables
	***************************************************************/  
	private String myRequest 	    = null;    
	/**
	 * Set by process to one of three things: the server reply, a reply rebuilt after recovery, or
	 * the caller's original request when sending failed. It is read through getResponse.
	 */
	private String myResponse 	    = null;   
	/**
	 * Error texts carry a number in parentheses, which getErrorNumber extracts; for example "
	 * ERROR(68) Call init method first." yields 68.
	 */
	private String myErrorDesc 		= null;
	private String myMerchantId;	
	private String myMerchantPwd; 
	private String myAccount;		
	/**
	 * 0 means success and negative values classify failures. -1 is a missing file and -4 an
	 * unreadable one. -2 covers parameter or configuration problems and -3 means init was not
	 * done. -5 is socket trouble and -7 an unrecoverable transaction. -8 is a communication or
	 * server failure, -9 a merchantTxn or manual-intervention case, -10 a transaction not found
	 * and -12 a refused cipher suite.
	 */
	private int myStatus 	 				= 0;   	
	/**
	 * Becomes true only when init passes validation, and process checks it before doing anything
	 * else.
	 */
	private boolean myCfgFileRead;
	/**
	 * Set by getTypeOfOperation from myRequest: 1 authorize, 2 settlement, 3 purchase, 4 query, or
	 * -1 when the operation is unknown. It decides whether recovery is used, which recovery
	 * requests are built and how error responses are worded.
	 */
	private int myTypeOfOperation;
	/**
	 * Transaction number read from a failure-lookup reply, which buildQueryRequest uses for
	 * authorize and purchase recovery.
	 */
	private String myTxnNumber;
	/**
	 * Built by buildErrorResponse just before TransactionAbortedException is thrown, so process
	 * can return it as the response.
	 */
	private StringBuffer myBuiltErrResponse;
	/**
	 * Built by buildUnrecTransResponse on the unrecoverable paths, so process can return it with
	 * status -7.
	 */
	private StringBuffer myUnrecoverableResponse;
	
	/***************************************************************
               		            constants
	***************************************************************/
  
	private static final int PURCHASE 		 		= 3;
	/**
	 * These codes match the characters getTypeOfOperation accepts, either a digit or the
	 * operation's initial letter.
	 */
	private static final int AUTHORIZE   	 	= 1;
	private static final int SETTLEMENT	  	= 2;
	/**
	 * Separator between a name and its value; pairs are joined with the ampersand below.
	 */
	private static final String EQUAL_SIGN    = "=";
	private static final String UMPERSAND_SIGN = "&";
	/**
	 * Written to the log when a call starts and when it finishes.
	 */
	private static final String STARTED = "Surefire Commerce Payment Component started";
	private static final String EXITED = "Surefire Commerce Payment Component exited";
	
	/***************************************************************
               		       Public functions
	***************************************************************/
	
	// Constructs a request processing object.
	public RequestProcessing ( )
	{
		// Credentials start null and the operation unknown; myCfgFileRead false makes process
		// refuse to run until init succeeds.
		myMerchantId = null;
		myAccount = null;
		myMerchantPwd = null;
		myCfgFileRead = false;
		myTypeOfOperation = -1;
	}

  	//	Configuration file initializer. returns true if initialization successful
	public boolean init ( String aConfigFile ) throws NullParameterException
	{
		// exceptionOccured separates a read failure from a validation failure, so checkParameters
		// is skipped once Config could not be loaded.
		boolean bRet   					= true;
		boolean exceptionOccured 	= false;
		
			//Check configuration file validity.
			try
			{	
				// new File(null) throws NullPointerException, which the catch turns into
				// NullParameterException. A missing or unreadable file instead returns false, with
				// status -1 or -4.
				File file = new File(aConfigFile);
				
				if (file.exists() == false)
				{
					myStatus = -1;
					myErrorDesc = "  ERROR(64) Configuration file not found.";
					bRet = false;		
					return false;
				}
				else if (file.canRead() == false)
				{
					myStatus = -4;
					myErrorDesc = "  ERROR(67) Configuration file is not readable.";
					bRet = false;		
					return false;
				}
			}
			catch (NullPointerException npex )
			{
				throw new NullParameterException( " Configuration file should be non null string");
			}
			catch (SecurityException sex)
			{
				// exists and canRead throw SecurityException when a security manager denies access
				// to the file.
				myStatus = -4;
				myErrorDesc = "  ERROR(66) Access denied to the Configuration file.";
				bRet = false;		
				return false;		
			}
			
		try
		{
			// read configuration file parameters
			readConfigFile(aConfigFile);
			// EventLog starts only after Config has loaded, and before init logs its start
			// message.
			EventLog.init("");
			EventLog.log(0, STARTED);
		}
		catch ( ReadFileException rfex )
		{
			myStatus = -4;
			myErrorDesc = "  ERROR(65) Error reading the configuration file.";
			EventLog.log(1, myErrorDesc);
			exceptionOccured = true; 
			bRet = false;
		}
		
		if (exceptionOccured == false)
		{
			try
			{
				// check the validity of the configuration parameters
				bRet=checkParameters();
			}
			catch (ConfigNotInitializedException not)
			{
				// This exception is only printed, and bRet keeps the value it had before the call.
				not.printStackTrace();
			}
		}
		
		if (bRet)
		{
			try
			{	
				// Credentials are copied from the file once here. The setters can replace them
				// later, and process checks each one for emptiness before use.
				myAccount = Config.getProperty("account");
				myMerchantId = Config.getProperty("merchantId");
				myMerchantPwd = Config.getProperty("merchantPwd");
			}
			catch (ConfigNotInitializedException cfn)
			{
			}
			// Reached whenever validation passed, even if the lookups above threw; the credential
			// fields then keep their earlier values.
			myCfgFileRead = true;
		}
		return bRet;
	}
	
    //	Method for processing the request. returns true if the request was processed successfully
	public boolean process ( String aRequest) throws NullParameterException
	{
		Integer serverPort;
		String urlServer;
		boolean bRecovery 			= false;
		boolean excepOccured 		= false;
		boolean bRet   				= true;//complete the process with success
		//to avoid to use null request 
		if ( aRequest == null )
		{
			// A null request is logged and thrown rather than reported through a false return like
			// the other checks.
			EventLog.log(1, " Request should be non null string");
			EventLog.log(0, "Can't process null request.");
			EventLog.log(0, EXITED);
			throw new NullParameterException( " Request should be non null string");
		}
		//to check if the configuration file is well read
		if ( !myCfgFileRead)
		{
			myStatus = -3;
			myErrorDesc = "  ERROR(68) Call init method first.";
			// getMerchantTXN prefixes each log line with the request's merchantTxn value, or
			// "unknown", so the entries of one transaction can be matched.
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			EventLog.log(0, getMerchantTXN(aRequest) +
								   "Request not processed due to configuration file read error.");
			EventLog.log(0, EXITED);
			return false;
		}
		// The credentials may be missing from the file, so each is checked here in turn. The first
		// empty one sets status -2 and its error number: 52, 58 or 59.
		if ( myMerchantId == null || myMerchantId.length() == 0 )
		{
			myStatus = -2;
			myErrorDesc = new String("  ERROR(52) merchantId is missing.");
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			return false;
		}
		if ( myMerchantPwd == null || myMerchantPwd.length() == 0 )
		{
			myStatus = -2;
			myErrorDesc = new String("  ERROR(58) merchantPwd is missing.");
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			return false;
		}
		if (myAccount == null || myAccount.length() == 0 )
		{
			myStatus = -2;
			myErrorDesc = new String("  ERROR(59) account is missing.");
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			return false;//complete the process with fail
		}
		//complete request with account parameters
		try {
			// completeTheRequest appends the credentials. From here on, myRequest is what gets
			// sent and what the helper methods parse; aRequest is kept for log prefixes and for
			// failure responses.
			myRequest = completeTheRequest(aRequest);
 		} catch (ConfigNotInitializedException not) {
			not.printStackTrace();
		}
		
		//The recovery is set for authorization, settlement, purchase and query operations
		try
		{
			// A request without the text "operation" leaves the type at -1.
			myTypeOfOperation = getTypeOfOperation();
		}
		catch (CodeOperationNotFoundException copex)
		{
			myTypeOfOperation = -1;
		}
		// bRecovery is passed to SSLComm.send for the first attempt; an unknown operation (-1) is
		// sent with it false.
		if(myTypeOfOperation == AUTHORIZE ||
			 myTypeOfOperation == SETTLEMENT ||
			 myTypeOfOperation == PURCHASE ||
			 myTypeOfOperation == 4 ||
			 myTypeOfOperation == 5)
					 bRecovery = true;
    		
	
		serverPort = null;
		urlServer = "";
	
		try
		{
			// checkParameters verified during init that this value parses as an int.
			serverPort = new Integer(Config.getProperty("PaymentServerPort"));
			urlServer = Config.getProperty("PaymentServerURL");
		}
		catch (ConfigNotInitializedException cni)
		{
			cni.printStackTrace();
		}
		try
		{
			myResponse = sendTheRequest( urlServer,serverPort.intValue(), bRecovery );

		}
		catch (IncorrectParametersException ipex)
		{
			// Every catch below follows one pattern: flag the failure, set a status, take the
			// exception's message as the description, log it and choose the response. Most choose
			// the caller's request without the added credentials.
			excepOccured = true;
			myStatus = -2 ;
			myErrorDesc = ipex.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			myResponse = aRequest;
		}
		catch (SocketCreationFailedException scex)
		{
			excepOccured = true;
			myStatus = -5 ;
			myErrorDesc = scex.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			myResponse = aRequest;
		}
		catch (CipherSuiteRefusedByServerException refex)
		{
			excepOccured = true;
			myStatus = -12 ;
			myErrorDesc = refex.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			myResponse = aRequest;
		}
		catch ( CantConnectToServerException canex)
		{
			excepOccured = true;
			myStatus = -8;
			myErrorDesc = canex.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			myResponse = aRequest;
		}
		catch ( ConnectionRefusedException canex)
		{
			excepOccured = true;
			myStatus = -8;
			myErrorDesc = canex.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			myResponse = aRequest;
		}
		catch ( SocketIOException  sioe)
		{
			excepOccured = true;
			myStatus = -5;
			myErrorDesc = sioe.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			myResponse = aRequest;
		}
		catch ( HostUnknownException  hoex)
		{
			excepOccured = true;
			myStatus = -2;
			myErrorDesc = hoex.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			myResponse = aRequest;
		}
		catch ( InvalidURLException  iurl)
		{
			excepOccured = true;
			myStatus = -8;
			myErrorDesc = iurl.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			myResponse = aRequest;
		}
		catch ( UnsupportedCipherSuiteException uce )
		{
			excepOccured = true;
			myStatus = -2;
			myErrorDesc = uce.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			myResponse = aRequest;
		}
		catch ( CommunicationErrorException  comex)
		{
			excepOccured = true;
			myStatus = -8;
			myErrorDesc = comex.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			myResponse = aRequest;
		}
		catch ( MerchantTxnNotSetException mtxexp)
		{
			excepOccured = true;
			myStatus = -9;
			myErrorDesc = mtxexp.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			myResponse = aRequest;
		}
		catch ( TransactionAbortedException taborex)
		{
			excepOccured = true;
			myStatus = -8;
			myErrorDesc = taborex.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			// The response is the error string buildErrorResponse stored just before this
			// exception was thrown from sendTheRequest.
			myResponse = myBuiltErrResponse.toString();
		}
		catch ( UnrecoverableTransactionException utex)
		{
			excepOccured = true;
			myStatus = -7;
			myErrorDesc = utex.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			// The response is the string buildUnrecTransResponse stored on the unrecoverable path
			// before the throw.
			myResponse = myUnrecoverableResponse.toString();
		}
		catch ( TransactionNotFoundException tnf)
		{
			excepOccured = true;
			myStatus = -10;
			myErrorDesc = tnf.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			myResponse = aRequest;
		}
		catch ( ManualInterventionRequiredException mit)
		{
			excepOccured = true;
			myStatus = -9;
			myErrorDesc = mit.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			myResponse = aRequest;
		}
		catch ( ConfigNotInitializedException not)
		{
			// Only printed here: excepOccured stays false, so this case does not by itself make
			// process return false.
			not.printStackTrace();
		}
		catch ( HttpErrorException httpError)
		{
			excepOccured = true;
			myStatus = -8;
			myErrorDesc = httpError.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			myResponse = aRequest;
		}
		catch ( InvalidTimeoutException  ite)
		{
			excepOccured = true;
			myStatus = -2;
			myErrorDesc = ite.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			myResponse = aRequest;
		}
		catch ( InvalidRetriesException  ire)
		{
			excepOccured = true;
			myStatus = -2;
			myErrorDesc = ire.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			myResponse = aRequest;
		}
		catch ( CantTunnelThroughProxyException  ctt)
		{
			excepOccured = true;
			myStatus = -2;
			myErrorDesc = ctt.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			myResponse = aRequest;
		}
		catch ( ServerCertifNotTrustedException  ser)
		{
			excepOccured = true;
			myStatus = -2;
			myErrorDesc = ser.getMessage();
			EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
			myResponse = aRequest;
		}
		finally
		{
			// Runs after whichever catch handled the exception and turns any flagged failure into
			// a false result.
			if(excepOccured)
			{
				bRet = false;
			}
		}
		if ( bRet )
		{
			EventLog.log(2, getMerchantTXN(aRequest) + "Response got from Payment Server: " + myResponse);
			// A reply can still report failure in its text. Any occurrence of "status=E" makes it
			// a failure with status -8 and error 108.
			if ( myResponse.indexOf("status=E") >= 0 )
			{
				myStatus = -8;
				myErrorDesc = "  ERROR(108) The server failed to process your transaction.";
				EventLog.log(1, getMerchantTXN(aRequest) + myErrorDesc);
				EventLog.log(0, getMerchantTXN(aRequest) +
									   "Payment server failed to processt this request");
				bRet = false;
			}
			else
			{
				myStatus = 0;
				myErrorDesc = "Request processed successfully.";
				EventLog.log(0, getMerchantTXN(aRequest) +
									   "Request successfully processed by Payment Server.");
			}
		}
		else
		{
			EventLog.log(0, getMerchantTXN(aRequest) + "Request not processed.");
		}
		EventLog.log(0, EXITED);
		return bRet;
	}

	/***************************************************************
	                        Private functions
	***************************************************************/
	// call to readConfig file from the configuration wrapper
	private void readConfigFile( String aConfigFile ) throws ReadFileException
	{
		try
		{
			// An IOException from Config.init becomes ReadFileException, which init maps to status
			// -4 and error 65.
			Config.init(aConfigFile);
			return;
		}
		catch (IOException ioex)
		{
			throw new ReadFileException();
		}
	}
	
	// configuration file parameters validity checker
	private boolean checkParameters() throws ConfigNotInitializedException
	{
		// The else-if chain below reports only the first missing required key. Each later block
		// runs only if every earlier check passed.
		boolean bRet = true;
		int index = 0;
		//change the default status
		myStatus = 0;
		// Set to the success values first, so they stand when no check fails.
		myErrorDesc = new String("Configuration file successfully processed");

			// Each key is read twice, once for the null test and once for the length test; both
			// null and "" count as missing.
			if((Config.getProperty("PaymentServerURL")==null)||(Config.getProperty("PaymentServerURL").length()==0))
			{
				myStatus = -2;
				myErrorDesc = new String("  ERROR(50) PaymentServerURL is missing.");
				EventLog.log(1, myErrorDesc);
				bRet = false;
			}
			else if((Config.getProperty("PaymentServerPort")==null)||(Config.getProperty("PaymentServerPort").length()==0))
			{
				myStatus = -2;
				myErrorDesc = new String("  ERROR(51) PaymentServerPort is missing.");
				EventLog.log(1, myErrorDesc);
				bRet = false;
			}
			else if((Config.getProperty("HTTPVersion")==null)||(Config.getProperty("HTTPVersion").length()==0))
			{
				myStatus = -2;
				myErrorDesc = new String("  ERROR(60) HTTPVersion is missing.");
				EventLog.log(1, myErrorDesc);
				bRet = false;
			}
			else if((Config.getProperty("ProxyServer")!=null)&&(Config.getProperty("ProxyServer").length()>0)&&((Config.getProperty("ProxyPort")==null)||(Config.getProperty("ProxyPort").length()==0)))
			{
				myStatus = -2;
				myErrorDesc = new String("  ERROR(54) ProxyPort is missing.");
				EventLog.log(1, myErrorDesc);
				bRet = false;
			}
			else if(((Config.getProperty("ProxyServer")==null)||(Config.getProperty("ProxyServer").length()==0))&&(Config.getProperty("ProxyPort")!=null)&&(Config.getProperty("ProxyPort").length()>0))
			{
				myStatus = -2;
				myErrorDesc = new String("  ERROR(53) ProxyServer is missing.");
				EventLog.log(1, myErrorDesc);
				bRet = false;
			}
			else if((Config.getProperty("Cipher")==null)||(Config.getProperty("Cipher").length()==0))
			{
				myStatus = -2;
				myErrorDesc = new String("  ERROR(57) Cipher is missing.");
				EventLog.log(1, myErrorDesc);
				bRet = false;
			}
		
		if (bRet)
		{
			try
			{
				// Parsed only to validate it and the result is discarded; process converts the
				// value again.
				Integer.parseInt(Config.getProperty("PaymentServerPort"));
			}
			catch ( NumberFormatException nfex )
			{
				myStatus = -2;
				myErrorDesc = new String("  ERROR(61) PaymentServerPort is invalid.");
				EventLog.log(1, myErrorDesc);
				bRet = false;
			}
		}
		
		if (bRet)
		{
			// ProxyPort is optional, but when present it must parse as an int, otherwise
			// ERROR(62).
			if ((Config.getProperty("ProxyPort")!=null)&&(Config.getProperty("ProxyPort").length()>0))
			{
				try
				{
					Integer.parseInt(Config.getProperty("ProxyPort"));
				}
				catch ( NumberFormatException nfex )
				{
					myStatus = -2;
					myErrorDesc = new String("  ERROR(62) ProxyPort is invalid.");
					EventLog.log(1, myErrorDesc);
					bRet = false;
				}
			}
		}
		if (bRet)
		{
			String str1,str2;
			char point = '.';
			
			// HTTPVersion must be an integer, or two integers around its first dot. "1.1" splits
			// into "1" and "1" and passes. "1.x" fails, "1." fails because "" does not parse, and
			// "1.1.1" fails because its second part "1.1" does not parse; each failure gives
			// ERROR(63).
			if( (index = Config.getProperty("HTTPVersion").indexOf(point)) == -1)
			{
				try
				{
					Integer.parseInt(Config.getProperty("HTTPVersion"));
				}
				catch ( NumberFormatException nfex )
				{
					myStatus = -2;
					myErrorDesc = new String("  ERROR(63) HTTPVersion is invalid.");
					EventLog.log(1, myErrorDesc);
					bRet = false;
					
				}
			}
			else
			{
				str1 = Config.getProperty("HTTPVersion").substring(0,index);
				str2 = Config.getProperty("HTTPVersion").substring(index+1);
				try
				{
					Integer.parseInt(str1);
					Integer.parseInt(str2);
				}
				catch ( NumberFormatException nfex )
				{
					myStatus = -2;
					myErrorDesc = new String("  ERROR(63) HTTPVersion is invalid.");
					EventLog.log(1, myErrorDesc);
					bRet = false;
					
				}
			}
		}

		if (bRet)
			{
			// register the default values of the optional parameters
			Config.getProperty("Timeout", new Integer(120).toString());
			Config.getProperty("LogLevel", "INFORMATION");
		
			Config.getProperty("Retries", new Integer(5).toString());
			Config.getProperty("LogBasePath", ".");
			Config.getProperty("LogFilename", "event_log.log");
			Config.getProperty("LogMaxSize", new Integer(10240000).toString());
			Config.getProperty("LogMaxBackupFiles", new Integer(10).toString());
			}
		if (!bRet)
			{
				// On failure the exit messages are logged here, and init does not log them again.
				EventLog.log(0, "Request not processed due to parameter(s) error(s).");
				EventLog.log(0, EXITED);
			}
		return bRet;
	} 

	// builds the request to send (add the configuration file parameters to the request)
	private String completeTheRequest(String aRequest ) throws ConfigNotInitializedException
	{
		// Appends the credentials after the caller's pairs. For example, "operation=P&amount=10"
		// becomes "operation=P&amount=10&account=A&merchantId=M&merchantPwd=W". The values are
		// appended exactly as stored.
		StringBuffer strRequest		= null;
		strRequest= new StringBuffer(aRequest);
		strRequest.append(UMPERSAND_SIGN);
		strRequest.append("account").append(EQUAL_SIGN).append(myAccount);
		strRequest.append(UMPERSAND_SIGN);
		strRequest.append("merchantId").append(EQUAL_SIGN).append(myMerchantId);
		strRequest.append(UMPERSAND_SIGN);
		strRequest.append("merchantPwd").append(EQUAL_SIGN).append(myMerchantPwd);
		return strRequest.toString();
	}
	// returns the type of operation found in the request
	int getTypeOfOperation() throws CodeOperationNotFoundException
	{
		// index + 10 skips the nine letters of "operation" plus the '=', so the first character of
		// the value is read. For example, "operation=P&..." reads 'P' and gives 3. Any other
		// character leaves -1. Only the first occurrence of "operation" is considered.
		int type = -1;
		int index = myRequest.indexOf("operation");
		if ( index == -1 )
		{
			throw new CodeOperationNotFoundException();
		}
		switch  ( myRequest.charAt(index + 10 ) )
		{
		 case 'Q':
		 case 'q':
		 {
			 type = 4;
			 break;
		 }
		case '3':
		case 'P':
		case 'p':
			type = PURCHASE;
			break;
			
		case '1':
		case 'A':
		case 'a':  
			type = AUTHORIZE;
			break;
			
		case '2':
		case 'S':
		case 's':  
			type = SETTLEMENT;
		}
		return type;
	}
				
	// sends the request to this payment server
	private String sendTheRequest ( String aURLServer, int aServerPort, boolean aRecovery)
	throws NullParameterException, IncorrectParametersException,
	SocketCreationFailedException, SocketIOException , 
	CantConnectToServerException, HostUnknownException, CommunicationErrorException, 
	MerchantTxnNotSetException, TransactionAbortedException,UnrecoverableTransactionException,
	TransactionNotFoundException, ManualInterventionRequiredException,
	ConfigNotInitializedException, InvalidTimeoutException, InvalidURLException,
	InvalidRetriesException, UnsupportedCipherSuiteException,
	CipherSuiteRefusedByServerException,ConnectionRefusedException,
	CantTunnelThroughProxyException,ServerCertifNotTrustedException,
	HttpErrorException
	{
		// One ServerResponse is shared by every send in this method, so after each send it holds
		// that send's reply and lookup flag.
		SSLComm sslComm=null;
		boolean bRet=false;
		String flRequest=null;
		String queryRequest=null;
		String response=null;
		boolean bRecov=false; 
		 
		sslComm = new SSLComm ();
		ServerResponse sResponse = new ServerResponse();
	
		// The logged copy has the card number, expiry and merchant password masked; the real
		// request is what gets sent.
		EventLog.log(2, getMerchantTXN(myRequest) + "Sending request: " + repCardNumberAndPwdInRequestbyX(myRequest));
		// Only this first send passes the caller's recovery flag; the recovery sends below pass
		// bRecov, which is false.
		bRet = (sslComm.send ( aURLServer, aServerPort, myRequest, aRecovery, sResponse ));
		if ( !bRet  )
		{
			EventLog.log(1, getMerchantTXN(myRequest) + "Communication error. Can't get response from Payment Server.");
			// Without the lookup flag, no recovery is attempted and the caller gets a timeout
			// communication error, 78.
			if(!sResponse.getFLookupFlag())
			 {
				throw new CommunicationErrorException ( "  ERROR(78) Communication error occured. Can't read the response for the TimeOut value specified in your configuration file." );
			 }
			else
			 {
				EventLog.log(0, getMerchantTXN(myRequest) + "Using automatic recovery to find out the status of the transaction.");
				// Settlement and query skip the failure lookup and go straight to the query, which
				// takes txnNumber from their own request.
				if (myTypeOfOperation == AUTHORIZE || myTypeOfOperation == PURCHASE)
				{
					//build a failure lookup request
					EventLog.log(0, getMerchantTXN(myRequest) + "Automatic recovery: building a Failure lookup request.");
					try
					{
						flRequest=buildFLRequest();
						
					}
					catch (MerchantTxnNotSetException txn)
					{
						EventLog.log(0, getMerchantTXN(myRequest) + "Automatic recovery failed. failure lookup request not successfully processed");
						throw new MerchantTxnNotSetException ( "  ERROR(108) The server failed to process your transaction.");
					}
					catch (ConfigNotInitializedException cot)
					{
						EventLog.log(0, getMerchantTXN(myRequest) + "Automatic recovery failed. failure lookup request not successfully processed");
						throw new ConfigNotInitializedException();
					}
					
					// send a failure lookup request
					EventLog.log(2, getMerchantTXN(myRequest) + "Sending the Failure lookup request: " + 
								 repCardNumberAndPwdInRequestbyX(flRequest));
					try
					{
						bRet = (sslComm.send ( aURLServer, aServerPort, flRequest, bRecov, sResponse ));
						if ( !bRet  )
						{
							EventLog.log(0, getMerchantTXN(myRequest) + "Automatic recovery process failed.");
							buildUnrecTransResponse();
							throw new UnrecoverableTransactionException("  ERROR(82) Server encountered internal error.Transaction unrecoverable.\nPlease check your URL. If your Url is valid, please, make a failure lookup/Query to find out the transaction status." );
						}
						else
						{
							EventLog.log(2, getMerchantTXN(myRequest) + "Response got from Payment Server: " + sResponse.getResponse());
							EventLog.log(0, getMerchantTXN(myRequest) + 
										 "Automatic recovery: Failure Lookup request processed by the Payment Server." );
								 
							// A failure-lookup reply without "status=C" means the transaction was
							// not found. The error response is built before the throw so that
							// process can return it.
							if ( sResponse.getResponse().indexOf("status=C") < 0 )
							{
								EventLog.log(0, getMerchantTXN(myRequest) + 
											"Automatic recovery: transaction not found.");
								buildErrorResponse(sResponse.getResponse());
								throw new TransactionAbortedException ( "  ERROR(81) Transaction aborted/rejected by server. Request could not be performed.");
							}
							else
							 {
								EventLog.log(0, getMerchantTXN(myRequest) + 
											"Automatic recovery: The txnNumber of the transaction found.");
								// Kept for buildQueryRequest, which puts it in the query for
								// authorize and purchase.
								myTxnNumber = getValueOfParam("txnNumber", sResponse.getResponse() );
							 }
						}
					}
					catch (TransactionAbortedException tae)
					 {
						throw tae;
					 }
					catch (Exception e)
					{
						EventLog.log(0, getMerchantTXN(myRequest) + "Automatic recovery process failed.");
						buildUnrecTransResponse();
						throw new UnrecoverableTransactionException("  ERROR(82) Server encountered internal error.Transaction unrecoverable.\nPlease check your URL. If your Url is valid, please, make a failure lookup/Query to find out the transaction status." );
					}
				}
				
				// send a query request to find out the transaction status
				EventLog.log(0, getMerchantTXN(myRequest) + "Automatic recovery: Building a Query request.");
				// Built for every operation type; for authorize and purchase it depends on
				// myTxnNumber from the lookup above.
				queryRequest = buildQueryRequest();
				bRecov=false;
				
				EventLog.log(2, getMerchantTXN(myRequest) + "Sending Query request: " + repCardNumberAndPwdInRequestbyX(queryRequest) );
				try
				{
					bRet = (sslComm.send ( aURLServer, aServerPort, queryRequest, bRecov, sResponse ));
					if ( !bRet  )
					{
						EventLog.log(0, getMerchantTXN(myRequest) + "Automatic recovery failed.");
						// This throw lands in the catch-all below, which builds
						// myUnrecoverableResponse before throwing again.
						throw new UnrecoverableTransactionException("  ERROR(82) Server encountered internal error.Transaction unrecoverable.\nPlease check your URL. If your Url is valid, please, make a failure lookup/Query to find out the transaction status." );
					}
					else
					{
						EventLog.log(2, getMerchantTXN(myRequest) + "Response got from Payment Server: " + sResponse.getResponse());
						EventLog.log(0, getMerchantTXN(myRequest) + "Automatic recovery process: Query request processed by the Payment Server." );
						try
						{
							//build response from queryResponse 
							response=buildResponse(sResponse.getResponse());
						}
						catch(ManualInterventionRequiredException mit)
						{
							throw new ManualInterventionRequiredException ( "  ERROR(83) Manual intervention  required to process your request." );
						}
						catch(TransactionNotFoundException tnf)
						{
							throw new TransactionNotFoundException ( "  ERROR(81) Transaction aborted/rejected by server. Request could not be performed." );
						}
					}
				}
				catch (ManualInterventionRequiredException | TransactionNotFoundException ex)
				{
					// Passed through unchanged, so the catch-all does not turn them into an
					// unrecoverable error.
					throw ex;
				}
				catch (Exception e)
				{
					EventLog.log(0, getMerchantTXN(myRequest) + "Automatic recovery failed.");
					buildUnrecTransResponse();
					throw new UnrecoverableTransactionException("  ERROR(82) Server encountered internal error.Transaction unrecoverable.\nPlease check your URL. If your Url is valid, please, make a failure lookup/Query to find out the transaction status." );
				}
			 }
		}
		else //bRet true
		{
			//give the response from the payment server
			response = sResponse.getResponse();
		} 
		return response;
	}
	
	// build a failure lookup request for authorization and purchase operation
	private String buildFLRequest() throws MerchantTxnNotSetException, ConfigNotInitializedException 
	{
		// A failure lookup needs merchantTxn. Without it, sendTheRequest reports error 108 and
		// process sets status -9.
		if(myRequest.indexOf("merchantTxn")==-1)
		  throw(new MerchantTxnNotSetException());
		
		// For example, a request "operation=P&merchantTxn=77&clientVersion=2&..." gives
		// "operation=FT&merchantTxn=77&clientVersion=2&account=..&merchantId=..&merchantPwd=..".
		// clientVersion is included only if the original request contains that name.
		StringBuffer flRequest = new StringBuffer("operation");
		
		flRequest.append("=").append("FT").append("&").append( "merchantTxn" ).append("=");
		flRequest.append(getValueOfParam("merchantTxn",myRequest) );
		if(myRequest.indexOf("clientVersion")!=-1)
		{
			flRequest.append("&").append( "clientVersion" ).append("=");
			flRequest.append(getValueOfParam("clientVersion",myRequest));
		}
		flRequest.append("&").append("account").append("=").append(myAccount);
		flRequest.append("&").append("merchantId").append("=").append(myMerchantId);
		flRequest.append("&").append("merchantPwd").append("=").append(myMerchantPwd);
		return flRequest.toString();
	}
	
	// build a query request for all type of operation
	private String buildQueryRequest() throws ConfigNotInitializedException
	{
		// For settlement and query, txnNumber comes from the original request and is left out when
		// absent. For other types it is myTxnNumber from the failure lookup. merchantTxn is always
		// appended, and a missing value appears as the text "null" because StringBuffer appends a
		// null String that way.
		StringBuffer queryRequest = new StringBuffer("operation");
		
		queryRequest.append("=").append("Q");
		if(myRequest.indexOf("clientVersion")!=-1)
		{
			queryRequest.append("&").append( "clientVersion" ).append("=");
			queryRequest.append(getValueOfParam("clientVersion",myRequest));
		}
		if(myTypeOfOperation==SETTLEMENT || myTypeOfOperation==4)
			//settlement and query operations
		{
			if (myRequest.indexOf("txnNumber")!=-1)
			{
				queryRequest.append("&").append("txnNumber").append("=");
				queryRequest.append(getValueOfParam("txnNumber",myRequest));
			}
		}
		else
			//other operations use the txnNumber found by the failure lookup
		{
			queryRequest.append("&").append("txnNumber").append("=").append(myTxnNumber);
		}
		queryRequest.append("&").append( "merchantTxn" ).append("=");
		queryRequest.append(getValueOfParam("merchantTxn",myRequest) );
		queryRequest.append("&").append("account").append("=").append(myAccount);
		queryRequest.append("&").append("merchantId").append("=").append(myMerchantId);
		queryRequest.append("&").append("merchantPwd").append("=").append(myMerchantPwd);
		return queryRequest.toString();
	}
	
	// builds a response from the queryResponse
	private String buildResponse (String aQueryResponse)
	throws UnrecoverableTransactionException, TransactionNotFoundException,
	ManualInterventionRequiredException
	{
		StringBuffer builtResponse = null;
	    String txnType;
	  
		// Status tests are substring searches. For A and S, '&' is appended to the reply before
		// searching, so "status=A&" matches an exact A even at the end of the reply and does not
		// match AF or AB. P and C match as prefixes.
		if ( (aQueryResponse.indexOf("status=P")<0)&&(aQueryResponse.indexOf("status=C")<0)
		&&((aQueryResponse + "&").indexOf("status=A&")<0)&&((aQueryResponse + "&").indexOf("status=S&")<0))
		{
			// Replies with status F, AF, AB or SF count as refused and produce a status=E
			// response.
			if ( (aQueryResponse.indexOf("status=F")<0)&&(aQueryResponse.indexOf("status=AF")<0)
			&&(aQueryResponse.indexOf("status=AB")<0)&&(aQueryResponse.indexOf("status=SF")<0))
			{
				// Remaining statuses: M throws for manual intervention, NF or E throw not found,
				// and U builds an error-131 response. A status matching none of these leaves
				// builtResponse null.
				if (aQueryResponse.indexOf("status=M")>=0)
				{
					throw new ManualInterventionRequiredException ( );
				}
				else if ( (aQueryResponse.indexOf("status=NF")>=0)||(aQueryResponse.indexOf("status=E")>=0))
					{
						throw new TransactionNotFoundException ( );
					}
				else if (aQueryResponse.indexOf("status=U")>=0)
				{   
					//unsupported operation
					  builtResponse = new StringBuffer("status");
					  builtResponse.append(EQUAL_SIGN);
					  builtResponse.append("E");
					  builtResponse.append(UMPERSAND_SIGN);
					  builtResponse.append("errCode");
					  builtResponse.append(EQUAL_SIGN);
					  builtResponse.append("131"); 
	        			  builtResponse.append(UMPERSAND_SIGN);
					  builtResponse.append("errString");
					  builtResponse.append(EQUAL_SIGN);
					  builtResponse.append("Operation not supported (131) - Please check request parameters") ;
					  if((aQueryResponse.indexOf( "clientVersion" ))>= 0)
					  {
						builtResponse.append(UMPERSAND_SIGN);
						builtResponse.append( "clientVersion" ).append(EQUAL_SIGN);
						builtResponse.append(getValueOfParam( "clientVersion",aQueryResponse ));
					  }
				}
			}
			else
			{
				//the transaction is REFUSED
			  builtResponse = new StringBuffer("status");
			  builtResponse.append(EQUAL_SIGN);
			  builtResponse.append("E");
			  builtResponse.append(UMPERSAND_SIGN);
			  builtResponse.append("amount").append(EQUAL_SIGN);
			  // amount comes from the original request and the other fields from the query reply.
			  // Each optional field is appended only when getValueOfParam finds it.
			  builtResponse.append(getValueOfParam("amount",myRequest));
			  if(getValueOfParam("authCode",aQueryResponse)!=null)
	          {
	        	  builtResponse.append(UMPERSAND_SIGN);
	        	  builtResponse.append("authCode").append(EQUAL_SIGN);
	        	  builtResponse.append(getValueOfParam( "authCode", aQueryResponse));
	          }
	          if(getValueOfParam("authTime",aQueryResponse)!=null)
	          {
	        	  builtResponse.append(UMPERSAND_SIGN);
	    		  builtResponse.append("authTime").append(EQUAL_SIGN);
	    		  builtResponse.append(getValueOfParam("authTime", aQueryResponse));
	          }
	          if(getValueOfParam("avsInfo",aQueryResponse)!=null)
	          {
	        	  builtResponse.append(UMPERSAND_SIGN);
	    	 	  builtResponse.append("avsInfo").append(EQUAL_SIGN);
	    	 	  builtResponse.append(getValueOfParam("avsInfo", aQueryResponse));
	          }
	          if(getValueOfParam("txnNumber",aQueryResponse)!=null)
	          {
	        	  builtResponse.append(UMPERSAND_SIGN);
	        	  builtResponse.append("txnNumber").append(EQUAL_SIGN);
	        	  builtResponse.append( getValueOfParam( "txnNumber", aQueryResponse ) );
	          }
	          if(getValueOfParam( "clientVersion",aQueryResponse )!=null)
	          {
	        	  builtResponse.append(UMPERSAND_SIGN);
	        	  builtResponse.append("clientVersion").append(EQUAL_SIGN).append(getValueOfParam( "clientVersion", aQueryResponse));
	          }
			}
		}
		else
		{
			// Success path. A txnType of A gives status=A with curAmount equal to the requested
			// amount, P gives status=SP with curAmount 0, and any other type gives status=SP
			// without curAmount.
			txnType = getValueOfParam("txnType", aQueryResponse);
			if (txnType.equals("A"))
			{
				//authorize operation response
				builtResponse = new StringBuffer("status");
					builtResponse.append(EQUAL_SIGN);
					builtResponse.append("A");
					builtResponse.append(UMPERSAND_SIGN);
					builtResponse.append("curAmount").append( EQUAL_SIGN );
					builtResponse.append(getValueOfParam( "amount", myRequest) );
			}
			else if (txnType.equals("P"))
			 {
				//the transaction is purchase operation
				 builtResponse = new StringBuffer("status");
				 builtResponse.append(EQUAL_SIGN).append("SP").append(UMPERSAND_SIGN);
				 builtResponse.append( "curAmount" ).append(EQUAL_SIGN).append("0");
			 }
			else
			{
				//the transaction is successful
				  builtResponse = new StringBuffer("status");
				  builtResponse.append(EQUAL_SIGN).append("SP");
			}
				// These fields are appended whether or not the reply has them, so a missing value
				// appears as the text "null".
				builtResponse.append(UMPERSAND_SIGN);
				builtResponse.append("amount").append(EQUAL_SIGN);
				builtResponse.append(getValueOfParam("amount",myRequest));
				builtResponse.append(UMPERSAND_SIGN);
    			builtResponse.append("authCode");
				builtResponse.append(EQUAL_SIGN);
        			builtResponse.append(getValueOfParam("authCode",aQueryResponse));
        			builtResponse.append(UMPERSAND_SIGN);
        			builtResponse.append("authTime");
        			builtResponse.append(EQUAL_SIGN);
				builtResponse.append(getValueOfParam("authTime",aQueryResponse));
				builtResponse.append(UMPERSAND_SIGN);
				builtResponse.append("avsInfo");
        			builtResponse.append(EQUAL_SIGN);
				builtResponse.append(getValueOfParam("avsInfo",aQueryResponse));
				builtResponse.append(UMPERSAND_SIGN) ;
				builtResponse.append("txnNumber") ;
				builtResponse.append(EQUAL_SIGN) ;
				builtResponse.append(getValueOfParam("txnNumber",aQueryResponse));
				builtResponse.append(UMPERSAND_SIGN);
				builtResponse.append("clientVersion");
				builtResponse.append(EQUAL_SIGN);
				builtResponse.append(getValueOfParam("clientVersion",aQueryResponse));
			
		}
		return builtResponse.toString();
		
	}
	
	// builds an error response
	private void buildErrorResponse (String aFLResponse )
	{
		// Fixed fields read "unknown". clientVersion is cut to at most five characters: for
		// example, "1.2.345" becomes "1.2.3", and a missing one gives "unknown".
		myBuiltErrResponse=new StringBuffer("status");
		myBuiltErrResponse.append(EQUAL_SIGN).append("E") ;
		myBuiltErrResponse.append(UMPERSAND_SIGN);
		myBuiltErrResponse.append( "amount" ).append(EQUAL_SIGN);
		myBuiltErrResponse.append( getValueOfParam( "amount", myRequest ) );
		myBuiltErrResponse.append(UMPERSAND_SIGN);
		myBuiltErrResponse.append( "clientVersion" ).append(EQUAL_SIGN);
		String clientVersion = getValueOfParam( "clientVersion", aFLResponse);
		myBuiltErrResponse.append(clientVersion == null ? "unknown" : clientVersion.substring(0, Math.min(5, clientVersion.length())));
		myBuiltErrResponse.append(UMPERSAND_SIGN);
		myBuiltErrResponse.append( "errCode" ).append(EQUAL_SIGN);
		myBuiltErrResponse.append( "unknown" );
		myBuiltErrResponse.append(UMPERSAND_SIGN);
		myBuiltErrResponse.append( "errString" ).append(EQUAL_SIGN);
		myBuiltErrResponse.append( "unknown" );
		myBuiltErrResponse.append(UMPERSAND_SIGN);
		myBuiltErrResponse.append( "subError" ).append(EQUAL_SIGN);
		myBuiltErrResponse.append( "unknown" );
		myBuiltErrResponse.append(UMPERSAND_SIGN);
		myBuiltErrResponse.append( "subErrorString" ).append(EQUAL_SIGN);
		// Any type other than 1 or 2 gets the purchase wording.
		if(myTypeOfOperation==AUTHORIZE)
		   myBuiltErrResponse.append("The Authorization could not be performed.");
		else if(myTypeOfOperation==SETTLEMENT)
		   myBuiltErrResponse.append("The Settlement could not be performed.");
		else
		   myBuiltErrResponse.append("The Purchase could not be performed.") ;
	}
	
	// buils a unrecoverable transaction response
	private void buildUnrecTransResponse ()
	{
		String val=null;
		// Only amount and txnNumber are taken from the original request, and txnNumber falls back
		// to "unknown" when absent; every other field is "unknown".
		myUnrecoverableResponse=new StringBuffer("status");
		myUnrecoverableResponse.append(EQUAL_SIGN).append("unknown");
		myUnrecoverableResponse.append(UMPERSAND_SIGN);
		myUnrecoverableResponse.append("authCode").append(EQUAL_SIGN).append("unknown");
		myUnrecoverableResponse.append(UMPERSAND_SIGN);
		myUnrecoverableResponse.append("authTime").append(EQUAL_SIGN).append("unknown");
		myUnrecoverableResponse.append(UMPERSAND_SIGN);
		myUnrecoverableResponse.append("avsInfo").append(EQUAL_SIGN).append("unknown");
		myUnrecoverableResponse.append(UMPERSAND_SIGN);
		myUnrecoverableResponse.append("curAmount").append(EQUAL_SIGN).append("unknown");
		myUnrecoverableResponse.append(UMPERSAND_SIGN);
		myUnrecoverableResponse.append("amount").append(EQUAL_SIGN);
		myUnrecoverableResponse.append(getValueOfParam("amount",myRequest));
		myUnrecoverableResponse.append(UMPERSAND_SIGN);
		myUnrecoverableResponse.append("txnNumber").append(EQUAL_SIGN);
		if((val=getValueOfParam("txnNumber",myRequest))!=null)
			myUnrecoverableResponse.append(val);
		else
			myUnrecoverableResponse.append("unknown");
		myUnrecoverableResponse.append(UMPERSAND_SIGN);
		myUnrecoverableResponse.append("clientVersion").append(EQUAL_SIGN).append("unknown") ;
		
	}

	// returns the value of the parameter param
	private String getValueOfParam(String aParam, String aRequest )
	{
		// Finds the first occurrence of the name anywhere in the string, then returns the text
		// between the next '=' and the following '&', or up to the end. For example,
		// "x=1&amount=5" gives "5" for "amount". The search is a case-sensitive substring match,
		// so a name that appears earlier inside another key or value is found first. Returns null
		// when the name or a later '=' is absent.
		String value = null;
		int idx1,idx2,idx3;

		// Get index
		idx1 = aRequest.indexOf(aParam);
		if ( idx1 != -1 )
		{
			idx2 = aRequest.indexOf(EQUAL_SIGN, idx1);
			if ( idx2 != -1 )
			{
				idx3 = aRequest.indexOf(UMPERSAND_SIGN, idx2);
				if ( idx3 != -1 )
				{
					value = aRequest.substring(idx2 + 1, idx3);
				}
				else
				{
					value = aRequest.substring(idx2 + 1);
				}
			}
		}
		return value;
	} 

	// Masks the cardNumber, cardExp and merchantPwd values in the request and returns the result
	private String repCardNumberAndPwdInRequestbyX ( String aRequest )
	{
		// Masks in three passes: card number, expiry, then merchant password. Each pass searches
		// the previous pass's output again, because an earlier replacement shifts the offsets.
		// Only the first occurrence of each name is masked, and the mask has a fixed length
		// whatever the value's length. For example, "cardNumber=123&cardExp=0125&merchantPwd=abc"
		// becomes "cardNumber=XXXXXXXXXXXXX&cardExp=MM/YY&merchantPwd=ZZZZZZZZZZZZZZZ".
		StringBuffer request = null;
		int idx = aRequest.indexOf( "cardNumber" );
		int idx1 = aRequest.indexOf( "cardExp" );
		int idx2 = aRequest.indexOf( "merchantPwd" );
		int idx3=0;
		// When none of the three names appears, the request is copied unchanged.
		if ( idx == -1 && idx1==-1 && idx2 ==-1)  
		{
			request = new StringBuffer(aRequest);
		}
		else
		{
			StringBuffer request1=null;
			StringBuffer request2=null;
			if ( idx != -1 )
			{
				request1 = new StringBuffer(aRequest.substring( 0, idx));
				request1.append( "cardNumber" ).append( EQUAL_SIGN );
				request1.append("XXXXXXXXXXXXX");
				idx3 = aRequest.indexOf(UMPERSAND_SIGN, idx);
				if (idx3 != -1 )
				{
					request1.append(aRequest.substring(idx3));
				}
			}
			else
			{
				request1=new StringBuffer(aRequest.toString());
			}
			
			if ( idx1 != -1 )
			{	 
				// Searched again in request1, because masking the card number may have moved
				// cardExp.
				idx1=request1.toString().indexOf("cardExp");
				request2 = new StringBuffer(request1.substring(0,idx1));
				request2.append( "cardExp" ).append( EQUAL_SIGN );
				request2.append("MM/YY");
				idx3 = request1.toString().indexOf(UMPERSAND_SIGN, idx1);
				if (idx3 != -1 )
					request2.append(request1.substring(idx3));
			}
			else
			{
				request2=new StringBuffer(request1.toString());
			}
			if ( idx2 != -1 )
			{
				// Searched again in request2 for the same reason.
				idx2=request2.toString().indexOf("merchantPwd");
				request = new StringBuffer(request2.substring( 0, idx2));
				request.append( "merchantPwd" ).append( EQUAL_SIGN );
				request.append("ZZZZZZZZZZZZZZZ");
				idx3 = request2.toString().indexOf(UMPERSAND_SIGN, idx2);
				if (idx3 != -1 )
				{
					request.append(request2.substring(idx3));
				}
				
			}
		}
		return request.toString();
	}
	
	// gets the merchantTxn value
	private String getMerchantTXN (String aRequest)
	{
		StringBuffer merchantTXN=null;
		int idx=0; 
		int idx_umpersand=0;
		int idx_equal=0;
		
		// Gives "[merchantTxn: value]" for a non-empty value, and "[merchantTxn: unknown]" when
		// the name, its '=' or its value is missing. For example, "merchantTxn=&x=1" has an empty
		// value, so it gives unknown.
		idx = aRequest.indexOf("merchantTxn");
		if (idx != -1)
		{
			idx_equal=aRequest.indexOf(EQUAL_SIGN,idx);
			if (idx_equal != -1)
			{
				idx_umpersand = aRequest.indexOf(UMPERSAND_SIGN, idx_equal);
				if (idx_umpersand != -1)
				{
					if (idx_umpersand > idx_equal+1)
					{
						merchantTXN=new StringBuffer("[merchantTxn: ");
						merchantTXN.append(aRequest.substring(idx_equal+1,idx_umpersand));
						merchantTXN.append("]");
					}
				}
				else
				{
					if (aRequest.length() > idx_equal+1)
					{
						merchantTXN=new StringBuffer("[merchantTxn: ");
						merchantTXN.append(aRequest.substring(idx_equal+1));
						merchantTXN.append("]");
					}
				}
			}
		}
		if (merchantTXN==null)
			merchantTXN=new StringBuffer("[merchantTxn: unknown]");
		return merchantTXN.toString();
	}
	
	/***************************************************************
	                       Accessors fonctions
	***************************************************************/
	public String getResponse()
	{
		return myResponse;
	}
  
	public int getStatus()
	{
		return myStatus;
	}
	
	public String getErrorDesc()
	{
		return myErrorDesc;
	}

	public int getErrorNumber()
	{
		String str;
		try
		{
			// Null descriptions and those without parentheses give 0, as the success messages do.
			// Otherwise the text between the first '(' and the first ')' is parsed: "  ERROR(108)
			// ..." gives 108.
			if ( myErrorDesc.indexOf("(") == -1 || myErrorDesc.indexOf(")") == -1 )
			{
				return 0;
			}
		}catch (NullPointerException npex)
		{
			return 0;
		}
		
		str = myErrorDesc.substring( myErrorDesc.indexOf("(") + 1, myErrorDesc.indexOf(")") );
		return Integer.parseInt(str);
	}

	public String getMerchantId ( )
	{
		return myMerchantId;
	}
	
	public String getMerchantPwd ( )
	{
		return myMerchantPwd;
	}
	
	public String getAccount ( )
	{
		return myAccount;
	}
	
	/**
	 * A null or empty id is rejected with status -2 and error 111, and the old value is kept. An
	 * accepted value is used from the next process call, because completeTheRequest reads the
	 * field.
	 */
	public boolean setMerchantId ( String aMerchantId )
	{
		boolean bRet = true;
		if ( aMerchantId == null || aMerchantId.length() == 0 )
		{
			myStatus = -2;
			myErrorDesc = "  ERROR(111) merchantId is invalid.";
			EventLog.log(1, myErrorDesc);
			EventLog.log(0, EXITED);
			bRet = false;
		}else{
		myMerchantId = aMerchantId;
		}
		return bRet;
	}
	
	/**
	 * Same rule as setMerchantId, with error 112.
	 */
	public boolean setMerchantPwd ( String aMerchantPwd )
	{
		boolean bRet = true;
		if ( aMerchantPwd == null || aMerchantPwd.length() == 0 )
		{
			myStatus = -2;
			myErrorDesc = "  ERROR(112) merchantPwd is invalid.";
			EventLog.log(1, myErrorDesc);
			EventLog.log(0, EXITED);
			bRet = false;
		}else{
		myMerchantPwd = aMerchantPwd;
		}
		return bRet;
	}
	
	/**
	 * Same rule as setMerchantId, with error 113.
	 */
	public boolean setAccount ( String anAccount )
	{
		boolean bRet = true;
		if ( anAccount == null || anAccount.length() == 0 )
		{
			myStatus = -2;
			myErrorDesc = "  ERROR(113) account is invalid.";
			EventLog.log(1, myErrorDesc);
			EventLog.log(0, EXITED);
			bRet = false;
		}else{
		myAccount = anAccount;
		}
		return bRet;
	}
}
