/*
 * Static client for a remote counter-signing REST service: each method builds a request object
 * carrying an AuthenticationVo around a CredentialRequest, posts it through
 * JsonConnHandler.callSvcREST to svcUrl plus a fixed path, and casts the result to the expected
 * response class. There are two signing paths. signOnServer sends encrypted user credentials to
 * /sign so the service signs on its side. prepareSign fetches signed attributes from /prepareSign,
 * signs them locally through signPkcs1B64 and DigitalSignPkcs1Action, then posts the signature to
 * /envelopeSignedData. findDocument and envelopeSignData split that same two-step exchange across
 * separate calls, with the caller carrying pdfPre and sigFieldName from the first reply into the
 * second call.
 */
package com.cs.signer.client;

import com.cs.countersign.entities.request.RequestDigitalSignatureFindDocument;
import com.cs.countersign.entities.request.RequestDigitalSignaturePrepareSign;
import com.cs.countersign.entities.request.RequestDigitalSignatureSignData;
import com.cs.countersign.entities.request.RequestRetrieveInfo;
import com.cs.countersign.entities.response.DigitalSignaturePrepareResponseExt;
import com.cs.countersign.entities.response.RetrieveDocWorkflowResponse;
import com.cs.countersign.entities.response.RetrieveDocumentResponse;
import com.cs.countersign.entities.response.RetrieveDocumentSignResponse;
import com.cs.countersign.entities.response.RetrieveInfoResponse;
import com.cs.countersign.entities.vo.AuthenticationVo;
import com.cs.countersign.entities.vo.CredentialRequest;
import com.cs.security.entities.response.DigitalSignatureSignDataResponse;
import com.cs.security.entities.response.ErrorResponse;
import com.cs.security.service.vo.DigitalSignaturePrepareSign;
import com.cs.security.service.vo.DigitalSignatureSignData;
import com.cs.signer.app.CSSignerApp;
import com.cs.signer.core.DigitalSignPkcs1Action;
import com.cs.signer.utils.JsonConnHandler;

import java.security.AccessController;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.apache.log4j.Logger;

public class CounterSignAPIRestClient {

    private static final Logger logger = Logger.getLogger(CounterSignAPIRestClient.class);

