/*
 * Describes a resource that can be opened as an input stream and carries a name, description and
 * path, on top of the key store parameters of the TrueLicense KeyStoreParam type it extends.
 */
package com.braritro.emed;

import de.schlichtherle.license.KeyStoreParam;

import java.io.IOException;
import java.io.InputStream;

public interface ResourceSource extends KeyStoreParam {

	public abstract InputStream openStream() throws IOException;

	public abstract String getName();

	public abstract String getDescription();

	public abstract String getPath();

}
