/*
 * Maps a bare algorithm name to a full transformation string in the algorithm/mode/padding form
 * that Cipher.getInstance accepts. The map is public and can be changed at runtime.
 */
package com.obritra.extensions.utils;

import java.util.HashMap;
import java.util.Map;

public class CipherTransformations {
	public static final Map<String,String> TRANSFORMATIONS = new HashMap<>();
	static {
		TRANSFORMATIONS.put("DES", "DES/CBC/PKCS5Padding");
		TRANSFORMATIONS.put("RSA", "RSA/ECB/PKCS1Padding");
	}
}
