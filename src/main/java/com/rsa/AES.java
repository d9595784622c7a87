/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS7 padding, using a key and an IV
 * given as strings. The ciphertext travels as Base64 text. The one-argument overloads use the
 * class's built-in key and IV. Both directions return null when the key is null or not 16
 * characters long. Encryption throws on other failures, while decryption prints the exception and
 * returns null.
 */
package com.rsa;

import com.blankj.utilcode.util.LogUtils;

import java.security.AlgorithmParameters;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES {

    private static final String TAG = "AES";
    private static final String sKey = "";
    private static final String sIv = "";

    /**
     * 加密
     */
    public static String encrypt(String content) throws Exception {
        return encrypt(content,sKey,sIv);
    }

    public static String encrypt(String content , String sKey,String sIv) throws Exception{
        if (sKey == null) {
            LogUtils.iTag(TAG, "");
            return null;
        }
        // The length is counted in characters, but the key bytes are UTF-8: 16 ASCII characters
        // give 16 bytes and AES-128. Sixteen two-byte characters give 32 bytes and AES-256, and
        // other byte counts fail at cipher.init.
        if (sKey.length() != 16) {
            LogUtils.iTag(TAG, "");
            return null;
        }
        byte[] raw = sKey.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // This transformation name is accepted by Android's providers, but a standard desktop JDK
        // provider throws NoSuchAlgorithmException for it.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // The IV must come to 16 bytes, the AES block size, or initialisation throws.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, generateIV(sIv.getBytes()));
        // A null content throws here, and the exception propagates to the caller.
        byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));

        return Base64.encode(encrypted);
    }



    public static String decrypt(String s) {
        return decrypt(s,sKey,sIv);
    }

    public static String decrypt(String content , String sKey,String sIv) {
        try {
            // 判断Key是否正确
            if (sKey == null) {
                LogUtils.iTag(TAG, "");
                return null;
            }
            if (sKey.length() != 16) {
                LogUtils.iTag(TAG, "");
                return null;
            }
            byte[] raw = sKey.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, generateIV(sIv.getBytes()));
            Base64 base64 = new Base64();
            byte[] encrypted1 = base64.decode(content);
            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original, "utf-8");
            return originalString;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Wraps raw IV bytes in AES AlgorithmParameters, the form passed to cipher.init above.
     */
    public static java.security.AlgorithmParameters generateIV(byte[] iv) throws Exception{
        AlgorithmParameters params = AlgorithmParameters.getInstance("AES");
        params.init(new IvParameterSpec(iv));
        return params;
    }

    /**
     * Round-trips a string through encrypt and decrypt with the built-in key and IV, printing each
     * stage.
     */
    public static void main(String[] args) throws Exception {
        String cSrc = "";
        cSrc=cSrc.replace("", "");
        System.out.println(cSrc);

        String enString = AES.encrypt(cSrc);
        System.out.println("加密后的字串是：" + enString);

        String DeString = AES.decrypt(enString);
        System.out.println("解密后的字串是：" + DeString);
    }
}
