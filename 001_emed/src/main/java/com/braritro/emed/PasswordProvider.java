package com.braritro.emed;

public interface PasswordProvider  {
	

	/**
	 * Returns the password used to encrypt and decrypt certificates.
	 * @return the password
	 */
	public String getPassword();
	
}