    /**
     * Builds the first half of the external signing exchange. The request identifies the document
     * by clientDocId, contractItemNumber and documentRef, and carries a
     * DigitalSignaturePrepareSign fixed to signature type 101 and SHA-256, with the caller's
     * Base64 certificate, policy OID and commitment type. The response type exposes the signed
     * attributes, pdfPre and sigFieldName that prepareSign reads from its own prepare reply, which
     * are the values envelopeSignData takes as input. Whatever callSvcREST returns, null included,
     * is returned unchanged.
     */
    public static DigitalSignaturePrepareResponseExt findDocument(String svcUrl, String appCode, String clientDocId,
            String userCode, String contractItemNumber,
            String documentRef, String idDocumentWorkflow, String signerCertificateB64,
            String signaturePolicyOid, String commitmentTypeInd) {

        logger.info("findDocument()");

        RequestDigitalSignatureFindDocument requestDigitalSignatureFindDocument = new RequestDigitalSignatureFindDocument();

        // The credential type is 100 in both the constructor and the setter, and the user code is
        // sent as given, not in the encrypted form createCredential produces.
        CredentialRequest credentialRequest = new CredentialRequest(100L,
                appCode);
        credentialRequest.setCredentialType(100L);
        credentialRequest.setUserCode(userCode);

        AuthenticationVo authenticationVo = new AuthenticationVo(appCode, "BASIC",
                credentialRequest);

        requestDigitalSignatureFindDocument.setAuthenticationVo(authenticationVo);
        requestDigitalSignatureFindDocument.setClientDocId(clientDocId);
        requestDigitalSignatureFindDocument.setContractItemNumber(contractItemNumber);
        requestDigitalSignatureFindDocument.setDocumentRef(documentRef);
        // Product SKU is fixed to "NA" here and in envelopeSignData, whereas prepareSign and
        // signOnServer pass the caller's value.
        requestDigitalSignatureFindDocument.setProductSku("NA");
        
        // A null or empty workflow id leaves the field unset. Any other text must parse as a long:
        // "42" becomes 42L, while "4a" throws NumberFormatException out of this method, since
        // nothing here catches it.
        if (idDocumentWorkflow != null && !idDocumentWorkflow.isEmpty()) {
            long idDoc = Long.parseLong(idDocumentWorkflow);
            requestDigitalSignatureFindDocument.setIdDocumentWorkflow(idDoc);
        }
        
        DigitalSignaturePrepareSign digitalSignaturePrepareSign = new DigitalSignaturePrepareSign();
        
        digitalSignaturePrepareSign.setSignatureType(101);
        digitalSignaturePrepareSign.setSignerCertificate(signerCertificateB64);
        digitalSignaturePrepareSign.setSignaturePolicyOid(signaturePolicyOid);
        digitalSignaturePrepareSign.setCommitmentTypeIndication(commitmentTypeInd);
        // envelopeSignData sets the same SHA-256 value and signature type 101, keeping both halves
        // of the external exchange consistent.
        digitalSignaturePrepareSign.setMessageDigestAlg("SHA-256");

        requestDigitalSignatureFindDocument.setDigitalSignaturePrepareSign(digitalSignaturePrepareSign);

        // The path is appended directly, so svcUrl should carry no trailing slash: a base ending
        // in /api yields /api/findDocument, while /api/ would yield /api//findDocument.
        DigitalSignaturePrepareResponseExt digitalSignaturePrepareResponse
                = (DigitalSignaturePrepareResponseExt) JsonConnHandler.callSvcREST(svcUrl + "/findDocument",
                        requestDigitalSignatureFindDocument, DigitalSignaturePrepareResponseExt.class);

        return digitalSignaturePrepareResponse;
    }
    
    /**
     * Second half of the external exchange. It sends a signature produced outside this class over
     * the signed attributes, together with the certificate and the pdfPre bytes and signature
     * field name from the earlier reply, to /envelopeSignedData. Unlike the envelope request in
     * prepareSign, it forwards no document name or type and sets the save flag.
     */
    public static DigitalSignatureSignDataResponse envelopeSignData(String svcUrl, String appCode, String clientDocId,
            String userCode, String contractItemNumber,
            String documentRef, String idDocumentWorkflow,
            String signedAttributesB64, String signatureB64, String signerCertificateB64, 
            byte[] pdfPre, String sigFieldName, String signaturePolicyOid, String commitmentTypeInd) {

        logger.info("envelopeSignData()");

        RequestDigitalSignatureSignData requestDigitalSignatureSignData = new RequestDigitalSignatureSignData();

        CredentialRequest credentialRequest = new CredentialRequest(100L, appCode);
        credentialRequest.setCredentialType(100L);
        credentialRequest.setUserCode(userCode);

        AuthenticationVo authenticationVo = new AuthenticationVo(appCode, "BASIC",
                credentialRequest);

        requestDigitalSignatureSignData.setAuthenticationVo(authenticationVo);
        requestDigitalSignatureSignData.setClientDocId(clientDocId);
        requestDigitalSignatureSignData.setContractItemNumber(contractItemNumber);
        requestDigitalSignatureSignData.setDocumentRef(documentRef);
        requestDigitalSignatureSignData.setProductSku("NA");
        // The save flag is true only on this path; prepareSign and signOnServer both send false.
        requestDigitalSignatureSignData.setFlagSaveDocument(true);

        // Same parse rule as findDocument: null or empty skips the id, and non-numeric text throws
        // NumberFormatException.
        if (idDocumentWorkflow != null && !idDocumentWorkflow.isEmpty()) {
            long idDoc = Long.parseLong(idDocumentWorkflow);
            requestDigitalSignatureSignData.setIdDocumentWorkflow(idDoc);
        }

        DigitalSignatureSignData digitalSignatureSignData = new DigitalSignatureSignData();

        digitalSignatureSignData.setSignedAttributes(signedAttributesB64);
        digitalSignatureSignData.setSignerCertificate(signerCertificateB64);
        digitalSignatureSignData.setSignature(signatureB64);
        digitalSignatureSignData.setMessageDigestAlg("SHA-256");
        digitalSignatureSignData.setSignaturePolicyOid(signaturePolicyOid);
        digitalSignatureSignData.setCommitmentTypeIndication(commitmentTypeInd);
        digitalSignatureSignData.setSignatureType(101);
        
        requestDigitalSignatureSignData.setDigitalSignatureSignData(digitalSignatureSignData);
        
        // pdfPre and sigFieldName are set without any check, so a null value is passed on as is.
        requestDigitalSignatureSignData.setPdfPre(pdfPre);
        requestDigitalSignatureSignData.setSigFieldName(sigFieldName);

        DigitalSignatureSignDataResponse digitalSignatureSignDataResponse
                = (DigitalSignatureSignDataResponse) JsonConnHandler.callSvcREST(svcUrl + "/envelopeSignedData",
                        requestDigitalSignatureSignData, DigitalSignatureSignDataResponse.class);

        return digitalSignatureSignDataResponse;
    }

