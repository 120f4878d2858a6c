/*
 * Controls the JavaFX dialog that signs a document with a locally stored certificate through a
 * remote signing service. initialize shows the file, user and comments taken from CSSignerApp.
 * setDocumentVo or setDocumentWorkflowVo start a contract item lookup, and its onSuccess fills the
 * combo box and contractItemNumber. The sign button opens the certificate dialog, whose controller
 * calls back setCertificateThumbprint or setCertificateCancel. setCertificateThumbprint runs three
 * steps in order: the service prepares signed attributes, signPkcs1B64 signs them locally, and the
 * service envelopes the signature into the document.
 */
package com.cs.signer.app;

import com.cs.billing.entities.response.RetrieveContractItemsResponse;
import com.cs.billing.service.vo.ContractItemVo;
import com.cs.billing.service.vo.ProductVo;
import com.cs.countersign.entities.response.DigitalSignaturePrepareResponseExt;
import com.cs.countersign.entities.vo.DocumentVo;
import com.cs.countersign.entities.vo.DocumentWorkflowVo;
import com.cs.security.entities.response.DigitalSignatureSignDataResponse;
import com.cs.security.entities.response.ErrorResponse;
import com.cs.signer.client.CounterSignAPIRestClient;
import com.cs.signer.core.DigitalSignPkcs1Action;
import com.cs.signer.service.controller.IRetrieveContractItemListener;
import com.cs.signer.service.controller.RetrieveContractItemsFromServerServiceController;
import com.cs.signer.utils.ImageUtils;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.fxml.JavaFXBuilderFactory;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.imageio.ImageIO;

/**
 * FXML Controller class
 *
 */
public class FXMLDocumentController implements Initializable, IRetrieveContractItemListener {

    @FXML
    private TextField txtFileName;
    @FXML
    private TextField txtUserName;
    @FXML
    private TextArea textAreaComments;
    @FXML
    private Label labelStatus;
    @FXML
    private Label lblSignStatus;

    @FXML
    private ComboBox<String> comboContractItem;

    @FXML
    private ProgressIndicator signProgress;
    @FXML
    private Button btnSign;
    @FXML
    private Button btnCancel;

    /**
     * Certificate dialog stage created by replaceSceneContent on each sign click.
     */
    private Stage stageCertDialog;

    // thumbprint of the chosen certificate, set by setCertificateThumbprint
    protected String certificateThumbprint;

    /**
     * Used only when documentWorkflowVo is null. Setting it also starts the contract item lookup.
     */
    protected DocumentVo documentVo;

    /**
     * Takes precedence over documentVo in both service calls of setCertificateThumbprint.
     */
    protected DocumentWorkflowVo documentWorkflowVo;

    /**
     * Starts empty so the combo handler can loop before any items arrive. setListOfContractItems
     * replaces the whole list.
     */
    protected List<ContractItemVo> listOfContractItems = new ArrayList<>();
    
    /**
     * Contract item sent by the workflow and document branches. It starts from CSSignerApp and
     * then follows the combo choice. The branch using only CSSignerApp values reads
     * CSSignerApp.getContractItemNumber() instead.
     */
    protected String contractItemNumber;

    /**
     * Shows progress, disables the sign button and opens the certificate dialog. That dialog
     * continues the flow by calling setCertificateThumbprint or setCertificateCancel on this
     * controller.
     */
    @FXML
    private void onClickSignButton(ActionEvent event) {
        try {
            lblSignStatus.setStyle("-fx-text-fill: red;");
            lblSignStatus.setText("Escolha o Certificado");

            btnSign.setDisable(true);

            signProgress.setVisible(true);
            signProgress.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
            labelStatus.setVisible(true);

            // The cast holds only if FXMLCert.fxml declares an FXMLCertController.
            // setDocController gives that controller the way back here.
            FXMLCertController certController = (FXMLCertController) replaceSceneContent("/META-INF/FXMLCert.fxml");
            certController.setDocController(this);

        } catch (IOException ex) {
        } catch (Exception ex) {
        }
    }

    /**
     * The event is not read, so other methods pass null to close the window.
     */
    @FXML
    private void onClickCancelButton(ActionEvent event) {
        Window wnd = btnSign.getScene().getWindow();
        Stage stage = (Stage) wnd;
        stage.close();
    }

