/*
 * JavaFX controller for a certificate picker dialog. When FXMLLoader calls initialize, it loads a
 * row icon, binds the four table columns to properties of CertificateColumnsVo, fills the list
 * from the repository named by repos and hands that list to the table. Select and Cancel close the
 * window, then pass the choice or the cancellation to each parent controller set through the
 * setters. Parents are read only on a click, so they can be set after the FXML loads but before
 * the user can click.
 */
package com.cs.signer.app;

import com.cs.signer.core.CertificateDto;
import com.cs.signer.core.RetrieveCertificatesAction;
import com.cs.signer.entities.vo.CertificateColumnsVo;
import com.cs.signer.entities.vo.CustomImage;
import com.cs.signer.utils.ImageUtils;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.security.AccessController;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

public class FXMLCertController implements Initializable {
	
	private static final Logger logger = Logger.getLogger(FXMLCertController.class);

    
    @FXML // fx:id="labelStatus"
    private Label labelStatus; // Value injected by FXMLLoader

    @FXML // fx:id="btnSelect"
    private Button btnSelect; // Value injected by FXMLLoader

    @FXML // fx:id="btnCancel"
    private Button btnCancel; // Value injected by FXMLLoader

    @FXML // fx:id="tableCerts"
    private TableView<CertificateColumnsVo> tableCerts; // Value injected by FXMLLoader

    @FXML // fx:id="img"
    private TableColumn<CertificateColumnsVo, ImageView> img; // Value injected by FXMLLoader

    @FXML // fx:id="subjectCn"
    private TableColumn<CertificateColumnsVo, String> subjectCn; // Value injected by FXMLLoader

    @FXML // fx:id="issuerCn"
    private TableColumn<CertificateColumnsVo, String> issuerCn; // Value injected by FXMLLoader

    @FXML // fx:id="notAfter"
    private TableColumn<CertificateColumnsVo, String> notAfter; // Value injected by FXMLLoader
    
    /**
     * Stays null if the icon cannot be read or converted; each row then gets an ImageView with no
     * image.
     */
    protected Image imgCert;

    /**
     * retrieveCerts replaces this with a sorted view, so after initialize it refers to the list
     * the table shows, not the one rows were added to.
     */
    private ObservableList<CertificateColumnsVo> certs = FXCollections.observableArrayList();
    
    /**
     * Any of the three parent controllers may be set. Each non-null one is notified on select or
     * cancel, so if more than one is set, all of them are notified.
     */
    protected FXMLDocumentController docController = null;
    
    protected FXMLLoginController loginController = null;
    
    protected FXMLLocalDocumentController localDocController = null;
    
    /**
     * Read only when initialize runs, so a change has an effect only if made before the FXML is
     * loaded; later changes do not reload the table.
     */
    protected String repos = "Microsoft";
    
    public FXMLCertController() {
    	super();
	}
    
    @FXML
    private void onClickSelectButton(ActionEvent event) {
    	// Get selected item
    	CertificateColumnsVo selectedItem = tableCerts.getSelectionModel().getSelectedItem();
    	 
    	// With no row selected the click does nothing and the dialog stays open. The stage closes
    	// before the parents are notified.
    	if (selectedItem != null) {   	    
    		Window wnd = btnSelect.getScene().getWindow();
    		Stage stage = (Stage) wnd;
    		stage.close();
    		if (docController != null) {
    			docController.setCertificateThumbprint(selectedItem.getThumbprint(), selectedItem.getCertificate());
    		}
    		if (loginController != null) {
    			loginController.setCertificateThumbprint(selectedItem.getThumbprint(), selectedItem.getCertificate());
    		}
    		if (localDocController != null) {
    			localDocController.setCertificateThumbprint(selectedItem.getThumbprint(), selectedItem.getCertificate());
    		}
    	}
    }    
    
