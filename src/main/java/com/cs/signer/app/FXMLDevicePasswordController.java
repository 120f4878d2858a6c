/*
 * Drives a JavaFX dialog that signs data on a card or token device in two stages. initialize
 * starts a DevicePasswordServiceController with a READ_CARD login. Its login callbacks either
 * reveal the confirm button or report the error, and onStatusChange copies device messages into
 * the first text field. The confirm button copies the typed password into the shared
 * signingDataInfo, which setParams fills beforehand, and starts a SignOnDeviceServiceController
 * that answers through onSuccess(SigningDataInfo) or onFailure(String). Signing results and
 * cancellations reach the caller as JSON broadcast through CounterSignJettyWebSocketAdapter, after
 * which the window closes.
 */
package com.cs.signer.app;

import com.cs.bio.utils.ImageUtils;
import com.cs.ipm.ws.rest.vo.IpmLoginResponse;
import com.cs.plugin.chrome.vo.SignatureResponse;
import com.cs.signer.entities.vo.LoginInfo;
import com.cs.signer.entities.vo.SigningDataInfo;
import com.cs.signer.service.controller.DevicePasswordServiceController;
import com.cs.signer.service.controller.IDeviceListener;
import com.cs.signer.service.controller.ISignOnDeviceListener;
import com.cs.signer.service.controller.SignOnDeviceServiceController;
import com.cs.signer.websocket.CounterSignJettyWebSocketAdapter;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;

import java.util.Base64;

public class FXMLDevicePasswordController implements Initializable, ISignOnDeviceListener, IDeviceListener {

    private static final Logger logger = Logger.getLogger(FXMLDevicePasswordController.class);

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

    @FXML
    protected ImageView deviceLogo;

    /**
     * Holds the 64x64 image loaded in initialize and shown in deviceLogo.
     */
    protected Image imgDevice;

    // User code reported by the device login.
    protected String device;

    // Data to be signed on the device.
    protected SigningDataInfo signingDataInfo = new SigningDataInfo();

    /**
     * Rebuilds signingDataInfo for one request. action and tabId are echoed back in the
     * SignatureResponse so the caller can match the answer. A non-empty hex digest is stored when
     * given; otherwise a fixed default payload is Base64-encoded. Any non-null dataB64 later
     * replaces that payload.
     */
    public void setParams(String action, int tabId, 
            String dataB64, String messageDigestInHex, String thumbprint, String messageDigestAlg, String signatureAlg
    ) {
        signingDataInfo = new SigningDataInfo();
        if (signingDataInfo.getDataB64() == null) {
            if (messageDigestInHex != null && !messageDigestInHex.isEmpty()) {
                signingDataInfo.setMessageDigestInHex(messageDigestInHex);
            }
            else {

                logger.info("warning: using the default data to be sign");
                Base64.Encoder base64Enc = Base64.getEncoder();
                signingDataInfo.setDataB64(base64Enc.encodeToString("teste".getBytes()));
            }
        }
        // The digest defaults to SHA-256 when messageDigestAlg is null. signatureAlg is used only
        // when both algorithms are given, so (null, "SHA512WithRSA") yields SHA-256 with
        // SHA256WithRSA.
        signingDataInfo.setMessageDigestAlg(
                messageDigestAlg != null ? messageDigestAlg : "SHA-256"
        );
        signingDataInfo.setSignatureAlg(
                messageDigestAlg != null && signatureAlg != null ? signatureAlg : "SHA256WithRSA"
        );
        signingDataInfo.setThumbprint(null);
        
        signingDataInfo.setAction(action);
        signingDataInfo.setTabId(tabId);
        if (dataB64 != null) {
            signingDataInfo.setDataB64(dataB64);
        }
        // Taken as given, so a null thumbprint stays null.
        signingDataInfo.setThumbprint(thumbprint);
    }

    /**
     * With an empty password the field turns yellow and the method returns before any work starts.
     * Otherwise the password is stored on signingDataInfo and a signing service controller is
     * started with this as its listener. Confirm stays disabled until onFailure(String) re-enables
     * it, or until the window closes on success.
     */
    @FXML
    private void onClickConfirmButton(ActionEvent event) {
        try {
            labelStatus.setText("assinando...");
            txtUserPassword.setPromptText("senha");

            boolean constraint = true;
            if (txtUserPassword.getText() == null || txtUserPassword.getText().isEmpty()) {
                txtUserPassword.setPromptText("Favor informar corretamente a senha");
                txtUserPassword.setStyle("-fx-background-color: yellow;");
                constraint = false;
            }

            if (!constraint) {
                return;
            }

            signProgress.setVisible(true);
            signProgress.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
            labelStatus.setVisible(false);

            signingDataInfo.setPassword(txtUserPassword.getText());
            SignOnDeviceServiceController signOnDeviceServiceController = new SignOnDeviceServiceController(this, signingDataInfo);
            signOnDeviceServiceController.start();

            btnConfirm.setDisable(true);
        } catch (Exception ex) {
            btnConfirm.setDisable(false);
            logger.fatal(ex);
        }
    }