    /**
     * Fills the read-only fields from CSSignerApp statics and seeds contractItemNumber. The combo
     * handler registered here keeps it in step with the user's choice.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        signProgress.setVisible(false);

        txtFileName.setText(CSSignerApp.getFileName());
        txtUserName.setText(CSSignerApp.getUserName());
        textAreaComments.setText(CSSignerApp.getComments());

        lblSignStatus.setText("Confira os dados da assinatura");
        
        contractItemNumber = CSSignerApp.getContractItemNumber();

        comboContractItem.setOnAction(new EventHandler<ActionEvent>() {

            @Override
            public void handle(ActionEvent arg0) {

                // Entries read "name: number", and a selection matches by substring. For example
                // "Plan: 123" matches number "123". Because the loop does not stop, a number that
                // is also contained, such as "12", can win if it appears later in the list.
                String selectedContractItem = comboContractItem.getSelectionModel().getSelectedItem();
                if (selectedContractItem != null) {
                    for (ContractItemVo contractItemVo : listOfContractItems) {
                        if (selectedContractItem.contains(contractItemVo.getContractNumber())) {
                            contractItemNumber = contractItemVo.getContractNumber();
                        }
                    }
                }
            }
        });

    }

    /**
     * Carrega a Dialog do certificado no stage informado.
     *
     * @param stage
     * @throws Exception
     */
    public void initCertDialog(Stage stage) throws Exception {

        // The static load returns only the root, so no controller reference is available for a
        // callback here. onClickSignButton uses replaceSceneContent instead.
        Parent root = FXMLLoader.load(getClass().getResource("/META-INF/FXMLCert.fxml"));

        Scene scene = new Scene(root);

        stage.setScene(scene);
        stage.show();
    }

    /**
     * Loads the FXML content into a new dialog stage, shows it and returns its controller.
     *
     * @param fxml The resource path for the FXML content to be loaded.
     * @throws Exception If there are problems.
     */
    private Initializable replaceSceneContent(String fxml) throws Exception {
        // Loads the FXML into a new stage, shows it and returns the controller that FXMLLoader
        // created for it.
        FXMLLoader loader = new FXMLLoader();
        InputStream in = FXMLDocumentController.class.getResourceAsStream(fxml);
        loader.setBuilderFactory(new JavaFXBuilderFactory());
        // The location lets relative references inside the FXML resolve against the resource's own
        // path.
        loader.setLocation(FXMLDocumentController.class.getResource(fxml));
        AnchorPane page;
        try {
            page = loader.load(in);
        } finally {
            // The stream is closed even when loading throws, and the exception still propagates to
            // the caller.
            in.close();
        }
        stageCertDialog = new Stage();
        stageCertDialog.setScene(new Scene(page));

        try {
            BufferedImage imgBuff;
            // The path has no leading slash, so logo.png is looked up next to this class's
            // package. If it is missing, the dialog keeps the default icon and title.
            imgBuff = ImageIO.read(FXMLDocumentController.this.getClass().getResource("logo.png"));
            Image img = ImageUtils.convertToJFXImage(imgBuff);
            stageCertDialog.getIcons().add(img);
            stageCertDialog.setTitle("CounterSign :: Certificado Digital");
        } catch (Exception ex) {
            // Em caso de erros, o icone padrao e mantido
        }
        stageCertDialog.show();
        // Returns null if the FXML declares no controller.
        return loader.getController();
    }

