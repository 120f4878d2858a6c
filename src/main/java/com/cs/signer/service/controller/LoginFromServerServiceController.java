/*
 * Runs one LoginFromServerController on a private single-thread executor, which keeps the login
 * request off the caller's thread. The result reaches the ILoginListener through the controller,
 * and the Future saved by start lets callers wait on or cancel the task.
 */
package com.cs.signer.service.controller;

import com.cs.signer.entities.vo.LoginInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Logger;

public class LoginFromServerServiceController {
		
  	private static final Logger logger = Logger.getLogger(LoginFromServerServiceController.class);
	
	private ExecutorService service  =  null;
	private Future<?> future;	
	private LoginFromServerController controller = null; 
    	
	public LoginFromServerServiceController (ILoginListener listener, LoginInfo loginInfo) {
		super();

		controller = new LoginFromServerController(listener, loginInfo);
	}
			
	public void start() {						
		service = Executors.newSingleThreadExecutor();			
		future = service.submit(controller);			
		// the thread ends once the task is done
		service.shutdown();
	}
	
	/**
	 * Does nothing before start; otherwise shutdownNow interrupts the running login.
	 */
	public void stop() {				
		if (null != service)
			service.shutdownNow();
		
	}
	
	/**
	 * Null until start has been called.
	 */
	public Future<?> getFuture () {
		return future;
	}

}
