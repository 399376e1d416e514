package com.braritro.emed;

import de.schlichtherle.license.IllegalPasswordException;
import de.schlichtherle.license.Policy;
import de.schlichtherle.xml.GenericCertificate;
import de.schlichtherle.xml.PersistenceService;
import de.schlichtherle.xml.PersistenceServiceException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Password based encryption of certificates.
 * Encryption serializes the certificate, compresses it by means of a
 * {@link GZIPOutputStream} and encrypts it by means of a
 * {@link CipherOutputStream} using the password of the password source.
 * Decryption decrypts the cipher text and decompresses it by means of a
 * {@link GZIPInputStream}.
 */

public class CertificateCipher{
	
	private static final String algorithm = 
		new LongPackedText(new long[] { 2860604316472308139L,
                5030391952891038168L,
                -6110818099732428353L}).toString();

	private PasswordProvider passwordSource;

	private Cipher cipher;
	private SecretKey secretKey;

	/**
	 * Salt and iteration count used for PBE, created together with the cipher.
	 */
	private AlgorithmParameterSpec paramSpec;
	
	/** Default constructor for subclasses. */
	protected CertificateCipher() {
	}

	/**
	 * Creates a cipher using the given password source.
	 */	
	public CertificateCipher(PasswordProvider PasswordSource) {
		setPasswordSource(PasswordSource);
	}
	
	/**
	 * Returns the PasswordSource.
	 * @return the PasswordSource
	 */
	public PasswordProvider getPasswordSource() {
		return passwordSource;
	}

	/**
	 * Sets the PasswordSource and resets the cipher.
	 * @param PasswordSource the PasswordSource to set
	 */
	public void setPasswordSource(final PasswordProvider PasswordSource)
	throws NullPointerException, IllegalPasswordException {
		if (PasswordSource == null)
			throw new NullPointerException(Messages.NULL_PASSWORD_SOURCE);
		
		Policy.getCurrent().checkPwd(PasswordSource.getPassword());
		
		this.passwordSource = PasswordSource;
		this.cipher = null;
		this.secretKey = null;
		this.paramSpec = null;
	}
	
	/**
	 * Encrypts the given certificate to a cipher text.
	 * @param certificate the certificate to encrypt
	 */
	public byte[] encrypt(GenericCertificate certificate) throws Exception {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final GZIPOutputStream out = new GZIPOutputStream( // throws IOException
				new CipherOutputStream(bytes, createEncryptCipher()));
		try {
			PersistenceService.store(certificate, out); // throws PersistenceServiceException
		} catch (PersistenceServiceException ex) {
			throw new AssertionError(ex);
		}

		return bytes.toByteArray();
	}

	/**
	 * Decrypts the given cipher text to a certificate.
	 * @param cipherText the cipher text to decrypt
	 */
	public GenericCertificate decrypt(byte[] cipherText) throws Exception {
		final InputStream in = new GZIPInputStream( // throws IOException
				new ByteArrayInputStream(createDecryptCipher().doFinal(cipherText)));
		try {
			return (GenericCertificate) PersistenceService.load(in);
		} finally {
			try {
				in.close();
			} catch (IOException ex) {
			}
		}
	}

	protected Cipher createEncryptCipher() {
		final Cipher cipher = prepareCipher();

		try {
			cipher.init(Cipher.ENCRYPT_MODE, this.secretKey, this.paramSpec); // throws InvalidAlgorithmParameterException, InvalidKeyException
		} catch (InvalidKeyException ex) {
			throw new AssertionError(ex);
		} catch (InvalidAlgorithmParameterException ex) {
			throw new AssertionError(ex);
		}
		return cipher;
	}

	protected Cipher createDecryptCipher() {
		final Cipher cipher = prepareCipher();

		try {
			cipher.init(Cipher.DECRYPT_MODE, this.secretKey, this.paramSpec); // throws InvalidAlgorithmParameterException, InvalidKeyException
		} catch (InvalidKeyException ex) {
			throw new AssertionError(ex);
		} catch (InvalidAlgorithmParameterException ex) {
			throw new AssertionError(ex);
		}
		return cipher;
	}

	protected Cipher prepareCipher() {
		if (this.cipher != null)
			return this.cipher;

		final byte[] salt = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 }; // placeholder salt
				
		final int iterations = 2005;
		this.paramSpec = new PBEParameterSpec(salt, iterations);
		try {
			final PBEKeySpec pbeKeySpec = new PBEKeySpec(getPasswordSource().getPassword().toCharArray());
			this.secretKey = SecretKeyFactory.getInstance(algorithm).generateSecret(pbeKeySpec); // throws NoSuchAlgorithmException, InvalidKeySpecException
			this.cipher = Cipher.getInstance(algorithm); // throws NoSuchAlgorithmException, NoSuchPaddingException
		} catch (NoSuchAlgorithmException ex) {
			throw new AssertionError(ex);
		} catch (InvalidKeySpecException ex) {
			throw new AssertionError(ex);
		} catch (NoSuchPaddingException ex) {
			throw new AssertionError(ex);
		}
		return this.cipher;
	}
}
