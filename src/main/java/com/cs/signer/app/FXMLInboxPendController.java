/*
 * JavaFX controller for a dialog that lists the user's pending documents so that one can be chosen
 * for signing. initialize loads the row icons, binds the table columns to the docs list and starts
 * a retrieval service with this controller as its listener. onSuccess rebuilds the rows and keeps
 * the raw workflow list, while onFailure empties the table and shows the server's error. On
 * Select, the chosen row's id is matched against the kept workflows, the match is passed to the
 * main menu controller, and the dialog closes.
 */
package com.cs.signer.app;

import com.cs.bio.utils.ImageUtils;
import com.cs.countersign.entities.response.RetrieveDocWorkflowResponse;
import com.cs.countersign.entities.vo.DocumentWorkflowVo;
import com.cs.security.entities.response.ErrorResponse;
import com.cs.signer.entities.vo.CustomImage;
import com.cs.signer.entities.vo.DocumentColumnsVo;
import com.cs.signer.service.controller.IRetrieveDocWorkflowListener;
import com.cs.signer.service.controller.RetrieveDocInboxPendingFromServerServiceController;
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

public class FXMLInboxPendController implements Initializable, IRetrieveDocWorkflowListener {

    private static final Logger logger = Logger.getLogger(FXMLInboxPendController.class);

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
     * Row icons built in initialize. If loading fails they stay null, and rows are still built
     * around them.
     */
    protected Image imgClip;
    protected Image imgPdf;

    /**
     * Backing list of the table, set by tableDocs.setItems, so any change here redraws the rows.
     */
    private ObservableList<DocumentColumnsVo> docs = FXCollections.observableArrayList();

    /**
     * Workflows from the last successful response; each row's id points back into this list.
     */
    private List<DocumentWorkflowVo> listOfDocumentWorkflows = new ArrayList<DocumentWorkflowVo>();

    /**
     * Main menu controller that receives the chosen workflow. It must be set before a row is
     * selected, because onClickSelectButton calls it without a null check.
     */
    private FXMLMainMenuController controller = null;

    @FXML
    private void onClickSelectButton(ActionEvent event) {
        DocumentColumnsVo selectedItem = tableDocs.getSelectionModel().getSelectedItem();
        if (selectedItem != null) {
            for (DocumentWorkflowVo documentWorkflowVo : listOfDocumentWorkflows) {
                // Row ids are built with String.valueOf(id) in onSuccess, so parsing them back
                // restores the same number. For example, id 42 is stored as "42" and parsed back
                // to 42.
                if (documentWorkflowVo.getIdDocumentWorkflow() == Long.parseLong(selectedItem.getIdDocumentWorkflow())) {
                    controller.callDocInboxPending(documentWorkflowVo);
                    break;
                }
            }
            // The dialog closes once any row is selected, even if no workflow matched its id.
            Window wnd = btnSelect.getScene().getWindow();
            Stage stage = (Stage) wnd;
            stage.close();
        } else {
            labelStatus.setText("Favor selecionar um documento para assinatura");
            labelStatus.setVisible(true);
        }
    }

    @FXML
    private void onClickCancelButton(ActionEvent event) {
        Window wnd = btnCancel.getScene().getWindow();
        Stage stage = (Stage) wnd;
        stage.close();
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {

        //load images
        signProgress.setVisible(true);
        signProgress.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);

        labelStatus.setVisible(false);

        try {
            // Both icons are loaded as classpath resources and scaled to 16x16 so that they fit a
            // table row. A failure on either one is only logged.
            BufferedImage imgBuff = ImageIO.read(this.getClass().getResource("/META-INF/clip_32.png"));
            imgBuff = ImageUtils.resizeTrickForSquare(imgBuff, 16, 16);
            this.imgClip = com.cs.signer.utils.ImageUtils.convertToJFXImage(imgBuff);
            imgBuff = ImageIO.read(this.getClass().getResource("/META-INF/pdf-32.png"));
            imgBuff = ImageUtils.resizeTrickForSquare(imgBuff, 16, 16);
            this.imgPdf = com.cs.signer.utils.ImageUtils.convertToJFXImage(imgBuff);

        } catch (Exception ex) {
            logger.error(ex);
        }

        /*Seta os campos na tabela*/
        this.img.setCellValueFactory(new PropertyValueFactory<>("img"));
        // PropertyValueFactory looks up each name by reflection as a property method or getter on
        // DocumentColumnsVo, so these strings must match its members; if one does not, that column
        // shows empty cells.
        this.docName.setCellValueFactory(new PropertyValueFactory<>("docName"));
        this.docUserOwner.setCellValueFactory(new PropertyValueFactory<>("docUserOwner"));
        this.maxDate.setCellValueFactory(new PropertyValueFactory<>("maxDate"));

        tableDocs.setItems(this.docs);

        //Recupera os documentos para assinatura (Inbox pending)
        RetrieveDocInboxPendingFromServerServiceController retrieveDocInboxPendingFromServerServiceController = new RetrieveDocInboxPendingFromServerServiceController(this);
        // Until the service calls onSuccess or onFailure, the table stays empty and the progress
        // indicator keeps spinning.
        retrieveDocInboxPendingFromServerServiceController.start();

    }

