/*
 * Holds a key string and an IV string and decrypts text with them through AesEncryptor, turning
 * any failure into an empty string.
 */
package com.drasatix.funball.resources;

public class CryptoHelper {
    private AesEncryptor aes;
    private String iv;
    private String key;

    public CryptoHelper() {
        this.key = null;
        this.iv = null;
        try {
            this.aes = new AesEncryptor();
        } catch (Exception e) {
        }
    }

    /**
     * Before setKeyAndIv runs, the key and IV are null, so the call throws and "" is returned.
     */
    public String decrypt(String text) {
        try {
            return this.aes.decrypt(text, this.key, this.iv);
        } catch (Exception e) {
            return "";
        }
    }

    public void setKeyAndIv(String key, String iv) {
        this.key = key;
        this.iv = iv;
    }
}
