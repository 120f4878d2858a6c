/*
 * JavaFX controller for the login chooser window, offering user-and-password or certificate login.
 * Either button opens its dialog in a new stage and hides this window, and the dialog reports back
 * to this controller. The certificate route returns through setCertificateThumbprint, which signs
 * a timestamped login string with the chosen certificate and sends the CMS to the server. The
 * server's answer arrives in onSuccess or onFailure: result code 0 opens the main menu and closes
 * this window, and a failure reshows it with the error text.
 */
package com.cs.signer.app;

import com.cs.ipm.ws.rest.vo.IpmLoginResponse;
import com.cs.signer.core.DigitalSignAction;
import com.cs.signer.entities.vo.LoginInfo;
import com.cs.signer.service.controller.ILoginListener;
import com.cs.signer.service.controller.LoginFromServerServiceController;
import com.cs.signer.utils.ImageUtils;
import com.cs.util.date.DateTime;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.security.AccessController;
import java.util.ResourceBundle;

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
import javafx.scene.layout.Pane;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

/**
 * FXML Controller class
 */
public class FXMLLoginController implements Initializable, ILoginListener {

    private static final Logger logger = Logger.getLogger(FXMLLoginController.class);
    
    @FXML
    protected Button btnUserAndPassword;
    @FXML
    protected Button btnCertificate;
    @FXML
    protected Button btnQRCode;
    @FXML
    protected Button btnBio;
    
    @FXML
    protected Pane panelUserAndPassword;
    @FXML
    protected Pane panelCertificate;
    @FXML
    protected Pane panelQRCode;
    @FXML
    protected Pane panelBio;

    @FXML
    private Button btnCancel;
    @FXML
    private Label labelStatus;
    
