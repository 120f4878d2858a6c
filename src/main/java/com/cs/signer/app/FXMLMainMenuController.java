/*
 * Shows a main menu with four document counts taken from CSSignerApp, each paired with a button
 * that is enabled only while its count label is non-empty and not "0". On initialize it registers
 * itself in CSSignerApp and starts a Timer that polls the server and pushes new counts to the
 * labels through Platform.runLater. Buttons and the call methods open other FXML views in new
 * Stages through replaceSceneContent, and most hand this controller to the new view.
 * callUpdateInfo starts a background retrieval with this object as listener, whose result lands in
 * onSuccess or onFailure. Closing the menu cancels the timer and clears the user certificate.
 */
package com.cs.signer.app;

import com.cs.countersign.entities.response.RetrieveInfoResponse;
import com.cs.countersign.entities.vo.DocumentVo;
import com.cs.countersign.entities.vo.DocumentWorkflowVo;
import com.cs.signer.client.CounterSignAPIRestClient;
import com.cs.signer.service.controller.IRetrieveInfoListener;
import com.cs.signer.service.controller.RetrieveInfoFromServerServiceController;
import com.cs.signer.utils.ImageUtils;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.fxml.JavaFXBuilderFactory;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

public class FXMLMainMenuController implements Initializable, IRetrieveInfoListener {
	private static final Logger logger = Logger.getLogger(FXMLMainMenuController.class);
	
	@FXML
	protected Label labelInboxCount;

	@FXML
	protected Button btnInboxPend;
	
	@FXML
	protected Label labelOutboxCount;

	@FXML
	protected Button btnOutboxPend;

	@FXML
	protected Label labelNotSignedCount;
	
	@FXML
	protected Button btnNotSigned;
	
	@FXML
	protected Label labelSignedCount;
	
	@FXML
	protected Button btnSigned;

	@FXML
	protected Button btnProfile;

	@FXML
	protected Button btnCancel;

	@FXML
	protected Button btnLocal;

	@FXML
	protected Label labelStatus;

	/**
	 * Stays null when the logo can't be read, because the exception in initialize is ignored.
	 */
	private Image icon;
	
	/**
	 * Runs the poll on its own background thread; it is cancelled only in onClickCancelButton.
	 */
	private Timer notificationTimer = new Timer();

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		try {
			BufferedImage imgBuff = ImageIO.read(this.getClass().getResource("/META-INF/logo.png"));
			icon = ImageUtils.convertToJFXImage(imgBuff);
		} catch (Exception ex) {
		}
		btnLocal.setVisible(false);
		labelStatus.setText(CSSignerApp.getUserName());
		labelInboxCount.setText(String.valueOf(CSSignerApp.getTotalOfPending()));
		labelOutboxCount.setText(String.valueOf(CSSignerApp.getTotalOfWaiting()));
		labelNotSignedCount.setText(String.valueOf(CSSignerApp.getTotalOfNotSigned()));
		labelSignedCount.setText(String.valueOf(CSSignerApp.getTotalOfSigned()));
		refreshButtons();
		CSSignerApp.setMainMenuController(this);
		
