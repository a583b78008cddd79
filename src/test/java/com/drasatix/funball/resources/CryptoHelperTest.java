/*
 * Checks CryptoHelper.decrypt against text the test encrypts itself with AES/CBC/PKCS5Padding and
 * Base64 without line breaks. The helper must return the plain text when setKeyAndIv was given the
 * encrypting key and IV, or a longer key and IV that begin with them. In each failure case tested
 * it must return an empty string.
 */
package com.drasatix.funball.resources;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC decryption of text the test encrypts itself.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptoHelperTest {
    private static final String KEY = "0123456789abcdef0123456789abcdef";
    private static final String IV = "fedcba9876543210";

    private static String encrypt(String text, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key is cut or zero-padded to 32 bytes (AES-256) and the IV to 16. KEY and IV here
        // are already exactly 32 and 16 ASCII characters.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 32), "AES"),
                new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16)));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    private static String decrypt(String data, String key, String iv) {
        CryptoHelper helper = new CryptoHelper();
        helper.setKeyAndIv(key, iv);
        return helper.decrypt(data);
    }

    @Test
    public void decryptsWhatAesCbcEncrypted() throws Exception {
        String page = "<html><body>Fun Ball</body></html>";
        assertEquals(page, decrypt(encrypt(page, KEY, IV), KEY, IV));
    }

    @Test
    public void aLongerKeyOrIvIsCut() throws Exception {
        String data = encrypt("level 12", KEY, IV);
        // A 40-character key and a 20-character IV still decrypt, so only the first 32 and 16
        // bytes are used.
        assertEquals("level 12", decrypt(data, KEY + "ignored!", IV + "more"));
    }

    @Test
    public void failuresGiveAnEmptyText() throws Exception {
        String data = encrypt("coins", KEY, IV);
        // A helper never given a key and IV gives an empty string rather than throwing.
        assertEquals("", new CryptoHelper().decrypt(data));
        assertEquals("", decrypt(data, KEY.replace('0', 'x'), IV));
        assertEquals("", decrypt("not ciphertext", KEY, IV));
    }
}
