/*
 * Turns every entry of an input directory into a signing task and runs the tasks on a fixed thread
 * pool sized to the entry count. start() reads each file, derives extension-based settings through
 * DocumentTypeHandler and fills a DigitalSignaturePrepareSign with either the raw bytes or their
 * SHA-256 hash in hex. It then submits a SignServerController that writes into the output
 * directory. stop() interrupts the pool, and getFuture() exposes the last submitted task.
 */
package com.cs.signer.service.controller;

import com.cs.security.service.vo.DigitalSignaturePrepareSign;
import com.cs.signer.utils.DocumentTypeHandler;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.codec.binary.Hex;
import org.apache.log4j.Logger;

public class SignServerServiceController {

	private static final Logger logger = Logger.getLogger(SignServerServiceController.class);

	private ExecutorService service = null;

	/**
	 * Overwritten on each submission, so it only ever refers to the most recently submitted task.
	 */
	private Future<?> future;

	private ISignServerListener listener;

	private File dir = null;

	private File dirOut = null;

	/**
	 * Passed on as the signer certificate of every request.
	 */
	private String pvkCode = "";

	private String pvkPassword = null;

	public SignServerServiceController(ISignServerListener listener, File dir, File dirOut, String pvkCode,
			String pvkPassword) {

		this.listener = listener;

		this.dir = dir;
		this.dirOut = dirOut;

		this.pvkCode = pvkCode;
		this.pvkPassword = pvkPassword;
	}

	public void start() {

		logger.info("starting the Runnable Thread Pool");

		// listFiles returns every entry, not only regular files, in no guaranteed order.
		File[] files = dir.listFiles();

		// nothing to sign: an unreadable or empty directory
		if (files == null || files.length == 0) {
			return;
		}

		int amount = files.length;

		// One thread per entry, for example 5 files give 5 threads, so no task waits in the queue;
		// the pool size has no upper bound.
		service = Executors.newFixedThreadPool(amount);
		for (int i = 0; i < amount; i++) {

			try {

				File file = files[i];

				String path = file.getCanonicalPath();
				String documentName = file.getName();
				String documentPath = dir.getCanonicalPath();
				String documentExt = DocumentTypeHandler.extractExt(path);

				byte[] data = DocumentTypeHandler.readDataFromFile(path);

				boolean isAttached = DocumentTypeHandler.extractAttach(documentExt);

				String documentPathOut = dirOut.getCanonicalPath();

				DigitalSignaturePrepareSign digitalSignaturePrepareSign = new DigitalSignaturePrepareSign();

				byte[] dataToBeSigned = data;
				String signerCertificateB64 = "";
				String messageDigestAlg = "SHA-256";
				String signatureAlg = "SHA256WithRSA";
				int signatureType = DocumentTypeHandler.extractSignType(documentExt);
				String messageDigestInHex = null;
				int idDocumentType = DocumentTypeHandler.extractDocType(documentExt);
				String productSku = DocumentTypeHandler.extractProductSku(documentExt);

				digitalSignaturePrepareSign.setMessageDigestAlg(messageDigestAlg);
				digitalSignaturePrepareSign.setSignatureAlg(signatureAlg);

				// Attached signatures send the full document bytes; otherwise only the SHA-256
				// digest is sent, 32 bytes encoded as 64 hex characters.
				if (isAttached) {
					digitalSignaturePrepareSign.setDataToBeSigned(dataToBeSigned);
				} else {
					try {
						MessageDigest md = MessageDigest.getInstance(messageDigestAlg);
						byte hashed[] = md.digest(dataToBeSigned);
						messageDigestInHex = Hex.encodeHexString(hashed);
						digitalSignaturePrepareSign.setMessageDigestInHex(messageDigestInHex);
					} catch (NoSuchAlgorithmException e) {
						logger.fatal(e);
					}
				}

				digitalSignaturePrepareSign.setMessageDigestAlg(messageDigestAlg);
				digitalSignaturePrepareSign.setSignatureType(signatureType);
				digitalSignaturePrepareSign
						.setSignaturePolicyOid(DocumentTypeHandler.extractSignPolicyOid(path));
				digitalSignaturePrepareSign.setSignerCertificate(pvkCode);
				digitalSignaturePrepareSign.setCheckAgainstCrl(false);
				digitalSignaturePrepareSign.setA3RequiredOnly(false);
				digitalSignaturePrepareSign.setICPRequiredOnly(false);

				SignServerController signServerController = new SignServerController(listener,
						digitalSignaturePrepareSign, pvkPassword, documentPath, documentPathOut, documentName,
						idDocumentType, productSku);

				future = service.submit(signServerController);

				try {
					// A one-second pause after each submission means start() blocks for about n
					// seconds for n files.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}

			} catch (Exception ex) {
				logger.fatal(ex);
			}
		}
		// the pool's threads end once every file is done
		service.shutdown();
	}

	/**
	 * Does nothing if start() never created a pool, for example when the directory was empty;
	 * otherwise running tasks are interrupted.
	 */
	public void stop() {
		if (service != null) {

			service.shutdownNow();
		}
	}

	/**
	 * Null until start() has submitted at least one task.
	 */
	public Future<?> getFuture() {
		return future;
	}

}
