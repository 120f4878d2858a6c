/*
 * Sends one document's prepared signing request to the signing server and records the outcome both
 * as a file and as a listener callback. sign() calls CounterSignAPIRestClient.signOnServer with
 * account values read from CSSignerApp statics plus the per-document values given to the
 * constructor. It then follows one of three paths: a null reply, a successful reply whose signed
 * bytes are saved, or a rejected reply whose errors are saved. Every outcome, including a thrown
 * exception, reaches the listener through Platform.runLater, so callbacks run on the JavaFX
 * application thread while run() executes sign() on a pool thread.
 */
package com.cs.signer.service.controller;

import com.cs.security.entities.response.DigitalSignatureSignDataResponse;
import com.cs.security.entities.response.ErrorResponse;
import com.cs.security.service.vo.DigitalSignaturePrepareSign;
import com.cs.signer.app.CSSignerApp;
import com.cs.signer.client.CounterSignAPIRestClient;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.log4j.Logger;

/**
 * Each instance handles exactly one document; the fields are set once in the constructor and only
 * read by sign().
 */
public class SignServerController implements Runnable {

	private static final Logger logger = Logger.getLogger(SignServerController.class);

	private ISignServerListener listener = null;

	private DigitalSignaturePrepareSign digitalSignaturePrepareSign = null;

	/**
	 * pathIn is the directory holding the input document and pathOut the directory that receives
	 * the result file; documentName is joined to both with File.separator.
	 */
	private String pvkPassword, pathIn, pathOut, documentName, productSku;

	private int idDocumentType;

	public SignServerController(ISignServerListener listener, DigitalSignaturePrepareSign digitalSignaturePrepareSign,
			String pvkPassword, String pathIn, String pathOut, String documentName, int idDocumentType,
			String productSku) {

		this.listener = listener;

		this.digitalSignaturePrepareSign = digitalSignaturePrepareSign;

		this.pvkPassword = pvkPassword;

		this.pathIn = pathIn;
		this.pathOut = pathOut;
		this.documentName = documentName;

		this.idDocumentType = idDocumentType;

		this.productSku = productSku;

	}

	/**
	 * Returns true only when the server reports success and the signed data was written; every
	 * other outcome returns false.
	 */
	protected boolean sign() {
		try {

			final DigitalSignatureSignDataResponse digitalSignatureSignDataResponse = CounterSignAPIRestClient
					.signOnServer(CSSignerApp.getSvcUrl(), CSSignerApp.getApplicationCode(),
							CSSignerApp.getClientDocId(), CSSignerApp.getUserCode(), CSSignerApp.getContractItemNumber(),
							CSSignerApp.getUserEmail(), CSSignerApp.getUserPassword(), pvkPassword, null,
							digitalSignaturePrepareSign, documentName, idDocumentType, productSku);

			if (digitalSignatureSignDataResponse == null) {
				// A null reply writes no file and leaves the input document in place, and the
				// listener receives null instead of a response.
				javafx.application.Platform.runLater(new Runnable() {
					public void run() {
						listener.onFailure(null);
					}
				});

				return false;
			} else if (digitalSignatureSignDataResponse.isSuccess()) {
				FileOutputStream fileOut = null;
				try {
					// With pathOut "/out" and documentName "a.pdf" this writes "/out/p7s_a.pdf",
					// replacing any existing file. If the write throws, the outer catch handles it
					// and the input document is not deleted.
					fileOut = new FileOutputStream(pathOut + File.separator + "p7s_" + documentName);
					fileOut.write(digitalSignatureSignDataResponse.getSignedData());
				} finally {
					// Close runs in its own try, so a close failure is only logged and does not
					// turn a written result into a failure.
					if (fileOut != null) {
						try {
							fileOut.close();
						} catch (Exception ex) {
							logger.fatal(ex);
						}
					}
				}

				// The input file is removed once the server has answered, so the same document is
				// not picked up by a later run. After an error with no answer it stays.
				File fileIn = new File(pathIn + File.separator + documentName);

				if (fileIn != null && fileIn.exists()) {
					fileIn.delete();
				}

				javafx.application.Platform.runLater(new Runnable() {
					public void run() {
						listener.onSuccess(documentName, digitalSignatureSignDataResponse);
					}
				});

				return true;
			} else {
				FileOutputStream fileOut = null;
				try {
					// Each error becomes one line "code;error\r\n", for example code 17 with text
					// "x" gives "17;x\r\n", encoded with the platform default charset.
					fileOut = new FileOutputStream(pathOut + File.separator + "error_" + documentName + ".txt");
					for (ErrorResponse error : digitalSignatureSignDataResponse.getListErrorResponse()) {
						String msg = error.getCode() + ";" + error.getError() + "\r\n";
						fileOut.write(msg.getBytes());
					}
				} finally {
					if (fileOut != null) {
						try {
							fileOut.close();
						} catch (Exception ex) {
							logger.fatal(ex);
						}
					}
				}

				// The input is deleted on a rejected answer as well, so the error file in the
				// output directory is the only record left of that document.
				File fileIn = new File(pathIn + File.separator + documentName);

				if (fileIn != null && fileIn.exists()) {
					fileIn.delete();
				}

				javafx.application.Platform.runLater(new Runnable() {
					public void run() {
						listener.onFailure(digitalSignatureSignDataResponse);
					}
				});

				return false;
			}
		} catch (Exception ex) {
			// The exception's toString() is written to the error file; any failure while writing
			// it is only logged, so the listener is still notified.
			FileOutputStream fileOut = null;
			try {
				fileOut = new FileOutputStream(pathOut + File.separator + "error_" + documentName + ".txt");
				fileOut.write(String.valueOf(ex).getBytes());
			} catch (Throwable ex1) {
				logger.fatal(ex1);
			} finally {
				if (fileOut != null) {
					try {
						fileOut.close();
					} catch (Exception ex1) {
						logger.fatal(ex1);
					}
				}
			}

			javafx.application.Platform.runLater(new Runnable() {
				public void run() {
					listener.onFailure(null);
				}
			});

			return false;
		}
	}

	/**
	 * The boolean result of sign() is dropped here; outcomes are reported only through the
	 * listener.
	 */
	@Override
	public void run() {
		sign();
	}

}