    /**
     * Loaded once in initialize and reused as the icon of every stage that replaceSceneContent
     * opens.
     */
    protected Image icon;
    
    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // Any exception here skips the remaining steps, including the panel visibility settings,
        // and is swallowed.
        try {
            BufferedImage imgBuff = ImageIO.read(getClass().getResource("/META-INF/logo.png"));
            icon = ImageUtils.convertToJFXImage(imgBuff);
            labelStatus.setText(CSSignerApp.getSerial());
            
            panelUserAndPassword.setVisible(true);
            panelCertificate.setVisible(true);
            panelQRCode.setVisible(false);
            panelBio.setVisible(false);
        } catch (Exception ex) {
            
        }
    }

    
    /**
     * Hides rather than closes this window, so the dialog can reshow it through the controller
     * handed to it.
     */
    @FXML
    private void onClickUserAndPasswordButton(ActionEvent event) {
        try {
            FXMLLoginUserAndPasswordController loginUserAndPasswordController = (FXMLLoginUserAndPasswordController) 
                                replaceSceneContent("/META-INF/FXMLLoginUserAndPassword.fxml");
            loginUserAndPasswordController.setLoginController(this);
            Window wnd = btnCancel.getScene().getWindow();
            Stage stage = (Stage) wnd;
            stage.hide();
        } catch (Exception ex) {
            logger.fatal(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Same pattern as user-and-password; the certificate dialog calls back
     * setCertificateThumbprint or setCertificateCancel.
     */
    @FXML
    private void onClickCertificateButton(ActionEvent event) {
        try {
            FXMLCertController certController = (FXMLCertController) 
                                replaceSceneContent("/META-INF/FXMLCert.fxml");
            certController.setLoginController(this);
            Window wnd = btnCancel.getScene().getWindow();
            Stage stage = (Stage) wnd;
            stage.hide();
        } catch (Exception ex) {
            logger.fatal(ex);
        }
    }

    /**
     * The QR-code and biometric buttons only close the window.
     */
    @FXML
    private void onClickQRCodeButton(ActionEvent event) {
            Window wnd = btnCancel.getScene().getWindow();
            Stage stage = (Stage) wnd;
            stage.close();
    }

    @FXML
    private void onClickBioButton(ActionEvent event) {
            Window wnd = btnCancel.getScene().getWindow();
            Stage stage = (Stage) wnd;
            stage.close();
    }

    @FXML
    private void onClickCancelButton(ActionEvent event) {
            Window wnd = btnCancel.getScene().getWindow();
            Stage stage = (Stage) wnd;
            stage.close();
    }

    @Override
    public void onSuccess(IpmLoginResponse ipmLoginResponse) {
        // Only result code 0 is treated as a login; any other code leaves the window as it is. The
        // user name is stored before the main menu opens, and this window closes even if loading
        // the menu fails.
        if (ipmLoginResponse.getIamAccessResults().getResults()==0) {
            try {
            	CSSignerApp.setUserName(ipmLoginResponse.getIamAccessResults().getIamAccessCredential().getName());
                FXMLMainMenuController mainMenuController = (FXMLMainMenuController) 
                                    replaceSceneContent("/META-INF/FXMLMainMenu.fxml");
            } catch (Exception ex) {
                logger.fatal(ex);
                ex.printStackTrace();
            }        
            Window wnd = btnCancel.getScene().getWindow();
            Stage stage = (Stage) wnd;
            stage.close();
        }
    }

    @Override
    public void onFailure(IpmLoginResponse ipmLoginResponse) {
        // Reshows the hidden chooser and shows the server's error, or a generic message when the
        // response is null.
        Window wnd = btnCancel.getScene().getWindow();
        Stage stage = (Stage) wnd;
        stage.show();
        labelStatus.setVisible(true);
        if (ipmLoginResponse!=null)
            labelStatus.setText(ipmLoginResponse.getErrors());
        else 
            labelStatus.setText("Não foi possível realizar o Login");
    }


     /**
      * Same loading steps as the document controller's version, but the icon and title are set
      * without a guard, so a failure there propagates to the caller.
      */
     private Initializable replaceSceneContent(String fxml) throws Exception {
        FXMLLoader loader = new FXMLLoader();            
        InputStream in = getClass().getResourceAsStream(fxml);
        loader.setBuilderFactory(new JavaFXBuilderFactory());
        loader.setLocation(getClass().getResource(fxml));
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

     public void setCertificateThumbprint(String thumbprint, String signerCertificateB64) {
         try {
             // Reshows the chooser with a waiting message while the certificate is used to sign.
             labelStatus.setVisible(true);
             labelStatus.setText("aguarde, estamos validando o Certificado...");
             
             Window wnd = btnCancel.getScene().getWindow();
             Stage stage = (Stage) wnd;
             stage.show();
             
             DateTime dt = new DateTime();
             // The signed text is "Login:" followed by the current time in the pattern dd/MM/yyyy
             // HH:mm:ss. On null, no login is sent, and the label keeps the error set by
             // signCmsB64.
             String signed = signCmsB64("Login:"+dt.getTimestamp("dd/MM/yyyy HH:mm:ss"), thumbprint, null, null, CSSignerApp.getRepos());
             if (signed!=null) {
                 // The certificate is stored in CSSignerApp before the server login starts, and
                 // the CMS goes out with an empty email and login type CERTIFICATE.
                 CSSignerApp.setUserCertificate(signerCertificateB64);
                 LoginInfo loginInfo = new LoginInfo();
                 loginInfo.setEmail("");
                 loginInfo.setLoginType("CERTIFICATE");
                 loginInfo.setCms(signed);
                 LoginFromServerServiceController loginFromServerServiceController = new LoginFromServerServiceController(this, loginInfo);
                 loginFromServerServiceController.start();
             }
         } catch (Exception ex) {
             logger.fatal(ex);
             labelStatus.setText("Não foi possível realizar o Login");
         }
     }

     /**
      * The certificate dialog was cancelled, so the chooser is shown again.
      */
     public void setCertificateCancel() {
            Window wnd = btnCancel.getScene().getWindow();
            Stage stage = (Stage) wnd;
            stage.show();
     }

     public String signCmsB64(String dataB64, String certificateThumbprint, String messageDigestAlg, String signatureAlg, String repos) {
         try {
             System.out.println("signCmsB64");

             // The digest and signature algorithm arguments are not passed on; the action receives
             // null in that position.
             DigitalSignAction action = new DigitalSignAction(dataB64, certificateThumbprint, null, repos);

             Boolean ret = AccessController.doPrivileged(action);
             if (ret) {
                 System.out.println("the data was signed successfully");
                 return action.getSignedDataB64();
             } else {
                 // The same error mapping as the document controller: "no installed" becomes the
                 // device-and-password prompt, anything else is shown as is, and every failure
                 // returns null.
                 if (action.getErrors().toLowerCase().contains("no installed"))
                    labelStatus.setText("Favor informar o dispositivo de armazenamento do Certificado e senha de acesso");
                 else
                     labelStatus.setText(action.getErrors());
             }
         } catch (Exception ex) {
             logger.fatal(ex);
             labelStatus.setText("Ocorreu um erro ao realizar a assinatura!");
             ex.printStackTrace();
         }
         return null;
     }

}
