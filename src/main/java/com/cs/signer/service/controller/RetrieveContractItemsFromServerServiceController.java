/*
 * Runs a RetrieveContractItemsFromServerController on its own single-thread executor. start
 * submits it and keeps the Future, and stop interrupts it. Results reach the listener through the
 * controller, not through the Future.
 */
package com.cs.signer.service.controller;

import com.cs.billing.service.vo.ProductVo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;

public class RetrieveContractItemsFromServerServiceController {
		
  	private static final Logger logger = Logger.getLogger(RetrieveContractItemsFromServerServiceController.class);
	
	private ExecutorService service = null;
	private Future<?> future;
	private RetrieveContractItemsFromServerController controller = null;     	
			
	public RetrieveContractItemsFromServerServiceController(IRetrieveContractItemListener listener, ProductVo productVo) {
	  super();
	  controller = new RetrieveContractItemsFromServerController(listener, productVo);
	}
			
	/**
	 * Calling start again creates a second executor and replaces service and future, so stop then
	 * reaches only the newest task.
	 */
	public void start() {						
		service = Executors.newSingleThreadExecutor();			
		future = service.submit(controller);			
		// the thread ends once the task is done
		service.shutdown();
	}
	
	public void stop() {				
		if (null != service) {
			service.shutdownNow();
		}
	}
	
	/**
	 * Null before start; once the task is done, get returns null because the task is a Runnable.
	 */
	public Future<?> getFuture() {
		return future;
	}

}