    /**
     * Entry point from the certificate dialog. It keeps the thumbprint for the local signing step
     * and sends the Base64 certificate to both service calls. Every failure path hides progress
     * and re-enables the sign button so the user can retry. Success calls
     * CSSignerApp.callUpdateInfo and closes the window.
     */
    public void setCertificateThumbprint(
            String thumbprint, String signerCertificateB64
    ) {
        this.certificateThumbprint = thumbprint;
        
        signProgress.setVisible(true);
        signProgress.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
        labelStatus.setVisible(true);
        btnSign.setDisable(true);
        lblSignStatus.setText("Preparando dados para a assinatura");
        
        DigitalSignaturePrepareResponseExt digitalSignaturePrepareResponse = null;
        if (documentWorkflowVo != null) {
            // Workflow case: the user code and reference come from the workflow, and the numeric
            // workflow id is sent as text.
            digitalSignaturePrepareResponse = CounterSignAPIRestClient.findDocument(CSSignerApp.getSvcUrl(), CSSignerApp.getApplicationCode(),
                    CSSignerApp.getClientDocId(), documentWorkflowVo.getUserIdentityVo().getCode(), contractItemNumber,
                    documentWorkflowVo.getDocumentVo().getReference(), String.valueOf(documentWorkflowVo.getIdDocumentWorkflow()),
                    signerCertificateB64, CSSignerApp.getSignaturePolicyOid(), CSSignerApp.getCommitmentTypeInd()
            );
        }
        else if (documentVo != null) {
            // Document-only case: "0" is sent as the workflow id.
            digitalSignaturePrepareResponse = CounterSignAPIRestClient.findDocument(CSSignerApp.getSvcUrl(), CSSignerApp.getApplicationCode(),
                    CSSignerApp.getClientDocId(), documentVo.getUserIdentityVo().getCode(), contractItemNumber,
                    documentVo.getReference(), "0",
                    signerCertificateB64, CSSignerApp.getSignaturePolicyOid(), CSSignerApp.getCommitmentTypeInd()
            );
        }
        else {
            // Fallback when neither object is set: every identifier comes from CSSignerApp,
            // including its own contract item number.
            digitalSignaturePrepareResponse = CounterSignAPIRestClient.findDocument(CSSignerApp.getSvcUrl(), CSSignerApp.getApplicationCode(),
                    CSSignerApp.getClientDocId(), 
                    CSSignerApp.getUserCode(), CSSignerApp.getContractItemNumber(),
                    CSSignerApp.getDocumentRef(), CSSignerApp.getIdDocumentWorkflow(),
                    signerCertificateB64, CSSignerApp.getSignaturePolicyOid(), CSSignerApp.getCommitmentTypeInd()
            );
        }

        // A null response is treated as the service being unreachable.
        if (digitalSignaturePrepareResponse == null) {
            lblSignStatus.setText("Ooops! Ocorreu um problema ao acessar o serviço de assinatura neste momento.");
            signProgress.setVisible(false);
            labelStatus.setVisible(false);
            btnSign.setDisable(false);
            return;
        }

        String signedAttributesB64 = null;
        if (!digitalSignaturePrepareResponse.isSuccess()) {
            List<ErrorResponse> listOfErrors = digitalSignaturePrepareResponse.getListErrorResponse();
            // Each error overwrites the label, so only the last one in the list stays visible.
            for (ErrorResponse errorResponse : listOfErrors) {
                lblSignStatus.setText(errorResponse.getError());
            }
            signProgress.setVisible(false);
            labelStatus.setVisible(false);
            btnSign.setDisable(false);
            return;
        } else {

            lblSignStatus.setText("Pacote preparado");
            // Only these signed attributes are signed locally, not the whole document.
            signedAttributesB64 = digitalSignaturePrepareResponse.getSignedAttributes();
            lblSignStatus.setText("Realizando a assinatura");
            String signatureB64 = signPkcs1B64(
                    signedAttributesB64, this.certificateThumbprint, 
                    CSSignerApp.getMessageDigestAlg(), CSSignerApp.getSignatureAlg(),
                    CSSignerApp.getRepos()
            );
            // signPkcs1B64 has already written the reason to lblSignStatus.
            if (signatureB64 == null) {
                signProgress.setVisible(false);
                labelStatus.setVisible(false);
                btnSign.setDisable(false);
                return;
            }

            lblSignStatus.setText("Envelopando a assinatura");

            // Same three-way choice of identifiers as the prepare step. It also passes back pdfPre
            // and sigFieldName from the prepare response so the service can place the signature.
            DigitalSignatureSignDataResponse digitalSignatureSignDataResponse = null;
            if (documentWorkflowVo != null) {
                digitalSignatureSignDataResponse = CounterSignAPIRestClient.envelopeSignData(CSSignerApp.getSvcUrl(), CSSignerApp.getApplicationCode(),
                        CSSignerApp.getClientDocId(), documentWorkflowVo.getUserIdentityVo().getCode(), contractItemNumber,
                        documentWorkflowVo.getDocumentVo().getReference(),
                        String.valueOf(documentWorkflowVo.getIdDocumentWorkflow()),
                        signedAttributesB64,
                        signatureB64, signerCertificateB64, digitalSignaturePrepareResponse.getPdfPre(),
                        digitalSignaturePrepareResponse.getSigFieldName(), CSSignerApp.getSignaturePolicyOid(),
                        CSSignerApp.getCommitmentTypeInd()
                );
            }
            else if (documentVo != null) {
                // The workflow id is again "0" for a document without a workflow.
                digitalSignatureSignDataResponse = CounterSignAPIRestClient.envelopeSignData(CSSignerApp.getSvcUrl(), CSSignerApp.getApplicationCode(),
                        CSSignerApp.getClientDocId(), documentVo.getUserIdentityVo().getCode(), contractItemNumber,
                        documentVo.getReference(),
                        "0",
                        signedAttributesB64,
                        signatureB64, 
                        signerCertificateB64, digitalSignaturePrepareResponse.getPdfPre(),
                        digitalSignaturePrepareResponse.getSigFieldName(), CSSignerApp.getSignaturePolicyOid(),
                        CSSignerApp.getCommitmentTypeInd()
                );
            }
            else {
                digitalSignatureSignDataResponse = CounterSignAPIRestClient.envelopeSignData(CSSignerApp.getSvcUrl(), CSSignerApp.getApplicationCode(),
                        CSSignerApp.getClientDocId(), CSSignerApp.getUserCode(), CSSignerApp.getContractItemNumber(), 
                        CSSignerApp.getDocumentRef(), CSSignerApp.getIdDocumentWorkflow(),
                        signedAttributesB64,
                        signatureB64, signerCertificateB64, digitalSignaturePrepareResponse.getPdfPre(),
                        digitalSignaturePrepareResponse.getSigFieldName(), CSSignerApp.getSignaturePolicyOid(),
                        CSSignerApp.getCommitmentTypeInd()
                );
            }
                        
            // Same handling as a null prepare response.
            if (digitalSignatureSignDataResponse == null) {
                lblSignStatus.setText("Ooops! Ocorreu um problema ao acessar o serviço de assinatura neste momento.");
                signProgress.setVisible(false);
                labelStatus.setVisible(false);
                btnSign.setDisable(false);
                return;
            }

            if (!digitalSignatureSignDataResponse.isSuccess()) {
                List<ErrorResponse> listOfErrors = digitalSignatureSignDataResponse.getListErrorResponse();
                for (ErrorResponse errorResponse : listOfErrors) {
                    lblSignStatus.setText(errorResponse.getError());
                }
                signProgress.setVisible(false);
                labelStatus.setVisible(false);
                btnSign.setDisable(false);
                return;
            }

            digitalSignatureSignDataResponse.getSignedData();
            
            // Runs only after the envelope step succeeds.
            CSSignerApp.callUpdateInfo();

            lblSignStatus.setText("Assinatura realizada com sucesso!");
            labelStatus.setVisible(false);

            // Fecha a janela após o término
            onClickCancelButton(null);
        }
    }

