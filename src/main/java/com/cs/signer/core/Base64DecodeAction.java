/*
 * Decodes a Base64 string as a PrivilegedAction and returns the bytes as an Object.
 */
package com.cs.signer.core;

import java.security.PrivilegedAction;

import java.util.Base64;

public class Base64DecodeAction implements PrivilegedAction<Object> {

    private String in;

    public Base64DecodeAction(String in) {
        this.in = in;
    }

    @Override
    public Object run() {
        try {
            // The MIME decoder ignores line breaks and other characters outside the Base64
            // alphabet.
            Base64.Decoder base64Decoder = Base64.getMimeDecoder();
            return base64Decoder.decode(in);
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
        // Reached only after a failure, such as a null input, whose stack trace was printed.
        return null;
    }
}
