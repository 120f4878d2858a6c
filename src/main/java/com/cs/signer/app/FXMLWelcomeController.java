/*
 * Controller for a welcome window that shows a serial string and offers Cancel and Login buttons.
 * On initialize it reads a logo from the classpath into a JavaFX image kept as the window icon.
 * Login loads the login FXML into a new Stage carrying that icon, and only after that Stage is
 * shown does it close the welcome window. Cancel just closes the welcome window, and
 * showButtonLogin lets callers hide or show the Login button.
 */
package com.cs.signer.app;

import com.cs.signer.utils.ImageUtils;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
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
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

public class FXMLWelcomeController implements Initializable {

  /**
   * Gerando logs
   */
  private final static Logger logger = Logger.getLogger(FXMLWelcomeController.class);
  
  @FXML
  private Button btnCancel;
  @FXML
  private Button btnLogin;
  @FXML
  private Label labelSerial;
  
  protected Image icon;
  
  private boolean firstTimeToShow = true;
  
  
  @Override
  public void initialize(URL url, ResourceBundle rb) {
    try {
      BufferedImage imgBuff = ImageIO.read(getClass().getResource("/META-INF/logo.png"));
      this.icon = ImageUtils.convertToJFXImage(imgBuff);
      // Both steps share one try block that swallows every exception, so if the logo cannot be
      // read the serial label is never filled either.
      this.labelSerial.setText(CSSignerApp.getSerial());
    } catch (Exception ex) {}
  }    

  @FXML
  private void onClickCancelButton(ActionEvent event) {
    // The window hosting the button is taken to be a Stage; the cast throws otherwise.
    Window wnd = this.btnCancel.getScene().getWindow();
    Stage stage = (Stage) wnd;
    stage.close();
  }

  @FXML
  private void onClickLoginButton(ActionEvent event) {
    try {
      FXMLLoginController loginController = (FXMLLoginController) replaceSceneContent("/META-INF/FXMLLogin.fxml");
    } catch (Exception ex) {
      logger.fatal(ex);
      ex.printStackTrace();
      // the welcome window stays open when the login window did not open
      return;
    }
    Window wnd = this.btnCancel.getScene().getWindow();
    Stage stage = (Stage) wnd;
    stage.close();
  }
  
  public void showButtonLogin(boolean flag) {
      this.btnLogin.setVisible(flag);
  }
  
  /**
   * Abre uma nova janela com o conteúdo de fxml
   *
   * @param fxml CAminho e arquivo FXML que representa a interface de usuário
   * @return Controle do script Java
   * @throws Exception
   */
  private Initializable replaceSceneContent(String fxml) throws Exception {
    FXMLLoader loader = new FXMLLoader();
    // The content is read from this stream, while the location set below lets relative references
    // inside the FXML resolve against the file's URL.
    InputStream in = getClass().getResourceAsStream(fxml);
    loader.setBuilderFactory(new JavaFXBuilderFactory());
    loader.setLocation(getClass().getResource(fxml));
    AnchorPane page;
    try {
      page = loader.load(in);
    } finally {
      // Closing in finally releases the stream even when parsing fails.
      in.close();
    }
    Stage stage = new Stage();
    stage.setScene(new Scene(page));
    stage.getIcons().add(this.icon);
    stage.setTitle("CounterSign :: Identificação Inteligente");
    stage.show();
    // Returns whichever controller the FXML declares; the caller casts it to the login controller
    // type.
    return loader.getController();
  }
}
