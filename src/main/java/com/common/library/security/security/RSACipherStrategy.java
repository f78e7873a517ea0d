package com.common.library.security.security;

import java.io.ByteArrayOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 padding) with a public key read from a PEM stream. Data longer than one RSA block
 * is handled block by block; the result is Base64 text (see CipherStrategy).
 */
public class RSACipherStrategy extends CipherStrategy {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private RSAPublicKey mPublicKey;

    /**
     * Reads a PEM public key ("-----BEGIN PUBLIC KEY-----" lines are skipped) and closes the stream.
     */
    public void initPublicKey(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, CHARSET))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.startsWith("-----")) {
                    sb.append(line.trim());
                }
            }
        }
        try {
            X509EncodedKeySpec spec = new X509EncodedKeySpec(decodeConvert(sb.toString()));
            mPublicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(spec);
        } catch (Exception e) {
            throw new IOException("bad public key", e);
        }
    }

    /**
     * True while no key has been loaded.
     */
    public boolean isFree() {
        return mPublicKey == null;
    }

    @Override
    public String encrypt(String data) {
        try {
            return encodeConvert(doFinal(Cipher.ENCRYPT_MODE, data.getBytes(CHARSET), blockSize() - 11));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens data that the server's private key encrypted.
     */
    @Override
    public String decrypt(String data) {
        try {
            return new String(doFinal(Cipher.DECRYPT_MODE, decodeConvert(data), blockSize()), CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private int blockSize() {
        return (mPublicKey.getModulus().bitLength() + 7) / 8;
    }

    private byte[] doFinal(int mode, byte[] input, int block) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, mPublicKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += block) {
            out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
        }
        return out.toByteArray();
    }
}
