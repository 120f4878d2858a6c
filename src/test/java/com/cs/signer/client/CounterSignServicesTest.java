/*
 * Tests the REST clients, the login controller and the JavaFX views against a ServicesStub that is
 * started from stubs/data on port 443 before each test and stopped after it. store runs once: it
 * sorts the two key entries of the Microsoft store into anaThumbprint and brunoThumbprint by
 * subject CN and creates a credential to get anaCode. The tests check the counters returned by
 * requestRetrieveInfo, the document lists, and the signing sequence. In that sequence findDocument
 * returns signed attributes and a PDF, the attributes are signed with DigitalSignPkcs1Action, and
 * the result is sent back through envelopeSignData. Tests that need CSSignerApp's static settings
 * set them themselves.
 */
package com.cs.signer.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cs.billing.entities.response.RetrieveContractItemsResponse;
import com.cs.billing.service.vo.ProductVo;
import com.cs.countersign.entities.response.DigitalSignaturePrepareResponseExt;
import com.cs.countersign.entities.response.RetrieveDocWorkflowResponse;
import com.cs.countersign.entities.response.RetrieveDocumentResponse;
import com.cs.countersign.entities.response.RetrieveDocumentSignResponse;
import com.cs.countersign.entities.response.RetrieveInfoResponse;
import com.cs.countersign.entities.vo.DocumentWorkflowVo;
import com.cs.ipm.ws.rest.vo.IpmLoginResponse;
import com.cs.security.entities.response.DigitalSignatureSignDataResponse;
import com.cs.signer.app.CSSignerApp;
import com.cs.signer.app.CSSignerAppStartTest;
import com.cs.signer.app.FXMLDocumentController;
import com.cs.signer.core.CertificateDto;
import com.cs.signer.core.DigitalSignAction;
import com.cs.signer.core.DigitalSignPkcs1Action;
import com.cs.signer.core.RetrieveCertificatesAction;
import com.cs.signer.entities.vo.DocumentColumnsVo;
import com.cs.signer.entities.vo.LoginInfo;
import com.cs.signer.service.controller.ILoginListener;
import com.cs.signer.service.controller.LoginFromServerServiceController;
import com.cs.stubs.ServicesStub;

import java.io.File;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.stage.Stage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import sun.security.pkcs.PKCS7;

/**
 * Login, counters, document lists and signing against the services stand-in of stubs/ (a fresh
 * copy of its data for each test), reached as the signer reaches it: by the hosts file and trust
 * store of the test's settings.
 */
class CounterSignServicesTest {

	static final String APP = "Kq3vZ8rT1mW5yB7nL2pD9sF4hJ6gX0cA";
	static final String CLIENT = "11222333000144";
	/**
	 * Read once from CSSignerApp when the class loads, so every call in these tests goes to the
	 * same service URL.
	 */
	static final String SVC = CSSignerApp.getSvcUrl();
	static final String ANA = "ana.silva@example.com";

	static String anaCode;
	static Map<String, CertificateDto> certificates;
	static String anaThumbprint, brunoThumbprint;

	ServicesStub stub;

	@BeforeAll
	static void store() {
		RetrieveCertificatesAction action = new RetrieveCertificatesAction("Microsoft");
		assertTrue(action.run());
		certificates = action.getMapOfCertificates();
		// Every entry whose CN is not the first name goes into brunoThumbprint, so with more than
		// two entries the last one visited wins.
		for (Map.Entry<String, CertificateDto> entry : certificates.entrySet()) {
			if (entry.getValue().getSubjectCn().equals("Ana Silva")) {
				anaThumbprint = entry.getKey();
			} else {
				brunoThumbprint = entry.getKey();
			}
		}
		// The user code is fetched once here and reused by every test as anaCode.
		anaCode = CounterSignAPIRestClient.createCredential(APP, ANA, "ana-2026", null).getUserCode();
	}

	@BeforeEach
	void startStub() throws Exception {
		// A new stub is started for each test, so changes made by signing, such as documents moved
		// between lists, do not carry over to the next test.
		stub = new ServicesStub(new File("stubs/data"), 443);
		stub.start();
	}

	@AfterEach
	void stopStub() {
		stub.stop();
	}

