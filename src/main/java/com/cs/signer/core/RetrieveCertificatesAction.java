/*
 * Reads a KeyStore and keys its private-key certificates by SHA-1 thumbprint. run fills
 * mapOfCertificates with one CertificateDto per key entry. findKeyEntry, which the signing actions
 * call, walks the same aliases and returns the entry whose thumbprint matches. Both paths load the
 * store afresh through loadKeyStore and compute thumbprints with the same method, so a thumbprint
 * that run lists is one that findKeyEntry accepts. A failure in run is caught, its message is kept
 * in errors and false is returned.
 */
package com.cs.signer.core;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PrivilegedAction;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.security.auth.x500.X500Principal;

/**
 * Loads the store named by repos and maps the thumbprint (SHA-1 of the encoded certificate, in
 * hex) of each certificate that has a private key to its CertificateDto. The store "Microsoft" is
 * the Windows personal store, KeyStore type "Windows-MY"; any other name is taken as a KeyStore
 * type.
 */
public class RetrieveCertificatesAction implements PrivilegedAction<Boolean> {

	protected String repos;
	/**
	 * Filled by run and never cleared, so a second run adds to the first; certificates with
	 * identical encodings share a thumbprint and keep only the last DTO.
	 */
	protected Map<String, CertificateDto> mapOfCertificates = new HashMap<String, CertificateDto>();
	protected String errors = "";

	public RetrieveCertificatesAction(String repos) {
		this.repos = repos;
	}

	@Override
	public Boolean run() {
		try {
			KeyStore keyStore = loadKeyStore(repos);
			SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			Enumeration<String> aliases = keyStore.aliases();
			while (aliases.hasMoreElements()) {
				String alias = aliases.nextElement();
				// Entries without a private key cannot sign, so trusted-certificate entries are
				// left out of the map.
				if (!keyStore.isKeyEntry(alias)) {
					continue;
				}
				X509Certificate x509 = (X509Certificate) keyStore.getCertificate(alias);
				CertificateDto certificateDto = new CertificateDto();
				certificateDto.setCertificateB64(Base64.getEncoder().encodeToString(x509.getEncoded()));
				// BigInteger.toString(16) gives lowercase hex without leading zeros; for example,
				// serial 255 becomes ff.
				certificateDto.setSerialNumber(x509.getSerialNumber().toString(16));
				certificateDto.setSubjectCn(commonName(x509.getSubjectX500Principal()));
				certificateDto.setIssuerCn(commonName(x509.getIssuerX500Principal()));
				certificateDto.setNotBeforeFormated(format.format(x509.getNotBefore()));
				certificateDto.setNotAfterFormated(format.format(x509.getNotAfter()));
				certificateDto.setCertificateType(x509.getType());
				mapOfCertificates.put(thumbprint(x509), certificateDto);
			}
			return true;
		} catch (Exception ex) {
			// String.valueOf turns a null exception message into the text null, so errors is never
			// left null.
			errors = String.valueOf(ex.getMessage());
			return false;
		}
	}

	public Map<String, CertificateDto> getMapOfCertificates() {
		return mapOfCertificates;
	}

	public String getErrors() {
		return errors;
	}

	static KeyStore loadKeyStore(String repos) throws Exception {
		// Any name other than Microsoft goes straight to KeyStore.getInstance, so an unknown type
		// fails here with an exception.
		KeyStore keyStore = KeyStore.getInstance("Microsoft".equals(repos) ? "Windows-MY" : repos);
		// With null stream and password nothing is read from a file; a file-based type such as JKS
		// starts empty, while a system-backed type loads its own entries.
		keyStore.load(null, null);
		return keyStore;
	}

	static String thumbprint(X509Certificate x509) throws Exception {
		// The SHA-1 is taken over the DER encoding, so the same certificate gives the same
		// thumbprint in every store.
		return Sign.convertToHex(MessageDigest.getInstance("SHA-1").digest(x509.getEncoded()));
	}

	/**
	 * The private key and chain of the certificate with this thumbprint, from the store repos.
	 */
	static KeyStore.PrivateKeyEntry findKeyEntry(String repos, String thumbprint) throws Exception {
		KeyStore keyStore = loadKeyStore(repos);
		Enumeration<String> aliases = keyStore.aliases();
		while (aliases.hasMoreElements()) {
			String alias = aliases.nextElement();
			if (keyStore.isKeyEntry(alias)
					&& thumbprint((X509Certificate) keyStore.getCertificate(alias)).equalsIgnoreCase(thumbprint)) {
				// The key is read with a null password, and the chain is taken from the same
				// alias, so certificate and key stay paired.
				return new KeyStore.PrivateKeyEntry((PrivateKey) keyStore.getKey(alias, null),
						keyStore.getCertificateChain(alias));
			}
		}
		// Also reached on an empty store; DigitalSignAction.run copies this message into its
		// errors.
		throw new KeyStoreException("the certificate " + thumbprint + " was not found in " + repos);
	}

	private static String commonName(X500Principal principal) throws Exception {
		// getRdns lists RDNs from the right end of the name, so when several CN values exist, the
		// one nearest the end is returned.
		for (Rdn rdn : new LdapName(principal.getName()).getRdns()) {
			if (rdn.getType().equalsIgnoreCase("CN")) {
				return rdn.getValue().toString();
			}
		}
		// With no CN the whole distinguished name is used as the common name, so the DTO always
		// gets some text.
		return principal.getName();
	}
}