		// The first run comes 5 seconds after initialize (5 * 1000 ms), then every 20 seconds (20
		// * 1000 ms), on the timer thread rather than the FX thread.
		notificationTimer.schedule(new TimerTask() {
	
			@Override
			public void run() {
				
				// Polling is skipped until client doc id, user code and contract item number are
				// all set in CSSignerApp.
				if (CSSignerApp.getClientDocId() == null || CSSignerApp.getUserCode() == null || CSSignerApp.getContractItemNumber() == null)
					return;
				
				// This blocking server call runs on the timer thread, which is why each label
				// change below is posted with Platform.runLater.
				final RetrieveInfoResponse retrieveInfoResponse = CounterSignAPIRestClient.requestRetrieveInfo(CSSignerApp.getSvcUrl(), CSSignerApp.getApplicationCode(), CSSignerApp.getClientDocId(), CSSignerApp.getUserCode(), CSSignerApp.getContractItemNumber(), CSSignerApp.getUserCertificate());

				// A non-null response that is not successful changes nothing; only a null response
				// shows the connection message.
				if (retrieveInfoResponse != null && retrieveInfoResponse.isSuccess()) {
				    Platform.runLater(new Runnable() {
				       @Override
				       public void run() {
				           labelInboxCount.setText(String.valueOf(retrieveInfoResponse.getTotalOfPending()));
				           labelOutboxCount.setText(String.valueOf(retrieveInfoResponse.getTotalOfWaiting()));
				           labelNotSignedCount.setText(String.valueOf(retrieveInfoResponse.getTotalOfNotSigned()));
				           labelSignedCount.setText(String.valueOf(retrieveInfoResponse.getTotalOfSigned()));
				       }
				   });
				} else if (retrieveInfoResponse == null) {
					Platform.runLater(new Runnable() {
					       @Override
					       public void run() {
					    	   labelStatus.setVisible(true);
					    	   labelStatus.setText("Não foi possível acessar: https://www.signer-service.example/signer-web (verifique proxy/internet)");
					       }
					   });
				}
				
				// refreshButtons posts its own runnable, which the FX thread runs after the label
				// update posted above, so the buttons read the new counts.
				refreshButtons();
	
			}
	
		}, 5 * 1000, 20 * 1000);
	}

	@FXML
	private void onClickInboxPendButton(ActionEvent event) {
		try {
			// Each click opens a new Stage while the menu stays open, and the new view's
			// controller receives this menu through setController.
			FXMLInboxPendController inboxPendController = (FXMLInboxPendController) replaceSceneContent("/META-INF/FXMLInboxPend.fxml");
			inboxPendController.setController(this);			
		} catch (Exception ex) {
			logger.fatal(ex);
			ex.printStackTrace();
		}
	}
	
	@FXML
	private void onClickOutboxPendButton(ActionEvent event) {
		try {
			FXMLOutboxPendController outboxPendController = (FXMLOutboxPendController) replaceSceneContent("/META-INF/FXMLOutboxPend.fxml");
			outboxPendController.setController(this);
		} catch (Exception ex) {
			logger.fatal(ex);
			ex.printStackTrace();
		}
	}
	
	@FXML
	private void onClickNotSignedButton(ActionEvent event) {
		try {
			FXMLNotSignedController notSignedController = (FXMLNotSignedController) replaceSceneContent("/META-INF/FXMLNotSigned.fxml");
			notSignedController.setController(this);
		} catch (Exception ex) {
			logger.fatal(ex);
			ex.printStackTrace();
		}
	}
	
	@FXML
	private void onClickSignedButton(ActionEvent event) {
		try {
			FXMLSignedController signedController = (FXMLSignedController) replaceSceneContent("/META-INF/FXMLSigned.fxml");
			signedController.setController(this);
		} catch (Exception ex) {
			logger.fatal(ex);
			ex.printStackTrace();
		}
	}

	@FXML
	private void onClickProfileButton(ActionEvent event) {
	}

	@FXML
	private void onClickCancelButton(ActionEvent event) {
		Window wnd = btnCancel.getScene().getWindow();
		Stage stage = (Stage) wnd;
		stage.close();
		// The poll stops and the user certificate is cleared when the menu is closed.
		notificationTimer.cancel();
		CSSignerApp.setUserCertificate(null);
	}

	@FXML
	private void onClickLocalButton(ActionEvent event) {
		try {
			FXMLLocalDocumentController localSignController = (FXMLLocalDocumentController) replaceSceneContent(
					"/META-INF/FXMLLocalDocument.fxml");
			localSignController.setController(this);
		} catch (Exception ex) {
			logger.fatal(ex);
			ex.printStackTrace();
		}
	}

	/**
	 * The document's name, remarks, reference and contract item number are copied into CSSignerApp
	 * before the view loads; the new contract item number is also what the next timer poll sends.
	 */
	public void callDocInboxPending(DocumentWorkflowVo documentWorkflowVo) {
		try {
			CSSignerApp.setFileName(documentWorkflowVo.getDocumentVo().getName());
			CSSignerApp.setComments(documentWorkflowVo.getDocumentVo().getRemarks());
			CSSignerApp.setDocumentRef(documentWorkflowVo.getDocumentVo().getReference());
			CSSignerApp.setContractItemNumber(documentWorkflowVo.getDocumentVo().getContractItemNumber());
			
			FXMLDocumentController documentController = (FXMLDocumentController) replaceSceneContent("/META-INF/FXMLDocument.fxml");
			documentController.setDocumentWorkflowVo(documentWorkflowVo);
		} catch (Exception ex) {
			logger.fatal(ex);
			ex.printStackTrace();
		}
	}

	/**
	 * Same as callDocInboxPending, but the document view receives the DocumentVo itself instead of
	 * a workflow.
	 */
	public void callDocNotSigned(DocumentVo documentVo) {
		try {
			CSSignerApp.setFileName(documentVo.getName());
			CSSignerApp.setComments(documentVo.getRemarks());
			CSSignerApp.setDocumentRef(documentVo.getReference());
			CSSignerApp.setContractItemNumber(documentVo.getContractItemNumber());
			
			FXMLDocumentController documentController = (FXMLDocumentController) replaceSceneContent("/META-INF/FXMLDocument.fxml");
			documentController.setDocumentVo(documentVo);
		} catch (Exception ex) {
			logger.fatal(ex);
			ex.printStackTrace();
		}
	}

	/**
	 * Shows an updating status and starts the retrieval in the background; the result arrives in
	 * onSuccess or onFailure.
	 */
	public void callUpdateInfo() {
		try {
			labelStatus.setText("atualizando...");
			labelStatus.setVisible(true);
			RetrieveInfoFromServerServiceController retrieveInfoFromServerServiceController = new RetrieveInfoFromServerServiceController(
					this);
			retrieveInfoFromServerServiceController.start();

		} catch (Exception ex) {
			logger.fatal(ex);
			ex.printStackTrace();
		}
	}

	public void callPasswordDialog() {
		try {
			FXMLLoginUserAndPasswordController loginUserAndPasswordController = (FXMLLoginUserAndPasswordController) replaceSceneContent(
					"/META-INF/FXMLLoginUserAndPassword.fxml");
		} catch (Exception ex) {
			logger.fatal(ex);
			ex.printStackTrace();
		}
	}

	/**
	 * Loads the FXML from the classpath, with its location set so relative references in the file
	 * resolve, and shows it in a new titled Stage with the app icon. The stream is closed in
	 * finally even when loading fails. The FXML root has to be an AnchorPane, and callers cast the
	 * returned controller to the type they expect.
	 */
	private Initializable replaceSceneContent(String fxml) throws Exception {
		FXMLLoader loader = new FXMLLoader();
		InputStream in = this.getClass().getResourceAsStream(fxml);
		loader.setBuilderFactory(new JavaFXBuilderFactory());
		loader.setLocation(this.getClass().getResource(fxml));
		AnchorPane page;
		try {
			page = loader.load(in);
		} finally {
			in.close();
		}
		Stage stage = new Stage();
		stage.setScene(new Scene(page));
		stage.getIcons().add(icon);
		stage.setTitle("CounterSign :: Identificação Inteligente");
		stage.show();
		return loader.getController();
	}

	/**
	 * Refreshes the labels from CSSignerApp's stored totals instead of the server and hides the
	 * status line.
	 */
	public void setTotals() {
		labelStatus.setVisible(false);
		labelInboxCount.setText(String.valueOf(CSSignerApp.getTotalOfPending()));
		labelOutboxCount.setText(String.valueOf(CSSignerApp.getTotalOfWaiting()));
		labelNotSignedCount.setText(String.valueOf(CSSignerApp.getTotalOfNotSigned()));
		labelSignedCount.setText(String.valueOf(CSSignerApp.getTotalOfSigned()));
		refreshButtons();
	}
	
	/**
	 * Listener callback for callUpdateInfo: copies the four totals from the response into the
	 * labels and then re-evaluates the buttons.
	 */
	@Override
	public void onSuccess(RetrieveInfoResponse retrieveInfoResponse) {
		 labelStatus.setText("atualizado");
		 labelStatus.setVisible(true);
		 labelInboxCount.setText(String.valueOf(retrieveInfoResponse.getTotalOfPending()));
		 labelOutboxCount.setText(String.valueOf(retrieveInfoResponse.getTotalOfWaiting()));
		 labelNotSignedCount.setText(String.valueOf(retrieveInfoResponse.getTotalOfNotSigned()));
		 labelSignedCount.setText(String.valueOf(retrieveInfoResponse.getTotalOfSigned()));
		 refreshButtons();
	}

	/**
	 * The counts are left unchanged on failure; only the status text changes.
	 */
	@Override
	public void onFailure(RetrieveInfoResponse retrieveInfoResponse) {
		 labelStatus.setText("falha ao atualizar as informações");
		 labelStatus.setVisible(true);
		 refreshButtons();
	}
	
	/**
	 * Enables each button from the text of its count label: for example "3" enables it, while "0",
	 * an empty or a null text disables it. The work is posted with Platform.runLater, so this may
	 * be called from the timer thread as well as from the FX thread.
	 */
	private void refreshButtons() {
		Platform.runLater(new Runnable() {
			@Override
		    public void run() {
				if (labelInboxCount.getText() != null && !labelInboxCount.getText().isEmpty() && !labelInboxCount.getText().equals("0"))
					 btnInboxPend.setDisable(false);
				 else
					 btnInboxPend.setDisable(true);
				 if (labelOutboxCount.getText() != null && !labelOutboxCount.getText().isEmpty() && !labelOutboxCount.getText().equals("0"))
					 btnOutboxPend.setDisable(false);
				 else
					 btnOutboxPend.setDisable(true);
				 if (labelNotSignedCount.getText() != null && !labelNotSignedCount.getText().isEmpty() && !labelNotSignedCount.getText().equals("0"))
					 btnNotSigned.setDisable(false);
				 else
					 btnNotSigned.setDisable(true);
				 if (labelSignedCount.getText() != null && !labelSignedCount.getText().isEmpty() && !labelSignedCount.getText().equals("0"))
					 btnSigned.setDisable(false);
				 else
					 btnSigned.setDisable(true);
			}
		});
	}
	
}
