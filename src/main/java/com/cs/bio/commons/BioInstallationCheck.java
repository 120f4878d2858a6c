package com.cs.bio.commons;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class BioInstallationCheck {

	protected static BioInstallationCheck theInstance = null;
	protected static boolean isInstallationCompleted = false;

	protected BioInstallationCheck() {
		super();
	}

	public static synchronized BioInstallationCheck getInstance() {

		if (theInstance == null) {
			theInstance = new BioInstallationCheck();
		}

		return theInstance;
	}

	/**
	 * The static flag is set once the installation succeeded; a failure is thrown to the caller,
	 * and a later call tries again.
	 */
	public synchronized void checkAndInstall() throws BioPlatformException {
		try {
			if (isInstallationCompleted) {
				return;
			}

			checkEnvironmentSettingsAndInstallRequiredFiles();

		} catch (BioPlatformException ex) {
			Logger.getLogger(BioInstallationCheck.class.getName()).log(Level.WARN, null, ex);
			throw ex;
		}
		isInstallationCompleted = true;
	}

	// Up to three attempts: install the required files whenever the environment check fails.
	private void checkEnvironmentSettingsAndInstallRequiredFiles() throws BioPlatformException {
		// After the third install the environment is checked once more, and a failure is thrown.
		for (int attempt = 0; attempt < 3; attempt++) {
			try {
				BioPlatform.checkEnvironmentSettings(BioPlatform.getCurrentPlatform());
				break;
			} catch (BioPlatformException ex) {
				BioPlatform.installRequiredFiles(BioPlatform.getCurrentPlatform(), null);
			}
		}
		BioPlatform.checkEnvironmentSettings(BioPlatform.getCurrentPlatform());
	}
}
