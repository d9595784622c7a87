/*
 * Encrypts a UTF-8 string with an RSA public key given as text, using PKCS#1 v1.5 padding in
 * chunks of at most 117 bytes; doEncrypt returns the joined ciphertext as raw bytes and
 * getBase64Encrypt returns it Base64-encoded.
 */
package com.rsa;

import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

public class RSAEncrypt {


    /**
     * The bytes from Base64.decode must be an X.509 SubjectPublicKeyInfo encoding; any other input
     * makes generatePublic throw, which doEncrypt turns into null.
     */
    private static RSAPublicKey loadPublicKey(String publicKeyStr) throws Exception {
        new Base64();
        byte[] buffer = Base64.decode(publicKeyStr);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
        return (RSAPublicKey) keyFactory.generatePublic(keySpec);
    }

    public static byte[] doEncrypt(String key, String content) {
        try {
            RSAPublicKey publicKey = loadPublicKey(key);
            // 加密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            byte[] planiText = content.getBytes("utf-8");
            // PKCS#1 v1.5 padding takes 11 bytes, so 117 is the plaintext limit for a 128-byte
            // (1024-bit) modulus.
            int MAX_ENCRYPT_BLOCK = 117;
            int bufLen = planiText.length;
            int len = 0;
            List<byte[]> bufList = new ArrayList<byte[]>();

            // 每次最多加密117字节，所以要分段加密
            for (int i = 0; i < bufLen; i += MAX_ENCRYPT_BLOCK) {
                int offset = bufLen - i;
                if (offset > MAX_ENCRYPT_BLOCK) {
                    offset = MAX_ENCRYPT_BLOCK;
                }
                // doFinal returns the cipher to its initialized state, so one Cipher serves every
                // chunk. Example: 300 bytes give chunks of 117, 117 and 66, each yielding one
                // modulus-sized block (128 bytes for a 1024-bit key), 384 bytes in all; empty
                // content skips the loop and yields an empty array.
                byte[] buf = cipher.doFinal(planiText, i, offset);
                len += buf.length;
                bufList.add(buf);
            }


            // 最后再把多段加密内容连接起来
            ByteBuffer buf = ByteBuffer.allocate(len);
            for (int i = 0; i < bufList.size(); i++) {
                byte[] fragment = bufList.get(i);
                buf.put(fragment);
            }
            return buf.array();

        } catch (Exception e) {
            // Any failure, from key parsing to encryption, is printed and reported as null.
            e.printStackTrace();
            return null;
        }
    }

    public static String getBase64Encrypt(String key, String content) {
        byte[] encryptData = doEncrypt(key, content);
        if (encryptData == null) {
            return null;
        }
        String result = Base64.encode(encryptData);
        System.out.println("RSA.Encrypt.Result=" + result);
        System.out.println("RSA.Encrypt.Lenth=" + result.length());
        return result;
    }

    public static void main(String[] args) {
        String key = "";
        String content = "123456";
        String cipher = RSAEncrypt.getBase64Encrypt(key, content);
        System.out.println(cipher);
    }
}
