/*
 * JavaFX controller for a dialog that collects a key label or alias, a path and a password, checks
 * the fields, and then runs a signing step. The checkWatch box picks the mode: when ticked, the
 * path is treated as a PFX file that must exist on disk; otherwise the HSM branch is taken.
 * onClickSignButton checks the fields and calls sign() only when they pass. sign() shows the
 * progress indicator, takes the chosen branch and hides the indicator again.
 */
package com.cs.signer.app;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.stage.FileChooser;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.apache.log4j.Logger;

public class FXMLHSMController implements Initializable {
    
    @FXML
    private TextField txtLabel;

    @FXML
    private TextField txtPath;
    
    @FXML
    private TextField txtPvkPassword;
    
    @FXML
    private Label lblSignStatus;
    
    @FXML
    private ProgressIndicator signProgress;

    @FXML
    private Button btnSign;
    
    @FXML
    private Button btnCancel;
    
    @FXML
    private Button btnSelectOut;
    
    @FXML
    private CheckBox checkWatch;
    
    private X509Certificate signerCertificate = null;
    private List<X509Certificate> certChain = new ArrayList<>();
    private PrivateKey signerPrivateKey = null;
    /**
     * Owning document controller, held only so that callers can set it and read it back.
     */
    private FXMLLocalDocumentController controller = null;
    
    private static final Logger logger = Logger.getLogger(FXMLHSMController.class);
    
    /**
     * Checks the fields in order and reports only the first problem; an empty label returns at
     * once. The path is required only in PFX mode. Because the path and password checks sit in an
     * if/else, a missing PFX path hides any password message, and sign() runs only when both pass.
     */
    @FXML
    private void onClickSignButton(ActionEvent event) {
        
        if(txtLabel.getText() == null || txtLabel.getText().isEmpty()) {
            lblSignStatus.setStyle("-fx-text-fill: red;");
            lblSignStatus.setText("Favor informar o LABEL da Chave Privada ou o ALIAS");
            return;
        }
        
        if((txtPath.getText() == null || txtPath.getText().isEmpty()) && checkWatch.isSelected()) {
            lblSignStatus.setStyle("-fx-text-fill: red;");
            lblSignStatus.setText("Favor informar o caminho da DLL do HSM ou o PFX");
        }
        else {
            if(txtPvkPassword.getText() == null || txtPvkPassword.getText().isEmpty()) {
                lblSignStatus.setStyle("-fx-text-fill: red;");
                lblSignStatus.setText("Favor informar a Senha da Chave Privada no HSM ou PFX");
            }
            else
                sign();
        }
        
    }
    
    /**
     * The window comes from btnSign's scene, which is the scene of every control in the dialog;
     * the cast assumes the window is a Stage.
     */
    @FXML
    private void onClickCancelButton(ActionEvent event) {
        Window wnd = btnSign.getScene().getWindow();
        Stage stage = (Stage) wnd;
        stage.close();
    }
    
    /**
     * The chooser is owned by the application's main stage. Cancelling returns null and leaves the
     * path field unchanged.
     */
    @FXML
    private void onClickSelectOutButton(ActionEvent event) {
        FileChooser fileChooser = new FileChooser();
            
        File file = fileChooser.showOpenDialog(CSSignerApp.getStage());
        if (file != null) {
            try {
                // Stores the canonical form of the chosen path, so that relative segments such as
                // ".." are resolved.
                txtPath.setText(file.getCanonicalPath());
            } catch (IOException e) {};
        }
    }
    
    /**
     * Fills in the hints and tooltips and hides the progress indicator until sign() runs.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        signProgress.setVisible(false);
        txtLabel.setTooltip(new Tooltip("O Rótulo (LABEL) define a localização da chave privada no HSM"));
        txtLabel.setPromptText("Informe o Rótulo (LABEL) da Chave Privada ou o ALIAS");
        txtPath.setTooltip(new Tooltip("Informe o nome da DLL do HSM"));
        txtPath.setPromptText("Informe a localização da DLL do HSM ou selecione o arquivo do PFX");
        txtPvkPassword.setTooltip(new Tooltip("Informe a Senha da Chave Privada no HSM ou PFX"));
        txtPvkPassword.setPromptText("Informe a Senha da Chave Privada");
        txtPvkPassword.setEditable(true);
        lblSignStatus.setText("");
    }
    
    /**
     * Public, so callers can reach it directly, but the field checks live only in
     * onClickSignButton.
     */
    public void sign() {
        
        signProgress.setVisible(true);
        signProgress.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
        
        if (checkWatch.isSelected()) {
            lblSignStatus.setText("Selecionado o tipo PFX");
            File pfxFile = new File(txtPath.getText());
            if(pfxFile != null && pfxFile.exists()) {
                readFromPFX();
            }
            else {
                lblSignStatus.setText("Nenhum arquivo PFX foi selecionado");
                signProgress.setVisible(false);
                signProgress.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
                return;
            }
        }
        else {
            readFromHSM();
        }
        
        signProgress.setVisible(false);
        signProgress.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
    }

    public FXMLLocalDocumentController getController() {
        return controller;
    }

    public void setController(FXMLLocalDocumentController controller) {
        this.controller = controller;
    }
    
    private void readFromPFX() {
        
    	
    }
    
    private void readFromHSM() {
    	
    }
}
