/*
 * Runs a desktop signing helper. main takes a per-user single-instance file lock, installs
 * platform files, looks for a specific root certificate in the Windows root store and may run an
 * installer, loads saved settings, starts the Jetty server thread with a bundled keystore, copies
 * key=value arguments into static fields and then launches JavaFX. start shows a document window
 * or a briefly visible welcome window, adds a tray icon on the Swing thread, and polls the REST
 * service to refresh counters. All state is static and shared by the main, FX, Swing and timer
 * threads and by other classes through the accessors; callSigned ends the process.
 */
package com.cs.signer.app;

import com.cs.bio.commons.BioEnumPlatform;
import com.cs.bio.commons.BioPlatform;
import com.cs.countersign.entities.response.RetrieveInfoResponse;
import com.cs.signer.client.CounterSignAPIRestClient;
import com.cs.signer.service.signature.CRLCacheInit;
import com.cs.signer.utils.ImageUtils;
import com.cs.signer.websocket.CounterSignJettyServer;
import com.cs.signer.websocket.CounterSignJettyServerStarterThread;
import com.cs.util.encode.TAVFormat;

import java.awt.AWTException;
import java.awt.Font;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.fxml.JavaFXBuilderFactory;
import javafx.geometry.Rectangle2D;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class CSSignerApp extends Application {

	/**
	 * Logging goes through log4j; nearly every failure in this class is logged at fatal level and
	 * then swallowed, so startup carries on past it.
	 */
	private static final Logger logger = Logger.getLogger(CSSignerApp.class);

	/**
	 * Identity and document fields are filled from config.txt and command-line arguments in main.
	 * The polling timer reads them, and they can be changed later through the setters.
	 */
	protected static String userName;
	protected static String userCode;
	protected static String userEmail;
	protected static String userPassword;

	protected static String clientDocId;
	protected static String contractItemNumber;

	protected static String fileName;
	protected static String comments;
	protected static String signaturePolicyOid;
	protected static String commitmentTypeInd;
	protected static String documentRef;
	protected static String idDocumentWorkflow;

	/**
	 * Sent with every retrieve-info request. Nothing in this class sets it except
	 * setUserCertificate.
	 */
	protected static String userCertificate;
	/**
	 * Default algorithm names; the password dialog receives its algorithms as parameters instead.
	 */
	protected static String messageDigestAlg = "SHA-256";
	protected static String signatureAlg = "SHA256WithRSA";

	/**
	 * Default repository name returned by getRepos; only setRepos changes it.
	 */
	protected static String repos = "Microsoft";

	/**
	 * Default service endpoint. A svcUrl= argument replaces it with a host wrapped in the same
	 * scheme and REST path.
	 */
	protected static String svcUrl = "https://signing-service.example/countersign-rest/CounterSignAPIRest";

	//by token
	protected static boolean token = false;

	protected static String applicationCode;
	protected static String serial;

	/**
	 * Created on the Swing thread by addAppToTray and stays null until then, or for good if the
	 * tray is unsupported. displayMsgOnTray checks it for that reason.
	 */
	private static TrayIcon trayIcon;
	/**
	 * A non-daemon instance timer that runs the periodic retrieve-info poll scheduled in start.
	 */
	private Timer notificationTimer = new Timer();
	/**
	 * The primary stage handed to start; null before launch. showStage and the tray actions use
	 * it.
	 */
	private static Stage stage = null;
	private static FileLock instanceLock = null;

	/**
	 * Counts from the last successful poll. The next poll compares against them to decide whether
	 * documents are new, so they start at zero and the first non-zero poll always notifies.
	 */
	private static long totalOfPending = 0;
	private static long totalOfWaiting = 0;
	private static long totalOfNotSigned = 0;
	private static long totalOfSigned = 0;
	/**
	 * Registered by the main menu screen through setMainMenuController. Poll results and
	 * callUpdateInfo only reach the UI while it is set.
	 */
	private static FXMLMainMenuController mainMenuController = null;

	
	/*
	 * GUI
	 * (non-Javadoc)
	 * @see javafx.application.Application#start(javafx.stage.Stage)
	 */
	@Override
	public void start(Stage stage) throws Exception {
		// Stored before anything else so that showStage, the tray actions and getStage can reach
		// the primary stage.
		CSSignerApp.stage = stage;

		Parent root = FXMLLoader.load(getClass().getResource("/META-INF/FXMLWelcome.fxml"));

        // Without this, hiding the last window would end the FX runtime and leave the tray icon
        // unable to reopen it.
        Platform.setImplicitExit(false); 
        SwingUtilities.invokeLater(this::addAppToTray);
        // The transparent style is only allowed before the stage is first shown, so it must stay
        // ahead of any showStage call.
        CSSignerApp.stage.initStyle(StageStyle.TRANSPARENT);

		Scene scene = new Scene(root);

		// Icon loading failures are ignored; the window then just has no custom icon.
		try {
			//set around icon
			BufferedImage imgBuff = ImageIO.read(getClass().getResource("/META-INF/logo.png"));
			Image img = ImageUtils.convertToJFXImage(imgBuff);
			stage.getIcons().add(img);
		} catch (Exception ex) {
			//do nothing
		}

		CSSignerApp.stage.setTitle("CounterSign :: Assinador");
		CSSignerApp.stage.setScene(scene);
		// Any click on the welcome scene hides the window; it can be reopened from the tray.
		scene.setOnMouseClicked(event -> stage.hide());

		// A file name together with a contract item number opens the document screen in a new
		// stage from replaceSceneContent, and the primary welcome stage is never shown.
		if (CSSignerApp.fileName!=null && !CSSignerApp.fileName.isEmpty() &&
				CSSignerApp.contractItemNumber!=null && !CSSignerApp.contractItemNumber.isEmpty()) {

			FXMLDocumentController controller = (FXMLDocumentController)replaceSceneContent("/META-INF/FXMLDocument.fxml");

		} else if (! CSSignerApp.token) {

			// No document and not started by token: the welcome window is shown in the
			// bottom-right corner and hidden again after 5000 ms. The tray tip is sent from the FX
			// thread once it is hidden.
			showStage();

			Timer hideTimer = new Timer();
			hideTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					Platform.runLater(new Runnable() {
						@Override public void run() {
							stage.hide();

							CSSignerApp.displayMsgOnTray("CounterSign", "Você poderá abrir a qualquer "
									+ "momento clicando no ícone da barra de status do Windows");

						}
					});
				}
			}, 5000);

		}

		// First poll after 5000 ms, then every 15*60*1000 = 900000 ms, which is fifteen minutes.
		// The poll runs on the timer thread, so UI updates are posted with Platform.runLater.
		notificationTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				// A poll is made only when a client document id, user code and contract item
				// number are known; the id must also be non-empty.
				if (CSSignerApp.getClientDocId()!=null && !CSSignerApp.getClientDocId().isEmpty() &&
						CSSignerApp.getUserCode()!=null && CSSignerApp.getContractItemNumber()!=null) {

					RetrieveInfoResponse retrieveInfoResponse = CounterSignAPIRestClient.requestRetrieveInfo(CSSignerApp.getSvcUrl(), CSSignerApp.getApplicationCode(),
							CSSignerApp.getClientDocId(), CSSignerApp.getUserCode(), CSSignerApp.getContractItemNumber(), CSSignerApp.getUserCertificate());

					if (retrieveInfoResponse!=null && retrieveInfoResponse.isSuccess()) {

						// Notifies only on an increase. Example: a previous pending count of 2 and
						// a new one of 3 shows the tray message, while 3 followed by 1 shows
						// nothing but still stores 1.
						if (retrieveInfoResponse.getTotalOfPending() > totalOfPending ||
								retrieveInfoResponse.getTotalOfNotSigned() > totalOfNotSigned) {
							CSSignerApp.displayMsgOnTray("CounterSign", "Você possui novos documentos aguardando assinatura");
						}

						totalOfPending = retrieveInfoResponse.getTotalOfPending();
						totalOfWaiting = retrieveInfoResponse.getTotalOfWaiting();
						totalOfNotSigned = retrieveInfoResponse.getTotalOfNotSigned();
						totalOfSigned = retrieveInfoResponse.getTotalOfSigned();

						if (CSSignerApp.mainMenuController!=null) {
							Platform.runLater(new Runnable() {
								@Override
								public void run() {
									CSSignerApp.mainMenuController.setTotals();
								}
							});
						}

					}
				}

			}
		}, 5000, 15*60*1000);

	}

	/**
	 * Runs on the Swing thread because AWT tray objects are involved. Menu actions hop back to the
	 * FX thread with Platform.runLater before touching the stage.
	 */
	private void addAppToTray() {
        try {
            java.awt.Toolkit.getDefaultToolkit();
             
            // Without a system tray the app would have no way to be reopened once hidden, so the
            // FX runtime is ended instead.
            if (!SystemTray.isSupported()) {
                Platform.exit();
                return;
            }

            SystemTray tray = SystemTray.getSystemTray();

			BufferedImage image = ImageIO.read(getClass().getResource("/META-INF/logo-white.png"));

			// The logo is scaled into a 16x16 square before it becomes the tray image.
			BufferedImage bimage = com.cs.bio.utils.ImageUtils.resizeTrickForSquare(image, 16, 16);
			ImageIcon imageIconForUser = com.cs.bio.utils.ImageUtils.convertToImageIcon(bimage);

            trayIcon = new TrayIcon(imageIconForUser.getImage());
            // A double-click style action on the icon itself shows the window, just like the open
            // item.
            trayIcon.addActionListener(event -> Platform.runLater(this::showStage));

            MenuItem mainMenu = new MenuItem("CounterSign");
            MenuItem openItem = new MenuItem("Abrir");
            openItem.addActionListener(event -> Platform.runLater(this::showStage));

			// Font.decode(null) yields the default Dialog font; the bold copy marks the open item
			// as the main action.
			Font defaultFont = Font.decode(null);
			Font boldFont = defaultFont.deriveFont(Font.BOLD);

			openItem.setFont(boldFont);

            MenuItem exitItem = new MenuItem("Encerrar");
            // Exit removes the icon first, then stops FX and closes the stage. Errors are ignored
            // because either may already be gone, and System.exit ends the remaining non-daemon
            // threads such as the poll timer.
            exitItem.addActionListener( new ActionListener() {
                 public void actionPerformed(ActionEvent e) {
                	 tray.remove(trayIcon);
                     try {
                         Platform.exit();
                         stage.close();
                     } catch (Exception ex) {
                         // already closed
                     }
                     System.exit(0);
                 }
             });

            //setup the popup menu for the application
            final PopupMenu popup = new PopupMenu();
            popup.add(mainMenu);
            popup.addSeparator();
            popup.add(openItem);
            popup.add(exitItem);

            trayIcon.setPopupMenu(popup);
            tray.add(trayIcon);
            
        } catch (AWTException | IOException e) {
			logger.fatal(e);
        }
    }

	/**
	 * Does nothing before start has set the stage.
	 */
	private void showStage() {
        if (stage != null) {
            stage.show();
            stage.toFront();
            
            // Visual bounds leave out the taskbar. Positioning after show uses the stage's
            // laid-out size; for example, bounds ending at 1920x1040 and a 400x300 stage give
            // x=1520 and y=740.
            Rectangle2D visualBounds = Screen.getPrimary().getVisualBounds();
            stage.setX(visualBounds.getMaxX() - stage.getWidth());
            stage.setY(visualBounds.getMaxY() - stage.getHeight());
        }
    }

	/**
	 * Safe to call from any thread because the message is posted to the Swing thread. Before the
	 * tray icon exists the call does nothing, so such messages are lost.
	 */
	public static synchronized void displayMsgOnTray(String title, String message) {
		if (trayIcon!=null) {
			SwingUtilities.invokeLater(() -> trayIcon.displayMessage(title, message, TrayIcon.MessageType.INFO));
		}
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {

		// The order below matters: lock, platform files, root certificate, config, CRL, server
		// thread, arguments, then launch. Arguments are parsed after config.txt, so their values
		// override the saved ones.
		BioPlatform.configLog();
		
		try {

			BioPlatform bioPlatform = new BioPlatform();

			// The same per-user libs directory is used by readConfig and writeConfig. If it does
			// not exist, no single-instance check is made at all.
			String libsPath = bioPlatform.getUserHome()+ File.separator + "AppData" + File.separator + "Local" + File.separator + "countersign" + File.separator + "libs";
			File dirUserHomeLibs = new File(libsPath);

			if (dirUserHomeLibs.exists()) {

				String pathToInstall = dirUserHomeLibs.getAbsolutePath();

				logger.info("checking for a single instance app");

				// The file and its channel are never closed on success, and the lock is kept in
				// instanceLock so they are never collected either: the lock lasts as long as this
				// process. Closing them would release it and let a second copy start.
				RandomAccessFile randomFile = new RandomAccessFile(pathToInstall + File.separator + "single.class", "rw");
				FileChannel channel = randomFile.getChannel();

				// tryLock returns null when another process holds the lock, and this copy then
				// exits without starting anything.
				if ((instanceLock = channel.tryLock()) == null) {
					logger.info("already Running...");
					randomFile.close();
					System.exit(0);
					return;
				}
			}

		} catch (Exception e) {
			logger.fatal(e);
		}

		try {

			BioEnumPlatform platform = BioPlatform.getCurrentPlatform();

			BioPlatform.installRequiredFiles(platform, null);
			// Stored in the static serial field and exposed through getSerial.
			serial = BioPlatform.getSerial();

			logger.info("CounterSign: reach the serial number: "+serial);
			
		} catch (Exception e2) {
			logger.fatal(e2);
		}

		try {

			logger.info("Checking if the Root Certificate is installed");

			X509Certificate installedRoot = null;
			KeyStore keyStoreForCA = null;

			// This store type exists only on Windows; elsewhere getInstance throws, the outer
			// catch logs it, and the installer step is skipped.
			keyStoreForCA = KeyStore.getInstance("Windows-ROOT");

			keyStoreForCA.load(null, null);
			X509Certificate x509 = null;
			Enumeration<String> aliases = keyStoreForCA.aliases();

			while (aliases.hasMoreElements()) {
				String aliasFound = aliases.nextElement();
				x509 = (X509Certificate)keyStoreForCA.getCertificate(aliasFound);

				// Matched by substring of the subject name. The loop keeps going after a match, so
				// the last matching alias wins.
				if (x509.getSubjectDN().getName().contains("CN=CounterSign Certificate Authority Root v1")) {
					logger.info("CounterSign Certificate Authority Root v1 is installed already");
					installedRoot = x509;
				}
			}

			if (installedRoot==null) {

				logger.info("CounterSign Certificate Authority Root v1 is NOT installed");

				String platform = "Windows";

				BioPlatform sdkPlatform = new BioPlatform();

				if (sdkPlatform.getOsName().contains("Windows")) {
					platform = "Windows";
				} else {
					platform = "Other";
				}

				// The 32-bit installer is the default. x86 keeps it, any architecture containing
				// 64 switches to the 64-bit one, and others fall back to 32-bit.
				String installerFileName = "InstallCARoot32.exe";

				if (platform.equals("Windows")) {
					String osArch = System.getProperty("os.arch");
					if (osArch.equals("x86")){
						installerFileName = "InstallCARoot32.exe";
					} else if (osArch.contains("64") || osArch.equals("amd64")) {
						installerFileName = "InstallCARoot64.exe";
					}

					// Resolved against the working directory. The process is started but not
					// waited on, and its exit code is not checked.
					File installerFile = new File(installerFileName);
					String[] parameters;

					if (installerFile.exists()) {
						parameters = new String[] {installerFile.getAbsolutePath(), "/s", "csRoot.p7b", "ROOT", "icpInter.p7b", "CA" };

						try {
							Runtime.getRuntime().exec(parameters);
						} catch (Throwable ex) {

							ex.printStackTrace();
							logger.fatal(ex);

						}
					}
				}
			}

		}  catch (Exception e1) {

			logger.fatal(e1);

		}

		String appCode = "YOUR-APPLICATION-CODE";
		setApplicationCode( appCode );

		// An empty result covers a missing directory, a missing file and an empty file alike.
		String config = CSSignerApp.readConfig();
		if (! config.isEmpty()) {

			TAVFormat tavFormat = new TAVFormat(config);
			setContractItemNumber(tavFormat.get("contractItemNumber"));
			setUserEmail(tavFormat.get("userEmail"));
			setUserCode(tavFormat.get("userCode"));
			setClientDocId(tavFormat.get("clientDocId"));

		} else {
			// Writes a single contractItemNumber entry of N/A so later starts read a non-empty
			// config. When the directory is missing, writeConfig does nothing.
			TAVFormat tavFormat = new TAVFormat();
			tavFormat.add("contractItemNumber", "N/A");

			CSSignerApp.writeConfig(tavFormat.get());
		}

		// init CRL
		logger.info("initializing the CRL Mng");
		CRLCacheInit.init();

		logger.info("extracting the SSL keyStore");
		KeyStore keyStore = null;
		try {
			// Loaded from the classpath. If any step fails, keyStore may be null or left unloaded,
			// and it is still handed to the server thread below.
			InputStream stream = CSSignerApp.class.getResourceAsStream("/META-INF/countersignstore.jks");
			keyStore = KeyStore.getInstance("JKS");
			keyStore.load(stream, "none".toCharArray());

			X509Certificate x509 = null;
			PrivateKey privateKey = null;
			PublicKey publicKey = null;
			Certificate[] certificateChain = null;

			Enumeration<String> aliases = keyStore.aliases();
			// Stops at the first alias that has a private key; the values it finds stay local to
			// this block.
			while (aliases.hasMoreElements()) {
                String aliasFound = aliases.nextElement();
                x509 = (X509Certificate)keyStore.getCertificate(aliasFound);
                privateKey = (PrivateKey)keyStore.getKey(aliasFound,"none".toCharArray());
                
                if (privateKey != null) {
                    publicKey = x509.getPublicKey();
                    certificateChain = keyStore.getCertificateChain(aliasFound);
                    break;
                }
            }

		} catch (NoSuchAlgorithmException e) {
			logger.fatal(e);
		} catch (IOException e) {
			logger.fatal(e);
		} catch (CertificateException e) {
			logger.fatal(e);
		} catch (KeyStoreException e) {
			logger.fatal(e);
		} catch (UnrecoverableKeyException e) {
			logger.fatal(e);
		}

		// The server starts on its own thread before launch, which blocks main until the FX
		// application ends.
		CounterSignJettyServerStarterThread process = new CounterSignJettyServerStarterThread(keyStore);
		Thread t = new Thread(process);
		t.start();

		// Each argument is tested for every key, and the value runs from just after key= to the
		// end. The offset added to pos is the length of that key plus the equals sign; for
		// example, fileName=a.pdf gives pos 0 and substring(9), which is a.pdf.
		for (int i = 0; i < args.length; i++) {

			String param = args[i];
			
			if (param.contains("svcUrl")) {
				int pos = param.indexOf("svcUrl=");
				if (pos >= 0) {
					// svcUrl= is 7 characters. An argument svcUrl=host yields the https scheme,
					// then host, then the fixed REST path.
					svcUrl = param.substring(pos+7, param.length());
					svcUrl = "https://"+svcUrl+"/countersign-rest/CounterSignAPIRest";
				}
			}
			
			if (param.contains("fileName")) {
				int pos = param.indexOf("fileName=");
				if (pos >= 0) {
					fileName = param.substring(pos+9, param.length());
				}
			}
			if (param.contains("userName")) {
				int pos = param.indexOf("userName=");
				if (pos >= 0) {
					userName = param.substring(pos+9, param.length());
				}
			}
			if (param.contains("userCode")) {
				int pos = param.indexOf("userCode=");
				if (pos >= 0) {
					userCode = param.substring(pos+9, param.length());
				}
			}
			if (param.contains("clientDocId")) {
				int pos = param.indexOf("clientDocId=");
				if (pos >= 0) {
					clientDocId = param.substring(pos+12, param.length());
				}
			}
			if (param.contains("comments")) {
				int pos = param.indexOf("comments=");
				if (pos >= 0) {
					comments = param.substring(pos+9, param.length());
				}
			}
			if (param.contains("contractItemNumber")) {
				int pos = param.indexOf("contractItemNumber=");
				if (pos >= 0) {
					contractItemNumber = param.substring(pos+19, param.length());
				}
			}
			if (param.contains("documentRef")) {
				int pos = param.indexOf("documentRef=");
				if (pos >= 0) {
					documentRef = param.substring(pos+12, param.length());
				}
			}
			if (param.contains("commitmentTypeInd")) {
				int pos = param.indexOf("commitmentTypeInd=");
				if (pos >= 0) {
					commitmentTypeInd = param.substring(pos+18, param.length());
				}
			}
			if (param.contains("idDocumentWorkflow")) {
				int pos = param.indexOf("idDocumentWorkflow=");
				if (pos >= 0) {
					idDocumentWorkflow = param.substring(pos+19, param.length());
				}
			}
			if (param.contains("signaturePolicyOid")) {
				int pos = param.indexOf("signaturePolicyOid=");
				if (pos >= 0) {
					signaturePolicyOid = param.substring(pos+19, param.length());
				}
			}
			if (param.contains("token")) {
				// Only the literal token=true sets the flag, and nothing here clears it.
				int pos = param.indexOf("token=true");
				if (pos >= 0) {
					token = true;
				}
			}
			if (param.contains("applicationCode")) {
				int pos = param.indexOf("applicationCode=");
				if (pos >= 0) {
					setApplicationCode(param.substring(pos+16, param.length()));
				}
			}
			
		}

		launch(args);
	}

	/**
	 * synchronized on the class, so a read cannot overlap writeConfig within this process. Every
	 * failure path returns an empty string.
	 */
	public static synchronized String readConfig() {
		FileInputStream fis = null;

		try {

			BioPlatform sdkPlatform = new BioPlatform();

			String libsPath = sdkPlatform.getUserHome()+ File.separator + "AppData" + File.separator + "Local" + File.separator + "countersign" + File.separator + "libs";
			File dirUserHome = new File(libsPath);

			if (!dirUserHome.exists()) {
				return "";
			}

			String pathToInstall = dirUserHome.getAbsolutePath();

			fis = new FileInputStream(pathToInstall + File.separator + "config.txt");

			// The whole file is read in one call sized by available(). Decoding uses the platform
			// default charset, which writeConfig also uses when encoding.
			if (fis.available()>0) {
				byte[] buffer = new byte[fis.available()];
				fis.read(buffer);

				return new String(buffer);
			} else {
				return "";
			}

		} catch (FileNotFoundException e) {
			logger.fatal(e);
		} catch (IOException e) {
			logger.fatal(e);
		} finally {

			if (fis!=null) {
				try {
					fis.close();
				} catch (IOException e) {
					logger.fatal(e);
				}
			}
		}

		return "";
	}

	/**
	 * Overwrites config.txt in full with the given text. Does nothing when the per-user directory
	 * is missing, and only logs I/O errors.
	 */
	public static synchronized void writeConfig(String config) {
		FileOutputStream fos = null;

		try {

			BioPlatform sdkPlatform = new BioPlatform();

			String libsPath = sdkPlatform.getUserHome() + File.separator + "AppData" + File.separator + "Local" + File.separator + "countersign" + File.separator + "libs";
			File dirUserHome = new File(libsPath);

			if (!dirUserHome.exists()) {
				return;
			}

			String pathToInstall = dirUserHome.getAbsolutePath();

			fos = new FileOutputStream(pathToInstall + File.separator + "config.txt");
			fos.write(config.getBytes());

		} catch (FileNotFoundException e) {
			logger.fatal(e);
		} catch (IOException e) {
			logger.fatal(e);
		} finally {

			if (fos!=null) {
				try {
					fos.close();
				} catch (IOException e) {
					logger.fatal(e);
				}
			}
		}
	}

	/**
	 * Forwards to the main menu on the FX thread; without a registered menu controller the call
	 * does nothing.
	 */
	public static synchronized void callUpdateInfo() {
		if (CSSignerApp.mainMenuController!=null) {

			if (CSSignerApp.mainMenuController!=null) {

				Platform.runLater(new Runnable() {

					@Override
					public void run() {
						CSSignerApp.
						mainMenuController.callUpdateInfo();
					}

				});
			}
		}
	}

	/**
	 * Callable from any thread. The dialog opens in a new stage on the FX thread, and its
	 * parameters are set only after the FXML has loaded and the window is shown.
	 */
	public static synchronized void callPasswordDialog(String action, int tabId, String dataB64, String messageDigestInHex, String thumbprint, String messageDigestAlg, String signatureAlg) {
		Platform.runLater(new Runnable() {

			@Override
			public void run() {
				try {
					FXMLDevicePasswordController devicePasswordController;
					devicePasswordController = (FXMLDevicePasswordController) CSSignerApp.
											replaceSceneContent("/META-INF/FXMLDevicePassword.fxml");

					devicePasswordController.setParams(action, tabId, dataB64, messageDigestInHex,
														thumbprint, messageDigestAlg, signatureAlg);

				} catch (Throwable ex) {
					logger.fatal(ex);
				}
			}

		});
	}

	/**
	 * Runs entirely on the FX thread and ends with System.exit(0), so nothing after a call to it
	 * should be expected to run.
	 */
	public static synchronized void callSigned(String title, String message) {
		Platform.runLater(new Runnable() {

			@Override
			public void run() {
				try {

					logger.info("calling after sign for closing the app");

					CSSignerApp.displayMsgOnTray(title, message);
					// The server is stopped before the companion program is started.
					CounterSignJettyServer.stop();

					String platform = "Windows";

					BioPlatform sdkPlatform = new BioPlatform();

					if (sdkPlatform.getOsName().contains("Windows")) {
						platform = "Windows";
					} else {
						platform = "Other";
					}

					// An exe is chosen on Windows and a jar elsewhere, looked up in the working
					// directory. The companion is passed token=true, and a missing file is simply
					// skipped.
					String companionFileName = "CSSignerChrome.exe";

					if (platform.equals("Windows")) {
						companionFileName = "CSSignerChrome.exe";
					} else {
						companionFileName = "CSSignerChrome.jar";
					}

					File companionFile = new File(companionFileName);
					String[] parameters;

					if (companionFile.exists()) {
						// A jar is run by this program's own java.
						parameters = platform.equals("Windows") ? new String[] { companionFile.getAbsolutePath(), "token=true" }
								: new String[] { System.getProperty("java.home") + "/bin/java", "-jar", companionFile.getAbsolutePath(), "token=true" };

						try {
							Runtime.getRuntime().exec(parameters);
						} catch (Throwable ex) {

							ex.printStackTrace();
						}
					}

					// The FX thread is blocked for 2000 ms. During that time the queued tray
					// message and the companion process get time to run before System.exit ends
					// this JVM.
					Thread.sleep(2000);

					System.exit(0);

				} catch (Throwable ex) {
					logger.fatal(ex);
				}
			}

		});
	}

	/**
	 * Each call creates and shows a new stage and leaves the primary stage untouched. The location
	 * is set so that relative references inside the FXML resolve, and the controller is returned
	 * for the caller to cast.
	 */
	private static Initializable replaceSceneContent(String fxml) throws Exception {
		FXMLLoader loader = new FXMLLoader();
		InputStream in = CSSignerApp.class.getResourceAsStream(fxml);
		loader.setBuilderFactory(new JavaFXBuilderFactory());
		loader.setLocation(CSSignerApp.class.getResource(fxml));
		AnchorPane page;

		try {
			page = loader.load(in);
		} finally {
			// The resource stream is closed whether or not loading succeeds.
			in.close();
		}

		Stage stage = new Stage();
		stage.setScene(new Scene(page));

		try {
			//set around icon
			BufferedImage imgBuff = ImageIO.read(CSSignerApp.class.getResource("/META-INF/logo.png"));
			Image img = ImageUtils.convertToJFXImage(imgBuff);
			stage.getIcons().add(img);
		} catch (Exception ex) {
			//do nothing
		}

		stage.setTitle("CounterSign :: Assinador");
		stage.show();

		return loader.getController();
	}

	/**
	 * The accessors below read and write the shared static fields without synchronization,
	 * although the main, FX, Swing and timer threads all use them.
	 */
	public static String getUserName() {
		return userName;
	}

	public static void setUserName(String userName) {
		CSSignerApp.userName = userName;
	}

	public static String getUserCode() {
		return userCode;
	}

	public static void setUserCode(String userCode) {
		CSSignerApp.userCode = userCode;
	}

	public static String getFileName() {
		return fileName;
	}

	public static void setFileName(String fileName) {
		CSSignerApp.fileName = fileName;
	}

	public static String getComments() {
		return comments;
	}

	public static void setComments(String comments) {
		CSSignerApp.comments = comments;
	}

	public static String getCommitmentTypeInd() {
		return commitmentTypeInd;
	}

	public static void setCommitmentTypeInd(String commitmentTypeInd) {
		CSSignerApp.commitmentTypeInd = commitmentTypeInd;
	}

	public static String getMessageDigestAlg() {
		return messageDigestAlg;
	}

	public static void setMessageDigestAlg(String messageDigestAlg) {
		CSSignerApp.messageDigestAlg = messageDigestAlg;
	}

	public static String getSignatureAlg() {
		return signatureAlg;
	}

	public static void setSignatureAlg(String signatureAlg) {
		CSSignerApp.signatureAlg = signatureAlg;
	}

	public static String getRepos() {
		return repos;
	}

	public static void setRepos(String repos) {
		CSSignerApp.repos = repos;
	}

	public static String getContractItemNumber() {
		return contractItemNumber;
	}

	public static void setContractItemNumber(String contractItemNumber) {
		CSSignerApp.contractItemNumber = contractItemNumber;
	}

	public static String getSvcUrl() {
		return svcUrl;
	}

	public static void setSvcUrl(String svcUrl) {
		CSSignerApp.svcUrl = svcUrl;
	}

	public static String getDocumentRef() {
		return documentRef;
	}

	public static void setDocumentRef(String documentRef) {
		CSSignerApp.documentRef = documentRef;
	}

	public static String getClientDocId() {
		return clientDocId;
	}

	public static void setClientDocId(String clientDocId) {
		CSSignerApp.clientDocId = clientDocId;
	}

	public static String getIdDocumentWorkflow() {
		return idDocumentWorkflow;
	}

	public static void setIdDocumentWorkflow(String idDocumentWorkflow) {
		CSSignerApp.idDocumentWorkflow = idDocumentWorkflow;
	}

	public static String getSignaturePolicyOid() {
		return signaturePolicyOid;
	}

	public static void setSignaturePolicyOid(String signaturePolicyOid) {
		CSSignerApp.signaturePolicyOid = signaturePolicyOid;
	}

	public static String getApplicationCode() {
		return applicationCode;
	}

	public static void setApplicationCode(String applicationCode) {
		CSSignerApp.applicationCode = applicationCode;
	}

	public static String getSerial() {
		return serial;
	}

	public static void setSerial(String serial) {
		CSSignerApp.serial = serial;
	}

	public static String getUserEmail() {
		return userEmail;
	}

	public static void setUserEmail(String userEmail) {
		CSSignerApp.userEmail = userEmail;
	}

	public static String getUserPassword() {
		return userPassword;
	}

	public static void setUserPassword(String userPassword) {
		CSSignerApp.userPassword = userPassword;
	}

	public static long getTotalOfPending() {
		return totalOfPending;
	}

	public static void setTotalOfPending(long totalOfPending) {
		CSSignerApp.totalOfPending = totalOfPending;
	}

	public static long getTotalOfWaiting() {
		return totalOfWaiting;
	}

	public static void setTotalOfWaiting(long totalOfWaiting) {
		CSSignerApp.totalOfWaiting = totalOfWaiting;
	}

	public static long getTotalOfNotSigned() {
		return totalOfNotSigned;
	}

	public static void setTotalOfNotSigned(long totalOfNotSigned) {
		CSSignerApp.totalOfNotSigned = totalOfNotSigned;
	}

	public static long getTotalOfSigned() {
		return totalOfSigned;
	}

	public static void setTotalOfSigned(long totalOfSigned) {
		CSSignerApp.totalOfSigned = totalOfSigned;
	}

	public static FXMLMainMenuController getMainMenuController() {
		return mainMenuController;
	}

	/**
	 * Registering a controller lets later polls and callUpdateInfo refresh it; passing null turns
	 * those updates off.
	 */
	public static void setMainMenuController(FXMLMainMenuController mainMenu) {
		CSSignerApp.mainMenuController = mainMenu;
	}

	public static String getUserCertificate() {
		return userCertificate;
	}

	public static void setUserCertificate(String userCertificate) {
		CSSignerApp.userCertificate = userCertificate;
	}

	/**
	 * Returns the primary stage, which is null until start runs.
	 */
	public static Stage getStage() {
		return stage;
	}

	/**
	 * Packs an int into four bytes, least significant first. For example, 258 (0x0102) becomes 2,
	 * 1, 0, 0 and -1 becomes four 0xff bytes.
	 */
	private static byte[] intToBytes(int length) {
		byte[] bytes = new byte[4];
		bytes[0] = (byte) (length & 0xff);
		bytes[1] = (byte) ((length >> 8) & 0xff);
		bytes[2] = (byte) ((length >> 16) & 0xff);
		bytes[3] = (byte) ((length >> 24) & 0xff);

		return bytes;
	}

}
