package com.veltelin.jpaymentcomponent.utilities;

import com.veltelin.jpaymentcomponent.exceptions.HttpErrorException;
import com.veltelin.jpaymentcomponent.exceptions.InternalServerErrorException;
import com.veltelin.jpaymentcomponent.exceptions.InvalidHTTPHeaderException;
import com.veltelin.jpaymentcomponent.exceptions.RequestNotCompletedException;
import com.veltelin.jpaymentcomponent.messages.ErrorsMsg;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class HttpResponseHeader implements ErrorsMsg
{
    public static boolean isOK(String aHttpHeader)
        throws RequestNotCompletedException,
               InternalServerErrorException,
               InvalidHTTPHeaderException,
               HttpErrorException
    {
        int             code        = 0;
        boolean         bRet        = false;
        StringTokenizer st          = new StringTokenizer(aHttpHeader);

        // Check the protocol token
        try
        {
            if(!st.nextToken().startsWith("HTTP/"))
            {
                throw new InvalidHTTPHeaderException(
                    "  ERROR(106) Http header is invalid.");
            }
        }
        catch (NoSuchElementException nsex)
        {
            throw new InvalidHTTPHeaderException(
                "  ERROR(106) Http header is invalid.");
        }

        // Check the return code
        try
        {
            code = Integer.parseInt(st.nextToken());
        }
        catch (NoSuchElementException nsex)
        {
            throw new InvalidHTTPHeaderException(
                "  ERROR(106) Http header is invalid.");
        }
        catch (NumberFormatException nfex)
        {
            throw new InvalidHTTPHeaderException(
                "  ERROR(106) Http header is invalid.");
        }

        switch(code) {
            case 200://  - OK
            case 201://  - Created
            case 202://  - Accepted
            case 203://  - Request fulfilled, but the returned meta info is not definitive
            case 204://  - No response
            case 205://  - Requested action completed, user agent to reset document view
            case 206://  - Request server fulfilled a partial GET request for the resource.
                bRet=true; break;
            case 305://  - Use Proxy - accessed using the proxy
                throw new HttpErrorException("  ERROR(84) The requested resource must be accessed through the proxy."); 
            case 400://  - Bad Request - request could not be processed
                throw new HttpErrorException("  ERROR(85) The request could not be processed by the server due to invalid syntax in HTTP Header.");

            case 401://  - Unauthorized - User authentication required
                throw new HttpErrorException("  ERROR(86) The requested resource requires user authentication,"); 

            case 403://  - Forbidden - server refuses to fulfill the request
                throw new HttpErrorException("  ERROR(87) The server refuses to fulfill the request."); 

            case 404://  - Not Found - invalid URL
                throw new HttpErrorException("  ERROR(88) Invalid URL."); 

            case 405://  - Method Not Allowed - passed can not be used with aURL
                throw new HttpErrorException("  ERROR(89) Method in HTTP Header not allowed."); 

            case 406://  - Not Acceptable - media type of aURL response is not acceptable
                throw new HttpErrorException("  ERROR(90) Conditions identified by accept not satisfied."); 

            case 407://  - Proxy Authentication Required
                throw new HttpErrorException("  ERROR(91) Proxy authentication required."); 

            case 408://  - Request Timeout - server timed out waiting for the request
                throw new HttpErrorException("  ERROR(92) The server timed out waiting for the request."); 

            case 409://  - Conflict - request could not be completed due to a conflict
                throw new RequestNotCompletedException("  ERROR(93) The request could not be completed."); 

            case 410://  - Gone - resource requested is no longer available
                throw new HttpErrorException("  ERROR(94) Requested resource not available.");

            case 411://  - Length Required - server refuses to accept request without a defined Content Length
                throw new HttpErrorException("  ERROR(95) The server refuses to accept the request without a defined content length."); 

            case 412://  - Precondition failed - condition given in unless header field evaluated to true
                throw new HttpErrorException("  ERROR(96) Condition given in unless header field incomplete."); 

            case 413://  - Request Entity Too Large - larger than the server is willing or able to process
                throw new HttpErrorException("  ERROR(97) Request too large."); 

            case 414://  - Request URL Too Large
                throw new HttpErrorException("  ERROR(98) URL Too long."); 

            case 415://  - Unsupported Media Type
                throw new HttpErrorException("  ERROR(99) Request Format unsupported."); 

            case 500://  - Internal Server Error
                throw new InternalServerErrorException("  ERROR(100) Server encountered internal Error that prevented it from fulfilling the request."); 

            case 501://  - Not Implemented
                throw new HttpErrorException("  ERROR(101) Server does not support functionality to fulfill the Request."); 

            case 502://  - Bad Gateway - received invalid response from the upstream server
                throw new HttpErrorException("  ERROR(102) Server while acting as gateway/proxy received invalid response from server."); 

            case 503://  - Service Unavailable/Service temporarily overloaded
                throw new HttpErrorException("  ERROR(103) Service temporarily overloaded."); 

            case 504://  - Gateway timed out
                throw new HttpErrorException("  ERROR(104) gateway timed out."); 

            case 505://  - HTTP Version not supported
                throw new HttpErrorException("  ERROR(106) Http header is invalid.");

        }

        return bRet;

    }

}
