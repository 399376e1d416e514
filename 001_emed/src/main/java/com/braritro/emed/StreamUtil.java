/*
 * Copies an input stream into a byte array one byte at a time until end of stream. An empty stream
 * gives an empty array.
 */
package com.braritro.emed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil 
{
	public static byte[] readAllBytes( InputStream ips ) throws IOException
	{
		BufferedInputStream bis = new BufferedInputStream( ips );
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		BufferedOutputStream bos = new BufferedOutputStream( baos );
		for ( int byt = bis.read(); byt != -1; byt = bis.read() ) 
		{
			bos.write( byt );
		}
		bos.flush();
		bos.close();
		// Closes the caller's stream as well, so it cannot be read again afterwards.
		bis.close();
		return baos.toByteArray();
	}
	
	
}
