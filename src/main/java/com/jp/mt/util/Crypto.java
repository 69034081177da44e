package com.jp.mt.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Encrypts the tokens put into product links and QR codes: DES/CBC with the key as IV, output
 * as upper-case hex (safe in a URL).
 */
public class Crypto {

    /**
     * @param text    plain text
     * @param charset charset of text and key, e.g. "GBK"
     * @param key     the key; its first 8 bytes are used (zero-padded when shorter)
     */
    public static String encrypt(String text, String charset, String key) throws Exception {
        byte[] keyBytes = new byte[8];
        byte[] raw = key.getBytes(charset);
        System.arraycopy(raw, 0, keyBytes, 0, Math.min(raw.length, 8));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
                new IvParameterSpec(keyBytes));
        byte[] encrypted = cipher.doFinal(text.getBytes(charset));
        StringBuilder sb = new StringBuilder();
        for (byte b : encrypted) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * The reverse of encrypt: hex text back to the plain text, with the same charset and key.
     */
    public static String decrypt(String hex, String charset, String key) throws Exception {
        byte[] keyBytes = new byte[8];
        byte[] raw = key.getBytes(charset);
        System.arraycopy(raw, 0, keyBytes, 0, Math.min(raw.length, 8));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
                new IvParameterSpec(keyBytes));
        byte[] encrypted = new byte[hex.length() / 2];
        for (int i = 0; i < encrypted.length; i++) {
            encrypted[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(cipher.doFinal(encrypted), charset);
    }
}