    @FXML
    private void onClickCancelButton(ActionEvent event) {
    	Window wnd = btnCancel.getScene().getWindow();
		Stage stage = (Stage) wnd;
		stage.close();
		
		if (docController != null) {
			docController.setCertificateCancel();
		}
		if (loginController != null) {
			loginController.setCertificateCancel();
		}
		if (localDocController != null) {
			localDocController.setCertificateCancel();
		}
    }    

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    	
    	try {
    		BufferedImage imgBuff = ImageIO.read(getClass().getResource("/META-INF/cert_32.png"));
    		imgCert = ImageUtils.convertToJFXImage(imgBuff);
		} catch (Exception ex) {
			// the certificate icon is optional
		}
    	
    	// PropertyValueFactory looks up these names on CertificateColumnsVo by reflection, so
    	// renaming a property there without changing the string leaves the column empty.
    	img.setCellValueFactory(new PropertyValueFactory<CertificateColumnsVo,ImageView>("img"));
    	subjectCn.setCellValueFactory(new PropertyValueFactory<CertificateColumnsVo,String>("subjectCn"));
    	issuerCn.setCellValueFactory(new PropertyValueFactory<CertificateColumnsVo,String>("issuerCn"));
    	notAfter.setCellValueFactory(new PropertyValueFactory<CertificateColumnsVo,String>("notAfter"));
    	
    	// Must run before setItems, because retrieveCerts swaps certs for its sorted view; setting
    	// items first would bind the table to the unsorted list.
    	retrieveCerts();
    	
    	tableCerts.setItems(certs);
    	
    	// These only set the direction used when the column takes part in sorting and do not
    	// reorder rows themselves. The initial order comes from compareTo.
    	subjectCn.setSortable(true);
    	subjectCn.setSortType(TableColumn.SortType.ASCENDING);
    	
    	notAfter.setSortable(true);
    	notAfter.setSortType(TableColumn.SortType.DESCENDING);
    }    
    
    private void retrieveCerts() {
        // Recupera certificados
		try {
			RetrieveCertificatesAction action = new RetrieveCertificatesAction(repos);
			// A false result leaves the list empty; a null would fail on unboxing and land in the
			// catch below.
			Boolean ret = AccessController.doPrivileged(action);
			
			if (ret) {
				System.out.println("retrieving certificates ok");				
												
				Map<String, CertificateDto> mapOfCertificates = action.getMapOfCertificates();
				
				Iterator<Map.Entry<String, CertificateDto>> itOfMap = mapOfCertificates.entrySet().iterator();
				while(itOfMap.hasNext()) {
					Map.Entry<String, CertificateDto> element = itOfMap.next();					
					CertificateDto certificateDto = element.getValue();
					
					certs.add(new CertificateColumnsVo(
							new CustomImage(new ImageView(imgCert)), 
							element.getKey(), 
							certificateDto.getSerialNumber(), 
							certificateDto.getSubjectCn(),
							certificateDto.getIssuerCn(), 
							certificateDto.getNotBeforeFormated(), 
							certificateDto.getNotAfterFormated(),
							certificateDto.getCertificateB64()));
				}
				
				certs = certs.sorted(new Comparator <CertificateColumnsVo>() {
									
					@Override
					public int compare(CertificateColumnsVo o1, CertificateColumnsVo o2) {						
						return o1.compareTo(o2);
					}
				});
				
			}
		} catch (Exception ex) {
			// Errors are only logged and printed, so the dialog still opens with whatever rows
			// were added before the failure, possibly none.
			logger.fatal(ex);
			ex.printStackTrace();
		}		
    }
    
    public void setDocController(FXMLDocumentController docController) {
		this.docController = docController;
	}
    
	public FXMLLoginController getLoginController() {
		return loginController;
	}

	public void setLoginController(FXMLLoginController loginController) {
		this.loginController = loginController;
	}

	public FXMLLocalDocumentController getLocalDocController() {
		return localDocController;
	}

	public void setLocalDocController(FXMLLocalDocumentController localDocController) {
		this.localDocController = localDocController;
	}
}
