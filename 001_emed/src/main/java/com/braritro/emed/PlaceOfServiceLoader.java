/*
 * Reads place_of_service.txt from the classpath root into PlaceOfServiceModel entries, one per
 * line, keeping file order.
 */
package com.braritro.emed;

import com.braritro.emed.model.PlaceOfServiceModel;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class PlaceOfServiceLoader 
{
	public static List<PlaceOfServiceModel> loadPlacesOfService()
	{
		List<PlaceOfServiceModel> list = new ArrayList<PlaceOfServiceModel>();
		try
		{
			InputStream is = PlaceOfServiceLoader.class.getResourceAsStream("/"+ "place_of_service.txt" );
			BufferedReader br = new BufferedReader( new InputStreamReader( is ) );
			String line;
			while ( ( line = br.readLine() )!=null )
			{
				// Splits on ':' and uses the first two tokens; a line "A:B:C" gives code "A" and
				// description "B", and "C" is dropped.
				StringTokenizer st = new StringTokenizer( line, ":");
				String code = st.nextToken();
				String description = st.nextToken();
				PlaceOfServiceModel location = new PlaceOfServiceModel( code, description );
				list.add(location);
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			// A missing resource, or a line with fewer than two tokens, ends here. The whole
			// result becomes null, not a partial list.
			list = null;
		}
		return list;
	}

}
