/*
 * Submits a signing task for each entry of an input directory, one SignLocalController per file,
 * running in parallel. start reads each file and builds a DigitalSignaturePrepareSign whose
 * signature type, policy, document type and SKU depend on the file extension through
 * DocumentTypeHandler. It then submits the task to a fixed pool sized to the number of entries.
 * The signer certificate and thumbprint given at construction are shared by every request. Results
 * reach the listener file by file from the tasks. stop interrupts tasks still running.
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

public class SignLocalServiceController {
	
	private static final Logger logger = Logger
			.getLogger(SignLocalServiceController.class);
	
	private ExecutorService service = null;
	
	private Future<?> future;
	
	private ISignServerListener listener;
	
	private File dir = null;
	private File dirOut = null;
	
	private String signerCertificateB64;
	private String certThumbprint;

	public SignLocalServiceController(ISignServerListener listener, File dir, File dirOut, String signerCertificateB64, String certThumbprint) {
		this.listener = listener;
		
		this.dir = dir;
		this.dirOut = dirOut;
		
		this.signerCertificateB64 = signerCertificateB64;
		this.certThumbprint = certThumbprint;
	}
	
	public void start() {
		
		logger.info("starting the Runnable Thread Pool");
		
		// dir must be a readable directory with at least one entry. A null listing fails on
		// length, and newFixedThreadPool rejects a size of zero.
		File[] files = dir.listFiles();
		
		int amount = files.length;
		
		// One thread per entry, so a directory of 20 files can run up to 20 server requests at
		// once.
		service = Executors.newFixedThreadPool(amount);
		
		for(int i = 0; i < amount; i++) {
			try {
				
				File file = files[i];
				
				String path = file.getCanonicalPath(); // full file path
				String documentName = file.getName(); // document name
				String documentPath = dir.getCanonicalPath(); // full directory path
				
				String documentExt = DocumentTypeHandler.extractExt(path);
				
				byte [] data = DocumentTypeHandler.readDataFromFile(path);
				
				// The attached flag decides below whether the whole content or only its digest
				// goes into the request.
				boolean isAttached = DocumentTypeHandler.extractAttach(documentExt);
				
				String documentPathOut = dirOut.getCanonicalPath();
				
				DigitalSignaturePrepareSign digitalSignaturePrepareSign = new DigitalSignaturePrepareSign();
				
				byte [] dataToBeSigned = data;
				String messageDigestInHex = null;
				String messageDigestAlg = "SHA-256";
				String signatureAlg = "SHA256WithRSA";
				String signerCertificate = signerCertificateB64;
				int signatureType = DocumentTypeHandler.extractSignType(documentExt);
				String signaturePolicyOid =  DocumentTypeHandler.extractSignPolicyOid(path);
				boolean checkAgainstCrl = false;
				boolean a3RequiredOnly = false;
				boolean icpRequiredOnly = false;
				int idDocumentType = DocumentTypeHandler.extractDocType(documentExt);
				String productSku = DocumentTypeHandler.extractProductSku(documentExt);
				
				// CHECK IF THE SIGNING DATA MUST BE ATTACHED OR NOT
				digitalSignaturePrepareSign.setMessageDigestAlg(messageDigestAlg);
				digitalSignaturePrepareSign.setSignatureAlg(signatureAlg);
				// Attached signatures send the full bytes. Otherwise the 32-byte SHA-256 digest is
				// sent as 64 hexadecimal characters.
				if(isAttached) {
					// THE WHOLE DOCUMENT SHOULD BE PASSED IF THE P7S IS TO BE ATTACHED
					digitalSignaturePrepareSign.setDataToBeSigned(dataToBeSigned);
				} else {
					// ONLY THE HASH OF IT IF NOT
					try {
						
						MessageDigest md = MessageDigest.getInstance(messageDigestAlg);
						
						byte[] hashed = md.digest(dataToBeSigned);
						
						messageDigestInHex = Hex.encodeHexString(hashed);
						
						digitalSignaturePrepareSign.setMessageDigestInHex(messageDigestInHex);
						
					} catch (NoSuchAlgorithmException e) {
						logger.fatal(e);
					}
				}
				
				digitalSignaturePrepareSign.setMessageDigestAlg(messageDigestAlg);
				digitalSignaturePrepareSign.setSignerCertificate(signerCertificate);
				digitalSignaturePrepareSign.setSignatureType(signatureType);
				digitalSignaturePrepareSign.setSignaturePolicyOid(signaturePolicyOid);
				digitalSignaturePrepareSign.setCheckAgainstCrl(checkAgainstCrl);
				digitalSignaturePrepareSign.setA3RequiredOnly(a3RequiredOnly);
				digitalSignaturePrepareSign.setICPRequiredOnly(icpRequiredOnly);
				
				// Passing the input directory lets SignLocalController rebuild the file path and
				// delete the input after it finishes.
				SignLocalController signLocalController = new SignLocalController(listener, digitalSignaturePrepareSign, documentPath, documentPathOut, documentName, idDocumentType, productSku, certThumbprint);
				
				// future is overwritten on each submit, so getFuture returns only the last file's
				// task.
				future = service.submit(signLocalController);
				
				try {
					// Waits about one second between submissions, so start blocks for roughly one
					// second per file. An interrupt is ignored and the loop continues.
					Thread.sleep(1000);
				} catch(InterruptedException ex) {
					
				}
				
			} catch(Exception ex) {
				// A failure while preparing one file is logged and the loop moves on. That file is
				// never submitted and produces no listener call.
				logger.fatal(ex);
			}
		}
		// the pool's threads end once every file is done
		service.shutdown();
	}
	
	/**
	 * shutdownNow interrupts running tasks and drops those not yet started. Before start, service
	 * is null and nothing happens.
	 */
	public void stop() {
		if(service != null) {
			service.shutdownNow();
		}
	}
	
	public Future<?> getFuture() {
		return future;
	}
}
