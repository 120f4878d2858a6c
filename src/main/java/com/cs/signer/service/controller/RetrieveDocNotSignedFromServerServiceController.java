/*
 * Runs one RetrieveDocNotSignedFromServerController on a private single-thread executor, which
 * keeps the request off the calling thread. start submits it and keeps the Future, and stop
 * interrupts it.
 */
package com.cs.signer.service.controller;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;

public class RetrieveDocNotSignedFromServerServiceController {
		
  	private static final Logger logger = Logger.getLogger(RetrieveDocNotSignedFromServerServiceController.class);
	
	private ExecutorService service = null;
	private Future<?> future;
	private RetrieveDocNotSignedFromServerController controller = null;   	
			
	public RetrieveDocNotSignedFromServerServiceController(IRetrieveDocumentListener listener) {
	  super();
	  controller = new RetrieveDocNotSignedFromServerController(listener);
	}
			
	/**
	 * A repeated start makes a new executor and overwrites the stored Future, which leaves the
	 * earlier task out of stop's reach.
	 */
	public void start() {						
		service = Executors.newSingleThreadExecutor();			
		future = service.submit(controller);			
		// the thread ends once the task is done
		service.shutdown();
	}
	
	/**
	 * Does nothing before start; afterwards shutdownNow interrupts the running request.
	 */
	public void stop() {				
		if (null != service) {
			service.shutdownNow();
		}
	}
	
	/**
	 * Null until start has been called.
	 */
	public Future<?> getFuture() {
		return future;
	}

}
