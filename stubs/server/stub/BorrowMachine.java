package stub;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the library's borrow machine (a device): makes the code it shows for a book, a
 * "BORROWMACHINE:" prefix and the book's URL at the portal encrypted as the app's
 * com.elnoren.util.Security decodes it (AES/ECB/PKCS5Padding, key = MD5 of the key string's
 * UTF-8 bytes, Base64).
 */
public class BorrowMachine {
	/** The key string the app passes to Security.Decode. */
	public static final String KEY = "DECODE_KEY_PLACEHOLDER";

	/** The code shown for a book number: its URL at the borrow-machine endpoint of the stub. */
	public static String code(String bookNum) throws Exception {
		String host = PortalStub.data("scan.json").getJSONObject("borrowMachine").getString("host");
		return encode("http://" + host + "/bookInfo.jspx?bookNum=" + bookNum);
	}

	/** The code for a URL. */
	private static String encode(String url) throws Exception {
		byte[] key = MessageDigest.getInstance("MD5").digest(KEY.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		return "BORROWMACHINE:" + Base64.getEncoder().encodeToString(cipher.doFinal(url.getBytes(StandardCharsets.UTF_8)));
	}
}
