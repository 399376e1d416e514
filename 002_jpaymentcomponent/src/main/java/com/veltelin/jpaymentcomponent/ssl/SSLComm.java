package com.veltelin.jpaymentcomponent.ssl;

import com.veltelin.jpaymentcomponent.definitions.Definitions;
import com.veltelin.jpaymentcomponent.exceptions.CantConnectToServerException;
import com.veltelin.jpaymentcomponent.exceptions.CantTunnelThroughProxyException;
import com.veltelin.jpaymentcomponent.exceptions.CipherSuiteRefusedByServerException;
import com.veltelin.jpaymentcomponent.exceptions.CommunicationErrorException;
import com.veltelin.jpaymentcomponent.exceptions.ConfigNotInitializedException;
import com.veltelin.jpaymentcomponent.exceptions.ConnectionRefusedException;
import com.veltelin.jpaymentcomponent.exceptions.HostUnknownException;
import com.veltelin.jpaymentcomponent.exceptions.HttpErrorException;
import com.veltelin.jpaymentcomponent.exceptions.IncorrectParametersException;
import com.veltelin.jpaymentcomponent.exceptions.InternalServerErrorException;
import com.veltelin.jpaymentcomponent.exceptions.InvalidHTTPHeaderException;
import com.veltelin.jpaymentcomponent.exceptions.InvalidRetriesException;
import com.veltelin.jpaymentcomponent.exceptions.InvalidTimeoutException;
import com.veltelin.jpaymentcomponent.exceptions.InvalidURLException;
import com.veltelin.jpaymentcomponent.exceptions.NullParameterException;
import com.veltelin.jpaymentcomponent.exceptions.RequestNotCompletedException;
import com.veltelin.jpaymentcomponent.exceptions.ServerCertifNotTrustedException;
import com.veltelin.jpaymentcomponent.exceptions.SocketCreationFailedException;
import com.veltelin.jpaymentcomponent.exceptions.SocketIOException;
import com.veltelin.jpaymentcomponent.exceptions.UnsupportedCipherSuiteException;
import com.veltelin.jpaymentcomponent.messages.ErrorsMsg;
import com.veltelin.jpaymentcomponent.utilities.Config;
import com.veltelin.jpaymentcomponent.utilities.EventLog;
import com.veltelin.jpaymentcomponent.utilities.HttpHeader;
import com.veltelin.jpaymentcomponent.utilities.HttpRFC1866Encoder;
import com.veltelin.jpaymentcomponent.utilities.HttpResponseHeader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.SocketFactory;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket interface to payment server for sending SSL requests
 * 
 */
public class SSLComm implements ErrorsMsg, Definitions {

    private boolean server_Auth = false; // should server must need to be
    // authenticated or not.
    String myResponse = null;
    String myHostname = null;
    int myPort = 0;

    private static final String STATUS = "status=";
    private static final String CONNECTION_CLOSED = "Connection: ";
    private static final String PROXY_AUTHORIZATION = "Proxy-Authorization: Basic ";

