/*
 * Fetches the user's document signatures from the server and lists them in a table. initialize
 * loads the row icons, binds the columns to DocumentColumnsVo properties, attaches the shared docs
 * list to the table and starts the retrieval service with this object as its listener. onSuccess
 * clears and rebuilds the rows from the response and stores the signatures in listOfDocumentSigns;
 * onFailure clears the rows and shows an error in the status label. The cancel button closes the
 * window.
 */
package com.cs.signer.app;

import com.cs.bio.utils.ImageUtils;
import com.cs.countersign.entities.response.RetrieveDocumentSignResponse;
import com.cs.countersign.entities.vo.DocumentSignVo;
import com.cs.security.entities.response.ErrorResponse;
import com.cs.signer.entities.vo.CustomImage;
import com.cs.signer.entities.vo.DocumentColumnsVo;
import com.cs.signer.service.controller.IRetrieveDocSignedListener;
import com.cs.signer.service.controller.RetrieveDocSignedFromServerServiceController;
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

public class FXMLSignedController
        implements Initializable, IRetrieveDocSignedListener {

    private static final Logger logger = Logger.getLogger(FXMLSignedController.class);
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
     * Icons scaled to 16 by 16 in initialize and shared by all rows; they stay null if loading
     * fails.
     */
    protected Image imgClip;
    protected Image imgPdf;
    
    /**
     * Backing list of the table; changes to it show up as row changes.
     */
    private ObservableList<DocumentColumnsVo> docs = FXCollections.observableArrayList();
    /**
     * Replaced by the signatures of each successful response.
     */
    private List<DocumentSignVo> listOfDocumentSigns = new ArrayList<>();
    /**
     * Null until setController is called.
     */
    private FXMLMainMenuController controller = null;

    /**
     * Clique no botão de ok.
     *
     * @param event Objeto de evento do clique do usuário.
     */
    @FXML
    private void onClickSelectButton(ActionEvent event) {
    }

    @FXML
    private void onClickCancelButton(ActionEvent event) {

        // Closing the Stage that holds this view ends it without notifying the main menu
        // controller.
        Window wnd = btnCancel.getScene().getWindow();
        Stage stage = (Stage) wnd;
        stage.close();

    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        // The spinner runs with no known end and the status label stays hidden until a callback
        // arrives.
        signProgress.setVisible(true);
        signProgress.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
        labelStatus.setVisible(false);

        try {
            // Any exception while loading, scaling or converting is logged below, and the icon
            // steps after the failing one are skipped.
            BufferedImage imgBuff = ImageIO.read(getClass().getResource("/META-INF/clip_32.png"));
            imgBuff = ImageUtils.resizeTrickForSquare(imgBuff, 16, 16);
            imgClip = com.cs.signer.utils.ImageUtils.convertToJFXImage(imgBuff);
            imgBuff = ImageIO.read(getClass().getResource("/META-INF/pdf-32.png"));
            imgBuff = ImageUtils.resizeTrickForSquare(imgBuff, 16, 16);
            imgPdf = com.cs.signer.utils.ImageUtils.convertToJFXImage(imgBuff);
        } catch (Exception ex) {
            logger.error(ex);
        }

        // These names are looked up on DocumentColumnsVo by reflection, so they must match its
        // property or getter names or the cells stay empty.
        img.setCellValueFactory(new PropertyValueFactory<DocumentColumnsVo, ImageView>("img"));
        docName.setCellValueFactory(new PropertyValueFactory<DocumentColumnsVo, String>("docName"));
        docUserOwner.setCellValueFactory(new PropertyValueFactory<DocumentColumnsVo, String>("docUserOwner"));
        maxDate.setCellValueFactory(new PropertyValueFactory<DocumentColumnsVo, String>("maxDate"));

        // Set before the service starts, so rows added in onSuccess appear without touching the
        // table again.
        tableDocs.setItems(docs);

        RetrieveDocSignedFromServerServiceController retrieveDocSignedFromServerServiceController
                = new RetrieveDocSignedFromServerServiceController(this);
        retrieveDocSignedFromServerServiceController.start();

    }

    @Override
    public void onSuccess(RetrieveDocumentSignResponse retrieveDocumentSignResponse) {

        try {

            signProgress.setVisible(false);
            // While hidden, the indicator is switched from indeterminate to a fixed zero.
            signProgress.setProgress(0);
            labelStatus.setVisible(true);
            labelStatus.setText("atualizado");
            // Removing the list from itself empties it, so each response replaces the rows instead
            // of adding to them.
            docs.removeAll(docs);

            listOfDocumentSigns = retrieveDocumentSignResponse.getListOfDocumentSigns();

            for (DocumentSignVo documentSignVo : listOfDocumentSigns) {
                
                // The maxDate column shows the signature's creation date as dd/MM/yyyy HH:mm:ss
                // text; the column's comparator sorts it in time order.
                DateTime creationDate = new DateTime(documentSignVo.getCreationDate());

                // Type id 1 of the signed document gets the PDF icon and any other id the clip
                // icon. Each row holds the signature id as text, the document's name and
                // reference, the signer's name, then the document owner's name, and the creation
                // date.
                if (documentSignVo.getDocumentVo().getDocumentTypeVo().getIdDocumentType() == 1) {
                    docs.add(new DocumentColumnsVo(new CustomImage(new ImageView(imgPdf)),
                            String.valueOf(documentSignVo.getIdDocumentSign()),
                            documentSignVo.getDocumentVo().getName(),
                            documentSignVo.getDocumentVo().getReference(),
                            documentSignVo.getUserIdentityVo().getName(),
                            documentSignVo.getDocumentVo().getUserIdentityVo().getName(),
                            creationDate.getTimestamp("dd/MM/yyyy HH:mm:ss")));
                } else {
                    docs.add(new DocumentColumnsVo(new CustomImage(new ImageView(imgClip)),
                            String.valueOf(documentSignVo.getIdDocumentSign()),
                            documentSignVo.getDocumentVo().getName(),
                            documentSignVo.getDocumentVo().getReference(),
                            documentSignVo.getUserIdentityVo().getName(),
                            documentSignVo.getDocumentVo().getUserIdentityVo().getName(),
                            creationDate.getTimestamp("dd/MM/yyyy HH:mm:ss")));
                }
            }

            // Setting a sort type does not reorder the rows; it sets the direction used once the
            // column is in the table's sort order, for instance after a header click.
            docName.setSortable(true);
            docName.setSortType(TableColumn.SortType.ASCENDING);
            maxDate.setSortable(true);
            // Plain string order would compare the day first, putting day 02 of a later month
            // before day 15 of an earlier one.
            maxDate.setComparator(DateTime.comparator("dd/MM/yyyy HH:mm:ss"));
            maxDate.setSortType(TableColumn.SortType.DESCENDING);

        } catch (Exception ex) {
            // An exception such as a null nested object stops the loop; rows added before it stay.
            logger.fatal(ex);
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(RetrieveDocumentSignResponse retrieveDocumentSignResponse) {

        try {

            signProgress.setVisible(false);
            labelStatus.setVisible(true);
            // Set first so this text remains when the error list is null or empty.
            labelStatus.setText("falha ao obter a lista de documentos");
            docs.removeAll(docs);

            // Null gets a generic message; otherwise each error overwrites the label in turn, so
            // only the last one stays visible.
            if (retrieveDocumentSignResponse != null) {

                List<ErrorResponse> listOfErrors = retrieveDocumentSignResponse.getListErrorResponse();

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

    public void setController(FXMLMainMenuController controller) {
        this.controller = controller;
    }

}