    /**
     * Posts a retrieve-info query for the document identified by clientDocId and
     * contractItemNumber. The credential choice below is repeated verbatim by the four other
     * retrieve methods and by prepareSign.
     */
    public static RetrieveInfoResponse requestRetrieveInfo(String svcUrl, String appCode, String clientDocId,
            String userCode, String contractItemNumber, String certificate) {
        
        logger.trace("requestRetrieveInfo()");
        
        RequestRetrieveInfo requestRetrieveInfo = new RequestRetrieveInfo();
        CredentialRequest credentialRequest = new CredentialRequest(1L,
                appCode);
        
        // Only null counts as absent here. An empty certificate string still takes the type-2
        // branch, and userCode is then not placed in the credential.
        if (certificate != null){
            credentialRequest.setCredentialType(2L);
            credentialRequest.setUserCertificate(certificate);
        }else{
            credentialRequest.setCredentialType(1L);
            credentialRequest.setUserCode(userCode);
        }

        AuthenticationVo authenticationVo = new AuthenticationVo(appCode, "BASIC", credentialRequest);

        requestRetrieveInfo.setAuthenticationVo(authenticationVo);
        requestRetrieveInfo.setClientDocId(clientDocId);
        requestRetrieveInfo.setContractItemNumber(contractItemNumber);

        // The cast relies on callSvcREST having deserialized into the class passed as its third
        // argument; a null result is returned unchanged.
        RetrieveInfoResponse retrieveInfoResponse = (RetrieveInfoResponse) JsonConnHandler.callSvcREST(svcUrl + "/retrieveInfo", requestRetrieveInfo, RetrieveInfoResponse.class);

        return retrieveInfoResponse;
    }
    
    /**
     * Same request shape as requestRetrieveInfo, sent to /retrieveDocInboxPending and read as a
     * RetrieveDocWorkflowResponse, the type the outbox variant also uses.
     */
    public static RetrieveDocWorkflowResponse requestRetrieveDocInboxPending(String svcUrl, String appCode, String clientDocId, 
            String userCode, String contractItemNumber, String certificate) {

        logger.info("requestRetrieveDocInboxPending()");

    
        RequestRetrieveInfo requestRetrieveInfo = new RequestRetrieveInfo();
        CredentialRequest credentialRequest = new CredentialRequest(1L,
                appCode);
        
        if (certificate != null){
            credentialRequest.setCredentialType(2L);
            credentialRequest.setUserCertificate(certificate);
        }else{
            credentialRequest.setCredentialType(1L);
            credentialRequest.setUserCode(userCode);
        }

        AuthenticationVo authenticationVo = new AuthenticationVo(appCode, "BASIC", credentialRequest);

        requestRetrieveInfo.setAuthenticationVo(authenticationVo);
        requestRetrieveInfo.setClientDocId(clientDocId);
        requestRetrieveInfo.setContractItemNumber(contractItemNumber);
        
        RetrieveDocWorkflowResponse retrieveDocWorkflowResponse
                = (RetrieveDocWorkflowResponse) JsonConnHandler.callSvcREST(svcUrl + "/retrieveDocInboxPending",
                        requestRetrieveInfo, RetrieveDocWorkflowResponse.class);

        return retrieveDocWorkflowResponse;

    }

