package com.cs.bio.commons;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

/**
 * What the program needs to know of the machine it runs on: the user's home, the operating
 * system, the platform, the folder of the required files and the machine's serial.
 */
public class BioPlatform {

	private static final Logger logger = Logger.getLogger(BioPlatform.class);

	/**
	 * Sends the log to the console.
	 */
	public static void configLog() {
		BasicConfigurator.configure();
	}

	public String getUserHome() {
		return System.getProperty("user.home");
	}

	public String getOsName() {
		return System.getProperty("os.name");
	}

	public static BioEnumPlatform getCurrentPlatform() {
		String osName = System.getProperty("os.name").toLowerCase();
		String osArch = System.getProperty("os.arch").toLowerCase();
		String os = osName.contains("windows") ? "windows" : osName.contains("linux") ? "linux" : null;

		if (os == null) {
			return BioEnumPlatform.unknown;
		}
		if (osArch.equals("amd64")) {
			return BioEnumPlatform.valueOf(os + "_amd64");
		}
		if (osArch.contains("64")) {
			return BioEnumPlatform.valueOf(os + "_x64");
		}
		return BioEnumPlatform.valueOf(os + "_x86");
	}

	/**
	 * The folder of the required files: user.home/AppData/Local/countersign/libs.
	 */
	protected static File getLibsFolder() {
		return new File(new BioPlatform().getUserHome() + File.separator + "AppData" + File.separator + "Local"
				+ File.separator + "countersign" + File.separator + "libs");
	}

	/**
	 * Creates the libs folder, or the given one, when it is missing.
	 */
	public static void installRequiredFiles(BioEnumPlatform platform, String pathToInstall) throws BioPlatformException {
		File libs = pathToInstall == null ? getLibsFolder() : new File(pathToInstall);
		if (!libs.isDirectory() && !libs.mkdirs()) {
			throw new BioPlatformException("cannot create " + libs.getAbsolutePath() + " for " + platform);
		}
	}

	public static void checkEnvironmentSettings(BioEnumPlatform platform) throws BioPlatformException {
		if (!getLibsFolder().isDirectory()) {
			throw new BioPlatformException("the required files for " + platform + " are not installed");
		}
	}

	/**
	 * The identifier the operating system gives this machine (its machine-id), else its host name.
	 */
	public static String getSerial() {
		try {
			return new String(Files.readAllBytes(Paths.get("/etc/machine-id"))).trim();
		} catch (Exception ex) {
			logger.info("no machine-id: " + ex.getMessage());
		}
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (Exception ex) {
			logger.fatal(ex);
		}
		return null;
	}
}
