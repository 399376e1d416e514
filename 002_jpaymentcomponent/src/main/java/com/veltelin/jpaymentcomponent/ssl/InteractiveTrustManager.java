package com.veltelin.jpaymentcomponent.ssl;

import javax.net.ssl.TrustManager;

import javax.security.cert.X509Certificate;

class InteractiveTrustManager implements TrustManager {

	public InteractiveTrustManager(String aCACerts){
		super();
	}

	/** Certificates that failed the regular trust checks are rejected. */
	public boolean verifyUntrustedCertificate(X509Certificate cert, int reason){
		return false;
	}
}