    /**
     * Identical to requestRetrieveDocInboxPending except for the /retrieveDocOutboxPending path.
     * Both parse into RetrieveDocWorkflowResponse, so the response type alone does not show
     * whether inbox or outbox was queried.
     */
    public static RetrieveDocWorkflowResponse requestRetrieveDocOutboxPending(String svcUrl, String appCode, String clientDocId, String userCode, 
            String contractItemNumber, String certificate) {

        logger.info("requestRetrieveDocOutboxPending()");

        RequestRetrieveInfo requestRetrieveInfo = new RequestRetrieveInfo();
        CredentialRequest credentialRequest = new CredentialRequest(1L,
                appCode);
        
        if (certificate != null){
            credentialRequest.setCredentialType(2L);
            credentialRequest.setUserCertificate(certificate);
        }else{
            credentialRequest.setCredentialType(1L);
            credentialRequest.setUserCode(userCode);
        }

        AuthenticationVo authenticationVo = new AuthenticationVo(appCode, "BASIC", credentialRequest);

        requestRetrieveInfo.setAuthenticationVo(authenticationVo);
        requestRetrieveInfo.setClientDocId(clientDocId);
        requestRetrieveInfo.setContractItemNumber(contractItemNumber);

        RetrieveDocWorkflowResponse retrieveDocWorkflowResponse
                = (RetrieveDocWorkflowResponse) JsonConnHandler.callSvcREST(svcUrl + "/retrieveDocOutboxPending",
                        requestRetrieveInfo, RetrieveDocWorkflowResponse.class);

        return retrieveDocWorkflowResponse;

    }

    /**
     * Same request as the other retrieve calls, posted to /retrieveDocNotSigned and read as
     * RetrieveDocumentResponse, a different type from the one the signed-document query below
     * uses.
     */
    public static RetrieveDocumentResponse requestRetrieveDocNotSigned(String svcUrl, String appCode, String clientDocId, 
            String userCode, String contractItemNumber, String certificate) {

        logger.info("requestRetrieveDocNotSigned()");

        RequestRetrieveInfo requestRetrieveInfo = new RequestRetrieveInfo();
        CredentialRequest credentialRequest = new CredentialRequest(1L,
                appCode);

        if (certificate != null){
            credentialRequest.setCredentialType(2L);
            credentialRequest.setUserCertificate(certificate);
        }else{
            credentialRequest.setCredentialType(1L);
            credentialRequest.setUserCode(userCode);
        }

        AuthenticationVo authenticationVo = new AuthenticationVo(appCode, "BASIC", credentialRequest);

        requestRetrieveInfo.setAuthenticationVo(authenticationVo);
        requestRetrieveInfo.setClientDocId(clientDocId);
        requestRetrieveInfo.setContractItemNumber(contractItemNumber);

        RetrieveDocumentResponse retrieveDocumentResponse = (RetrieveDocumentResponse) JsonConnHandler.callSvcREST(svcUrl + "/retrieveDocNotSigned", requestRetrieveInfo, RetrieveDocumentResponse.class);

        return retrieveDocumentResponse;
    }

