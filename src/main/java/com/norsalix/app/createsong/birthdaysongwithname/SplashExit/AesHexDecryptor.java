/*
 * Turns a hex string into bytes, AES-decrypts them with a fixed 16-byte key and returns the
 * plaintext as a string. Callers pass hex text in and get text back; a cipher failure is printed
 * and gives an empty result rather than an exception.
 */
package com.norsalix.app.createsong.birthdaysongwithname.SplashExit;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesHexDecryptor {
    /**
     * Sixteen bytes, so the key spec is AES-128; a length other than 16, 24 or 32 bytes makes
     * cipher.init fail.
     */
    private static final byte[] AES_KEY = {'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', '_'};

    // Decrypts a hex-encoded AES ciphertext into a string
    public static String decrypt(String hexString) {
        // The bytes become a String in the platform default charset, so an empty decrypt result
        // gives an empty string.
        byte[] answer = decryptBytes(hexToBytes(hexString));
        return new String(answer);
    }

    private static byte[] decryptBytes(byte[] hexBytes) {
        Cipher cipher = null;
        SecretKeySpec skeySpec = new SecretKeySpec(AesHexDecryptor.AES_KEY, "AES");
        try {
            cipher = Cipher.getInstance("AES");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        try {
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        byte[] answer = new byte[0];
        try {
            answer = cipher.doFinal(hexBytes);
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return answer;
    }

    /**
     * Reads two characters per byte: "0aff" gives 10 and then -1, since 255 wraps in byteValue; an
     * odd trailing character is dropped.
     */
    public static byte[] hexToBytes(String hexString) {
        byte[] ret = new byte[hexString.length() / 2];
        for (int i = 0; i < ret.length; ++i) {
            int index = i * 2;
            ret[i] = Integer.valueOf(hexString.substring(index, index + 2), 16).byteValue();
        }
        return ret;
    }
}
