/*
 * JavaFX controller for a form that signs every file found in an input directory and writes the
 * results to an output directory. Signing runs either on the server, using a private-key code and
 * password typed by the user, or locally, using a certificate whose thumbprint and Base64 form
 * come back from a separate certificate dialog. onClickSignButton checks the form, then sign()
 * counts the files and starts the matching service controller. Each controller reports one
 * callback per document, and the shared total/totalSigned counters decide when the run is over.
 * Contract items are fetched asynchronously at startup and whenever a document or workflow is set,
 * and the combo box shows the first active one.
 */
package com.cs.signer.app;

import com.cs.billing.entities.response.RetrieveContractItemsResponse;
import com.cs.billing.service.vo.ContractItemVo;
import com.cs.billing.service.vo.ProductVo;
import com.cs.countersign.entities.vo.DocumentVo;
import com.cs.countersign.entities.vo.DocumentWorkflowVo;
import com.cs.security.entities.response.DigitalSignatureSignDataResponse;
import com.cs.signer.core.DigitalSignPkcs1Action;
import com.cs.signer.service.controller.IRetrieveContractItemListener;
import com.cs.signer.service.controller.ISignServerListener;
import com.cs.signer.service.controller.RetrieveContractItemsFromServerServiceController;
import com.cs.signer.service.controller.SignLocalServiceController;
import com.cs.signer.service.controller.SignServerServiceController;
import com.cs.signer.utils.ImageUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.cert.X509Certificate;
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
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.DirectoryChooser;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.imageio.ImageIO;

/**
 * FXML Controller class
 */
public class FXMLLocalDocumentController implements Initializable,IRetrieveContractItemListener, ISignServerListener {

	@FXML
	private TextField txtFileName;
	@FXML
	private TextField txtOutFileName;
	@FXML
	private TextField txtUserName;
	@FXML
	private TextField txtCertName;
	@FXML
	private TextField txtPvkPassword;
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
	@FXML
	private Button btnSelect;
	@FXML
	private Button btnSelectOut;
	@FXML
	private Button btnCert;
	@FXML
	private Button btnHSM;
	@FXML
	private CheckBox checkWatch;

	/**
	 * Holds the dialog stage most recently opened by replaceSceneContent; each call replaces the
	 * reference with a new stage.
	 */
	private Stage stageCertDialog;

	/**
	 * Filled by setCertificateThumbprint together with signerCertificateB64, and passed to
	 * SignLocalServiceController when the local route runs.
	 */
	protected String certificateThumbprint;
	protected DocumentVo documentVo;
	protected DocumentWorkflowVo documentWorkflowVo;
	/**
	 * Replaced as a whole by setListOfContractItems; the combo handler searches it to turn the
	 * displayed text back into a contract number.
	 */
	protected List<ContractItemVo> listOfContractItems = new ArrayList<ContractItemVo>();
	/**
	 * Starts from CSSignerApp in initialize, then is overwritten by the first active contract item
	 * or by the user's combo selection.
	 */
	protected String contractItemNumber;

	protected String signerCertificateB64;
	private X509Certificate signerCertificate = null;
	private List<X509Certificate> certChain = new ArrayList<X509Certificate>();
	private PrivateKey privateKey = null;
	private Provider signatureProvider = null;
	private FXMLMainMenuController controller = null;

	/**
	 * total is the number of entries listed in the input directory when sign() starts; totalSigned
	 * counts document callbacks, successes and failures alike, and the run ends once totalSigned
	 * reaches total.
	 */
	protected long total = 0;
	protected long totalSigned = 0;

