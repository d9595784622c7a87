package com.rsa;

/**
 * Thin facade over RSAEncrypt and RSADecrpyt: encrypt takes the content, then the key, while
 * decrpyt takes the private key first, then the ciphertext.
 */
public class RSA {

    /**
     * RSA加密
     */
    public static String encrypt(String content,String key) {
        return RSAEncrypt.getBase64Encrypt(content, key);
    }


    /**
     * RSA解密
     *
     * @param privateKeyBase64
     * @param encryptString
     */
    public static String decrpyt(String privateKeyBase64 ,String encryptString) {
        return RSADecrpyt.getDecryptString(privateKeyBase64,encryptString);
    }

}