    /**
     * Posts the shared retrieve request to /retrieveDocSigned and reads a
     * RetrieveDocumentSignResponse.
     */
    public static RetrieveDocumentSignResponse requestRetrieveDocSigned(String svcUrl, String appCode, String clientDocId, 
            String userCode, String contractItemNumber, String certificate) {

        logger.info("requestRetrieveDocSigned()");

        RequestRetrieveInfo requestRetrieveInfo = new RequestRetrieveInfo();
        CredentialRequest credentialRequest = new CredentialRequest(1L,
                appCode);
        
        if (certificate != null){
            credentialRequest.setCredentialType(2L);
            credentialRequest.setUserCertificate(certificate);
        }else{
            credentialRequest.setCredentialType(1L);
            credentialRequest.setUserCode(userCode);
        }

        AuthenticationVo authenticationVo = new AuthenticationVo(appCode, "BASIC", credentialRequest);

        requestRetrieveInfo.setAuthenticationVo(authenticationVo);
        requestRetrieveInfo.setClientDocId(clientDocId);
        requestRetrieveInfo.setContractItemNumber(contractItemNumber);

        RetrieveDocumentSignResponse retrieveDocumentSignResponse = (RetrieveDocumentSignResponse) JsonConnHandler.callSvcREST(svcUrl + "/retrieveDocSigned", requestRetrieveInfo, RetrieveDocumentSignResponse.class);

        return retrieveDocumentSignResponse;
    }

    /**
     * Server-side signing in one round trip. The credential is not a certificate or plain user
     * code but the encrypted email and password string built by createCredential, with pvkPassword
     * added when it is non-null. The request goes to /sign, and its reply is the final result with
     * no local signing step.
     */
    public static DigitalSignatureSignDataResponse signOnServer(String svcUrl, String appCode, String clientDocId, String userCode, 
            String contractItemNumber, String userEmail, String userPassword, String pvkPassword, String certificate, 
            DigitalSignaturePrepareSign digitalSignaturePrepareSign, String documentName, 
            int idDocumentType, String productSku) {

        logger.info("signOnServer()");

        RequestDigitalSignaturePrepareSign requestDigitalSignaturePrepareSign = new RequestDigitalSignaturePrepareSign();
        requestDigitalSignaturePrepareSign.setDigitalSignaturePrepareSign(digitalSignaturePrepareSign);

        // createCredential returns null when a cipher step fails, and the next line then throws
        // NullPointerException. It also throws StringIndexOutOfBoundsException when appCode is
        // shorter than 32 characters.
        CredentialRequest credentialRequest = createCredential(appCode, userEmail, userPassword, pvkPassword);
        credentialRequest.setCredentialType(1L);

        AuthenticationVo authenticationVo = new AuthenticationVo(appCode, "BASIC", credentialRequest);

        requestDigitalSignaturePrepareSign.setAuthenticationVo(authenticationVo);
        requestDigitalSignaturePrepareSign.setClientDocId(clientDocId);
        requestDigitalSignaturePrepareSign.setContractItemNumber(contractItemNumber);
        requestDigitalSignaturePrepareSign.setDocumentName(documentName);
        requestDigitalSignaturePrepareSign.setFlagSaveDocument(false);
        requestDigitalSignaturePrepareSign.setIdDocumentType(idDocumentType);
        requestDigitalSignaturePrepareSign.setProductSku(productSku);
        // These layout values are sent as constants: page index -1, position 0,0 and QR code flag
        // -1. prepareSign sends the same four.
        requestDigitalSignaturePrepareSign.setPageIndex(-1);
        requestDigitalSignaturePrepareSign.setPosX(0);
        requestDigitalSignaturePrepareSign.setPosY(0);
        requestDigitalSignaturePrepareSign.setQRCodeEnabled(-1);

        DigitalSignatureSignDataResponse digitalSignatureSignDataResponse = (DigitalSignatureSignDataResponse) JsonConnHandler.callSvcREST(svcUrl + "/sign", requestDigitalSignaturePrepareSign, DigitalSignatureSignDataResponse.class);

        return digitalSignatureSignDataResponse;
    }

