/*
 * Builds the text of an HTTP POST request header for a form-encoded body of a given length,
 * splitting the target URL into the request path and the host. The HTTP version comes from the
 * shared Config store, so Config.init must have run first, otherwise ConfigNotInitializedException
 * is thrown.
 */
package com.veltelin.jpaymentcomponent.utilities;

import com.veltelin.jpaymentcomponent.exceptions.ConfigNotInitializedException;
import com.veltelin.jpaymentcomponent.exceptions.IncorrectParametersException;

public class HttpHeader
{
    private final static String CONTENT_LENGTH        = "Content-length: ";
    private final static String CONTENT_TYPE          = "Content-type: application/x-www-form-urlencoded";
    private final static String POST                  = "POST ";
    private final static String PROXY_AUTHORIZATION   = "Proxy-Authorization: Basic ";
    private final static String HOST                  = "Host: ";
    private final static String HTTP                  = " HTTP/";
    private final static String HTTP_DEFAULT_VERSION = "1.1";
    private final static String LF          = "\n";

    public static String build(
        String   aPaymentServerURL,
        Integer  aPort,
        Integer  aBufferLength)
        throws IncorrectParametersException, ConfigNotInitializedException
    {
        StringBuffer 	myHeader 		= null;
        int   			begIndex;
        int   			endIndex;

        if(aPaymentServerURL == null)
        {
            throw new IncorrectParametersException(
                "  ERROR(67) Configuration file is not readable.");
        }

        if(aPort.intValue() <= 0)
        {
            throw new IncorrectParametersException(
                "  ERROR(65) Error reading the configuration file.");
        }

        // Split the URL into host part and request path
        begIndex = aPaymentServerURL.indexOf("//");
        // Skips past "//" so begIndex points at the first host character; endIndex is the first
        // '/' after it, so the URL needs a path after the host or substring fails.
        begIndex += 2;
        endIndex = aPaymentServerURL.indexOf("/", begIndex);

        myHeader = new StringBuffer(POST);
        myHeader.append(aPaymentServerURL.substring(endIndex));
        myHeader.append(HTTP);

        // A missing or empty HTTPVersion setting falls back to 1.1.
        if (Config.getProperty("HTTPVersion") == null || Config.getProperty("HTTPVersion").length() == 0)
            myHeader.append(HTTP_DEFAULT_VERSION);
        else
            myHeader.append(Config.getProperty("HTTPVersion"));

        myHeader.append(LF);

        myHeader.append(HOST);
        myHeader.append(aPaymentServerURL.substring(begIndex, endIndex));
        myHeader.append(":");
        // The Host line always carries the explicit port, even when it is the usual one for the
        // scheme.
        myHeader.append(aPort.toString());
        myHeader.append(LF);
        myHeader.append(CONTENT_TYPE);
        myHeader.append(LF);
        myHeader.append(CONTENT_LENGTH);
        myHeader.append(aBufferLength.toString());
        myHeader.append(LF);

        // Blank line ends the header
        myHeader.append(LF);

        return myHeader.toString();
    }

}
