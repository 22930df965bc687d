/*
 * Decrypts data with a caller-supplied key. decryptBase64 Base64-decodes its input and hands the
 * bytes to decrypt. decrypt builds a DESKeySpec key through SecretKeyFactory and starts a Cipher
 * with a fixed IV. Transformation, IV and key algorithm names come from decoded constants.
 */
package com.it.translate.data;

import android.util.Base64;

import com.it.translate.StringDecoder;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {
	private static final String transformation = StringDecoder.decode("");
	private static final String iv = StringDecoder.decode("");
	private static final String keyAlgorithm = StringDecoder.decode("");

	public static String decryptBase64(String key, String base64) {
		byte[] data = Base64.decode(base64, Base64.DEFAULT);
		return decrypt(key, data);
	}

	public static String decrypt(String key, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance(transformation);
			// The IV comes from the platform default charset, and its byte length must match the
			// cipher's block size or init fails.
			AlgorithmParameterSpec params = new IvParameterSpec(iv.getBytes());
			cipher.init(Cipher.DECRYPT_MODE, createKey(key), params);
			// Any exception, such as a wrong key, bad padding or a missing algorithm, is swallowed
			// and the method returns null.
			byte[] result = cipher.doFinal(data);
			// The plaintext bytes are turned into text with the platform default charset.
			return new String(result);
		} catch (Exception e) {
		}
		return null;
	}

	private static Key createKey(String key) throws InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException {
		// DESKeySpec uses the first 8 bytes of the key and throws InvalidKeyException if the key
		// string encodes to fewer than 8 bytes.
		KeySpec keySpec = new DESKeySpec(key.getBytes());
		return SecretKeyFactory.getInstance(keyAlgorithm).generateSecret(
				keySpec);
	}
}
