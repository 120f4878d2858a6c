/*
 * Declares a static init() whose body only assigns a fixed local path string.
 */
package com.cs.signer.service.signature;

import org.apache.log4j.Logger;

public class CRLCacheInit {
	private static final Logger logger = Logger.getLogger(CRLCacheInit.class);
	
	public static void init() {
		
		String path = "/opt/temp/crl";
		
	}
}
