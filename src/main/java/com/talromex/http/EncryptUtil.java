package com.talromex.http;

/**
 * CryptoUtil 的旧名。
 */
public class EncryptUtil extends CryptoUtil {
}