    /**
     * Acao de cancelamento de assinatura
     */
    public void setCertificateCancel() {

        // Closing goes through the same path as the cancel button, so this main window closes as
        // well.
        onClickCancelButton(null);
    }

    /**
     * Dispara uma solicitação para assinar os dados fornecidos, de acordo ao certificado especificado
     *
     * @param dataB64 Base64 do Conteúdo a ser assinado
     * @param certificateThumbprint identificação do certificado
     * @param messageDigestAlg algoritmo de HASH
     * @param signatureAlg algoritmo de Assinatura
     * @param repos repositório de chaves
     * @return null em caso de falha, ou o conteúdo assinado em Base64 em caso de sucesso
     */
    public String signPkcs1B64(
            String dataB64,
            String certificateThumbprint,
            String messageDigestAlg,
            String signatureAlg,
            String repos
    ) {
        // Runs DigitalSignPkcs1Action through AccessController.doPrivileged. It returns the Base64
        // signature on success. On failure it writes a reason to lblSignStatus and returns null.
        try {
            System.out.println("signPkcs1B64");

            // Realiza a assinatura via AccessController.doPrivileged()
            DigitalSignPkcs1Action action = new DigitalSignPkcs1Action(
                    dataB64,
                    certificateThumbprint,
                    messageDigestAlg,
                    signatureAlg,
                    repos,
                    true
            );

            // A null result would fail when unboxed and fall into the catch, which shows the
            // generic error message.
            Boolean ret = AccessController.doPrivileged(action);

            if (ret) {
                System.out.println("the data was signed successfully");
                return action.getSignedDataB64();
            } else {
                // Errors that contain "no installed", compared case-insensitively, get a message
                // asking for the certificate device and its password. Other errors are shown as
                // reported.
                if (action.getErrors().toLowerCase().contains("no installed")) {
                    lblSignStatus.setText("Favor informar o dispositivo de armazenamento do Certificado e senha de acesso");
                } else {
                    lblSignStatus.setText(action.getErrors());
                }
            }
        } catch (Exception ex) {
            lblSignStatus.setText("Ocorreu um erro ao realizar a assinatura!");
            ex.printStackTrace();
        }
        return null;
    }

