/*
 * Decrypts a Base64 RSA ciphertext with a Base64 PKCS#8 private key, one block at a time with
 * PKCS#1 v1.5 padding. It returns the joined plaintext as UTF-8 text. Any failure, from key
 * parsing to decoding, is printed and returns null.
 */
package com.rsa;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 利用RSA解密
 */
public class RSADecrpyt {
    /**
     * 获取私钥
     */
    private static RSAPrivateKey loadPrivateKey(String privateKeyStr) throws Exception {
        Base64 base64 = new Base64();
        // The decoded bytes must be a PKCS#8 DER private key, or generatePrivate throws.
        byte[] buffer = base64.decode(privateKeyStr);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
        java.security.KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
    }

    /**
     * RSA解密
     *
     * @param privateKeyBase64
     * @param encryptString
     */ 
	 public static String getDecryptString(String privateKeyBase64, String encryptString) {
		 try {
		 // 取得私钥 
	    RSAPrivateKey RSAPrivateKey = loadPrivateKey(privateKeyBase64);
	    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
	    cipher.init(Cipher.DECRYPT_MODE, RSAPrivateKey);
	    
	    byte[] encryptStringBytes = Base64.decode(encryptString);
	    ByteArrayOutputStream out = new ByteArrayOutputStream(encryptStringBytes.length);
	    
	    // 按128字节分块解密
	    int blockIndex = 0;
	    // The 128-byte step matches a 1024-bit key, so the key must be that size. For example, 256
	    // ciphertext bytes decrypt as two blocks, at offsets 0 and 128.
	    while (blockIndex < encryptStringBytes.length) {
	        // Each doFinal finishes one block and resets the cipher for the next.
	        byte[] decryptedBlock =  cipher.doFinal(encryptStringBytes, blockIndex,
	            Math.min(128, encryptStringBytes.length - blockIndex));
	        out.write(decryptedBlock);
	        blockIndex += 128;
	    }
	    
	    // Decoding after all blocks are joined keeps a multibyte character intact even when its
	    // bytes straddle two blocks.
	    String result = new String(out.toByteArray(), "UTF-8");
	    // The printed length counts characters, not bytes.
	    System.out.println("RAS.Decrpyt.Length = " + result.length());
	    return result;
		 } catch (Exception e) {
			 e.printStackTrace();
			 return null;
		 }
	 }

    /**
     * Reads a ciphertext from a local file and prints its decryption.
     */
    public static void main(String[] args) throws Exception {
 
        FileInputStream fin = new FileInputStream(new File("e:/temp.txt"));
        byte[] buffer = new byte[fin.available()];
        fin.read(buffer);
        
        System.out.println(getDecryptString("" ,
        		new String(buffer, "utf-8")));
     
        fin.close();
    }

}