    /**
     * Client-side signing in two round trips. The first posts the caller's
     * DigitalSignaturePrepareSign to /prepareSign. On success, signPkcs1B64 signs the returned
     * Base64 signed attributes using certificateThumbprint and the value from
     * CSSignerApp.getRepos(). The second request posts that signature, with the service's pdfPre
     * and sigFieldName, to /envelopeSignedData. Returns the envelope response, or null when the
     * first reply is null, reports failure, or local signing yields no signature.
     */
    public static DigitalSignatureSignDataResponse prepareSign(String svcUrl, String appCode, String clientDocId,
            String userCode, String contractItemNumber, String userEmail, String userPassword,
            String certificate,
            DigitalSignaturePrepareSign digitalSignaturePrepareSign, String documentName,
            int idDocumentType, String productSku,
            String certificateThumbprint) {

        logger.info("prepareSign()");

        RequestDigitalSignaturePrepareSign requestDigitalSignaturePrepareSign = new RequestDigitalSignaturePrepareSign();
        requestDigitalSignaturePrepareSign.setDigitalSignaturePrepareSign(digitalSignaturePrepareSign);

        CredentialRequest credentialRequest = new CredentialRequest(1L,
                appCode);
        if (certificate != null){
            credentialRequest.setCredentialType(2L);
            credentialRequest.setUserCertificate(certificate);
        }else{
            credentialRequest.setCredentialType(1L);
            credentialRequest.setUserCode(userCode);
        }

        AuthenticationVo authenticationVo = new AuthenticationVo(appCode, "BASIC", credentialRequest);
        
        requestDigitalSignaturePrepareSign.setAuthenticationVo(authenticationVo);
        requestDigitalSignaturePrepareSign.setClientDocId(clientDocId);
        requestDigitalSignaturePrepareSign.setContractItemNumber(contractItemNumber);
        requestDigitalSignaturePrepareSign.setDocumentName(documentName);
        requestDigitalSignaturePrepareSign.setFlagSaveDocument(false);
        requestDigitalSignaturePrepareSign.setIdDocumentType(idDocumentType);
        requestDigitalSignaturePrepareSign.setProductSku(productSku);
        requestDigitalSignaturePrepareSign.setPageIndex(-1);
        requestDigitalSignaturePrepareSign.setPosX(0);
        requestDigitalSignaturePrepareSign.setPosY(0);
        requestDigitalSignaturePrepareSign.setQRCodeEnabled(-1);

        DigitalSignaturePrepareResponseExt digitalSignaturePrepareResponse
                = (DigitalSignaturePrepareResponseExt) JsonConnHandler.callSvcREST(svcUrl + "/prepareSign", requestDigitalSignaturePrepareSign, DigitalSignaturePrepareResponseExt.class);

        // A null reply from the prepare call ends the method before isSuccess is read, so no
        // NullPointerException arises there.
        if (digitalSignaturePrepareResponse == null) {
            return null;
        }

        String signedAttributesB64 = null;

        if (digitalSignaturePrepareResponse.isSuccess()) {

            signedAttributesB64 = digitalSignaturePrepareResponse.getSignedAttributes();

            // The digest and signature algorithms come from the caller's prepare object, not from
            // the response, so the local signature uses the algorithms the prepare request
            // declared.
            String signatureB64 = signPkcs1B64(signedAttributesB64, certificateThumbprint,
                                    digitalSignaturePrepareSign.getMessageDigestAlg(),
                                    digitalSignaturePrepareSign.getSignatureAlg(),
                                    CSSignerApp.getRepos());

            // signPkcs1B64 has already logged the cause when it returns null, so the method stops
            // without calling the envelope endpoint.
            if (signatureB64 == null) {
                return null;
            }

            DigitalSignatureSignData digitalSignatureSignData = new DigitalSignatureSignData();

            // Data, hex digest, certificate, digest algorithm, policy and signature type are
            // copied from the caller's prepare object. Commitment type and both location fields
            // are set to null explicitly.
            digitalSignatureSignData.setData(digitalSignaturePrepareSign.getDataToBeSigned());
            digitalSignatureSignData.setMessageDigestInHex(digitalSignaturePrepareSign.getMessageDigestInHex());
            digitalSignatureSignData.setSignedAttributes(signedAttributesB64);
            digitalSignatureSignData.setSignerCertificate(digitalSignaturePrepareSign.getSignerCertificate());
            digitalSignatureSignData.setSignature(signatureB64);
            digitalSignatureSignData.setMessageDigestAlg(digitalSignaturePrepareSign.getMessageDigestAlg());
            digitalSignatureSignData.setSignaturePolicyOid(digitalSignaturePrepareSign.getSignaturePolicyOid());
            digitalSignatureSignData.setCommitmentTypeIndication(null);
            digitalSignatureSignData.setSigLocation(null);
            digitalSignatureSignData.setSigLocCountry(null);
            digitalSignatureSignData.setSignatureType(digitalSignaturePrepareSign.getSignatureType());

            RequestDigitalSignatureSignData requestDigitalSignatureSignData = new RequestDigitalSignatureSignData();

            requestDigitalSignatureSignData.setDigitalSignatureSignData(digitalSignatureSignData);

            // The AuthenticationVo instance built for the prepare call is reused, so both requests
            // carry the same credential object.
            requestDigitalSignatureSignData.setAuthenticationVo(authenticationVo);
            requestDigitalSignatureSignData.setClientDocId(clientDocId);
            requestDigitalSignatureSignData.setContractItemNumber(contractItemNumber);
            requestDigitalSignatureSignData.setDocumentName(documentName);
            requestDigitalSignatureSignData.setFlagSaveDocument(false);
            requestDigitalSignatureSignData.setIdDocumentType(idDocumentType);
            requestDigitalSignatureSignData.setProductSku(productSku);

            // pdfPre and sigFieldName come from the prepare response, tying this envelope request
            // to the document state the service returned in the first call.
            requestDigitalSignatureSignData.setPdfPre(digitalSignaturePrepareResponse.getPdfPre());
            requestDigitalSignatureSignData.setSigFieldName(digitalSignaturePrepareResponse.getSigFieldName());

            DigitalSignatureSignDataResponse digitalSignatureSignDataResponse
                    = (DigitalSignatureSignDataResponse) JsonConnHandler.callSvcREST(svcUrl + "/envelopeSignedData", requestDigitalSignatureSignData, DigitalSignatureSignDataResponse.class);

            // A null envelope reply is logged at fatal level and returned as is, so the caller
            // sees null here just as for the earlier failures.
            if (digitalSignatureSignDataResponse == null) {
                logger.fatal("Can not get access to the Security Rest API WebService");
                return digitalSignatureSignDataResponse;
            }
            return digitalSignatureSignDataResponse;
        } else {
            // Each error in the response list is logged as its code followed by its message, so
            // code 7 with message "x" logs "7 x". The method then falls through to return null.
            List<ErrorResponse> listOfErrors = digitalSignaturePrepareResponse.getListErrorResponse();
            for (ErrorResponse errorResponse : listOfErrors) {
                logger.error(String.valueOf(errorResponse.getCode()) + " " + errorResponse.getError());
            }
        }

        return null;
    }

