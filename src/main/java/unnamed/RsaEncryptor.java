/*
 * Encrypts text with an RSA public key supplied as a Base64-encoded X.509 key. buildPublicKey
 * decodes the key and builds it through KeyFactory. encryptRsa UTF-8 encodes the text, splits it
 * into chunks no larger than one PKCS#1 block, and concatenates the encrypted chunks. Any failure
 * is logged and yields null instead of an exception.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor
{
  public static PublicKey buildPublicKey(String keyAlgorithm, String pem)
    throws NoSuchAlgorithmException, InvalidKeySpecException
  {
    byte[] keyBytes = Base64Utils.decode(pem);
    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
    return KeyFactory.getInstance(keyAlgorithm).generatePublic(keySpec);
  }
  
  public static byte[] encryptRsa(String data, String publicKey)
  {
    try
    {
      // The cast on the block-size fallback below assumes the key built here is an RSAPublicKey.
      PublicKey publicKeyObj = buildPublicKey("RSA", publicKey);
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.ENCRYPT_MODE, publicKeyObj);
      byte[] bytes = data.getBytes("UTF-8");
      int blockSize = cipher.getBlockSize();
      // A provider that reports no block size (the JDK's reports 0) gets PKCS#1's limit: the key's
      // length in bytes less 11.
      if (blockSize <= 0)
      {
        // Example: a 2048-bit modulus gives (2048 + 7) / 8 = 256 bytes, so each block carries 245
        // input bytes.
        blockSize = (((RSAPublicKey) publicKeyObj).getModulus().bitLength() + 7) / 8 - 11;
      }
      ByteArrayOutputStream baos = null;
      try
      {
        baos = new ByteArrayOutputStream();
        // Encrypt the input block by block
        for (int i = 0; i < bytes.length; i += blockSize)
        {
          // The last chunk takes whatever remains. Example: 500 input bytes with a 245-byte block
          // give chunks of 245, 245 and 10, and with a 2048-bit key the output is 3 × 256 = 768
          // bytes.
          int inputLen = (bytes.length - i < blockSize) ? bytes.length - i : blockSize;
          byte[] encryptedBlock = cipher.doFinal(bytes, i, inputLen);
          baos.write(encryptedBlock);
        }
        return baos.toByteArray();
      }
      catch (Exception e)
      {
        Logger.printStackTrace(e);
      }
      finally
      {
        if (baos != null) {
          try
          {
            baos.close();
          }
          catch (IOException closeError)
          {
            Logger.printStackTrace(closeError);
          }
        }
      }
    }
    catch (Exception e)
    {
      Logger.printStackTrace(e);
    }
    // Reached after any exception in key building, cipher setup or encryption. Empty input skips
    // the loop and returns an empty array instead.
    return null;
  }
}
