package com.drasatix.funball.resources;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with PKCS5 padding. One Cipher per instance is re-initialised on every call, so
 * an instance should not be used from several threads at once.
 */
public class AesEncryptor {
    Cipher cipher;
    byte[] iv = new byte[16];
    byte[] key = new byte[32];

    private enum CipherMode {
        ENCRYPT,
        DECRYPT
    }

    public AesEncryptor() throws NoSuchAlgorithmException, NoSuchPaddingException {
        this.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    private String process(String str, String str2, CipherMode cipherMode, String str3) throws UnsupportedEncodingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        String str4 = "";
        // Copy at most as many key and IV bytes as the buffers hold
        int length = str2.getBytes("UTF-8").length;
        // Key bytes beyond 32 and IV bytes beyond 16 are dropped. For example, a 40-byte key uses
        // only its first 32 bytes.
        int i = length > this.key.length ? this.key.length : str2.getBytes("UTF-8").length;
        int length2 = str3.getBytes("UTF-8").length;
        if (length2 > this.iv.length) {
            length2 = this.iv.length;
        }
        // Both buffers are fields and are overwritten in place on each call.
        System.arraycopy(str2.getBytes("UTF-8"), 0, this.key, 0, i);
        System.arraycopy(str3.getBytes("UTF-8"), 0, this.iv, 0, length2);
        SecretKeySpec secretKeySpec = new SecretKeySpec(this.key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv);
        if (cipherMode.equals(CipherMode.ENCRYPT)) {
            // Mode 1 is ENCRYPT_MODE. Output is Base64 with flag 2, NO_WRAP, so it has no line
            // breaks.
            this.cipher.init(1, secretKeySpec, ivParameterSpec);
            str4 = Base64.encodeToString(this.cipher.doFinal(str.getBytes("UTF-8")), 2);
        }
        if (cipherMode.equals(CipherMode.DECRYPT)) {
            this.cipher.init(2, secretKeySpec, ivParameterSpec);
            // Mode 2 is DECRYPT_MODE. Input must be NO_WRAP Base64 of ciphertext made with the
            // same key and IV.
            str4 = new String(this.cipher.doFinal(Base64.decode(str.getBytes(), 2)));
        }
        return str4;
    }

    public String decrypt(String str, String str2, String str3) throws InvalidKeyException, UnsupportedEncodingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return process(str, str2, CipherMode.DECRYPT, str3);
    }
}
