/*
 * Decrypts a Base64 string with AES in ECB mode and PKCS5 padding under a string key.
 */
package org.bravoza.tube.xuefeng.coder;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESEncodeAndDecode {
	/** Decrypts the Base64 of AES/ECB/PKCS5Padding; null when it cannot. */
	public static String decrypt(String text, String key) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// The key's UTF-8 bytes must number 16, 24 or 32, or init throws and the method
			// returns null.
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
			return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