    static {

        // You can additionally ask the system to
        // load a specific keystore containing a trusted
        // certificate
        try {
            // The property is JVM-wide, and the default SSL context reads it when first created.
            // It therefore only takes effect if no default SSL socket factory was obtained
            // earlier. Config errors are ignored, leaving the default trust store.
            if (Config.getProperty("Keystore") != null
                    && Config.getProperty("Keystore").length() > 0) {
                System.setProperty("javax.net.ssl.trustStore", Config
                        .getProperty("Keystore"));
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Constructor - records whether a trust store has been set (see the
     * "Keystore" entry of the configuration file, which is applied when this
     * class is loaded); otherwise the server is authenticated against the
     * default trust store.
     */
    public SSLComm() {
        if ((System.getProperty("javax.net.ssl.trustStore") != null) && (System
                .getProperty("javax.net.ssl.trustStore").length() > 0)) {
            server_Auth = true;
        }
    }

    /**
     * Send an SSL request to the PaymentServer
     * 
     * @param aURL
     *            server URL
     * @param aPort
     *            server Port
     * @param aRequest
     *            request string to be sent
     * @param aRecovery
     *            indicates if this is a failure-recovery
     * @param aServResponse
     *            server response, if any
     * @return true if the request was successful; false otherwise
     * @throws IncorrectParametersException
     *             URL is null or port number is not a positive integer
     * @throws HostUnknownException
     *             Unknown host
     * @throws CantConnectToServerException
     *             Can't connect to server within the specified timeout value
     *             period
     * @throws NullParameterException
     *             Request parameter cannot be null
     * @throws CommunicationErrorException
     *             Communication error (probably in the course of reading server
     *             response)
     * @throws SocketCreationFailedException
     *             Could not establish a socket with the server (probably an IO
     *             problem)
     * @throws SocketIOException
     * @throws ConfigNotInitializedException
     * @throws InvalidTimeoutException
     * @throws InvalidRetriesException
     * @throws InvalidURLException
     * @throws UnsupportedCipherSuiteException
     *             The cipher specified in the config file is not supported
     * @throws CipherSuiteRefusedByServerException
     *             Server refused to use the cipher specified in the config
     *             file.
     * @throws ConnectionRefusedException
     *             Connection refused by the server (server not running?)
     * @throws CantTunnelThroughProxyException
     *             Server refused a proxy connection
     * @throws ServerCertifNotTrustedException
     *             Could not validate server certificate
     * @throws HttpErrorException
     *             Invalid HTTP request
     */
    public boolean send(String aURL, int aPort, String aRequest,
            boolean aRecovery, ServerResponse aServResponse)
            throws IncorrectParametersException, HostUnknownException,
            CantConnectToServerException, NullParameterException,
            CommunicationErrorException, SocketCreationFailedException,
            SocketIOException, ConfigNotInitializedException,
            InvalidTimeoutException, InvalidRetriesException,
            InvalidURLException, UnsupportedCipherSuiteException,
            CipherSuiteRefusedByServerException, ConnectionRefusedException,
            CantTunnelThroughProxyException, ServerCertifNotTrustedException,
            HttpErrorException {

        SSLSocket sslSocket = null;
        SSLSocketFactory factory = null;

        int timeOut = 0;
        int retries = 0;

        PrintWriter dataOut = null;
        BufferedReader dataIn = null;

        boolean excepOccured = false;
        String strResponse = null;
        String[] cipherSuites = null;
        boolean bRet = true;
        boolean bProxyUsed = false;

        // Cleared on every call, so a flag from an earlier call does not survive. It is set again
        // only when this call fails with aRecovery.
        aServResponse.setFLookupFlag( false );

        // Validate parameters
        if (aURL == null) {
            throw new IncorrectParametersException(
                    "  ERROR(71) Url should be non null string.");
        }
        if (aPort <= 0) {
            throw new IncorrectParametersException(
                    "  ERROR(69) Port number should be a positive integer.");
        }
        if (aRequest == null) {
            throw new NullParameterException(" Request should be non null string");
        }

        // These are instance fields read by connectThroughProxy and connectToPaymentServer, so
        // they must be set before either runs. Concurrent send calls on one instance would
        // overwrite each other's values.
        myHostname = getHostNameFromURL(aURL);
        myPort = aPort;

        // checks if proxy connection is used.
        if (((Config.getProperty("ProxyServer") != null) && (Config
                .getProperty("ProxyServer").length() > 0))
                && ((Config.getProperty("ProxyPort") != null) && (Config
                        .getProperty("ProxyPort").length() > 0))) {
            bProxyUsed = true;
        }

        String encodedRequest = HttpRFC1866Encoder.encode(aRequest);
        // The length passed is that of the encoded request, since that is what is sent after the
        // header.
        String header = HttpHeader.build(aURL, new Integer(aPort), new Integer(
                encodedRequest.length()));

        StringBuffer message = new StringBuffer(header);
        message.append(encodedRequest);

        // Get Timeout value
        try {
            // Config is in seconds: "30" gives 30000 ms. 0 passes validation and, for
            // setSoTimeout, means reads wait without limit.
            timeOut = Integer.parseInt(Config.getProperty("Timeout")) * 1000; // convert
            // to
            // millisecs
        } catch (NumberFormatException nfe1) {
            throw new InvalidTimeoutException(
                    "  ERROR(109) Timeout parameter  is invalid.");
        }
        if (timeOut < 0) {
            throw new InvalidTimeoutException(
                    "  ERROR(109) Timeout parameter  is invalid.");
        }

        // Get Retries value
        try {
            retries = Integer.parseInt(Config.getProperty("Retries"));
        } catch (NumberFormatException nfe2) {
            throw new InvalidRetriesException(
                    "  ERROR(110) Retries parameter  is invalid.");
        }
        if (retries < 0) {
            throw new InvalidRetriesException(
                    "  ERROR(109) Timeout parameter  is invalid.");
        }

        if (bProxyUsed) {
            // connect with the proxy server
            Socket socket = connectThroughProxy();

            factory = (SSLSocketFactory) SSLSocketFactory.getDefault();

            try {
                // Layers TLS over the already tunnelled plain socket. autoClose true makes closing
                // sslSocket close the proxy socket too.
                sslSocket = (SSLSocket) factory.createSocket(socket,
                        myHostname, myPort, true);

            } catch (UnknownHostException uhe) {
                throw new HostUnknownException(
                        "  ERROR(73) Server name you specified is unknown.");
            } catch (ConnectException conex) {
                throw new HostUnknownException(
                        "  ERROR(115) Connection refused by server."
                                + " Check your PaymentServerPort.");
            } catch (SocketException sockex) {
                throw new SocketCreationFailedException(
                        "  ERROR(120) Connection refused by Server. "
                                + "Check the location of your TrustManager keystore");
            } catch (IOException ioex) {
                throw new SocketCreationFailedException(
                        "  ERROR(74) Socket creation failed, please try later.");
            }

        } else { // if proxy is not used then
            sslSocket = connectToPaymentServer(timeOut, retries);
        }

        // Get Cipher Suite list from Config File and set it in sslSocket
        try {
            // if cipher is mentioned in the Config file then use this
            // instead of all cipher suites
            if (Config.getProperty("Cipher").length() > 0) {
                cipherSuites = new String[1];
                cipherSuites[0] = Config.getProperty("Cipher");
                sslSocket.setEnabledCipherSuites(cipherSuites);
            }
        } catch (ConfigNotInitializedException note) {
            throw note;
        } catch (IllegalArgumentException iae) {
            throw new UnsupportedCipherSuiteException(
                    "  ERROR(107) The cipher you specified is not supported.");
        }

        // Sets the Timeout value supplied by the client
        try {
            // In the proxy case this is the only timeout applied. Failure to set it is logged and
            // not fatal.
            sslSocket.setSoTimeout(timeOut);
        } catch (SocketException sockEx) {
            EventLog
                    .log(0,
                            "Can't set the Timeout for the value specified in your Config. File.");
        }

        // The handshake is forced to be performed firstly.
        try {
            SSLParameters sslParams = sslSocket.getSSLParameters();
            sslParams.setEndpointIdentificationAlgorithm("HTTPS");
            sslSocket.setSSLParameters(sslParams);
            // The handshake runs before any data is written, so certificate or hostname failures
            // surface here as ServerCertifNotTrustedException. Endpoint identification "HTTPS"
            // makes it check the certificate against myHostname, which in the proxy case is the
            // name passed to createSocket.
            sslSocket.startHandshake();
        } catch (Exception e) {
            throw new ServerCertifNotTrustedException(
                    "  ERROR(121) Server certificate chain not trusted (" + e.toString() + ")" );
        }
        // Opening both i/o Sockets
        try {
            dataIn = new BufferedReader(new InputStreamReader(sslSocket
                    .getInputStream()));
            dataOut = new PrintWriter(new BufferedWriter(
                    new OutputStreamWriter(sslSocket.getOutputStream())));
            
                    
        } catch (IOException ioex) {
            excepOccured = true;
            throw new SocketIOException(
                    "  ERROR(76) Socket error occured, please try later. (" + ioex.toString() + ")");

        } finally {
            // Only closed on failure; on success the streams stay open for the request and
            // response below.
            if (excepOccured == true) {
                try {
                    sslSocket.close();
                    dataIn.close();
                    dataOut.close();
                } catch (IOException io) {
                }
            }
        }

        // send request
        dataOut.println(message.toString());
        dataOut.flush();

        // Read failures, timeouts and bad HTTP status do not throw out of send. They are logged,
        // and send returns false (setting the lookup flag when aRecovery).
        try {
            StringBuffer strHeader = new StringBuffer("");
            int nbread = 0;
            strResponse = null;

            // read header
            while (((strResponse = dataIn.readLine()) != null)
                    && (strResponse.length() > 0)) {

                strHeader.append(strResponse);
                strResponse = null;
            }

            // First line contents '200 OK' if connection OK
            HttpResponseHeader.isOK(strHeader.toString().trim());

            if (needMoreReadLine(strHeader.toString().trim())) {
                // getting response code
                myResponse = dataIn.readLine();
            } else {

                char[] buffer = new char[8192];
                // A single read of at most 8192 chars. A body longer than that, or arriving in
                // several pieces, is cut at whatever this one call returned.
                nbread = dataIn.read(buffer);

                int beg = 0;
                int end = 0;

                // keep the body from the second-to-last line break on
                for (int i = 0; i < nbread; i++) {
                    if (buffer[i] == 10) {
                        if (end == 0)
                            end = i;
                        else {
                            beg = end;
                            end = i;
                        }
                    }
                }
                // Keeps everything after the second-to-last '\n' of the block, trimmed, i.e. the
                // last two lines. For "x\nyy\nzz" (nbread 7, newlines at 1 and 4), beg is 1 and
                // the result is "yy\nzz". With fewer than two newlines, beg stays 0 and the whole
                // block is kept.
                myResponse = new String(buffer, beg, nbread - beg).trim();
            }

        } catch (InterruptedIOException intioex) {
            EventLog
                    .log(1,
                            "  ERROR(78) Communication error occured."
                                    + " Can't read the response for the TimeOut value specified in your configuration file.");

            excepOccured = true;

        } catch (IOException ioexcep) {
            excepOccured = true;

        } catch (RequestNotCompletedException rncexp) {
            EventLog.log(1, rncexp.getMessage());
            excepOccured = true;

        } catch (InternalServerErrorException isexp) {
            EventLog.log(1, isexp.getMessage());
            excepOccured = true;

        } catch (InvalidHTTPHeaderException ihttph) {
            EventLog.log(1, ihttph.getMessage());
            excepOccured = true;

        } finally {
            // Always closes, so each send uses a fresh connection.
            try {
                sslSocket.close();
                dataIn.close();
                dataOut.close();
            } catch (IOException io) {
            }
        }

        // The response is decoded and stored only on success. On failure aServResponse keeps its
        // previous response.
        if (!excepOccured) {
            myResponse = HttpRFC1866Encoder.decode(myResponse);
            aServResponse.setResponse(myResponse);
            bRet = true;
        } else {
            bRet = false;
            if (aRecovery)
                aServResponse.setFLookupFlag( true );
        }

        return bRet;
    }// end of send() method

    /**
     * Return the hostname from the URL.
     * 
     * @param aURL
     *            URL to interrogate
     * @return the server name
     * @throws InvalidURLException
     *             can't extract server name from URL
     */
    private String getHostNameFromURL(String aURL) throws InvalidURLException {
        try {
            int begIndex = aURL.indexOf("//");

            begIndex = begIndex + 2; // since "//" has 2 chars

            int endIndex = aURL.indexOf("/", begIndex);

            return aURL.substring(begIndex, endIndex);

        } catch (IndexOutOfBoundsException iobe) {
            throw new InvalidURLException("  ERROR(88) Invalid URL.");
        }
    }

    /**
     * Tells whether the response has to be read line by line instead of in
     * one block. Currently always false.
     * 
     * @param szHeader
     *            header to test
     * @return TRUE if need more read line, else FALSE.
     */
    private boolean needMoreReadLine(String szHeader) {
    	// Since this always returns false, the block-read branch is the one always taken.
    	return false;
    }

    /**
     * Method for connecting through proxy server (if proxy connection is used).
     * 
     * @return Socket object
     * @throws HostUnknownException
     *             can't connect to the proxy server
     * @throws SocketCreationFailedException
     *             could not establish a socket with the proxy server
     * @throws CantConnectToServerException
     * @throws ConfigNotInitializedException
     * @throws CantTunnelThroughProxyException
     */
    private Socket connectThroughProxy() throws HostUnknownException,
            SocketCreationFailedException, CantConnectToServerException,
            ConfigNotInitializedException, CantTunnelThroughProxyException {

        Socket proxySocket = null;
        InputStream in = null;
        OutputStream out = null;

        try {

            // create a socket connection to the Proxy server
            proxySocket = new Socket(Config.getProperty("ProxyServer"),
                    Integer.parseInt(Config.getProperty("ProxyPort")));

            // obtain input and output streams for it to read and send data
            in = proxySocket.getInputStream();
            out = proxySocket.getOutputStream();

            // preparing the proxy server request 
            String strPort = String.valueOf(myPort);

            // Lines end with "\n". The header block must close with a blank line: "\n\n" after the
            // auth header, or a lone "\n" after User-Agent.
            StringBuffer conn = new StringBuffer("" + "CONNECT " + myHostname
                    + ":" + strPort + " HTTP/");
            conn.append(Config.getProperty("HTTPVersion"));
            conn.append("\n");

            conn.append("User-Agent: jPayment Proxy Enabled SSL Socket\n");
            try {
                // Both values must be non-null; empty strings still produce an auth header. The
                // credentials are encoded as "user:pwd" in the platform default charset.
                if ((Config.getProperty("ProxyUserId") != null)
                        && (Config.getProperty("ProxyPwd") != null)) {
                    StringBuffer proxyAuthStr = new StringBuffer(
                            PROXY_AUTHORIZATION);
                    String pwd = Config.getProperty("ProxyUserId") + ":"
                            + Config.getProperty("ProxyPwd");
                    proxyAuthStr.append(java.util.Base64.getEncoder().encodeToString(pwd.getBytes()));
                    proxyAuthStr.append("\n\n");
                    conn.append(proxyAuthStr.toString());
                } else {
                    conn.append("\n");
                }
            } catch (ConfigNotInitializedException confex) {
                confex.printStackTrace();
            }
            // write data to the proxy server
            out.write(conn.toString().getBytes("ASCII7"));
            out.flush();

            // Write was a success;
            // read the reply from the proxy server
            byte[] msg = new byte[2048];
            // A single read of at most 2048 bytes. A proxy reply split across reads is judged only
            // on its first part.
            in.read(msg);

            // check the received message
            String resp = new String(msg);
            // Success is only the literal "200 Connection established" somewhere in that read.
            if (resp.indexOf("200 Connection established") == -1) {
                // tunnel couldn't be established; report the first line of
                // the reply (the whole reply if it has no line break)
                int lineEnd = resp.indexOf('\n');
                throw new CantTunnelThroughProxyException(
                        "  ERROR(117) Unable to tunnel through Proxy server.  "
                                + (lineEnd >= 0 ? resp.substring(0, lineEnd) : resp.trim()));
            }

            // This should now behave as a normal socket connection

            return proxySocket;

        } catch (UnknownHostException uknhost) {
            throw new HostUnknownException(
                    "  ERROR(118) Proxy Server you specified is unknown.");

        } catch (ConnectException connex) {
            throw new HostUnknownException(
                    "  ERROR(119) Connection refused by Proxy Server."
                            + " Check your ProxyServerPort.");

        } catch (IOException ioex) {
            throw new SocketCreationFailedException(
                    "  ERROR(74) Socket creation failed, please try later. ("  + ioex.toString() + ")");
        } catch (ConfigNotInitializedException note) {
            throw note;
        }

    } // end of connectThroughProxy() method

    /**
     * Method for connecting to PaymentServer through SSL Socket
     * 
     * @param aTimeOut
     *            timeout period for server connection
     * @param aRetries
     *            retry count if server connection did not succeed
     * @return SSLSocket object
     * @throws HostUnknownException
     *             unknown host
     * @throws SocketCreationFailedException
     *             could not create socket
     * @throws CantConnectToServerException
     *             server cannot be connected
     */
    private SSLSocket connectToPaymentServer(int aTimeOut, int aRetries)
            throws HostUnknownException, SocketCreationFailedException,
            CantConnectToServerException {

        SSLSocket sslSocket = null;
        SocketFactory factory = null;
        boolean bExceptionOccured = false;
        boolean bExit = false;

        factory = (SSLSocketFactory) SSLSocketFactory.getDefault();

        // at least one connection attempt is always made
        if (aRetries < 1) {
            // A configured Retries of 0 still means one connection attempt.
            aRetries = 1;
        }

        // An unknown host is rethrown on the first attempt. Socket-creation failures and connect
        // timeouts are retried, and only the last one is thrown. A loop that ends therefore ended
        // through the break with a connected socket.
        for (int i = 1; i <= aRetries; i++) {
            bExceptionOccured = false;
            try {
                // A new SSLServerConnection is built for each attempt.
                SSLServerConnection serverCon = new SSLServerConnection(factory);
                sslSocket = serverCon.connect(myHostname, myPort, aTimeOut);

                break; // Connection succeeds. Hence no need of any further
                // Attempt.

            } catch (HostUnknownException uhex) {
                bExceptionOccured = true;
                bExit = true;
                throw uhex;

            } catch (SocketCreationFailedException scex) {
                bExceptionOccured = true;
                if (i == aRetries) {
                    bExit = true;
                    throw scex;
                }

            } catch (InterruptedIOException ie) {
                bExceptionOccured = true;
                
                if (i == aRetries) {
                    bExit = true;
                    throw new CantConnectToServerException(
                            "  ERROR(75) Can't connect to Server for Timeout"
                                    + " value specified. Retry later.");
                }

            } finally {
                // retry unless the exception has to be reraised
                if (bExceptionOccured == true) {
                    // bExit is set before every throw in the catches above. Without it this
                    // continue would run during an in-flight throw and silently discard the
                    // exception.
                    if (i < aRetries && bExit != true) {
                        continue;
                    } else {
                        // retries has reached. The last exception is thrown
                    }
                }
            }
        } // End of for loop
        return sslSocket;
    }

} // End of SSLComm class