    /**
     * Produces a CredentialRequest of type 1 whose user code is the hex-encoded
     * AES/CBC/PKCS5Padding encryption of a string of the form
     * USER_EMAIL=...&USER_PASSWORD=...&TIME=..., with &PVK_PASSWORD=... appended only when
     * pvkPassword is non-null. appCode needs at least 32 characters; otherwise substring throws
     * StringIndexOutOfBoundsException, which is not caught. Any caught cipher exception is logged
     * and the method returns null.
     */
    public static CredentialRequest createCredential(String appCode, String userEmail, String userPassword, String pvkPassword) {

        CredentialRequest credentialRequest = new CredentialRequest(1L,
                appCode);

        // Values are inserted without escaping, so an & or = inside an email or password reads as
        // a separator in the resulting string.
        String credential = "USER_EMAIL=" + userEmail + "&USER_PASSWORD=" + userPassword;
        // Date.toString uses the default time zone and a fixed English pattern. Appending it makes
        // two calls with the same email and password encrypt different plaintext, and so produce
        // different ciphertext.
        credential = credential + "&TIME=" + new Date().toString();
        if (pvkPassword != null) {
            credential = credential + "&PVK_PASSWORD=" + pvkPassword;
        }

        try {
            // AES key from the first 16 characters of appCode, IV from the next 16
            SecretKeySpec symmetricKey = new SecretKeySpec(appCode.substring(0, 16).getBytes(), "AES");
            // Key and IV bytes both come from getBytes with the platform default charset, so 16
            // ASCII characters give 16 bytes each: an AES-128 key and a valid CBC IV. Characters
            // that encode to more bytes change the length, and init then throws
            // InvalidKeyException or InvalidAlgorithmParameterException, which are caught below.
            AlgorithmParameterSpec algParamSpec = new IvParameterSpec(appCode.substring(16, 32).getBytes());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            cipher.init(Cipher.ENCRYPT_MODE, symmetricKey, algParamSpec);

            // PKCS5 padding rounds the plaintext up to the next 16-byte block and adds a full
            // block when the length is already aligned: a 70-byte credential gives 80 ciphertext
            // bytes, and an 80-byte one gives 96.
            byte[] ciphered = cipher.doFinal(credential.getBytes());

            // Hex encoding doubles the length, so 80 ciphertext bytes become a 160-character
            // lowercase user code.
            credentialRequest.setUserCode(Hex.encodeHexString(ciphered));

            return credentialRequest;
        } catch (InvalidKeyException ex) {
            logger.fatal(ex);
            ex.printStackTrace();
        } catch (NoSuchAlgorithmException ex) {
            logger.fatal(ex);
            ex.printStackTrace();
        } catch (NoSuchPaddingException ex) {
            logger.fatal(ex);
            ex.printStackTrace();
        } catch (IllegalBlockSizeException ex) {
            logger.fatal(ex);
            ex.printStackTrace();
        } catch (BadPaddingException ex) {
            logger.fatal(ex);
            ex.printStackTrace();
        } catch (InvalidAlgorithmParameterException ex) {
            logger.fatal(ex);
            ex.printStackTrace();
        }

        return null;
    }
    