    public DocumentVo getDocumentVo() {
        return documentVo;
    }

    /**
     * A non-null document starts an asynchronous lookup of contract items for product
     * SVCCOUNTER0001. The lookup answers through onSuccess or onFailure. Passing null clears the
     * document without a lookup.
     */
    public void setDocumentVo(DocumentVo documentVo) {
        this.documentVo = documentVo;

        if (this.documentVo != null) {
            ProductVo productVo = new ProductVo("SVCCOUNTER0001");
            RetrieveContractItemsFromServerServiceController retrieveContractItemsFromServerServiceController = new RetrieveContractItemsFromServerServiceController(
                    this,
                    productVo
            );
            retrieveContractItemsFromServerServiceController.start();
        }
    }

    public DocumentWorkflowVo getDocumentWorkflowVo() {
        return documentWorkflowVo;
    }

    /**
     * Same lookup as setDocumentVo, started for a non-null workflow.
     */
    public void setDocumentWorkflowVo(DocumentWorkflowVo documentWorkflowVo) {
        this.documentWorkflowVo = documentWorkflowVo;

        if (this.documentWorkflowVo != null) {
            ProductVo productVo = new ProductVo("SVCCOUNTER0001");
            RetrieveContractItemsFromServerServiceController retrieveContractItemsFromServerServiceController = new RetrieveContractItemsFromServerServiceController(
                    this,
                    productVo
            );
            retrieveContractItemsFromServerServiceController.start();
        }
    }

    public List<ContractItemVo> getListOfContractItems() {
        return listOfContractItems;
    }

    /**
     * Clears the combo and adds only the first item whose status id is 1. That item is selected
     * and its number becomes contractItemNumber. For example, statuses [2, 1, 1] show only the
     * second item. If no item is active, the combo stays empty and contractItemNumber keeps its
     * previous value.
     */
    public void setListOfContractItems(List<ContractItemVo> listOfContractItems) {
        this.listOfContractItems = listOfContractItems;

        comboContractItem.getItems().clear();
        for (ContractItemVo contractItemVo : this.listOfContractItems) {
            if (contractItemVo.getContractStatusVo().getIdContractStatus() == 1) {
                comboContractItem.getItems().addAll(
                        contractItemVo.getContractVo().getName() + ": "
                        + contractItemVo.getContractNumber()
                );

                comboContractItem.setValue(
                        contractItemVo.getContractVo().getName()
                        + ": "
                        + contractItemVo.getContractNumber()
                );

                contractItemNumber = contractItemVo.getContractNumber();
                break;
            }
        }
    }

    @Override
    public void onSuccess(RetrieveContractItemsResponse retrieveContractItemsResponse) {
        // Hands the retrieved items to setListOfContractItems, which rebuilds the combo.
        List<ContractItemVo> listOfContractItemVos = retrieveContractItemsResponse.getListOfContractItems();

        this.setListOfContractItems(listOfContractItemVos);
    }

    /**
     * A failed lookup changes nothing, so contractItemNumber keeps the value from CSSignerApp.
     */
    @Override
    public void onFailure(RetrieveContractItemsResponse retrieveContractItemsResponse) {
    }

}
