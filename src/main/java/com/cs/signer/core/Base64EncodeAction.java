/*
 * Encodes a byte array to a single-line standard Base64 string as a PrivilegedAction.
 */
package com.cs.signer.core;

import java.security.PrivilegedAction;

import java.util.Base64;

public class Base64EncodeAction implements PrivilegedAction<Object> {

    private byte[] in;

    public Base64EncodeAction(byte[] in) {
        this.in = in;
    }

    @Override
    public Object run() {
        try {
            Base64.Encoder base64encoder = Base64.getEncoder();
            return base64encoder.encodeToString(in);
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
        // Reached only after a failure, for example a null array, whose stack trace was printed.
        return null;
    }
}
