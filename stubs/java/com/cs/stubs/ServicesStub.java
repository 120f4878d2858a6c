// Stand-in for the login, signing and billing services; see the class comment.
package com.cs.stubs;

import com.cs.billing.entities.request.RetrieveContractsRequest;
import com.cs.billing.entities.response.RetrieveContractItemsResponse;
import com.cs.billing.service.vo.ContractItemVo;
import com.cs.billing.service.vo.ContractStatusVo;
import com.cs.billing.service.vo.ContractVo;
import com.cs.countersign.entities.request.RequestDigitalSignatureFindDocument;
import com.cs.countersign.entities.request.RequestDigitalSignatureSignData;
import com.cs.countersign.entities.request.RequestRetrieveInfo;
import com.cs.countersign.entities.response.DigitalSignaturePrepareResponseExt;
import com.cs.countersign.entities.response.RetrieveDocWorkflowResponse;
import com.cs.countersign.entities.response.RetrieveDocumentResponse;
import com.cs.countersign.entities.response.RetrieveDocumentSignResponse;
import com.cs.countersign.entities.response.RetrieveInfoResponse;
import com.cs.countersign.entities.vo.AuthenticationVo;
import com.cs.countersign.entities.vo.CredentialRequest;
import com.cs.countersign.entities.vo.DocumentSignVo;
import com.cs.countersign.entities.vo.DocumentTypeVo;
import com.cs.countersign.entities.vo.DocumentVo;
import com.cs.countersign.entities.vo.DocumentWorkflowVo;
import com.cs.countersign.entities.vo.UserIdentityVo;
import com.cs.ipm.ws.rest.vo.IamAccessCredential;
import com.cs.ipm.ws.rest.vo.IamAccessResults;
import com.cs.ipm.ws.rest.vo.IpmLoginRequest;
import com.cs.ipm.ws.rest.vo.IpmLoginResponse;
import com.cs.security.entities.response.DigitalSignatureSignDataResponse;
import com.cs.security.entities.response.ErrorResponse;
import com.cs.security.entities.response.Response;
import com.cs.security.service.vo.DigitalSignatureSignData;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.commons.codec.binary.Hex;

import sun.security.pkcs.ContentInfo;
import sun.security.pkcs.PKCS7;
import sun.security.pkcs.PKCS9Attribute;
import sun.security.pkcs.PKCS9Attributes;
import sun.security.pkcs.SignerInfo;
import sun.security.util.DerInputStream;
import sun.security.x509.AlgorithmId;
import sun.security.x509.X500Name;

/**
 * Stand-in for the three HTTPS services the signer calls: the login service (IPM), the signing
 * service (CounterSign) and billing. One HTTPS server answers every path the signer's REST
 * clients use, with the project's own request and response classes, over its own data
 * (stubs/data/services.json): users with e-mail, password, name and certificate (an alias of
 * stubs/data/users.p12), application codes, documents, pending workflows, signatures and contract
 * items. It logs users in by password or by a CMS signed with their certificate, decrypts the AES
 * user code the signer makes, prepares signed attributes over a document's SHA-256 digest,
 * verifies the returned PKCS#1 signature against the signer's certificate before it envelopes it
 * as PKCS#7, and then moves the document to signed. State lives in memory.
 *
 * Usage: ServicesStub [dataFolder] [port], by default stubs/data and 443.
 */
public class ServicesStub {

	public static class User {
		public String code, name, email, password, certificate, clientDocId;
		X509Certificate x509;
	}

	public static class Document {
		public long id, type;
		public String name, reference, owner, contractItemNumber, remarks, content;
		public Date lastUpdate;
	}

	public static class Workflow {
		public long id, document;
		public String signer;
		public Date maximumDate;
	}

	public static class Sign {
		public long id, document;
		public String signer;
		public Date date;
		public byte[] signedData;
	}

	public static class ContractItem {
		public String clientDocId, sku, contractNumber, name;
		public long status;
	}

	public static class Data {
		public List<String> applicationCodes;
		public List<User> users;
		public List<Document> documents;
		public List<Workflow> workflows;
		public List<Sign> signs;
		public List<ContractItem> contractItems;
	}

	static class Refused extends Exception {
		private static final long serialVersionUID = 1L;

		Refused(String message) {
			super(message);
		}
	}

	static final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	final Data data;
	final HttpsServer server;
	long nextId = 1000;

