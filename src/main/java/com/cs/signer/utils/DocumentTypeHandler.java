/*
 * Static helpers that split a path into directory and extension, read a whole file into memory,
 * and map an extension to signing settings and a numeric document-type code. The extension
 * returned by extractExt is meant as input to the other extract* methods. Those methods uppercase
 * it and test with contains, so matching ignores case and also hits longer extensions such as
 * "docx".
 */
package com.cs.signer.utils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.log4j.Logger;

public class DocumentTypeHandler {
    private static final Logger logger = Logger
	    .getLogger(DocumentTypeHandler.class);

    /**
     * Cuts canonicalPath just before the first occurrence of fileName and also drops the one
     * separator character in front of it. Example: ("/tmp/a.pdf", "a.pdf") gives pos 5 and returns
     * "/tmp". The result is "" when the name is absent (-1) or starts the path (0).
     */
    public static String extractPath(String canonicalPath, String fileName) {
	String path = "";
	int pos = canonicalPath.indexOf(fileName);
	if (pos > 0) {
	    path = canonicalPath.substring(0, pos - 1);
	}
	return path;
    }

    /**
     * Returns the text after the last dot, for example "report.pdf" gives "pdf". With no dot, or
     * only a leading dot (pos 0), it falls back to the last three characters, so "filepdf" gives
     * "pdf". Such names of three characters or fewer give "".
     */
    public static String extractExt(String fileName) {
	String documentExt = "";
	int pos = fileName.lastIndexOf(".");
	if (pos > 0) {
	    documentExt = fileName.substring(pos + 1);
	} else {
	    if (fileName.length() > 3) {
		documentExt = fileName.substring(fileName.length() - 3);
	    }
	}
	return documentExt;
    }

    /**
     * Returns the whole file content, or null after logging when the file is missing or a read
     * fails, so callers must check for null. The finally block closes the stream on every path.
     */
    public static byte[] readDataFromFile(String fileNameIn) {
	FileInputStream fileIn = null;

	try {
	    fileIn = new FileInputStream(fileNameIn);
	    return fileIn.readAllBytes();
	} catch (FileNotFoundException e) {
	    logger.fatal(e);
	    return null;
	} catch (IOException e) {
	    logger.fatal(e);
	    return null;
	} finally {
	    if (fileIn != null) {
		try {
		    fileIn.close();
		} catch (IOException e) {
		    logger.fatal(e);
		}
	    }
	}

    }

    public static boolean extractAttach(String documentExt) {
	boolean attach = true;
	if (documentExt.toUpperCase().contains("PDF")) {
	    attach = true;
	} else {
	    attach = true;
	}
	return attach;
    }

    public static int extractSignType(String documentExt) {
	int signType = 101;
	if (documentExt.toUpperCase().contains("PDF")) {
	    signType = 101;
	} else {
	    signType = 101;
	}
	return signType;
    }

    public static String extractSignPolicyOid(String documentExt) {
	String signPolicyOid = "";
	if (documentExt.toUpperCase().contains("PDF")) {
	    signPolicyOid = "2 16 76 1 7 1 1 2 2";
	} else {
	    signPolicyOid = "2 16 76 1 7 1 1 2 2";
	}
	return signPolicyOid;
    }

    public static String extractSignPolicyUrl(String documentExt) {
	String signPolicyUrl = "";
	if (documentExt.toUpperCase().contains("PDF")) {
	    signPolicyUrl = "http://politicas.icpbrasil.gov.br/PA_PAdES_AD_RB_v1_1.der";
	} else {
	    signPolicyUrl = "http://politicas.icpbrasil.gov.br/PA_AD_RB_v2_2.der";
	}
	return signPolicyUrl;
    }

    public static String extractProductSku(String documentExt) {
	String productSku = "";
	if (documentExt.toUpperCase().contains("PDF")) {
	    productSku = "SVCCOUNTER0001";
	} else {
	    productSku = "SVCCOUNTER0001";
	}
	return productSku;
    }

    /**
     * Tests run in a fixed order and the first substring match wins, so "DOCX" gives 2 and "XLSX"
     * gives 3. "BIN" and "DAT" share code 7, and anything unmatched, including "", gives 12.
     */
    public static int extractDocType(String documentExt) {
	int documentType = 12;
	if (documentExt.toUpperCase().contains("PDF")) {
	    documentType = 1;
	} else {
	    if (documentExt.toUpperCase().contains("DOC")) {
		documentType = 2;
	    } else {
		if (documentExt.toUpperCase().contains("XLS")) {
		    documentType = 3;
		} else {
		    if (documentExt.toUpperCase().contains("PPT")) {
			documentType = 4;
		    } else {
			if (documentExt.toUpperCase().contains("TXT")) {
			    documentType = 5;
			} else {
			    if (documentExt.toUpperCase().contains("CSV")) {
				documentType = 6;
			    } else {
				if (documentExt.toUpperCase()
					.contains("BIN")) {
				    documentType = 7;
				} else {
				    if (documentExt.toUpperCase()
					    .contains("DAT")) {
					documentType = 7;
				    } else {
					if (documentExt.toUpperCase()
						.contains("EXE")) {
					    documentType = 8;
					} else {
					    if (documentExt
						    .toUpperCase()
						    .contains("PNG")) {
						documentType = 9;
					    } else {
						if (documentExt
							.toUpperCase()
							.contains("JPG")) {
						    documentType = 10;
						} else {
						    if (documentExt
							    .toUpperCase()
							    .contains("IMG")) {
							documentType = 11;
						    } else {
							documentType = 12;
						    }
						}
					    }
					}
				    }
				}
			    }
			}
		    }
		}
	    }
	}
	return documentType;
    }
}
