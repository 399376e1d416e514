package com.braritro.emed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braritro.emed.model.PlaceOfServiceModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ResourcesTest {

	@Test
	public void placesOfServiceLoadWithOfficeFirst() {
		List<String> codes = new ArrayList<String>();
		for (PlaceOfServiceModel place : PlaceOfServiceLoader.loadPlacesOfService()) {
			// The place's string form is its name, giving entries like "11:Office".
			codes.add(place.getCode() + ":" + place);
		}
		// The order is checked, so Office has to stay first in the list.
		assertEquals("11:Office", codes.get(0));
		assertTrue(codes.contains("12:Home"));
		assertTrue(codes.contains("10:Telehealth Provided in Patient's Home"));
	}
}
