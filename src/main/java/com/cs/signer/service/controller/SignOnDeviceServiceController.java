package com.cs.signer.service.controller;

import com.cs.signer.entities.vo.SigningDataInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;

public class SignOnDeviceServiceController {
	
	private static final Logger logger = Logger
			.getLogger(SignOnDeviceServiceController.class);
	
	private ExecutorService service = null;
	
	private Future<?> future;
	
	private SignOnDeviceController controller = null;

	public SignOnDeviceServiceController(ISignOnDeviceListener listener, SigningDataInfo signingDataInfo) {
		controller = new SignOnDeviceController(listener, signingDataInfo);
	}
	
	/**
	 * Each call creates a new single-thread executor and submits the same controller. A second
	 * start lets the earlier executor finish its task; stop reaches only the latest one.
	 */
	public void start() {
		
		service = Executors.newSingleThreadExecutor();		
		
		future = service.submit(controller);
		// the thread ends once the task is done
		service.shutdown();
		
	}
	
	/**
	 * shutdownNow interrupts the running task. Calling stop before start does nothing.
	 */
	public void stop() {
		if(service != null) {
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