    /**
     * Tells websocket clients about the cancellation with success "1" and errorCode "2" before
     * closing. A broadcast failure is only logged, so the window still closes.
     */
    @FXML
    private void onClickCancelButton(ActionEvent event) {
        try {
            CounterSignJettyWebSocketAdapter.broadcast("{\"success\":\"1\", \"errorResponse\":{\"errorCode\":\"2\", \"errorMessage\":\"Processo de assinatura cancelado pelo usuário\"}}");
        } catch (Throwable ex) {
            logger.fatal(ex);
        }
        Window wnd = btnConfirm.getScene().getWindow();
        Stage stage = (Stage) wnd;
        stage.close();
    }

    /**
     * Loads /META-INF/device.png scaled to 64x64 and hides confirm until a card is read. It then
     * starts the device login with type READ_CARD, showing indeterminate progress meanwhile. Any
     * exception here is only logged.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        signProgress.setVisible(false);

        // The user field doubles as a status line: it starts with an insert-card prompt and
        // onStatusChange overwrites it.
        txtUserEmail.setText("insira seu cartão ou token");
        txtUserPassword.setText("");

        labelStatus.setVisible(false);

        try {
            BufferedImage imgBuff;
            imgBuff = ImageIO.read(FXMLDevicePasswordController.this.getClass().getResource("/META-INF/device.png"));
            imgBuff = ImageUtils.resizeTrickForSquare(imgBuff, 64, 64);
            imgDevice = com.cs.signer.utils.ImageUtils.convertToJFXImage(imgBuff);
            deviceLogo.setImage(imgDevice);

            LoginInfo loginInfo = new LoginInfo();
            loginInfo.setLoginType("READ_CARD");

            signProgress.setVisible(true);
            signProgress.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
            labelStatus.setVisible(true);
            btnConfirm.setVisible(false);

            DevicePasswordServiceController devicePasswordServiceController = new DevicePasswordServiceController(this, loginInfo);
            devicePasswordServiceController.start();

        } catch (Exception ex) {
            logger.error(ex);
        }
    }

    @Override
    public void onSuccess(IpmLoginResponse ipmLoginResponse) {
        signProgress.setVisible(false);
        labelStatus.setVisible(true);

        // Only a zero result whose userAuth is READ_CARD counts as a read card. Any other
        // response, including null, closes the window without broadcasting anything.
        if (ipmLoginResponse != null && ipmLoginResponse.getResults() == 0 && ipmLoginResponse.getUserAuth().equals("READ_CARD")) {
            labelStatus.setText("cartão inserido");
            device = ipmLoginResponse.getUserCode();
            btnConfirm.setVisible(true);
        } else {
            Window wnd = btnConfirm.getScene().getWindow();
            Stage stage = (Stage) wnd;
            stage.close();
        }
    }

    /**
     * A login error keeps the dialog open and shows the response's errors, or a generic message
     * when the response is null.
     */
    @Override
    public void onFailure(IpmLoginResponse ipmLoginResponse) {
        signProgress.setVisible(false);
        labelStatus.setVisible(true);
        if (ipmLoginResponse != null) {
            labelStatus.setText(ipmLoginResponse.getErrors());
        } else {
            labelStatus.setText("Não foi possível realizar o Login");
        }
        btnConfirm.setDisable(false);
    }

    @Override
    public void onStatusChange(final String status) {
        // Posts the text change to the JavaFX application thread, so device status can be reported
        // from a worker thread.
        Platform.runLater(new Runnable() {
            @Override
            public void run() {

                FXMLDevicePasswordController.this.txtUserEmail.setText(status);
            }
        });
    }

    /**
     * Builds a SignatureResponse carrying the original action and tabId, success 0 and the signed
     * data, serializes it with Jackson and broadcasts it. If serialization or broadcast fails, a
     * fixed error JSON with errorCode "2" is sent instead. The window closes in every case, and a
     * null result closes it with no message at all.
     */
    @Override
    public void onSuccess(SigningDataInfo signingDataInfo) {
        signProgress.setVisible(false);
        labelStatus.setVisible(true);

        if (signingDataInfo != null) {
            labelStatus.setText("assinatura realizada!");
            try {
                SignatureResponse signatureResponse = new SignatureResponse(
                        signingDataInfo.getAction(),
                        signingDataInfo.getTabId()
                );
                signatureResponse.setSignature(signingDataInfo.getSignedDataB64());
                signatureResponse.setSuccess(0);
                ObjectMapper mapperOut = new ObjectMapper();
                String msgOut = mapperOut.writeValueAsString(signatureResponse);
                CounterSignJettyWebSocketAdapter.broadcast(msgOut);
            } catch (Throwable ex) {
                logger.fatal(ex);
                try {
                    CounterSignJettyWebSocketAdapter.broadcast("{\"success\":\"1\", \"errorResponse\":{\"errorCode\":\"2\", \"errorMessage\":\"Falha na codificação de retorno da assinatura\"}}");
                } catch (Throwable e) {
                    logger.fatal(e);
                }
            }
        }

        Window wnd = btnConfirm.getScene().getWindow();
        Stage stage = (Stage) wnd;
        stage.close();
    }

    /**
     * A signing failure keeps the window open with confirm re-enabled, so the user can retry with
     * another password. A null message leaves the previous status text.
     */
    @Override
    public void onFailure(String message) {
        signProgress.setVisible(false);
        labelStatus.setVisible(true);
        if (message != null) {
            labelStatus.setText(message);
        }
        btnConfirm.setDisable(false);
    }
}
