/*
 * Holds the fixed message texts for configuration, argument, connection, HTTP and server failures
 * as string constants on an interface. Any class can read them as ErrorsMsg.ERROR_nn, or by bare
 * name if it implements the interface. Each numbered text starts with two spaces and repeats its
 * own number as ERROR(n); the two unnumbered texts at the end start with one space. As
 * compile-time constants, the values are copied into every class that uses them, so an edited text
 * only appears after those classes are recompiled.
 */
package com.veltelin.jpaymentcomponent.messages;

/**
 * The interface has no methods or state, and every field is implicitly public, static and final,
 * so the explicit modifiers below change nothing.
 */
public interface ErrorsMsg {
	
    /**
     * ERROR_50 to ERROR_60 each report one absent setting, named in the text as it is written
     * there.
     */
    public static final String	 ERROR_50	=	"  ERROR(50) PaymentServerURL is missing.";
    public static final String	 ERROR_51	=	"  ERROR(51) PaymentServerPort is missing.";
    public static final String	 ERROR_52	=	"  ERROR(52) merchantId is missing.";
    public static final String	 ERROR_53	=	"  ERROR(53) ProxyServer is missing.";
    public static final String	 ERROR_54	=	"  ERROR(54) ProxyPort is missing.";
    public static final String	 ERROR_55	=	"  ERROR(55) ProxyUserId is missing.";
    public static final String	 ERROR_56	=	"  ERROR(56) ProxyPassword is missing.";
    public static final String	 ERROR_57	=	"  ERROR(57) Cipher is missing.";
    public static final String	 ERROR_58	=	"  ERROR(58) merchantPwd is missing.";
    public static final String	 ERROR_59	=	"  ERROR(59) account is missing.";
    public static final String	 ERROR_60	=	"  ERROR(60) HTTPVersion is missing.";
    /**
     * ERROR_61 to ERROR_63 cover settings that are present but have a rejected value, pairing with
     * ERROR_51, ERROR_54 and ERROR_60 for the same three settings.
     */
    public static final String	 ERROR_61	=	"  ERROR(61) PaymentServerPort is invalid.";
    public static final String	 ERROR_62	=	"  ERROR(62) ProxyPort is invalid.";
    public static final String	 ERROR_63	=	"  ERROR(63) HTTPVersion is invalid.";
    /**
     * ERROR_64 to ERROR_67 separate the ways the configuration file itself can fail: not found, a
     * read error, denied access and not readable.
     */
    public static final String	 ERROR_64	=	"  ERROR(64) Configuration file not found.";
    public static final String	 ERROR_65	=	"  ERROR(65) Error reading the configuration file.";
    public static final String	 ERROR_66	=	"  ERROR(66) Access denied to the Configuration file.";
    public static final String	 ERROR_67	=	"  ERROR(67) Configuration file is not readable.";
    /**
     * ERROR_68 states a call-order rule: the init method must run before whatever operation
     * reports this text.
     */
    public static final String	 ERROR_68	=	"  ERROR(68) Call init method first.";
    /**
     * ERROR_69 to ERROR_72 describe argument checks: a positive port number and non-null host
     * name, URL and request strings.
     */
    public static final String	 ERROR_69	=	"  ERROR(69) Port number should be a positive integer.";
    public static final String	 ERROR_70	=	"  ERROR(70) Hostname should be non null string.";
    public static final String	 ERROR_71	=	"  ERROR(71) Url should be non null string.";
    public static final String	 ERROR_72	=	"  ERROR(72) Request should be non null string.";
    /**
     * ERROR_73 to ERROR_79 cover network failures from name lookup through socket creation,
     * connect timeout, sending and reading; ERROR_78 ties the read limit to the timeout value from
     * the configuration file.
     */
    public static final String	 ERROR_73	=	"  ERROR(73) Server name you specified is unknown.";
    public static final String	 ERROR_74	=	"  ERROR(74) Socket creation failed, please try later.";
    public static final String	 ERROR_75	=	"  ERROR(75) Can't connect to Server for Timeout value specified. Retry later.";
    public static final String	 ERROR_76	=	"  ERROR(76) Socket error occured, please try later.";
    public static final String	 ERROR_77	=	"  ERROR(77) Communication error occured. Can't send the request.";
    public static final String	 ERROR_78	=	"  ERROR(78) Communication error occured. Can't read the response "+
    											"for the TimeOut value specified in your configuration file.";
    public static final String	 ERROR_79	=	"  ERROR(79) Communication error occured, check your URL.";
    /**
     * ERROR_80 to ERROR_83 report transactions whose outcome failed or is uncertain; ERROR_80 and
     * ERROR_82 point to a failure lookup or query as the way to learn the result, and ERROR_80
     * says that lookup needs merchantTxn.
     */
    public static final String	 ERROR_80	=	"  ERROR(80) Communication error occured. merchantTxn is required "+
    											"for FailureLookup recovery. Manual intervention is required to recover.";
    public static final String	 ERROR_81	=	"  ERROR(81) Transaction aborted/rejected by server. Request could not be performed.";
    /**
     * The embedded \n makes ERROR_82 print on two lines.
     */
    public static final String	 ERROR_82	=	"  ERROR(82) Server encountered internal error.Transaction unrecoverable.\n"+
    											"Please check your URL. If your Url is valid, please, make a failure lookup/Query "+
    											"to find out the transaction status.";
    public static final String	 ERROR_83	=	"  ERROR(83) Manual intervention "+
    											" required to process your request.";
   
