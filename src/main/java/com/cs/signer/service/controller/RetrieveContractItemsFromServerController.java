/*
 * Fetches the contract items for a product from the billing service on a worker thread and reports
 * the outcome on the JavaFX Application Thread. The request combines the given ProductVo with the
 * service URL, application code, client doc id, user code and user certificate, all read from
 * CSSignerApp at call time. retrieve returns true only when it posted onSuccess, and run ignores
 * the value.
 */
package com.cs.signer.service.controller;

import com.cs.billing.entities.response.RetrieveContractItemsResponse;
import com.cs.billing.service.vo.ProductVo;
import com.cs.signer.app.CSSignerApp;
import com.cs.signer.client.BillingAPIRestClient;

import javafx.application.Platform;

import org.apache.log4j.Logger;

public class RetrieveContractItemsFromServerController implements Runnable {

	private static final Logger logger = Logger.getLogger(RetrieveContractItemsFromServerController.class);
	
	private IRetrieveContractItemListener listener = null;
	/**
	 * The constructor always replaces this default instance, even with a null argument.
	 */
	private ProductVo productVo  = new ProductVo();
	
	public RetrieveContractItemsFromServerController (IRetrieveContractItemListener listener, ProductVo productVo) {		
		super();
		this.listener = listener;
		this.productVo = productVo;		
	}

	protected boolean retrieve() {
		try {						
			RetrieveContractItemsResponse retrieveContractItemsResponse = BillingAPIRestClient.requestContractItems(CSSignerApp.getSvcUrl(), 
					CSSignerApp.getApplicationCode(), CSSignerApp.getClientDocId(), CSSignerApp.getUserCode(), CSSignerApp.getUserCertificate(), productVo);							
			
			// A null response and any thrown exception both give onFailure(null); a response whose
			// isSuccess is false goes whole to onFailure.
			if (null == retrieveContractItemsResponse) {
				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onFailure(null);
					}
				});					
				return false;
			}
			
			if (retrieveContractItemsResponse.isSuccess() == true) {
				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onSuccess(retrieveContractItemsResponse);
					}
				});						
				return true;				
			}
			else {
				Platform.runLater(new Runnable() {
					@Override
					public void run() {
						listener.onFailure(retrieveContractItemsResponse);
					}
				});						
				return false;				
			}
			
		} catch(Exception ex) {				
			Platform.runLater(new Runnable() {
				@Override
				public void run() {
					listener.onFailure(null);
				}
			});	
			return false;
		}
	}

	@Override
	public void run() {
		retrieve();
	}
	
}
