/*
 * Builds an initialization vector one cipher block long by XORing random bytes with the second
 * half of a stream derived from a seed string, using a random number's text when no seed is given.
 */
package unnamed;

import android.text.TextUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;

public class CipherIvGenerator {

    // 生成iv (二进制)
    public static byte[] generateIv(Cipher cipher, String seed) {
        SecureRandom random = new SecureRandom();

        int blockSize = cipher.getBlockSize(); // 块大小
        final int doubleBlock = blockSize * 2;
        if (TextUtils.isEmpty(seed)) {
            seed = String.valueOf(random.nextDouble());
        }

        byte[] seedStream = new byte[doubleBlock];
        byte[] iv = new byte[blockSize];

        // 产生iv
        random.nextBytes(iv);

        // 产生seed流
        for (int i = 1; i < seedStream.length; i++) {
            // Each code point is masked to its low 7 bits and the seed is reused cyclically; a
            // 16-byte block gives a 32-entry stream.
            seedStream[i] = (byte) (seed.codePointAt(i % seed.length()) & 0x7f);
            if (i >= blockSize) {
                seedStream[i] &= seedStream[0];
            }
        }

        // 用seed流后半段与iv异或
        for (int i = 0; i < blockSize; i++) {
            iv[i] ^= seedStream[blockSize + i];
        }

        return iv;
    }
}
