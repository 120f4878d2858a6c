package com.cs.signer.core;

import java.security.PrivilegedAction;

import sun.misc.BASE64Encoder;

public class Base64EncodeAction implements PrivilegedAction<Object> {

    private byte[] in;

    public Base64EncodeAction(byte[] in) {
        this.in = in;
    }

    @Override
    public Object run() {
        try {
            BASE64Encoder base64encoder = new BASE64Encoder();
            return base64encoder.encode(in);
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
        return null;
    }
}
