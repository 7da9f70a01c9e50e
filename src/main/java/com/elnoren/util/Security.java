package com.elnoren.util;

import android.util.Base64;

import com.gartetor.util.L;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decodes the codes that the library's borrow machines show: AES (AES/ECB/PKCS5Padding) keyed by
 * the MD5 digest of the key string's UTF-8 bytes, the cipher text written in Base64.
 */
public class Security {

	/**
	 * The plain text of a code, or null when it can't be decoded.
	 *
	 * @param mode the android.util.Base64 flags the cipher text is written with (0: Base64.DEFAULT)
	 */
	public String Decode(String data, String key, int mode) {
		try {
			byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
			return new String(cipher.doFinal(Base64.decode(data.trim(), mode)), "UTF-8");
		} catch (Exception e) {
			L.e("Security", "decode failed: " + e);
			return null;
		}
	}
}
