package com.cs.signer.core;

import java.security.PrivilegedAction;

import sun.misc.BASE64Decoder;

public class Base64DecodeAction implements PrivilegedAction<Object> {

    private String in;

    public Base64DecodeAction(String in) {
        this.in = in;
    }

    @Override
    public Object run() {
        try {
            BASE64Decoder base64Decoder = new BASE64Decoder();
            return base64Decoder.decodeBuffer(in);
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
        return null;
    }
}
