/*
 * Starts the signer as a separate JVM and checks what it leaves behind. It must write a config
 * file under the temporary user.home and listen on ports 8082 and 8083. A second start must exit
 * with status 0 while the first keeps running. A second test loads each FXML view on the JavaFX
 * thread and reads the serial shown on the welcome view. CounterSignServicesTest also uses the
 * static helper startFx, so its behaviour matters beyond this class.
 */
package com.cs.signer.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cs.bio.commons.BioPlatform;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.control.Label;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The signer starts, writes its config, serves the local websocket and stays single.
 */
public class CSSignerAppStartTest {

	/**
	 * JUnit creates a new directory for each test, so every signer started here sees a fresh
	 * user.home.
	 */
	@TempDir
	Path home;

	/**
	 * The signer's own start command, with JavaFX on the module path, the Windows-MY stand-in and
	 * user.home in home.
	 */
	public static Process startSigner(Path home, String... args) throws Exception {
		// JavaFX jars are picked from the test class path by their file-name prefix, because the
		// child JVM needs them on the module path with the modules added explicitly.
		List<String> javafx = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			if (new File(entry).getName().startsWith("javafx-")) {
				javafx.add(entry);
			}
		}
		// The add-exports flags open the JDK's internal PKCS and X.509 packages to class-path
		// code, and the java.security.properties flag points the child at the security properties
		// file in stubs/.
		List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
				"--module-path", String.join(File.pathSeparator, javafx),
				"--add-modules", "javafx.controls,javafx.fxml,javafx.swing",
				"--add-exports", "java.base/sun.security.pkcs=ALL-UNNAMED",
				"--add-exports", "java.base/sun.security.x509=ALL-UNNAMED",
				"--add-exports", "java.base/sun.security.util=ALL-UNNAMED",
				"-Djava.security.properties=stubs/windows-my.security",
				"-Duser.home=" + home, "-cp", System.getProperty("java.class.path"),
				CSSignerApp.class.getName()));
		command.addAll(List.of(args));
		// Output and errors go to one log file in home, named with nanoTime so that each process
		// of a test writes its own file.
		return new ProcessBuilder(command).redirectErrorStream(true)
				.redirectOutput(home.resolve("signer-" + System.nanoTime() + ".log").toFile()).start();
	}

	/** Starts the JavaFX runtime once for the tests that open views. */
	public static void startFx() throws Exception {
		// Platform.startup throws IllegalStateException if the toolkit is already running from an
		// earlier test in this JVM; that case counts as started.
		CompletableFuture<Void> started = new CompletableFuture<>();
		try {
			Platform.startup(() -> started.complete(null));
		} catch (IllegalStateException alreadyStarted) {
			started.complete(null);
		}
		// If the start callback does not arrive within 30 seconds, get throws a TimeoutException
		// and the test fails.
		started.get(30, TimeUnit.SECONDS);
		// windows that tests close must not end the toolkit for the next test
		Platform.setImplicitExit(false);
	}

	/**
	 * Any successful TCP connect counts as listening; a refused or failed connect gives false.
	 */
	public static boolean listening(int port) {
		try (Socket socket = new Socket("localhost", port)) {
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	@Test
	void startWritesConfigServesWebsocketAndRefusesASecondCopy() throws Exception {
		// The lock is only taken where the libs folder exists, as on an installed machine.
		Path config = Files.createDirectories(home.resolve("AppData/Local/countersign/libs")).resolve("config.txt");
		Process first = startSigner(home);
		try {
			// Polls every 200 ms for up to 60 seconds until the config exists and both ports
			// accept connections; the asserts that follow report whichever part is missing.
			long end = System.currentTimeMillis() + 60000;
			while (!(Files.exists(config) && listening(8082) && listening(8083)) && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
			// A fresh start writes a single tag/value line, with N/A as the contract item number.
			assertEquals("contractItemNumber=N/A\n", Files.readString(config));
			assertTrue(listening(8082) && listening(8083));
			assertTrue(first.isAlive());

			Process second = startSigner(home);
			// The second copy must end within 30 seconds with status 0, and the first must still
			// be running afterwards.
			assertTrue(second.waitFor(30, TimeUnit.SECONDS), "a second copy must end at once");
			assertEquals(0, second.exitValue());
			assertTrue(first.isAlive());
		} finally {
			// destroyForcibly followed by waitFor makes sure the child is gone before JUnit
			// deletes the temporary directory it writes into.
			first.destroyForcibly().waitFor();
		}
	}

	@Test
	void welcomeShowsTheSerialAndEveryViewLoads() throws Exception {
		startFx();
		// The serial is set before the welcome view loads, so its label can show it.
		CSSignerApp.setSerial(BioPlatform.getSerial());

		CompletableFuture<String> serial = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				for (String view : new String[] { "Login", "LoginUserAndPassword", "Cert", "MainMenu", "InboxPend",
						"OutboxPend", "NotSigned", "Signed", "Document" }) {
					// Each view is the FXML file with the view's name under /META-INF; each must
					// load and must produce a controller.
					FXMLLoader loader = new FXMLLoader(CSSignerApp.class.getResource("/META-INF/FXML" + view + ".fxml"));
					loader.load();
					assertNotNull(loader.getController(), view);
				}
				Parent welcome = FXMLLoader.load(CSSignerApp.class.getResource("/META-INF/FXMLWelcome.fxml"));
				serial.complete(((Label) welcome.lookup("#labelSerial")).getText());
			} catch (Throwable ex) {
				// Failures on the FX thread, assertion errors included, complete the future
				// exceptionally, so get on the test thread fails instead of waiting out the
				// timeout.
				serial.completeExceptionally(ex);
			}
		});
		String shown = serial.get(30, TimeUnit.SECONDS);
		assertNotNull(shown);
		assertEquals(BioPlatform.getSerial(), shown);
	}
}
