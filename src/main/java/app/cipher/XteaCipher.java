/*
 * Decrypts a byte array with the XXTEA block algorithm under a 128-bit key taken from a password.
 * decrypt packs the data and the key into little-endian int words with toInts, runs the reverse
 * rounds in place on the data words, and unpacks them with toBytes. No state is kept between
 * calls.
 */
package app.cipher;

import java.io.UnsupportedEncodingException;

/**
 * Classe de décryptage de XXTEA.
 */
public final class XteaCipher {

	/**
	 * Décryptage par XXTEA.
	 * @param password mot de passe
	 * @param data donnée à décrypter
	 * @return donnée décryptée
	 */
	public static byte[] decrypt(String password, byte[] data) {
		byte[] passwordData;
		try {
			passwordData = password.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
		// Empty input returns the same array object, not a new one.
		if (data.length == 0) {
			return data;
		}
		int[] chunk = toInts(data);

		// The key is forced to 16 bytes: shorter UTF-8 passwords are zero-padded and longer ones
		// truncated, so key always holds four ints.
		if (passwordData.length != 16) {
			byte[] data_tmp = new byte[16];
			if (passwordData.length < 16) {
				System.arraycopy(passwordData, 0, data_tmp, 0, passwordData.length);
			} else {
				System.arraycopy(passwordData, 0, data_tmp, 0, 16);
			}
			passwordData = data_tmp;
		}

		int[] key = toInts(passwordData);

		int chunkLength = chunk.length;
		int chunkLastIndex = chunkLength - 1;

		if (chunkLength != 0) {
			int delta = 0x9e3779b9; /* a key schedule constant */
			// For 2 words this gives 6 + 26 = 32 rounds; sum starts at rounds*delta with int
			// wraparound and, since delta is odd, comes back to zero only after exactly that many
			// subtractions.
			int rounds = 6 + (52 / chunkLength);
			int sum = rounds * delta;
			int z;
			do {
				int e = (sum >>> 2) & 3;
				int p = chunkLastIndex;
				int y = chunk[0];
				// Words go from last to first, and word 0 takes its neighbour z from the last
				// word.
				while (p >= 0) {
					z = chunk[p > 0 ? p - 1 : chunkLastIndex];
					y = chunk[p] -= (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (key[p & 3 ^ e] ^ z);
					p--;
				}
				sum -= delta;
			} while (sum != 0);
		}
		// Output is four bytes per word, so padding from toInts stays: 10 input bytes give 12.
		return toBytes(chunk);
	}
	
	/**
	 * Byte i goes into word i/4 at bit offset 8*(i%4), little-endian, and the length is rounded
	 * up, so {0x01, 0x02} gives one int 0x0201.
	 */
	public static int[] toInts(byte[] bytes) {
		int[] result = new int[((bytes.length & 3) == 0) ? (bytes.length >>> 2) : ((bytes.length >>> 2) + 1)];

		for (int i = 0, cnt = bytes.length; i < cnt; i++)
			result[i >>> 2] |= (0x000000ff & bytes[i]) << ((i & 3) << 3);
		return result;
	}
	
	public static byte[] toBytes(int[] integers) {
		byte[] result = new byte[integers.length << 2];

		for (int i = 0, cnt = result.length; i < cnt; i++)	
			result[i] = (byte) (0xFF & (integers[i >>> 2] >>> ((i & 3) << 3)));
		return result;
	}

}
