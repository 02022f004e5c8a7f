/*
 * Builds two lookup tables for the standard Base64 alphabet once, when the class loads:
 * encodeTable maps a 6-bit value 0–63 to its character, and decodeTable maps an ASCII code back to
 * that value.
 */
package com.valmedex.hbao.utils;

public final class Base64 {
	public static final byte[] decodeTable = new byte[128];
	public static final char[] encodeTable = new char[64];

	static {
		for (int input = 0; input < 128; input++) {
			// Every ASCII code starts at -1, so a character outside the alphabet decodes to -1;
			// letters and digits then overwrite their slots, e.g. 'a' becomes 26 and '0' becomes
			// 52.
			decodeTable[input] = -1;
		}
		for (char output = 'Z'; output >= 'A'; output--) {
			decodeTable[output] = (byte) (output - 'A');
		}
		for (char output = 'z'; output >= 'a'; output--) {
			decodeTable[output] = (byte) (output - 'a' + 26);
		}
		for (char output = '9'; output >= '0'; output--) {
			decodeTable[output] = (byte) (output - '0' + 52);
		}
		decodeTable['+'] = 62;
		decodeTable['/'] = 63;

		for (int output = 0; output <= 25; output++) {
			encodeTable[output] = (char) ('A' + output);
		}
		for (int input = 26, output = 0; input <= 51; input++, output++) {
			encodeTable[input] = (char) ('a' + output);
		}
		for (int input = 52, output = 0; input <= 61; input++, output++) {
			encodeTable[input] = (char) ('0' + output);
		}
		encodeTable[62] = '+';
		encodeTable[63] = '/';
	}
}
