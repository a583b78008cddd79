/*
 * Decrypts Base64 text with AES in CBC mode with PKCS5 padding, using a key and an IV given as
 * strings. The public decrypt call goes through process. process copies the UTF-8 bytes of the key
 * and IV strings into fixed buffers held by the instance, builds key and IV specs from those
 * buffers, and runs one cipher operation. The cipher object and both buffers are shared by every
 * call on an instance.
 */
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

public class AesEncryptor {
    Cipher cipher;
    /**
     * The IV buffer is 16 bytes, one AES block. Bytes past the copied IV length keep whatever an
     * earlier call left there.
     */
    byte[] iv = new byte[16];
    /**
     * At 32 bytes, SecretKeySpec receives a 256-bit AES key. As with the IV, bytes past the copied
     * key length are left from the previous call.
     */
    byte[] key = new byte[32];

    private enum CipherMode {
        ENCRYPT,
        DECRYPT
    }

    public AesEncryptor() throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Getting the cipher here makes a missing algorithm or padding fail at construction rather
        // than at the first decrypt.
        this.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    private String process(String text, String keyText, CipherMode cipherMode, String ivText) throws UnsupportedEncodingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        String result = "";
        // Copy at most as many key and IV bytes as the buffers hold
        int keyTextLength = keyText.getBytes("UTF-8").length;
        // Example: a 40-byte key string copies only its first 32 bytes, while a 10-byte one fills
        // bytes 0 to 9 and leaves bytes 10 to 31 unchanged.
        int keyLength = keyTextLength > this.key.length ? this.key.length : keyText.getBytes("UTF-8").length;
        int ivLength = ivText.getBytes("UTF-8").length;
        if (ivLength > this.iv.length) {
            ivLength = this.iv.length;
        }
        System.arraycopy(keyText.getBytes("UTF-8"), 0, this.key, 0, keyLength);
        System.arraycopy(ivText.getBytes("UTF-8"), 0, this.iv, 0, ivLength);
        // The spec wraps the whole 32-byte buffer, not just the copied length, so the key size is
        // the same whatever the key string's length.
        SecretKeySpec secretKeySpec = new SecretKeySpec(this.key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv);
        if (cipherMode.equals(CipherMode.ENCRYPT)) {
            // Output is NO_WRAP Base64, so it has no line breaks.
            this.cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            result = Base64.encodeToString(this.cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        }
        // Failures from init or doFinal are not caught here and pass through decrypt to the
        // caller.
        if (cipherMode.equals(CipherMode.DECRYPT)) {
            this.cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            // Input must be NO_WRAP Base64 of ciphertext made with the same key and IV.
            result = new String(this.cipher.doFinal(Base64.decode(text.getBytes(), Base64.NO_WRAP)));
        }
        return result;
    }

    /**
     * text is Base64 ciphertext; the key and IV strings are cut to 32 and 16 UTF-8 bytes.
     */
    public String decrypt(String text, String keyText, String ivText) throws InvalidKeyException, UnsupportedEncodingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        return process(text, keyText, CipherMode.DECRYPT, ivText);
    }
}