    /**
     * ERROR_84 to ERROR_106 give plain-text meanings for HTTP-level responses such as required
     * proxy use, bad header syntax, authentication, refusal, missing resources, timeouts, size
     * limits and unsupported versions.
     */
    public static final String	 ERROR_84	=	"  ERROR(84) The requested resource must be accessed through the proxy.";
    public static final String	 ERROR_85	=	"  ERROR(85) The request could not be processed by the server due to invalid syntax in HTTP Header.";
    public static final String	 ERROR_86	=	"  ERROR(86) The requested resource requires user authentication,";
    public static final String	 ERROR_87	=	"  ERROR(87) The server refuses to fulfill the request.";
    public static final String	 ERROR_88	=	"  ERROR(88) Invalid URL.";
    public static final String	 ERROR_89	=	"  ERROR(89) Method in HTTP Header not allowed.";
    public static final String	 ERROR_90	=	"  ERROR(90) Conditions identified by accept not satisfied.";
    public static final String	 ERROR_91	=	"  ERROR(91) Proxy authentication required.";
    public static final String	 ERROR_92	=	"  ERROR(92) The server timed out waiting for the request.";
    public static final String	 ERROR_93	=	"  ERROR(93) The request could not be completed.";
    public static final String	 ERROR_94	=	"  ERROR(94) Requested resource not available.";
    public static final String	 ERROR_95	=	"  ERROR(95) The server refuses to accept the request without a defined content length.";
    public static final String	 ERROR_96	=	"  ERROR(96) Condition given in unless header field incomplete.";
    public static final String	 ERROR_97	=	"  ERROR(97) Request too large.";
    public static final String	 ERROR_98	=	"  ERROR(98) URL Too long.";
    public static final String	 ERROR_99	=	"  ERROR(99) Request Format unsupported.";
    public static final String	 ERROR_100	=	"  ERROR(100) Server encountered internal Error that prevented it from fulfilling the request.";
    public static final String	 ERROR_101	=	"  ERROR(101) Server does not support functionality to fulfill the Request.";
    public static final String	 ERROR_102	=	"  ERROR(102) Server while acting as gateway/proxy received invalid response from server.";
    public static final String	 ERROR_103	=	"  ERROR(103) Service temporarily overloaded.";
    public static final String	 ERROR_104	=	"  ERROR(104) gateway timed out.";
    public static final String	 ERROR_105	=	"  ERROR(105) Http version not supported by server.";
    public static final String	 ERROR_106	=	"  ERROR(106) Http header is invalid.";
    /**
     * ERROR_107 and ERROR_114 both concern the cipher: the first for one that is not supported,
     * the second for one the server refuses.
     */
    public static final String	 ERROR_107	=	"  ERROR(107) The cipher you specified is not supported.";
    public static final String	 ERROR_108	=	"  ERROR(108) The server failed to process your transaction.";
    public static final String	 ERROR_109	=	"  ERROR(109) Timeout parameter "+
    											" is invalid.";
    public static final String	 ERROR_110	=	"  ERROR(110) Retries parameter "+
    											" is invalid.";
    /**
     * ERROR_111 to ERROR_113 report invalid values for merchantId, merchantPwd and account; they
     * are separate from ERROR_52, ERROR_58 and ERROR_59, which report the same settings as
     * missing.
     */
    public static final String	 ERROR_111	=	"  ERROR(111) merchantId is invalid.";
    public static final String	 ERROR_112	=	"  ERROR(112) merchantPwd is invalid.";
    public static final String	 ERROR_113	=	"  ERROR(113) account is invalid.";
    public static final String	 ERROR_114	=	"  ERROR(114) The Cipher you specified is refused by server.";
    public static final String	 ERROR_115	=	"  ERROR(115) Connection refused by server. Check your PaymentServerPort.";
    /**
     * ERROR_116 states an all-or-nothing rule for the proxy host and port settings.
     */
    public static final String	 ERROR_116	=	"  ERROR(116) ProxyServer, ProxyPort, parameters are set all together or not at all.";
	/**
	 * ERROR_117 to ERROR_121 cover proxy tunnelling, unknown or refusing proxies, a refused server
	 * connection tied to the trust keystore location, and an untrusted server certificate chain.
	 */
	public static final String	 ERROR_117	=	"  ERROR(117) Unable to tunnel through Proxy server.";
	public static final String	 ERROR_118	=	"  ERROR(118) Proxy Server you specified is unknown.";
    public static final String	 ERROR_119	=	"  ERROR(119) Connection refused by Proxy Server. Check your ProxyServerPort.";
    public static final String	 ERROR_120	=	"  ERROR(120) Connection refused by Server. Check the location of your TrustManager keystore";
    public static final String	 ERROR_121	=	"  ERROR(121) Server certificate chain not trusted";

    /**
     * These two texts carry no ERROR(n) code, and NULL_REQUEST has the same wording as ERROR_72
     * without its number.
     */
    public static final String	 NULL_CFG_FILE	=	" Configuration file should be non null string";
    public static final String	 NULL_REQUEST	=	" Request should be non null string";
	
}