    /**
     * Runs a DigitalSignPkcs1Action over the Base64 data under AccessController.doPrivileged and
     * returns the action's Base64 result when it reports true. On false it logs the action's error
     * text: at error level with a message asking for the certificate storage device and access
     * password when the text contains "no installed", otherwise at fatal level. Both of those
     * paths, and any exception, return null.
     */
    private static String signPkcs1B64(String dataB64, String certificateThumbprint, String messageDigestAlg, String signatureAlg, String repos) {

        try {

            DigitalSignPkcs1Action action = new DigitalSignPkcs1Action(dataB64, certificateThumbprint, messageDigestAlg, signatureAlg, repos, true);

            // doPrivileged runs the action with this class's permissions. A null Boolean would
            // fail to unbox on the next line, and that NullPointerException is caught below like
            // any other exception.
            Boolean ret = AccessController.doPrivileged(action);

            if (ret) {
                return action.getSignedDataB64();
            } else {
                // The error text is lower-cased before matching, so "No Installed" and "NO
                // INSTALLED" take this branch too. A null error string would throw here and end in
                // the catch block.
                if (action.getErrors().toLowerCase().contains("no installed")) {
                    logger.error("Favor informar o dispositivo de armazenamento do Certificado e senha de acesso");
                } else {
                    logger.fatal(action.getErrors());
                }
            }

            return null;

        } catch (Exception ex) {
            logger.fatal("Ocorreu um erro ao realizar a assinatura!", ex);
        }

        return null;
    }
    

}
