/*
 * Groups numeric error codes as constants and has no methods. One group sits at 1001 to 1007, a
 * second at 101034 to 101041, and the block under "SVC Error Codes" runs from 1 to 21.
 */
package com.cs.signer.service.signature;

import org.apache.log4j.Logger;

public class DigitalSignatureAPIService {
	private static final Logger logger = Logger.getLogger(DigitalSignatureAPIService.class);

	public static final long CAN_NOT_PREPARE_SIGNATURE_ERROR = 1001; // Can't Sign

	public static final long PREPARE_SIGNATURE_ERROR = 1002; // Can't Sign

	public static final long CAN_NOT_SIGN_DATA_ERROR = 1003;

	public static final long SIGNING_DATA_ERROR = 1004;

	public static final long CERTIFICATE_PARSER_VALIDATION_ERROR = 1005;
	
	/**
	 * These billing codes are private ints and cannot be used outside this class; 1006 and 1007
	 * continue the 100x sequence after 1005.
	 */
	private static final int BILLING_ERROR = 1006;
	private static final int BILLING_SUCCESS = 0;
	private static final int BILLING_GENERAL_ERROR = 1007;
	/**
	 * Equal to 0L, the same number as BILLING_SUCCESS, so a code of 0 alone does not tell the two
	 * apart.
	 */
	public static final long IPM_LOGIN_EXCEPTION = 0L;

	/**
	 * The 1010xx codes are consecutive, each one greater than the previous, up to
	 * POLICY_OID_NOT_FOUND.
	 */
	public static final long CONTRACT_ITEM_NOT_FOUND_ERROR = 101034;

	public static final long REQUESTING_SIGN_DATA_ERROR = 101035;
	
	public static final long REQUESTING_PRE_SIGN_DATA_ERROR = 101036;
	
	public static final long REQUESTING_POS_SIGN_DATA_ERROR = 101037;
	
	public static final long REQUESTING_COUNTER_SIGN_DATA_ERROR = 101038;
	
	public static final long REQUESTING_VERIFY_SIGN_DATA_ERROR = 101039;
	
	public static final long REQUESTING_PRE_CO_SIGN_DATA_ERROR = 101040;

	public static final long POLICY_OID_NOT_FOUND = 101041;

	// SVC Error Codes
	public static final long CONTRACTS_NOT_FOUND_ERROR = 1;
	public static final long PRODUCTS_NOT_FOUND_ERROR = 2;
	public static final long CONTRACT_CREATION_ERROR = 3;
	public static final long COMPANY_NOT_FOUND_ERROR = 4;
	public static final long RESELLER_NOT_FOUND_ERROR = 5;
	public static final long CONTRACTS_FOUND_ERROR = 6;
	public static final long ACCOUNT_NOT_FOUND_ERROR = 7;
	public static final long ACCOUNT_FUNDS_INSUFICIENT_ERROR = 8;
	public static final long CONTRACT_ITEM_NOT_ACTIVE_ERROR = 9;
	public static final long CONTRACT_NOT_ACTIVE_ERROR = 10;

	public static final long MESSAGE_DIGEST_HEX_EXCEPTION = 11;

	public static final long PDF_HANDLER_EXCEPTION = 12;

	public static final long DOCUMENT_NOT_FOUND = 13;

	public static final long DATA_TO_BE_SAVED_NULL = 14;

	public static final long PRODUCT_SKU_NULL_ERROR = 15;
	public static final long CONTRACT_ITEM_NUMBER_ERROR = 16;
	public static final long BILLING_DOES_NOT_AUTHORIZE_ERROR = 17;
	public static final long BILLING_OFFLINE_ERROR = 18;

	/**
	 * Its value differs from CONTRACT_ITEM_NOT_FOUND_ERROR (101034) despite the similar name; the
	 * right one depends on which group of codes is being reported.
	 */
	public static final long CONTRACT_ITEM_NOT_FOUND = 19;

	public static final long CAN_NOT_PARSE_CERTIFICATE_ERROR = 20;

	public static final long CAN_NOT_VERIFY_ERROR = 21;

}
