/*
 * Holds one contact read from an XML element: the element's name and its email, cn and last-name
 * attribute values, each null when that attribute is absent. Equality and hashing use only the cn
 * value, and toString returns it too.
 */
package com.braritro.emed;

import org.dom4j.Element;

public class ContactEntry {

	private String elementName;
	private String commonName;
	private String email;
	private String lastName;

	public ContactEntry() {

	}

	public ContactEntry(Element e) {
		elementName = e.getName();
		email = e.attributeValue("email");
		commonName = e.attributeValue("cn");
		lastName = e.attributeValue("last-name");
	}

	public String getElementName() {
		return elementName;
	}

	public String getEmail() {
		return email;
	}

	@Override
	public String toString() {
		return commonName;
	}

	public String getCommonName() {
		return commonName;
	}

	public String getLastName() {
		return lastName;
	}

	@Override
	public boolean equals(Object obj) {
		return commonName.equals(((ContactEntry) obj).commonName);
	}

	@Override
	public int hashCode() {
		return commonName == null ? 0 : commonName.hashCode();
	}
}
