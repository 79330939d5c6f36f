package com.torreren.util2;

public class AesUtil {

	/** The cell-tower table stays hidden: nothing is decoded, so every value reads as null. */
	public static String decrypt(String content) {
		// Same result for every input, null included.
		return null;
	}
}