	/**
	 * Checks run in order: input directory, output directory, key code or certificate, then
	 * password only when a key code is given. The first check that fails shows a red message and
	 * re-enables Sign. For example, a key code with an empty password reaches the fourth message,
	 * while a certificate alone needs no password.
	 */
	@FXML
	private void onClickSignButton(ActionEvent event) {
		if (txtFileName.getText() == null || txtFileName.getText().isEmpty()) {
			lblSignStatus.setStyle("-fx-text-fill: red;");
			lblSignStatus.setText("Escolha o Diretório de Entrada");
			btnSign.setDisable(false);
		} else if (txtOutFileName.getText() == null || txtOutFileName.getText().isEmpty()) {
			lblSignStatus.setStyle("-fx-text-fill: red;");
			lblSignStatus.setText("Escolha o Diretório de Saída");
			btnSign.setDisable(false);
		} else if ((txtUserName.getText() == null || txtUserName.getText().isEmpty())
				&& (txtCertName.getText() == null || txtCertName.getText().isEmpty())) {
			lblSignStatus.setStyle("-fx-text-fill: red;");
			lblSignStatus.setText("Escolha o Certificado ou informe o Código da Chave no CounterSign e Senha");
			btnSign.setDisable(false);
		} else if ((txtUserName.getText() != null && !txtUserName.getText().isEmpty())
				&& (txtPvkPassword.getText() == null || txtPvkPassword.getText().isEmpty())) {
			lblSignStatus.setStyle("-fx-text-fill: red;");
			lblSignStatus.setText("Favor informar a Senha da Chave Privada no CounterSign");
			btnSign.setDisable(false);
		} else {
			sign();
		}
	}

	/**
	 * Closes the window hosting this form; setCertificateCancel also calls it, passing a null
	 * event.
	 */
	@FXML
	private void onClickCancelButton(ActionEvent event) {
		Window wnd = btnSign.getScene().getWindow();
		Stage stage = (Stage) wnd;
		stage.close();
	}

	/**
	 * A cancelled chooser returns null, which leaves the field as it was.
	 */
	@FXML
	private void onClickSelectButton(ActionEvent event) {
		DirectoryChooser directoryChooser = new DirectoryChooser();
		File file = directoryChooser.showDialog(CSSignerApp.getStage());
		if (file != null) {
			try {
				txtFileName.setText(file.getCanonicalPath());
			} catch (IOException e) {

			}
		}
	}

	@FXML
	private void onClickSelectOutButton(ActionEvent event) {
		DirectoryChooser directoryChooser = new DirectoryChooser();
		File file = directoryChooser.showDialog(CSSignerApp.getStage());
		if (file != null) {
			try {
				txtOutFileName.setText(file.getCanonicalPath());
			} catch (IOException e) {

			}
		}
	}

	/**
	 * The status prompt is set before the dialog opens. The dialog receives this controller, so
	 * the chosen certificate comes back through setCertificateThumbprint, or a cancel comes back
	 * through setCertificateCancel.
	 */
	@FXML
	private void onClickSelectCertButton(ActionEvent event) {
		try {
			
			lblSignStatus.setStyle("-fx-text-fill: red;");
			lblSignStatus.setText("Escolha o Certificado");
			btnSign.setDisable(false);
			
			FXMLCertController certController = (FXMLCertController) replaceSceneContent(
					"/META-INF/FXMLCert.fxml");
			certController.setLocalDocController(this);
		} catch (IOException ex) {

		} catch (Exception ex) {

		}
	}

	/**
	 * Same flow as the certificate button, but the HSM dialog receives this controller through
	 * setController.
	 */
	@FXML
	private void onClickSelectHSMButton(ActionEvent event) {
		try {
			
			lblSignStatus.setStyle("-fx-text-fill: red;");
			lblSignStatus.setText("Escolha o Certificado");
			
			FXMLHSMController hsmController = (FXMLHSMController) replaceSceneContent(
					"/META-INF/FXMLHSM.fxml");
			hsmController.setController(this);
		} catch (IOException ex) {

		} catch (Exception ex) {

		}
	}