    @Override
    public void onSuccess(RetrieveDocWorkflowResponse retrieveDocWorkflowResponse) {

        try {
            signProgress.setVisible(false);

            labelStatus.setVisible(true);
            labelStatus.setText("Escolha um documento para assinatura");

            // Removing every element of docs from docs clears the table before it is rebuilt, so
            // repeated responses do not pile up rows.
            this.docs.removeAll(this.docs);
            // If the response holds a null list, the loop below throws, the catch logs the error,
            // and the table stays empty.
            this.listOfDocumentWorkflows = retrieveDocWorkflowResponse.getListOfDocumentWorkflows();
            for (DocumentWorkflowVo documentWorkflowVo : this.listOfDocumentWorkflows) {
                DateTime maximumDate = new DateTime(documentWorkflowVo.getMaximumDate());
                // Document type id 1 gets the PDF icon; any other type gets the clip icon. The
                // deadline is stored as text in "dd/MM/yyyy HH:mm:ss" form.
                if (documentWorkflowVo.getDocumentVo().getDocumentTypeVo().getIdDocumentType() == 1L) {
                    this.docs.add(new DocumentColumnsVo(new CustomImage(new ImageView(this.imgPdf)), String.valueOf(documentWorkflowVo.getIdDocumentWorkflow()), documentWorkflowVo.getDocumentVo().getName(), documentWorkflowVo.getDocumentVo().getReference(), documentWorkflowVo.getUserIdentityVo().getName(), documentWorkflowVo.getDocumentVo().getUserIdentityVo().getName(), maximumDate.getTimestamp("dd/MM/yyyy HH:mm:ss")));
                } else {
                    this.docs.add(new DocumentColumnsVo(new CustomImage(new ImageView(this.imgClip)), String.valueOf(documentWorkflowVo.getIdDocumentWorkflow()), documentWorkflowVo.getDocumentVo().getName(), documentWorkflowVo.getDocumentVo().getReference(), documentWorkflowVo.getUserIdentityVo().getName(), documentWorkflowVo.getDocumentVo().getUserIdentityVo().getName(), maximumDate.getTimestamp("dd/MM/yyyy HH:mm:ss")));
                }
            }

            // These settings define how a column sorts when its header is clicked; nothing here
            // adds the columns to the table's sort order.
            this.docName.setSortable(true);
            this.docName.setSortType(TableColumn.SortType.ASCENDING);
            this.maxDate.setSortable(true);
            // The comparator reads the text back with the same pattern, so deadlines sort in time
            // order; plain string order would compare the day before the month and year.
            this.maxDate.setComparator(DateTime.comparator("dd/MM/yyyy HH:mm:ss"));
            this.maxDate.setSortType(TableColumn.SortType.DESCENDING);

        } catch (Exception ex) {
            logger.fatal(ex);
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(RetrieveDocWorkflowResponse retrieveDocWorkflowResponse) {
        //Trata os erros que são retornados do servidor
        try {
            signProgress.setVisible(false);
            labelStatus.setVisible(true);
            // Rows from any earlier success are cleared, so a failure never leaves a stale list on
            // screen.
            this.docs.removeAll(this.docs);

            if (retrieveDocWorkflowResponse != null) {
                List<ErrorResponse> listOfErrors = retrieveDocWorkflowResponse.getListErrorResponse();
                if (listOfErrors != null) {
                    for (ErrorResponse errorResponse : listOfErrors) {
                        // Each error overwrites the label, so only the last one in the list stays
                        // visible. A response with no errors leaves the label's earlier text.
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
