package com.cs.bio.commons;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class BioInstallationCheck {

	protected static BioInstallationCheck theInstance = null;
	protected static boolean isInstallationCompleted = false;

	protected BioInstallationCheck() {
		super();
	}

	public static BioInstallationCheck getInstance() {

		if (theInstance == null) {
			theInstance = new BioInstallationCheck();
		}

		return theInstance;
	}

	/**
	 * The static flag is set after any call, even one whose installation threw, so later calls
	 * return at once and never retry.
	 */
	public synchronized void checkAndInstall() throws BioPlatformException {
		try {
			if (isInstallationCompleted) {
				return;
			}

			checkEnvironmentSettingsAndInstallRequiredFiles();

		} catch (BioPlatformException ex) {
			// The failure is only logged at WARN; the caller never sees it.
			Logger.getLogger(BioInstallationCheck.class.getName()).log(Level.WARN, null, ex);
		}
		isInstallationCompleted = true;
	}

	// Up to three attempts: install the required files whenever the environment check fails.
	private void checkEnvironmentSettingsAndInstallRequiredFiles() throws BioPlatformException {
		// After a third failed check the files are installed again but not rechecked, and the
		// method returns normally.
		for (int running = 0; running < 3; running++) {
			try {
				BioPlatform.checkEnvironmentSettings(BioPlatform.getCurrentPlatform());
				break;
			} catch (BioPlatformException ex) {
				BioPlatform.installRequiredFiles(BioPlatform.getCurrentPlatform(), null);
			}
		}
	}
}
