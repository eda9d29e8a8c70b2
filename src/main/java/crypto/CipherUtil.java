/*
 * decrypt Base64-decodes the text, splits off the salt and IV by the two length constants, derives
 * the key from the password and that salt through deriveKey, and decrypts the remaining bytes to a
 * UTF-8 string.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256-CBC with a key derived from a password (PBKDF2, HMAC-SHA256). The text is Base64 of
 * salt (16 bytes), IV (16 bytes) and the cipher text.
 */
public final class CipherUtil {
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final int SALT_LENGTH = 16;
    public static final int IV_LENGTH = 16;

    public static SecretKeySpec deriveKey(String password, byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // 10000 PBKDF2 iterations with a 256-bit length give the 32-byte key AES-256 needs, and
        // the same password and salt always yield the same key.
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        return new SecretKeySpec(key, "AES");
    }

    public static String decrypt(String text, String password) throws NoSuchAlgorithmException, InvalidKeySpecException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
            NoSuchPaddingException {
        byte[] data = Base64.decode(text, Base64.DEFAULT);
        // The data must be longer than 16 + 16 = 32 bytes so at least one cipher byte follows; 32
        // bytes or fewer throws here with the count in the message.
        if (data.length <= SALT_LENGTH + IV_LENGTH) {
            throw new IllegalBlockSizeException("Too short: " + data.length + " bytes");
        }
        byte[] salt = Arrays.copyOfRange(data, 0, SALT_LENGTH);
        byte[] iv = Arrays.copyOfRange(data, SALT_LENGTH, SALT_LENGTH + IV_LENGTH);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, deriveKey(password, salt), new IvParameterSpec(iv));
        // doFinal reads from offset 32 to the end; a wrong password or damaged bytes normally fail
        // the PKCS5 padding check with BadPaddingException.
        byte[] plain = cipher.doFinal(data, SALT_LENGTH + IV_LENGTH, data.length - SALT_LENGTH - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }
}
