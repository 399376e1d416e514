/*
 * Shared string constants for the component: result messages, configuration file keys, reply field
 * names, operation codes and status pairs. As fields of an interface, each is implicitly public,
 * static and final, and any implementing class can use them without qualification.
 */
package com.veltelin.jpaymentcomponent.definitions;

// Commons definitions used in the component
public interface Definitions {
    // result strings
    public static final String READ_CFG_OK = "Configuration file successfully processed";
    public static final String PROCESS_OK = "Request processed successfully.";
    
    //Values for the Configuration file (the String is the same in the field)
    public static final String APACHE_WEB_SERVER = "Apache";
    /**
     * The keys mix a lower-case start (merchantId, account) with an upper-case start (Cipher,
     * Keystore), so each must be copied exactly as written.
     */
    public static final String MERCHANT_ID = "merchantId";
    public static final String MERCHANT_PWD = "merchantPwd";
    public static final String ACCOUNT_ID = "account";
    public static final String CIPHER = "Cipher";
    public static final String PAYMENT_SERVER = "PaymentServerURL";
    public static final String PAYMENT_SERVER_PORT = "PaymentServerPort";
    public static final String PROXY_SERVER = "ProxyServer";
    public static final String PROXY_PORT = "ProxyPort";
    public static final String PROXY_USERID = "ProxyUserId";
    public static final String PROXY_PWD ="ProxyPwd";
    public static final String ACTIVE_RECOVERY = "ActiveRecovery";
    public static final String HTTPVERSION = "HTTPVersion";
    public static final String KEYSTORE = "Keystore";
    public static final String RETRIES = "Retries";
    public static final String TIMEOUT = "Timeout";
    public static final String LOGLEVEL = "LogLevel";
    public static final String LOG_BASE_PATH = "LogBasePath";
    public static final String LOG_FILENAME = "LogFilename";
    public static final String LOG_MAX_SIZE = "LogMaxSize";
    public static final String LOG_MAX_BACKUP = "LogMaxBackupFiles";

    // Fields for the reply
    public static final String MERCHANT_TXN = "merchantTxn";
    /**
     * These are reply field names, and the status constants further down are STATUS's name joined
     * to a code, so status=C means this field holds C.
     */
    public static final String CLIENT_VERSION = "clientVersion";
    public static final String TXN_NUMBER = "txnNumber";
    public static final String CARD_NUMBER = "cardNumber";
    public static final String CARD_EXPIRATION = "cardExp";
    public static final String STATUS = "status";
    public static final String TXN_TYPE = "txnType";
    public static final String AMOUNT = "amount";
    public static final String CURRENT_AMOUNT = "curAmount";
    public static final String ERROR_CODE = "errCode";
    public static final String ERROR_STRING = "errString";
    public static final String SUB_ERROR = "subError";
    public static final String SUB_ERROR_STRING = "subErrorString";
    public static final String AUTH_CODE = "authCode";
    public static final String AUTH_TIME = "authTime";
    public static final String AVS_INFO = "avsInfo";
    /**
     * This has the same text as CLIENT_VERSION, so both constants name one reply field.
     */
    public static final String SERVICE_VERSION = "clientVersion";
    /**
     * This is a complete message with the code 131 embedded, unlike the field-name constants
     * around it.
     */
    public static final String OPERATION_NOT_SUPPORTED = "Operation not supported (131) - Please check request parameters";

    // Values
    public static final String QUERY_OPERATION = "Q";
    /**
     * Together with QUERY_OPERATION, these are codes for the value of the OPERATION key, giving
     * for example operation=FT.
     */
    public static final String FAILURE_LOOKUP_OPERATION = "FT" ;
    
    //Possible requests
    public static final String OPERATION = "operation";

    //Status Values
    public static final String STATUS_SEARCH_COMPLETED = "status=C";
    /**
     * Each status constant is a whole key=value pair rather than a bare code, so it is matched
     * against the pair text and not against the value alone.
     */
    public static final String REQUEST_PENDING = "status=P";
    /**
     * This has the same text as STATUS_SEARCH_COMPLETED, so a match on status=C cannot tell the
     * two apart.
     */
    public static final String REQUEST_COMPLETE = "status=C";
    public static final String REQUEST_FAILED = "status=F";
    /**
     * status=A is a prefix of status=AF and status=AB, and status=S is a prefix of status=SF, so
     * any prefix or substring match must test the longer codes first.
     */
    public static final String AUTHORIZATION_COMPLETE = "status=A";
    public static final String AUTHORIZATION_FAILED = "status=AF";
    public static final String SETTLEMENT_COMPLETE = "status=S";
    public static final String SETTLEMENT_FAILED = "status=SF";
    public static final String MANUAL_INTERVENTION = "status=M";
    public static final String REQUEST_ABORTED = "status=AB";
    public static final String REQUEST_NOT_FOUND = "status=NF";
    public static final String UNKNOWN_TYPE = "status=U";
    public static final String REQUEST_ERROR = "status=E";
}
