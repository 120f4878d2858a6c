/*
 * Collects an email and password, flags any empty field, and only when both are filled starts a
 * LoginFromServerServiceController with this object as its listener. The outcome comes back
 * through onSuccess or onFailure. On success it builds a credential, stores user code, email and
 * password in CSSignerApp's shared state, writes a TAV-formatted config, forwards the response to
 * loginController and closes the window. onSuccess uses loginController, so setLoginController has
 * to be called before a login can succeed.
 */
package com.cs.signer.app;

import com.cs.countersign.entities.vo.CredentialRequest;
import com.cs.ipm.ws.rest.vo.IpmLoginResponse;
import com.cs.signer.client.CounterSignAPIRestClient;
import com.cs.signer.entities.vo.LoginInfo;
import com.cs.signer.service.controller.ILoginListener;
import com.cs.signer.service.controller.LoginFromServerServiceController;
import com.cs.util.encode.TAVFormat;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.TextField;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.apache.log4j.Logger;

public class FXMLLoginUserAndPasswordController implements Initializable, ILoginListener {
	private static final Logger logger = Logger.getLogger(FXMLLoginUserAndPasswordController.class);
	
	@FXML
	private TextField txtUserEmail;

	@FXML
	private TextField txtUserPassword;

	@FXML
	private Label labelStatus;

	@FXML
	private ProgressIndicator signProgress;

	@FXML
	private Button btnConfirm;

	@FXML
	private Button btnCancel;

	private Stage stageCertDialog;

	protected String certificateThumbprint;

	protected FXMLLoginController loginController;

	@FXML
	private void onClickConfirmButton(ActionEvent event) {
		try {
			labelStatus.setText("Aguarde...");
			// Prompt texts go back to their defaults on every click before the checks below may
			// replace them with a warning.
			txtUserEmail.setPromptText("email");
			txtUserPassword.setPromptText("senha");
			// Both checks run before returning, so when both fields are empty they are both
			// highlighted in one click.
			boolean constraint = true;
			if (txtUserEmail.getText() == null || txtUserEmail.getText().isEmpty()) {
				txtUserEmail.setPromptText("Favor informar corretamente o email");
				txtUserEmail.setStyle("-fx-background-color: yellow;");
				constraint = false;
			}
			if (txtUserPassword.getText() == null || txtUserPassword.getText().isEmpty()) {
				txtUserPassword.setPromptText("Favor informar corretamente a senha");
				txtUserPassword.setStyle("-fx-background-color: yellow;");
				constraint = false;
			}
			if (!constraint)
				return;
			signProgress.setVisible(true);
			signProgress.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
			labelStatus.setVisible(false);
			LoginInfo loginInfo = new LoginInfo();
			loginInfo.setLoginType("USER");
			loginInfo.setEmail(txtUserEmail.getText());
			loginInfo.setPassword(txtUserPassword.getText());
			LoginFromServerServiceController loginFromServerServiceController = new LoginFromServerServiceController(
					this, loginInfo);
			loginFromServerServiceController.start();
			// The button stays disabled while the login runs: onFailure re-enables it, onSuccess
			// closes the window, and the catch re-enables it if anything above threw.
			btnConfirm.setDisable(true);
		} catch (Exception ex) {
			btnConfirm.setDisable(false);
			logger.fatal(ex);
		}
	}

	@FXML
	private void onClickCancelButton(ActionEvent event) {
		Window wnd = btnConfirm.getScene().getWindow();
		Stage stage = (Stage) wnd;
		stage.close();
	}

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		signProgress.setVisible(false);
		// The email is prefilled from the shared app state, while the password always starts
		// empty.
		txtUserEmail.setText(CSSignerApp.getUserEmail());
		txtUserPassword.setText("");
		labelStatus.setVisible(false);
	}

	public FXMLLoginController getLoginController() {
		return loginController;
	}

	public void setLoginController(FXMLLoginController loginController) {
		this.loginController = loginController;
	}

	@Override
	public void onSuccess(IpmLoginResponse ipmLoginResponse) {
		signProgress.setVisible(false);
		labelStatus.setVisible(true);
		// The credential is built from the text fields as they are when the callback runs, not
		// from the LoginInfo sent earlier.
		CredentialRequest credential = CounterSignAPIRestClient.createCredential(CSSignerApp.getApplicationCode(),
				txtUserEmail.getText(), txtUserPassword.getText(), null);
		CSSignerApp.setUserCode(credential.getUserCode());
		CSSignerApp.setUserEmail(txtUserEmail.getText());
		CSSignerApp.setUserPassword(txtUserPassword.getText());
		// The config holds contract item number, user code, email and client doc id; the password
		// is kept only in CSSignerApp and is not part of this string.
		TAVFormat tavFormat = new TAVFormat();
		tavFormat.add("contractItemNumber", CSSignerApp.getContractItemNumber());
		tavFormat.add("userCode", credential.getUserCode());
		tavFormat.add("userEmail", txtUserEmail.getText());
		tavFormat.add("clientDocId", CSSignerApp.getClientDocId());
		CSSignerApp.writeConfig(tavFormat.get());
		// The parent login controller is notified before this dialog's window is closed.
		loginController.onSuccess(ipmLoginResponse);
		Window wnd = btnConfirm.getScene().getWindow();
		Stage stage = (Stage) wnd;
		stage.close();
	}

	@Override
	public void onFailure(IpmLoginResponse ipmLoginResponse) {
		signProgress.setVisible(false);
		labelStatus.setVisible(true);
		// A non-null response shows the server's error text; a null response gets a fixed message
		// instead.
		if (ipmLoginResponse != null)
			labelStatus.setText(ipmLoginResponse.getErrors());
		else
			labelStatus.setText("Não foi possível realizar o Login");
		btnConfirm.setDisable(false);
	}
}