	/** Logs in through the login controller the login windows use. */
	static IpmLoginResponse login(LoginInfo loginInfo, boolean expectSuccess) throws Exception {
		// The JavaFX runtime is started before the controller, which is started from this test
		// thread and reports through the listener.
		CSSignerAppStartTest.startFx();
		CompletableFuture<IpmLoginResponse> success = new CompletableFuture<>(), failure = new CompletableFuture<>();
		new LoginFromServerServiceController(new ILoginListener() {
			@Override
			public void onSuccess(IpmLoginResponse response) {
				success.complete(response);
			}

			@Override
			public void onFailure(IpmLoginResponse response) {
				failure.complete(response);
			}
		}, loginInfo).start();
		// Only the expected future is awaited; if the other callback fires instead, get times out
		// after 30 seconds and the test fails.
		return (expectSuccess ? success : failure).get(30, TimeUnit.SECONDS);
	}

	static RetrieveInfoResponse info(String userCode, String certificate) {
		// Always uses the fixed client and contract; the caller passes either a user code or a
		// certificate, leaving the other null.
		RetrieveInfoResponse info = CounterSignAPIRestClient.requestRetrieveInfo(SVC, APP, CLIENT, userCode, "CT-2026-0001", certificate);
		assertTrue(info.isSuccess());
		return info;
	}

	static String signPkcs1(String dataB64, String thumbprint) {
		// dataIsB64 is true, so the Base64 text is decoded and the decoded bytes are signed, not
		// the text itself.
		DigitalSignPkcs1Action action = new DigitalSignPkcs1Action(dataB64, thumbprint, "SHA-256", "SHA256WithRSA", "Microsoft", true);
		assertTrue(action.run(), action.getErrors());
		return action.getSignedDataB64();
	}

	@Test
	void passwordLoginGivesTheUserAndItsCredentialIsAccepted() throws Exception {
		CSSignerApp.setApplicationCode(APP);
		LoginInfo loginInfo = new LoginInfo();
		loginInfo.setLoginType("USER");
		loginInfo.setEmail(ANA);
		loginInfo.setPassword("ana-2026");
		assertEquals("Ana Silva", login(loginInfo, true).getIamAccessResults().getIamAccessCredential().getName());
		assertEquals(2L, info(anaCode, null).getTotalOfPending());

		loginInfo.setPassword("errada");
		// A wrong password must reach onFailure with the service's error text.
		assertEquals("Usuário ou senha inválidos", login(loginInfo, false).getErrors());
	}

	@Test
	void certificateLoginSignsLoginTextAsCms() throws Exception {
		CSSignerApp.setApplicationCode(APP);
		// A null digest algorithm leaves the choice to sign; the login text is signed as an
		// attached CMS with the key of brunoThumbprint.
		DigitalSignAction action = new DigitalSignAction("Login:17/12/2026 10:00:00", brunoThumbprint, null, "Microsoft");
		assertTrue(action.run());
		LoginInfo loginInfo = new LoginInfo();
		loginInfo.setLoginType("CERTIFICATE");
		// The email is empty, so the user must be identified from the CMS alone.
		loginInfo.setEmail("");
		loginInfo.setCms(action.getSignedDataB64());
		assertEquals("Bruno Costa", login(loginInfo, true).getIamAccessResults().getIamAccessCredential().getName());
	}

	@Test
	void countersArePerUserByCodeOrCertificate() {
		RetrieveInfoResponse ana = info(anaCode, null);
		// Counts are listed in the order pending, waiting, not signed, signed.
		assertEquals(List.of(2L, 1L, 1L, 1L), List.of(ana.getTotalOfPending(), ana.getTotalOfWaiting(), ana.getTotalOfNotSigned(), ana.getTotalOfSigned()));
		// Passing only the certificate must give the counters of its owner, which differ from
		// those for anaCode.
		RetrieveInfoResponse bruno = info(null, certificates.get(brunoThumbprint).getCertificateB64());
		assertEquals(List.of(1L, 2L, 2L, 0L), List.of(bruno.getTotalOfPending(), bruno.getTotalOfWaiting(), bruno.getTotalOfNotSigned(), bruno.getTotalOfSigned()));
		// An unknown client document id must make the request fail.
		assertFalse(CounterSignAPIRestClient.requestRetrieveInfo(SVC, APP, "99888777000166", anaCode, "CT-2026-0001", null).isSuccess());
	}