	/**
	 * Initializes the controller class.
	 */
	@Override
	public void initialize(URL url, ResourceBundle rb) {
		signProgress.setVisible(false);
		txtFileName.setTooltip(new Tooltip("Escolha o diretório de entrada"));
		txtFileName.setPromptText("Escolha o diretório de onde estão os arquivos para assinatura");
		txtOutFileName.setTooltip(new Tooltip("Escolha o diretório de saída"));
		txtOutFileName.setPromptText("Escolha o diretório onde serão gravados os arquivos");
		txtUserName.setTooltip(new Tooltip("Informe o código da Chave Privada no CounterSign"));
		txtUserName.setPromptText("Informe o código da chave ou selecione o Certificado local");
		txtUserName.setEditable(true);
		txtPvkPassword.setTooltip(new Tooltip("Informe a Senha da Chave Privada no CounterSign"));
		txtPvkPassword.setPromptText("Informe a Senha da Chave Privada");
		txtPvkPassword.setEditable(true);

		lblSignStatus.setText("Confira os dados da assinatura");

		// This default number stays in use until a contract-item list arrives or the user picks an
		// item.
		contractItemNumber = CSSignerApp.getContractItemNumber();

		comboContractItem.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent arg0) {
				// The combo shows entries as "name: number", so the number is recovered by
				// substring containment. If several contract numbers are contained in the text,
				// the last match in list order wins. For example, with numbers "12" then "123",
				// the text "X: 123" contains both and ends on "123".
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

		// retrieve Contract Items

		ProductVo productVo = new ProductVo("SVCCOUNTER0001");
		// Runs asynchronously; the list arrives later through onSuccess or
		// onFailure(RetrieveContractItemsResponse).
		RetrieveContractItemsFromServerServiceController retrieveContractItemsFromServerServiceController = new RetrieveContractItemsFromServerServiceController(
				this, productVo);
		retrieveContractItemsFromServerServiceController.start();
	}

	/**
	 * Loads the certificate FXML into the caller's stage and shows it; unlike replaceSceneContent,
	 * it hands back no controller.
	 */
	public void initCertDialog(Stage stage) throws Exception {
		Parent root = FXMLLoader.load(getClass().getResource("/META-INF/FXMLCert.fxml"));
		Scene scene = new Scene(root);
		stage.setScene(scene);
		stage.show();
	}

	/**
	 * Loads the FXML from a classpath stream, with the location also set so relative references
	 * inside it resolve. The root must be an AnchorPane. The stream is closed in finally even when
	 * loading fails. Failures while setting the icon or title are swallowed, so the dialog still
	 * shows. Returns the controller declared by the FXML.
	 */
	private Initializable replaceSceneContent(String fxml) throws Exception {
		FXMLLoader loader = new FXMLLoader();
		InputStream in = FXMLLocalDocumentController.class.getResourceAsStream(fxml);
		loader.setBuilderFactory(new JavaFXBuilderFactory());
		loader.setLocation(FXMLLocalDocumentController.class.getResource(fxml));
		AnchorPane page;
		try {
			page = loader.load(in);
		} finally {
			in.close();
		}
		stageCertDialog = new Stage();
		stageCertDialog.setScene(new Scene(page));
		try {
			// "logo.png" has no leading slash, so it resolves relative to this class's package.
			BufferedImage imgBuff = ImageIO.read(getClass().getResource("logo.png"));
			Image img = ImageUtils.convertToJFXImage(imgBuff);
			stageCertDialog.getIcons().add(img);
			stageCertDialog.setTitle("CounterSign :: Certificado Digital");
		} catch (Exception ex) {
		}

		stageCertDialog.show();
		return loader.getController();
	}

	/**
	 * A non-empty txtCertName is what routes sign() to the local service, using the thumbprint
	 * and Base64 certificate stored here.
	 */
	public void setCertificateThumbprint(String thumbprint, String signerCertificateB64) {
		certificateThumbprint = thumbprint;
		this.signerCertificateB64 = signerCertificateB64;
		txtCertName.setText(thumbprint);
	}

