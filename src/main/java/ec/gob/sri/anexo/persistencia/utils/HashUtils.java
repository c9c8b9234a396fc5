package ec.gob.sri.anexo.persistencia.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Utilitarios de hash para los registros de detalle.
 */
public final class HashUtils {

	private HashUtils() {
	}

	/**
	 * Crea el hash MD5 de la cadena, en hexadecimal de 32 caracteres.
	 */
	public static String creaHashMD5(String cadena) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// UTF-8 is fixed so the hash does not depend on the platform charset. A null cadena
			// throws NullPointerException.
			byte[] digest = md5.digest(cadena.getBytes(StandardCharsets.UTF_8));
			StringBuilder hash = new StringBuilder();
			for (byte b : digest) {
				// %02x keeps the leading zero and prints negative bytes as two digits (-1 gives
				// "ff"), so the 16 bytes always produce 32 characters.
				hash.append(String.format("%02x", b));
			}
			return hash.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}
}
