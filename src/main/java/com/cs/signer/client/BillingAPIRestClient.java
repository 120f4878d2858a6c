/*
 * Builds a contract-items request from an application code, client document id, product and either
 * a user certificate or a user code. It posts the request as JSON through JsonConnHandler to the
 * retrieveContractItems endpoint and returns the reply cast to the response type.
 */
package com.cs.signer.client;

import com.cs.billing.entities.request.RetrieveContractsRequest;
import com.cs.billing.entities.response.RetrieveContractItemsResponse;
import com.cs.billing.service.vo.AuthenticationVo;
import com.cs.billing.service.vo.CredentialRequest;
import com.cs.billing.service.vo.ProductVo;
import com.cs.signer.utils.JsonConnHandler;

/**
 * Prototipo para consumo do serviço de billing
 */
public class BillingAPIRestClient {
    
public static RetrieveContractItemsResponse requestContractItems(String svcUrl, String appCode, String clientDocId
        , String userCode, String userCertificate, ProductVo productVo) {
        RetrieveContractsRequest retrieveContractsRequest = new RetrieveContractsRequest();

        // URL fixa do serviço; o valor recebido em svcUrl é ignorado
          svcUrl = "https://www.billing-service.example/csbilling-rest/BillingAPIRest" ;
        
        // The type passed here is overwritten right below, so only the branch decides the final
        // credential type.
        CredentialRequest credentialRequest = new CredentialRequest(1L, appCode) ;  
        // if user certificate is sent then the credential type is 2 otherwise 1 (User's id)
        if (userCertificate != null) {
            // A non-null certificate wins even when a user code is also given, and that user code
            // is then not sent.
            credentialRequest.setCredentialType(2L);
            credentialRequest.setUserCertificate(userCertificate) ;
        } else {
            credentialRequest.setCredentialType(1L);
            credentialRequest.setUserCode(userCode) ;
        }
        
        AuthenticationVo authenticationVo = new AuthenticationVo(appCode, "BASIC", credentialRequest); 

        retrieveContractsRequest.setAuthenticationVo(authenticationVo) ;
        retrieveContractsRequest.setClientDocId(clientDocId);
        retrieveContractsRequest.setProductVo(productVo) ;
        
        // The cast accepts whatever callSvcREST returns for this class, so a null reply reaches
        // the caller unchanged.
        RetrieveContractItemsResponse retrieveContractItemsResponse = (RetrieveContractItemsResponse) JsonConnHandler.callSvcREST(svcUrl + "/retrieveContractItems"
               , retrieveContractsRequest, RetrieveContractItemsResponse.class);

        return retrieveContractItemsResponse;

    }
    

}