	/**
	 * Resets both counters before counting, so callbacks from the new run are measured against the
	 * fresh total.
	 */
	public void sign() {
		signProgress.setVisible(true);
		signProgress.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
		btnSign.setDisable(true);
		total = 0;
		totalSigned = 0;
		File dir = new File(txtFileName.getText());
		if (dir != null) {
			File[] files = dir.listFiles();
			if (files != null) {
				total = files.length;
			}
		}
		// With watching off and no entries in the input directory, nothing is started and Sign is
		// re-enabled.
		if (checkWatch.isSelected() == false && total == 0) {
			lblSignStatus.setText("Nenhum arquivo encontrado na pasta");
			btnSign.setDisable(false);
			return;
		}
		File dirOut = new File(txtOutFileName.getText());
		// The output path must be an existing directory, otherwise the run stops with an error
		// message.
		if (dirOut != null && dirOut.isDirectory()) {
			lblSignStatus.setText("Preparando para assinatura: " + String.valueOf(total) + " arquivos");
			// The two routes are checked independently. If both a key code and a certificate are
			// filled in, both controllers start on the same directories.
			if (txtUserName.getText() != null && !txtUserName.getText().isEmpty()) {
				String pvkCode = txtUserName.getText();
				String pvkPassword = txtPvkPassword.getText();
				if (checkWatch.isSelected() == false) {
					SignServerServiceController signServerServiceController = new SignServerServiceController(this, dir,
							dirOut, pvkCode, pvkPassword);
					signServerServiceController.start();
				}

			}
			if (txtCertName.getText() != null && !txtCertName.getText().isEmpty()) {
				if (checkWatch.isSelected() == false) {
					SignLocalServiceController signLocalServiceController = new SignLocalServiceController(
							this, dir, dirOut, signerCertificateB64, certificateThumbprint);
					signLocalServiceController.start();
				}
			}

		} else {
			lblSignStatus.setText("Diretório de saída está incorreto");
			btnSign.setDisable(false);
		}

	}

	/**
	 * Hands the server's list to setListOfContractItems, which rebuilds the combo.
	 */
	@Override
	public void onSuccess(RetrieveContractItemsResponse retrieveContractItemsResponse) {
		List<ContractItemVo> listOfContractItemVos = retrieveContractItemsResponse.getListOfContractItems();
		setListOfContractItems(listOfContractItemVos);
	}

	/**
	 * Leaves the combo and contractItemNumber as they were.
	 */
	@Override
	public void onFailure(RetrieveContractItemsResponse retrieveContractItemsResponse) {
	}

	public DocumentVo getDocumentVo() {
		return documentVo;
	}

	/**
	 * A non-null document triggers a fresh contract-item fetch; null only clears the field.
	 */
	public void setDocumentVo(DocumentVo documentVo) {
		this.documentVo = documentVo;
		if (this.documentVo != null) {
			ProductVo productVo = new ProductVo("SVCCOUNTER0001");
			RetrieveContractItemsFromServerServiceController retrieveContractItemsFromServerServiceController = new RetrieveContractItemsFromServerServiceController(
					this, productVo);
			retrieveContractItemsFromServerServiceController.start();
		}
	}

	public DocumentWorkflowVo getDocumentWorkflowVo() {
		return documentWorkflowVo;
	}

	/**
	 * Same rule as setDocumentVo: a non-null workflow triggers a refetch.
	 */
	public void setDocumentWorkflowVo(DocumentWorkflowVo documentWorkflowVo) {
		this.documentWorkflowVo = documentWorkflowVo;
		if (this.documentWorkflowVo != null) {
			ProductVo productVo = new ProductVo("SVCCOUNTER0001");
			RetrieveContractItemsFromServerServiceController retrieveContractItemsFromServerServiceController = new RetrieveContractItemsFromServerServiceController(
					this, productVo);
			retrieveContractItemsFromServerServiceController.start();
		}
	}