	public ServicesStub(File dataFolder, int port) throws Exception {
		data = mapper.readValue(new File(dataFolder, "services.json"), Data.class);
		KeyStore users = load(new File(dataFolder, "users.p12"));
		for (User user : data.users) {
			user.x509 = (X509Certificate) users.getCertificate(user.certificate);
		}

		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
		keyManagers.init(load(new File(dataFolder, "services.p12")), "changeit".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));

		String ipm = "/ipm-rest/IpmWsRest/", countersign = "/countersign-rest/CounterSignAPIRest/";
		serve(ipm + "loginWithUserAndPassword", IpmLoginRequest.class, this::loginWithUserAndPassword);
		serve(ipm + "loginWithCertificate", IpmLoginRequest.class, this::loginWithCertificate);
		serve(countersign + "retrieveInfo", RequestRetrieveInfo.class, this::retrieveInfo);
		serve(countersign + "retrieveDocInboxPending", RequestRetrieveInfo.class, this::retrieveDocInboxPending);
		serve(countersign + "retrieveDocOutboxPending", RequestRetrieveInfo.class, this::retrieveDocOutboxPending);
		serve(countersign + "retrieveDocNotSigned", RequestRetrieveInfo.class, this::retrieveDocNotSigned);
		serve(countersign + "retrieveDocSigned", RequestRetrieveInfo.class, this::retrieveDocSigned);
		serve(countersign + "findDocument", RequestDigitalSignatureFindDocument.class, this::findDocument);
		serve(countersign + "envelopeSignedData", RequestDigitalSignatureSignData.class, this::envelopeSignedData);
		serve("/csbilling-rest/BillingAPIRest/retrieveContractItems", RetrieveContractsRequest.class, this::retrieveContractItems);
	}

	public static void main(String[] args) throws Exception {
		ServicesStub stub = new ServicesStub(new File(args.length > 0 ? args[0] : "stubs/data"),
				args.length > 1 ? Integer.parseInt(args[1]) : 443);
		stub.start();
		System.out.println("services stub listening on " + stub.server.getAddress());
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	static KeyStore load(File file) throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(file)) {
			keyStore.load(in, "changeit".toCharArray());
		}
		return keyStore;
	}

	interface Action<T> {
		Object answer(T request) throws Exception;
	}

	/**
	 * Reads the JSON request, answers with the action's response, or with success false and the
	 * reason when the action refuses it.
	 */
	<T> void serve(String path, Class<T> requestClass, Action<T> action) {
		server.createContext(path, exchange -> {
			Object response;
			try (InputStream in = exchange.getRequestBody()) {
				synchronized (this) {
					response = action.answer(mapper.readValue(in, requestClass));
				}
			} catch (Refused refused) {
				Response refusal = new Response();
				ErrorResponse error = new ErrorResponse();
				error.setCode(1);
				error.setError(refused.getMessage());
				refusal.getListErrorResponse().add(error);
				response = refusal;
			} catch (Exception ex) {
				ex.printStackTrace();
				exchange.sendResponseHeaders(HttpURLConnection.HTTP_INTERNAL_ERROR, -1);
				exchange.close();
				return;
			}
			reply(exchange, response);
		});
	}

	static void reply(HttpExchange exchange, Object response) throws java.io.IOException {
		byte[] body = mapper.writeValueAsBytes(response);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	// ---- login service

	IpmLoginResponse loginWithUserAndPassword(IpmLoginRequest request) throws Exception {
		if (!data.applicationCodes.contains(request.getApplicationCode())) {
			return notLoggedIn("Código de aplicação desconhecido");
		}
		for (User user : data.users) {
			if (user.email.equalsIgnoreCase(request.getEmail()) && user.password.equals(request.getPassword())) {
				return loggedIn(user);
			}
		}
		return notLoggedIn("Usuário ou senha inválidos");
	}

	IpmLoginResponse loginWithCertificate(IpmLoginRequest request) throws Exception {
		if (!data.applicationCodes.contains(request.getApplicationCode())) {
			return notLoggedIn("Código de aplicação desconhecido");
		}
		PKCS7 cms = new PKCS7(Base64.getMimeDecoder().decode(request.getToken()));
		SignerInfo[] signers = cms.verify();
		byte[] content = cms.getContentInfo().getData();
		if (signers == null || content == null || !new String(content, StandardCharsets.UTF_8).startsWith("Login:")) {
			return notLoggedIn("Assinatura de login inválida");
		}
		X509Certificate signer = signers[0].getCertificate(cms);
		for (User user : data.users) {
			if (user.x509.equals(signer)) {
				return loggedIn(user);
			}
		}
		return notLoggedIn("Certificado não cadastrado");
	}

	static IpmLoginResponse loggedIn(User user) {
		IpmLoginResponse response = loginResponse(0);
		response.getIamAccessResults().getIamAccessCredential().setName(user.name);
		response.setUserCode(user.code);
		return response;
	}

	static IpmLoginResponse notLoggedIn(String error) {
		IpmLoginResponse response = loginResponse(1);
		response.setErrors(error);
		return response;
	}

	static IpmLoginResponse loginResponse(int results) {
		IpmLoginResponse response = new IpmLoginResponse();
		response.setResults(results);
		response.setIamAccessResults(new IamAccessResults());
		response.getIamAccessResults().setResults(results);
		response.getIamAccessResults().setIamAccessCredential(new IamAccessCredential());
		return response;
	}

	// ---- who asks

	void checkApplicationCode(String applicationCode) throws Refused {
		if (!data.applicationCodes.contains(applicationCode)) {
			throw new Refused("Código de aplicação desconhecido");
		}
	}

	/**
	 * The user of a request: by certificate, by the user's own code, or by
	 * the AES credential made with the application code. The client must be the user's.
	 */
	User user(AuthenticationVo authenticationVo, String clientDocId) throws Exception {
		checkApplicationCode(authenticationVo.getApplicationCode());
		CredentialRequest credential = authenticationVo.getCredentialRequest();
		User found = null;
		for (User user : data.users) {
			if (credential.getUserCertificate() != null
					? Base64.getEncoder().encodeToString(user.x509.getEncoded()).equals(credential.getUserCertificate())
					: user.code.equals(credential.getUserCode())) {
				found = user;
			}
		}
		if (found == null && credential.getUserCertificate() == null && credential.getUserCode() != null) {
			found = userOfCredential(authenticationVo.getApplicationCode(), credential.getUserCode());
		}
		if (found == null) {
			throw new Refused("Usuário não autenticado");
		}
		if (!found.clientDocId.equals(clientDocId)) {
			throw new Refused("Cliente não encontrado para o usuário");
		}
		return found;
	}

	User userOfCredential(String applicationCode, String userCode) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(applicationCode.substring(0, 16).getBytes(), "AES"),
					new IvParameterSpec(applicationCode.substring(16, 32).getBytes()));
			Map<String, String> fields = new HashMap<>();
			for (String field : new String(cipher.doFinal(Hex.decodeHex(userCode))).split("&")) {
				int pos = field.indexOf('=');
				fields.put(field.substring(0, pos), field.substring(pos + 1));
			}
			for (User user : data.users) {
				if (user.email.equalsIgnoreCase(fields.get("USER_EMAIL")) && user.password.equals(fields.get("USER_PASSWORD"))) {
					return user;
				}
			}
		} catch (Exception ex) {
			// not a credential of this application
		}
		return null;
	}

	// ---- signing service: what waits for whom

	Document document(long id) {
		return data.documents.stream().filter(document -> document.id == id).findFirst().orElse(null);
	}

	User userOfCode(String code) {
		return data.users.stream().filter(user -> user.code.equals(code)).findFirst().orElse(null);
	}

	List<Workflow> inbox(User user) {
		return data.workflows.stream().filter(workflow -> workflow.signer.equals(user.code)).toList();
	}

	List<Workflow> outbox(User user) {
		return data.workflows.stream().filter(workflow -> document(workflow.document).owner.equals(user.code)).toList();
	}

	List<Document> notSigned(User user) {
		return data.documents.stream().filter(document -> document.owner.equals(user.code) && data.signs.stream()
				.noneMatch(sign -> sign.document == document.id && sign.signer.equals(user.code))).toList();
	}

	List<Sign> signed(User user) {
		return data.signs.stream().filter(sign -> sign.signer.equals(user.code)).toList();
	}

	static UserIdentityVo identity(User user) {
		UserIdentityVo identity = new UserIdentityVo();
		identity.setCode(user.code);
		identity.setName(user.name);
		return identity;
	}

	DocumentVo documentVo(Document document) {
		DocumentVo documentVo = new DocumentVo();
		documentVo.setIdDocument(document.id);
		documentVo.setName(document.name);
		documentVo.setReference(document.reference);
		documentVo.setRemarks(document.remarks);
		documentVo.setContractItemNumber(document.contractItemNumber);
		documentVo.setLastUpdate(document.lastUpdate);
		documentVo.setUserIdentityVo(identity(userOfCode(document.owner)));
		documentVo.setDocumentTypeVo(new DocumentTypeVo());
		documentVo.getDocumentTypeVo().setIdDocumentType(document.type);
		return documentVo;
	}

	DocumentWorkflowVo workflowVo(Workflow workflow) {
		DocumentWorkflowVo workflowVo = new DocumentWorkflowVo();
		workflowVo.setIdDocumentWorkflow(workflow.id);
		workflowVo.setDocumentVo(documentVo(document(workflow.document)));
		workflowVo.setUserIdentityVo(identity(userOfCode(workflow.signer)));
		workflowVo.setMaximumDate(workflow.maximumDate);
		return workflowVo;
	}

	static <S, T> List<T> map(List<S> list, Function<S, T> function) {
		return new ArrayList<>(list.stream().map(function).toList());
	}

	Response retrieveInfo(RequestRetrieveInfo request) throws Exception {
		User user = user(request.getAuthenticationVo(), request.getClientDocId());
		RetrieveInfoResponse response = new RetrieveInfoResponse();
		response.setTotalOfPending((long) inbox(user).size());
		response.setTotalOfWaiting((long) outbox(user).size());
		response.setTotalOfNotSigned((long) notSigned(user).size());
		response.setTotalOfSigned((long) signed(user).size());
		response.setSuccess(true);
		return response;
	}

	Response retrieveDocInboxPending(RequestRetrieveInfo request) throws Exception {
		RetrieveDocWorkflowResponse response = new RetrieveDocWorkflowResponse();
		response.setListOfDocumentWorkflows(map(inbox(user(request.getAuthenticationVo(), request.getClientDocId())), this::workflowVo));
		response.setSuccess(true);
		return response;
	}

	Response retrieveDocOutboxPending(RequestRetrieveInfo request) throws Exception {
		RetrieveDocWorkflowResponse response = new RetrieveDocWorkflowResponse();
		response.setListOfDocumentWorkflows(map(outbox(user(request.getAuthenticationVo(), request.getClientDocId())), this::workflowVo));
		response.setSuccess(true);
		return response;
	}

	Response retrieveDocNotSigned(RequestRetrieveInfo request) throws Exception {
		RetrieveDocumentResponse response = new RetrieveDocumentResponse();
		response.setListOfDocuments(map(notSigned(user(request.getAuthenticationVo(), request.getClientDocId())), this::documentVo));
		response.setSuccess(true);
		return response;
	}

	Response retrieveDocSigned(RequestRetrieveInfo request) throws Exception {
		User user = user(request.getAuthenticationVo(), request.getClientDocId());
		RetrieveDocumentSignResponse response = new RetrieveDocumentSignResponse();
		response.setListOfDocumentSigns(map(signed(user), sign -> {
			DocumentSignVo signVo = new DocumentSignVo();
			signVo.setIdDocumentSign(sign.id);
			signVo.setDocumentVo(documentVo(document(sign.document)));
			signVo.setUserIdentityVo(identity(user));
			signVo.setCreationDate(sign.date);
			return signVo;
		}));
		response.setSuccess(true);
		return response;
	}

	// ---- signing service: signing a document

	/**
	 * The document the user may sign: the workflow's, when it waits for the user, or the user's own
	 * document of that reference that the user has not signed.
	 */
	Document documentToSign(User user, long idDocumentWorkflow, String documentRef) throws Refused {
		for (Workflow workflow : inbox(user)) {
			if (workflow.id == idDocumentWorkflow) {
				return document(workflow.document);
			}
		}
		for (Document document : notSigned(user)) {
			if (idDocumentWorkflow <= 0 && document.reference.equals(documentRef)) {
				return document;
			}
		}
		throw new Refused("Documento não encontrado ou já assinado");
	}

	X509Certificate signerCertificate(User user, String certificateB64) throws Exception {
		if (certificateB64 == null || !Arrays.equals(Base64.getMimeDecoder().decode(certificateB64), user.x509.getEncoded())) {
			throw new Refused("O certificado escolhido não é o do usuário");
		}
		return user.x509;
	}

	static byte[] digest(Document document) throws Exception {
		return MessageDigest.getInstance("SHA-256").digest(document.content.getBytes(StandardCharsets.UTF_8));
	}

	Response findDocument(RequestDigitalSignatureFindDocument request) throws Exception {
		User user = user(request.getAuthenticationVo(), request.getClientDocId());
		Document document = documentToSign(user, request.getIdDocumentWorkflow(), request.getDocumentRef());
		signerCertificate(user, request.getDigitalSignaturePrepareSign().getSignerCertificate());

		PKCS9Attributes signedAttributes = new PKCS9Attributes(new PKCS9Attribute[] {
				new PKCS9Attribute(PKCS9Attribute.CONTENT_TYPE_OID, ContentInfo.DATA_OID),
				new PKCS9Attribute(PKCS9Attribute.SIGNING_TIME_OID, new Date()),
				new PKCS9Attribute(PKCS9Attribute.MESSAGE_DIGEST_OID, digest(document)) });
		DigitalSignaturePrepareResponseExt response = new DigitalSignaturePrepareResponseExt();
		response.setSignedAttributes(Base64.getEncoder().encodeToString(signedAttributes.getDerEncoding()));
		response.setPdfPre(document.content.getBytes(StandardCharsets.UTF_8));
		response.setSigFieldName("Signature" + (data.signs.size() + 1));
		response.setSuccess(true);
		return response;
	}

	Response envelopeSignedData(RequestDigitalSignatureSignData request) throws Exception {
		User user = user(request.getAuthenticationVo(), request.getClientDocId());
		Document document = documentToSign(user, request.getIdDocumentWorkflow(), request.getDocumentRef());
		DigitalSignatureSignData signData = request.getDigitalSignatureSignData();
		X509Certificate x509 = signerCertificate(user, signData.getSignerCertificate());

		byte[] attributesDer = Base64.getMimeDecoder().decode(signData.getSignedAttributes());
		PKCS9Attributes attributes = new PKCS9Attributes(new DerInputStream(attributesDer));
		if (!Arrays.equals((byte[]) attributes.getAttributeValue(PKCS9Attribute.MESSAGE_DIGEST_OID), digest(document))) {
			throw new Refused("Os atributos assinados não são deste documento");
		}
		byte[] signature = Base64.getMimeDecoder().decode(signData.getSignature());
		Signature verifier = Signature.getInstance("SHA256withRSA");
		verifier.initVerify(x509);
		verifier.update(attributesDer);
		if (!verifier.verify(signature)) {
			throw new Refused("A assinatura não confere com o certificado");
		}

		AlgorithmId sha256 = AlgorithmId.get("SHA-256");
		SignerInfo signerInfo = new SignerInfo(X500Name.asX500Name(x509.getIssuerX500Principal()), x509.getSerialNumber(),
				sha256, attributes, AlgorithmId.get("RSA"), signature, null);
		PKCS7 signedData = new PKCS7(new AlgorithmId[] { sha256 }, new ContentInfo(ContentInfo.DATA_OID, null),
				new X509Certificate[] { x509 }, new SignerInfo[] { signerInfo });
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		signedData.encodeSignedData(out);

		data.workflows = new ArrayList<>(data.workflows.stream()
				.filter(workflow -> !(workflow.document == document.id && workflow.signer.equals(user.code))).toList());
		Sign sign = new Sign();
		sign.id = ++nextId;
		sign.document = document.id;
		sign.signer = user.code;
		sign.date = new Date();
		sign.signedData = out.toByteArray();
		data.signs.add(sign);
		document.lastUpdate = sign.date;

		DigitalSignatureSignDataResponse response = new DigitalSignatureSignDataResponse();
		response.setSignedData(sign.signedData);
		response.setSuccess(true);
		return response;
	}

	// ---- billing

	Response retrieveContractItems(RetrieveContractsRequest request) throws Exception {
		user(request.getAuthenticationVo(), request.getClientDocId());
		RetrieveContractItemsResponse response = new RetrieveContractItemsResponse();
		for (ContractItem item : data.contractItems) {
			if (item.clientDocId.equals(request.getClientDocId()) && item.sku.equals(request.getProductVo().getSku())) {
				ContractItemVo itemVo = new ContractItemVo();
				itemVo.setContractNumber(item.contractNumber);
				itemVo.setContractVo(new ContractVo());
				itemVo.getContractVo().setName(item.name);
				itemVo.setContractStatusVo(new ContractStatusVo());
				itemVo.getContractStatusVo().setIdContractStatus(item.status);
				response.getListOfContractItems().add(itemVo);
			}
		}
		response.setSuccess(true);
		return response;
	}
}
