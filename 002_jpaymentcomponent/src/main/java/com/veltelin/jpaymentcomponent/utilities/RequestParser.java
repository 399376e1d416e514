package com.veltelin.jpaymentcomponent.utilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpUtils;

/**
* Use this class to parse a HTTP Request string and interpret the data
* in the request into a Hastable of key/value pairs. When a request is
* submitted as an HTTP GET or POST, the request string is automatically
* interpreted and placed in the request object within the servlet service(
* ) method. Use this class to interpret the same request as a Direct Mode
* request.
*/
public class RequestParser {

    private static HttpUtils parser = new HttpUtils();

    /**
    * This method parses an HTTP Servlet Request object into a Hashtable of
    * key value pairs. The first line of the post body is considered; the
    * reader is reset afterwards so the body can be read again.
    *
    * @param request (HttpServletRequest) the Servlet request instance to parse
    * @exception IOException if the request content cannot be read.
    * @exception ParseException if the request contains invalid or undecodable
    * content data.
    */
    public static Hashtable parse( HttpServletRequest request ) throws IOException, ParseException {

            BufferedReader reader = request.getReader(); //read content (post) data into a buffer
            reader.mark( request.getContentLength() + 1 );
            String encodedRequestString = reader.readLine();
            reader.reset(); //return content (post) data to its original location for later use

            return parse( encodedRequestString );
    }

    /**
    * This method parses a URL encoded String into a Hashtable of
    * key value pairs. Each value is stored as the trimmed first string
    * given for its name, or an empty string if there is none.
    * @param urlEncodedString (String) URL encoded name and value pairs
    * @exception ParseException if the request contains invalid or undecodable
    * content or query string data.
    */
    public static Hashtable parse(String urlEncodedString) throws ParseException {

        try {
            Hashtable params = parser.parseQueryString(urlEncodedString);

            // Retrieve key/values
            for( Enumeration enumration = params.keys(); enumration.hasMoreElements(); )
            {
                String key = (String)enumration.nextElement();
                Object obj = params.get(key);
                String [] value = (String[])obj;
                if ( value.length > 0 )
                {
                    params.put(key, value[0].trim()); //place trimmed string back into params (note, value[0] in unaltered)
                }
                else
                {
                    params.put(key, "");
                }
            }
            return params;
        } catch ( IllegalArgumentException ex ) {
            throw new ParseException( "Undecodable URL character sequence detected in POST or GET request. Verify that request being sent conforms to HTTP URL encoded standard.", 0 );
        }
     }
}