	public List<ContractItemVo> getListOfContractItems() {
		return listOfContractItems;
	}

	/**
	 * The combo is cleared and then gets only the first item whose status id is 1, which is also
	 * selected and becomes contractItemNumber. Later items are not listed. If no item is active,
	 * the combo stays empty and contractItemNumber keeps its previous value.
	 */
	public void setListOfContractItems(List<ContractItemVo> listOfContractItems) {
		this.listOfContractItems = listOfContractItems;

		comboContractItem.getItems().clear();
		for (ContractItemVo contractItemVo : this.listOfContractItems) {
			if (contractItemVo.getContractStatusVo().getIdContractStatus() == 1) {
				comboContractItem.getItems().addAll(contractItemVo.getContractVo().getName() + ": "
						+ contractItemVo.getContractNumber());
				comboContractItem.setValue(contractItemVo.getContractVo().getName() + ": "
						+ contractItemVo.getContractNumber());
				contractItemNumber = contractItemVo.getContractNumber();
				break;
			}
		}
	}

	/**
	 * Cancelling the certificate dialog closes this whole form.
	 */
	public void setCertificateCancel() {
		onClickCancelButton(null);
	}

	/*
	 * Signs the data (PKCS#1) with the private key of the given certificate and returns the signature
	 * in Base64, or null on failure.
	 */
	public String signPkcs1B64(String dataB64, String certificateThumbprint, String messageDigestAlg,
			String signatureAlg, String repos) {
		try {
			System.out.println("signPkcs1B64");

			DigitalSignPkcs1Action action = new DigitalSignPkcs1Action(dataB64, certificateThumbprint, messageDigestAlg,
					signatureAlg, repos, true);

			// Runs the action with this code's privileges. A true result means the signature is
			// available from getSignedDataB64.
			Boolean ret = AccessController.doPrivileged(action);
			if (ret) {
				System.out.println("the data was signed successfully");
				return action.getSignedDataB64();
			} else {
				// A case-insensitive "no installed" in the error text is shown as the
				// device-and-password prompt; any other error text is shown unchanged. Every
				// non-success path ends by returning null.
				if (action.getErrors().toLowerCase().contains("no installed")) {
					lblSignStatus
							.setText("Favor informar o dispositivo de armazenamento do Certificado e senha de acesso");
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

	public FXMLMainMenuController getController() {
		return controller;
	}

	public void setController(FXMLMainMenuController controller) {
		this.controller = controller;
	}

	/**
	 * Each callback counts one document. For example, with total 3 the third callback hides the
	 * progress indicator and re-enables Sign, or, when watching, shows the waiting message
	 * instead.
	 */
	@Override
	public synchronized void onSuccess(String documentName,
			DigitalSignatureSignDataResponse digitalSignatureSignDataResponse) {
		lblSignStatus.setText("Documento assinado com sucesso: " + documentName);
		totalSigned++;
		if (checkWatch.isSelected() == false && totalSigned >= total) {
			lblSignStatus.setText("Processo finalizado");
			signProgress.setVisible(false);
			labelStatus.setVisible(false);
			btnSign.setDisable(false);
		} else if (checkWatch.isSelected() == true && totalSigned >= total) {
			lblSignStatus.setText("Aguardando novos arquivos no diretório...");
		}

	}

	@Override
	public void onFailure(DigitalSignatureSignDataResponse digitalSignatureSignDataResponse) {
		totalSigned++;
		if (checkWatch.isSelected() == false && totalSigned >= total) {
			lblSignStatus.setText("Processo finalizado");
			signProgress.setVisible(false);
			labelStatus.setVisible(false);
			btnSign.setDisable(false);
		} else if (checkWatch.isSelected() == true && totalSigned >= total) {
			lblSignStatus.setText("Aguardando novos arquivos no diretório...");
		}
	}

}