	@Test
	void inboxDocumentIsSignedEnvelopedAndMovedToSigned() throws Exception {
		RetrieveDocWorkflowResponse inbox = CounterSignAPIRestClient.requestRetrieveDocInboxPending(SVC, APP, CLIENT, anaCode, "CT-2026-0001", null);
		DocumentWorkflowVo workflow = inbox.getListOfDocumentWorkflows().get(0);
		RetrieveContractItemsResponse items = BillingAPIRestClient.requestContractItems(SVC, APP, CLIENT, anaCode, null, new ProductVo("SVCCOUNTER0001"));
		assertEquals("CT-2026-0001", items.getListOfContractItems().get(0).getContractNumber());

		String userCode = workflow.getUserIdentityVo().getCode(), reference = workflow.getDocumentVo().getReference();
		String id = String.valueOf(workflow.getIdDocumentWorkflow()), certificate = certificates.get(anaThumbprint).getCertificateB64();
		DigitalSignaturePrepareResponseExt prepared = CounterSignAPIRestClient.findDocument(SVC, APP, CLIENT, userCode,
				"CT-2026-0001", reference, id, certificate, null, null);
		assertTrue(prepared.isSuccess());

		// Signs bytes other than the signed attributes, so the service must refuse the envelope
		// and leave the pending count at 2.
		String forged = signPkcs1(Base64.getEncoder().encodeToString("outros atributos".getBytes()), anaThumbprint);
		DigitalSignatureSignDataResponse refused = CounterSignAPIRestClient.envelopeSignData(SVC, APP, CLIENT, userCode, "CT-2026-0001",
				reference, id, prepared.getSignedAttributes(), forged, certificate, prepared.getPdfPre(), prepared.getSigFieldName(), null, null);
		assertFalse(refused.isSuccess());
		assertEquals("A assinatura não confere com o certificado", refused.getListErrorResponse().get(0).getError());
		assertEquals(2L, info(anaCode, null).getTotalOfPending());

		// This time the signature covers exactly the signed attributes from findDocument, so the
		// envelope must succeed.
		DigitalSignatureSignDataResponse signed = CounterSignAPIRestClient.envelopeSignData(SVC, APP, CLIENT, userCode, "CT-2026-0001",
				reference, id, prepared.getSignedAttributes(), signPkcs1(prepared.getSignedAttributes(), anaThumbprint),
				certificate, prepared.getPdfPre(), prepared.getSigFieldName(), null, null);
		assertTrue(signed.isSuccess());
		// The returned CMS must verify over the prepared PDF bytes.
		assertNotNull(new PKCS7(signed.getSignedData()).verify(prepared.getPdfPre()));
		RetrieveInfoResponse after = info(anaCode, null);
		// The signed document leaves the inbox: pending drops from 2 to 1 and signed rises from 1
		// to 2.
		assertEquals(List.of(1L, 2L), List.of(after.getTotalOfPending(), after.getTotalOfSigned()));
	}

	@Test
	void notSignedDocumentIsSignedByItsOwner() {
		RetrieveDocumentResponse notSigned = CounterSignAPIRestClient.requestRetrieveDocNotSigned(SVC, APP, CLIENT, anaCode, "CT-2026-0001", null);
		String reference = notSigned.getListOfDocuments().get(0).getReference();
		String userCode = notSigned.getListOfDocuments().get(0).getUserIdentityVo().getCode();
		String certificate = certificates.get(anaThumbprint).getCertificateB64();

		// Workflow id 0 is used for a not-signed document; preparing it with the other user's
		// certificate must be refused with an error.
		DigitalSignaturePrepareResponseExt prepared = CounterSignAPIRestClient.findDocument(SVC, APP, CLIENT, userCode,
				"CT-2026-0001", reference, "0", certificates.get(brunoThumbprint).getCertificateB64(), null, null);
		assertEquals("O certificado escolhido não é o do usuário", prepared.getListErrorResponse().get(0).getError());

		prepared = CounterSignAPIRestClient.findDocument(SVC, APP, CLIENT, userCode, "CT-2026-0001", reference, "0", certificate, null, null);
		assertTrue(CounterSignAPIRestClient.envelopeSignData(SVC, APP, CLIENT, userCode, "CT-2026-0001", reference, "0",
				prepared.getSignedAttributes(), signPkcs1(prepared.getSignedAttributes(), anaThumbprint), certificate,
				prepared.getPdfPre(), prepared.getSigFieldName(), null, null).isSuccess());
		// Signing with the owner's certificate clears the not-signed list.
		assertEquals(0L, info(anaCode, null).getTotalOfNotSigned());
	}

