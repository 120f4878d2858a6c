// Stand-in for the Windows personal certificate store ("Windows-MY"); see the class comment.
package com.cs.stubs;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Enumeration;

/**
 * Stand-in for the Windows personal certificate store (KeyStore type "Windows-MY"), which exists
 * only on Windows. It serves, read-only, the keys and certificates of a PKCS#12 file of test
 * users: the security property stubs.windowsmy.file names the file, stubs.windowsmy.password its
 * password. As in the Windows store, load(null, null) opens it and keys are given without a
 * password. Registered at start with -Djava.security.properties=stubs/windows-my.security.
 */
public class WindowsMyProvider extends Provider {

	private static final long serialVersionUID = 1L;

	public WindowsMyProvider() {
		super("StubWindowsMY", "1.0", "Windows-MY key store served from a PKCS#12 file");
		put("KeyStore.Windows-MY", Store.class.getName());
	}

	public static class Store extends KeyStoreSpi {

		private KeyStore file;
		private char[] password;

		private interface Read<T> {
			T get() throws Exception;
		}

		private static <T> T read(Read<T> read) {
			try {
				return read.get();
			} catch (Exception ex) {
				throw new IllegalStateException(ex);
			}
		}

		@Override
		public void engineLoad(InputStream stream, char[] ignored) throws IOException, NoSuchAlgorithmException, CertificateException {
			password = Security.getProperty("stubs.windowsmy.password").toCharArray();
			file = read(() -> KeyStore.getInstance("PKCS12"));
			try (InputStream in = new FileInputStream(Security.getProperty("stubs.windowsmy.file"))) {
				file.load(in, password);
			}
		}

		@Override
		public Key engineGetKey(String alias, char[] ignored) {
			return read(() -> file.getKey(alias, password));
		}

		@Override
		public Certificate[] engineGetCertificateChain(String alias) {
			return read(() -> file.getCertificateChain(alias));
		}

		@Override
		public Certificate engineGetCertificate(String alias) {
			return read(() -> file.getCertificate(alias));
		}

		@Override
		public Date engineGetCreationDate(String alias) {
			return read(() -> file.getCreationDate(alias));
		}

		@Override
		public Enumeration<String> engineAliases() {
			return read(() -> file.aliases());
		}

		@Override
		public boolean engineContainsAlias(String alias) {
			return read(() -> file.containsAlias(alias));
		}

		@Override
		public int engineSize() {
			return read(() -> file.size());
		}

		@Override
		public boolean engineIsKeyEntry(String alias) {
			return read(() -> file.isKeyEntry(alias));
		}

		@Override
		public boolean engineIsCertificateEntry(String alias) {
			return read(() -> file.isCertificateEntry(alias));
		}

		@Override
		public String engineGetCertificateAlias(Certificate cert) {
			return read(() -> file.getCertificateAlias(cert));
		}

		/**
		 * Unlike the SunMSCAPI Windows-MY store, which can add an RSA private key with its chain
		 * to the Windows store, this stub always throws.
		 */
		@Override
		public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
			throw new UnsupportedOperationException("read-only store");
		}

		@Override
		public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
			throw new UnsupportedOperationException("read-only store");
		}

		@Override
		public void engineSetCertificateEntry(String alias, Certificate cert) {
			throw new UnsupportedOperationException("read-only store");
		}

		/**
		 * Unlike the SunMSCAPI Windows-MY store, which removes the entry's certificate and key
		 * from the Windows store, this stub always throws, so deletions never take effect.
		 */
		@Override
		public void engineDeleteEntry(String alias) {
			throw new UnsupportedOperationException("read-only store");
		}

		@Override
		public void engineStore(OutputStream stream, char[] password) {
			throw new UnsupportedOperationException("read-only store");
		}
	}
}
