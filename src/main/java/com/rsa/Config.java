package com.rsa;

/**
 * <p>
 * RSA秘钥对存放位置
 * </p>
 */
public class Config {
    public static final String PUBLIC_KEY = "";
}