	@Test
	void outboxAndSignedListsShowNameOwnerAndDate() {
		DocumentWorkflowVo waiting = CounterSignAPIRestClient.requestRetrieveDocOutboxPending(SVC, APP, CLIENT, anaCode, "CT-2026-0001", null)
				.getListOfDocumentWorkflows().get(0);
		assertEquals("Termo de confidencialidade.pdf", waiting.getDocumentVo().getName());
		assertEquals("Ana Silva", waiting.getDocumentVo().getUserIdentityVo().getName());
		assertEquals("Bruno Costa", waiting.getUserIdentityVo().getName());
		assertNotNull(waiting.getMaximumDate());

		RetrieveDocumentSignResponse signed = CounterSignAPIRestClient.requestRetrieveDocSigned(SVC, APP, CLIENT, anaCode, "CT-2026-0001", null);
		assertEquals("Termo de confidencialidade.pdf", signed.getListOfDocumentSigns().get(0).getDocumentVo().getName());
		assertNotNull(signed.getListOfDocumentSigns().get(0).getCreationDate());
	}

	@Test
	@SuppressWarnings("unchecked")
	void inboxListSortsDeadlinesInTimeOrder() throws Exception {
		CSSignerApp.setApplicationCode(APP);
		CSSignerApp.setClientDocId(CLIENT);
		CSSignerApp.setUserCode(anaCode);
		CSSignerApp.setContractItemNumber("CT-2026-0001");
		CSSignerAppStartTest.startFx();

		CompletableFuture<List<String>> names = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				FXMLLoader loader = new FXMLLoader(CSSignerApp.class.getResource("/META-INF/FXMLInboxPend.fxml"));
				loader.load();
				TableView<DocumentColumnsVo> table = (TableView<DocumentColumnsVo>) loader.getNamespace().get("tableDocs");
				// Rows arrive asynchronously, so the listener waits until both are present. The
				// sort is then applied in a later runLater, outside the list's own change event.
				table.getItems().addListener((ListChangeListener<DocumentColumnsVo>) change -> {
					if (table.getItems().size() == 2) {
						Platform.runLater(() -> {
							// a click on the deadline header: latest first (15/02/2027, then 31/01/2027)
							table.getSortOrder().setAll((TableColumn<DocumentColumnsVo, ?>) loader.getNamespace().get("maxDate"));
							names.complete(table.getItems().stream().map(DocumentColumnsVo::getDocName).collect(Collectors.toList()));
						});
					}
				});
			} catch (Throwable ex) {
				names.completeExceptionally(ex);
			}
		});
		assertEquals(List.of("Aditivo contratual.docx", "Contrato de prestação de serviços.pdf"), names.get(30, TimeUnit.SECONDS));
	}

	@Test
	void documentWindowSignsTheDocumentOfTheStartArguments() throws Exception {
		// The document window reads its document from these static settings, as it would from
		// start arguments.
		CSSignerApp.setApplicationCode(APP);
		CSSignerApp.setClientDocId(CLIENT);
		CSSignerApp.setUserEmail(ANA);
		CSSignerApp.setUserCode(anaCode);
		CSSignerApp.setFileName("Aditivo contratual.docx");
		CSSignerApp.setContractItemNumber("CT-2026-0001");
		CSSignerApp.setDocumentRef("DOC-2026-002");
		CSSignerApp.setIdDocumentWorkflow("12");
		CSSignerAppStartTest.startFx();

		CompletableFuture<String> status = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				FXMLLoader loader = new FXMLLoader(CSSignerApp.class.getResource("/META-INF/FXMLDocument.fxml"));
				Parent page = loader.load();
				Stage stage = new Stage();
				stage.setScene(new Scene(page));
				stage.show();
				((FXMLDocumentController) loader.getController()).setCertificateThumbprint(anaThumbprint,
						certificates.get(anaThumbprint).getCertificateB64());
				// The label is read right after setCertificateThumbprint returns, so signing must
				// be finished by then for the success text to show.
				status.complete(((Label) page.lookup("#lblSignStatus")).getText());
			} catch (Throwable ex) {
				status.completeExceptionally(ex);
			}
		});
		assertEquals("Assinatura realizada com sucesso!", status.get(60, TimeUnit.SECONDS));
		// Signing the document from the window takes pending from 2 to 1.
		assertEquals(1L, info(anaCode, null).getTotalOfPending());
	}

	@Test
	void unreachableServiceGivesNull() {
		// With the stub stopped nothing answers at SVC, so both clients must return null rather
		// than throw.
		stub.stop();
		assertNull(CounterSignAPIRestClient.requestRetrieveInfo(SVC, APP, CLIENT, anaCode, "CT-2026-0001", null));
		assertNull(IpmAPIRestClient.loginWithUserAndPassword(SVC, APP, ANA, "ana-2026"));
	}
}
