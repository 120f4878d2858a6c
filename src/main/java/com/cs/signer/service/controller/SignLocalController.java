/*
 * Signs one local document through the server and writes the outcome into an output directory.
 * sign sends the prepared request with the user's credentials from CSSignerApp. On success the
 * returned signed bytes are written as "p7s_" plus the document name. On a failed response each
 * error is written as a line of "error_" plus the name plus ".txt". Listener callbacks are posted
 * to the JavaFX application thread. Each instance handles one file, found at pathIn plus
 * documentName.
 */
package com.cs.signer.service.controller;

import com.cs.security.entities.response.DigitalSignatureSignDataResponse;
import com.cs.security.entities.response.ErrorResponse;
import com.cs.security.service.vo.DigitalSignaturePrepareSign;
import com.cs.signer.app.CSSignerApp;
import com.cs.signer.client.CounterSignAPIRestClient;

import java.io.File;
import java.io.FileOutputStream;

import javafx.application.Platform;

import org.apache.log4j.Logger;

public class SignLocalController implements Runnable {
	
	private static final Logger logger = Logger.getLogger(SignLocalController.class);
	
	private ISignServerListener listener = null;
	private DigitalSignaturePrepareSign digitalSignaturePrepareSign = null;
	private String pathIn;
	/**
	 * Directory where the signed output or error file is created.
	 */
	private String pathOut;
	private String documentName;
	private int idDocumentType;
	private String productSku;
	private String certThumbprint;

	public SignLocalController(ISignServerListener listener, DigitalSignaturePrepareSign digitalSignaturePrepareSign, String pathIn,
			String pathOut, String documentName, int idDocumentType, String productSku, String certThumbprint) {
		this.listener = listener;
		this.digitalSignaturePrepareSign = digitalSignaturePrepareSign;
		this.pathIn = pathIn;
		this.pathOut = pathOut;
		this.documentName = documentName;
		this.idDocumentType = idDocumentType;
		this.productSku = productSku;
		this.certThumbprint = certThumbprint;
	}

	/**
	 * Returns true only after the signed output has been written and the input removed. Every
	 * other path returns false and calls onFailure.
	 */
	protected boolean sign() {
		try {

			final DigitalSignatureSignDataResponse digitalSignatureSignDataResponse = CounterSignAPIRestClient
					.prepareSign(CSSignerApp.getSvcUrl(),
							CSSignerApp.getApplicationCode(),
							CSSignerApp.getClientDocId(),
							CSSignerApp.getUserCode(),
							CSSignerApp.getContractItemNumber(),
							CSSignerApp.getUserEmail(),
							CSSignerApp.getUserPassword(), 
							null,
							digitalSignaturePrepareSign,
							documentName,
							idDocumentType,
							productSku,
							certThumbprint
							);

			if (digitalSignatureSignDataResponse == null) {

				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onFailure(null);
					}
				});

				return false;
			}

			if (digitalSignatureSignDataResponse.isSuccess()) {
				
				// write the file on disk
				FileOutputStream fileOut = null;
				
				try {
					// If opening or writing fails here, the exception propagates to the outer
					// catch. That catch then writes the error file and keeps the input.
					fileOut = new FileOutputStream(pathOut+File.separator+"p7s_"+documentName);
					// For documentName "contract.pdf" the signed bytes land in
					// pathOut/p7s_contract.pdf, overwriting any earlier file of that name.
					fileOut.write(digitalSignatureSignDataResponse.getSignedData());
				} finally {
					if(fileOut != null) {
						try {
							fileOut.close();
						} catch(Exception ex) {
							logger.fatal(ex);
						}
					}
				}
				
				// remove original file
				File fileIn = new File(pathIn+File.separator+documentName);
				// Deletion runs only after the write succeeded. An open or write failure has
				// already jumped to the outer catch. A failed close is only logged, so deletion
				// still happens.
				if (fileIn != null && fileIn.exists()) {
					// The result of delete is not checked, so an input that cannot be removed
					// still leads to onSuccess.
					fileIn.delete();
				}

				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onSuccess(documentName, digitalSignatureSignDataResponse);
					}
				});

				return true;
			} else {
				
				// write the file on disk
				FileOutputStream fileOut = null;
				
				try {
					// For "contract.pdf" this creates pathOut/error_contract.pdf.txt, with one
					// "code;error" line per ErrorResponse.
					fileOut = new FileOutputStream(pathOut+File.separator+"error_"+documentName+".txt");
					
					for(ErrorResponse er : digitalSignatureSignDataResponse.getListErrorResponse()) {
						
						// Each entry ends with "\r\n".
						String msg = er.getCode()+";"+er.getError()+"\r\n";
						
						// getBytes uses the platform default charset.
						fileOut.write(msg.getBytes());
					}
					
				} finally {
					if(fileOut != null) {
						try {
							fileOut.close();
						} catch(Exception ex) {
							logger.fatal(ex);
						}
					}
				}
				
				// remove original file
				File fileIn = new File(pathIn+File.separator+documentName);
				// A failed server response also removes the input, so the file is gone from pathIn
				// even though nothing was signed.
				if (fileIn != null && fileIn.exists()) {
					fileIn.delete();
				}

				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onFailure(digitalSignatureSignDataResponse);
					}
				});

				return false;
			}

		} catch (Exception ex) {

			FileOutputStream fileOut = null;
			
			// write the file on disk
			try {
				// Same error file name as in the failed-response branch, and FileOutputStream
				// replaces an existing file rather than appending.
				fileOut = new FileOutputStream(pathOut+File.separator+"error_"+documentName+".txt");
				
				// String.valueOf writes only the exception's class name and message, not its stack
				// trace.
				fileOut.write(String.valueOf(ex).getBytes());
				
				// the original file stays: no signed output was written
			} catch (Throwable ex1) {
				// Problems while writing the error file are only logged, so the listener below is
				// still notified.
				logger.fatal(ex1);
			} finally {
				if(fileOut != null) {
					try {
						fileOut.close();
					} catch(Exception ex1) {
						logger.fatal(ex1);
					}
				}
			}

			Platform.runLater(new Runnable() {
				@Override
				public void run() {
					listener.onFailure(null);
				}
			});

			return false;
		}
	}
	
	public void run() {
		sign();
	}

}
