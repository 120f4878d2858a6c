/*
 * Fetches the documents the server reports as not yet signed, lists them in a table and passes the
 * one the user picks to the main menu controller. initialize loads the row icons, binds the
 * columns to DocumentColumnsVo properties, attaches the shared docs list to the table and then
 * starts the retrieval service with this object as its listener. onSuccess rebuilds the rows and
 * keeps the raw documents in listOfDocuments, while onFailure clears the rows and shows the error.
 * The select button matches the chosen row back to one of those raw documents, so setController
 * must be called before it is clicked.
 */
package com.cs.signer.app;

import com.cs.bio.utils.ImageUtils;
import com.cs.countersign.entities.response.RetrieveDocumentResponse;
import com.cs.countersign.entities.vo.DocumentVo;
import com.cs.security.entities.response.ErrorResponse;
import com.cs.signer.entities.vo.CustomImage;
import com.cs.signer.entities.vo.DocumentColumnsVo;
import com.cs.signer.service.controller.IRetrieveDocumentListener;
import com.cs.signer.service.controller.RetrieveDocNotSignedFromServerServiceController;
import com.cs.util.date.DateTime;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

public class FXMLNotSignedController
        implements Initializable, IRetrieveDocumentListener {

    private static final Logger logger = Logger.getLogger(FXMLNotSignedController.class);
    @FXML
    private Label labelStatus;
    @FXML
    private Button btnSelect;
    @FXML
    private Button btnCancel;
    @FXML
    private ProgressIndicator signProgress;
    @FXML
    private TableView<DocumentColumnsVo> tableDocs;
    @FXML
    private TableColumn<DocumentColumnsVo, ImageView> img;
    @FXML
    private TableColumn<DocumentColumnsVo, String> docName;
    @FXML
    private TableColumn<DocumentColumnsVo, String> docUserOwner;
    @FXML
    private TableColumn<DocumentColumnsVo, String> maxDate;

    /**
     * Icons scaled to 16 by 16 in initialize and shared by every row built later; they stay null
     * if loading fails.
     */
    protected Image imgClip;
    protected Image imgPdf;
    
    /**
     * Backing list given to the table in initialize, so adding or clearing entries here changes
     * the rows shown.
     */
    private ObservableList<DocumentColumnsVo> docs = FXCollections.observableArrayList();
    /**
     * Raw documents from the last successful response; onSuccess replaces it and the select button
     * searches it by id.
     */
    private List<DocumentVo> listOfDocuments = new ArrayList<>();
    private FXMLMainMenuController controller = null;

    /**
     * Clique no botão de ok.
     *
     * @param event Objeto de evento do clique do usuário.
     */
    @FXML
    private void onClickSelectButton(ActionEvent event) {

        // Null when no row is selected, which leads to the status message below instead of closing
        // the window.
        DocumentColumnsVo selectedItem = tableDocs.getSelectionModel().getSelectedItem();

        if (selectedItem != null) {

            for (DocumentVo documentVo : listOfDocuments) {
                // The row's id text is parsed as a long, so a non-numeric value throws
                // NumberFormatException. The first document with that id is passed on and the loop
                // stops, so with duplicate ids only the earliest one in the list is used.
                if (documentVo.getIdDocument() == Long.parseLong(selectedItem.getIdDocumentWorkflow())) {
                    controller.callDocNotSigned(documentVo);
                    break;
                }
            }

            // The window closes once a row is selected, even if no document matched and nothing
            // was passed on.
            Window wnd = btnSelect.getScene().getWindow();
            Stage stage = (Stage) wnd;
            stage.close();

        } else {

            labelStatus.setText("Favor selecionar um documento para assinatura");
            labelStatus.setVisible(true);

        }
    }

    /**
     * Clique no botão de cancelar.
     *
     * @param event Objeto de evento do clique do usuário.
     */
    @FXML
    private void onClickCancelButton(ActionEvent event) {

        Window wnd = btnCancel.getScene().getWindow();
        Stage stage = (Stage) wnd;
        stage.close();

    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        signProgress.setVisible(true);
        signProgress.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
        labelStatus.setVisible(false);

        try {
            // Any exception while loading, scaling or converting is logged below; the icon steps
            // after the failing one are skipped, so imgClip or imgPdf can stay null.
            BufferedImage imgBuff = ImageIO.read(getClass().getResource("/META-INF/clip_32.png"));
            imgBuff = ImageUtils.resizeTrickForSquare(imgBuff, 16, 16);
            imgClip = com.cs.signer.utils.ImageUtils.convertToJFXImage(imgBuff);
            imgBuff = ImageIO.read(getClass().getResource("/META-INF/pdf-32.png"));
            imgBuff = ImageUtils.resizeTrickForSquare(imgBuff, 16, 16);
            imgPdf = com.cs.signer.utils.ImageUtils.convertToJFXImage(imgBuff);
        } catch (Exception ex) {
            logger.error(ex);
        }
        
        // Each factory finds the named property on DocumentColumnsVo by reflection, through a
        // property method or a getter, so these strings must match its member names; a mismatch
        // leaves the cells empty instead of failing.
        img.setCellValueFactory(new PropertyValueFactory<DocumentColumnsVo, ImageView>("img"));
        docName.setCellValueFactory(new PropertyValueFactory<DocumentColumnsVo, String>("docName"));
        docUserOwner.setCellValueFactory(new PropertyValueFactory<DocumentColumnsVo, String>("docUserOwner"));
        maxDate.setCellValueFactory(new PropertyValueFactory<DocumentColumnsVo, String>("maxDate"));

        // Binding the list before the service starts lets rows added later in onSuccess appear
        // without touching the table again.
        tableDocs.setItems(docs);

        RetrieveDocNotSignedFromServerServiceController retrieveDocNotSignedFromServerServiceController
                = new RetrieveDocNotSignedFromServerServiceController(this);
        retrieveDocNotSignedFromServerServiceController.start();

    }

    @Override
    public void onSuccess(RetrieveDocumentResponse retrieveDocumentResponse) {

        try {

            signProgress.setVisible(false);
            labelStatus.setVisible(true);
            labelStatus.setText("Escolha um documento para assinatura");
            // Removing the list from itself empties it, so a repeated response replaces the rows
            // instead of adding to them.
            docs.removeAll(docs);

            listOfDocuments = retrieveDocumentResponse.getListOfDocuments();

            for (DocumentVo documentVo : listOfDocuments) {
                
                // Shown as dd/MM/yyyy HH:mm:ss text; the column's comparator sorts it in time order.
                DateTime lastUpdate = new DateTime(documentVo.getLastUpdate());
                
                // Type id 1 gets the PDF icon and any other id the clip icon, e.g. 1 gives imgPdf
                // and 2 gives imgClip; otherwise both branches build the same row, with the
                // owner's name in both name arguments.
                if (documentVo.getDocumentTypeVo().getIdDocumentType() == 1) {
                    docs.add(new DocumentColumnsVo(new CustomImage(new ImageView(imgPdf)),
                            String.valueOf(documentVo.getIdDocument()),
                            documentVo.getName(),
                            documentVo.getReference(),
                            documentVo.getUserIdentityVo().getName(),
                            documentVo.getUserIdentityVo().getName(),
                            lastUpdate.getTimestamp("dd/MM/yyyy HH:mm:ss")));
                } else {
                    docs.add(new DocumentColumnsVo(new CustomImage(new ImageView(imgClip)),
                            String.valueOf(documentVo.getIdDocument()),
                            documentVo.getName(),
                            documentVo.getReference(),
                            documentVo.getUserIdentityVo().getName(),
                            documentVo.getUserIdentityVo().getName(),
                            lastUpdate.getTimestamp("dd/MM/yyyy HH:mm:ss")));
                }
            }

            // Setting a sort type does not reorder the rows by itself; it sets the direction used
            // once the column is in the table's sort order, such as after the user clicks its
            // header.
            docName.setSortable(true);
            docName.setSortType(TableColumn.SortType.ASCENDING);
            maxDate.setSortable(true);
            // Plain string order would compare the day first, putting day 02 of a later month
            // before day 15 of an earlier one.
            maxDate.setComparator(DateTime.comparator("dd/MM/yyyy HH:mm:ss"));
            maxDate.setSortType(TableColumn.SortType.DESCENDING);

        } catch (Exception ex) {
            // An exception, such as a null nested object in a document, stops the loop; rows added
            // before it stay in the table.
            logger.fatal(ex);
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(RetrieveDocumentResponse retrieveDocumentResponse) {

        try {

            signProgress.setVisible(false);
            labelStatus.setVisible(true);
            docs.removeAll(docs);

            // Null gets a generic message; otherwise each error overwrites the label in turn, so
            // only the last one stays visible, and a null or empty error list leaves the label
            // text unchanged.
            if (retrieveDocumentResponse != null) {

                List<ErrorResponse> listOfErrors = retrieveDocumentResponse.getListErrorResponse();

                if (listOfErrors != null) {
                    for (ErrorResponse errorResponse : listOfErrors) {
                        labelStatus.setText(errorResponse.getError());
                    }
                }

            } else {

                labelStatus.setText("Ocorreu um erro ao recuperar as informações");

            }

        } catch (Exception ex) {
            logger.fatal(ex);
            ex.printStackTrace();
        }
    }

    public FXMLMainMenuController getController() {
        return controller;
    }

    /**
     * Must be set before the select button is used, since a matching document is handed to this
     * controller there.
     */
    public void setController(FXMLMainMenuController controller) {
        this.controller = controller;
    }

}
