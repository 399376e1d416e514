/*
 * Wraps a name, taken from an XML element's tag name or from trimmed text. Equality and hashing
 * use the name alone, so tokens work as map keys, and toString shows the name in parentheses.
 */
package com.braritro.emed;

import org.dom4j.Element;

public class NameToken {

	private String name;

	public NameToken(Element e) throws Exception {
		name = e.getName();
	}

	public NameToken(String n) {
		this.name = n.trim();
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "(" + name + ")";
	}

	@Override
	public boolean equals(Object o) {
		return name.equals(((NameToken) o).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
