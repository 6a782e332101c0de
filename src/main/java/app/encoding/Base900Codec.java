/*
 * Encodes bytes, decimal digit strings and text into base-900 codeword values, appending each
 * value as a char to a StringBuilder. Bytes are packed six at a time into five codewords, and
 * digits are converted with BigInteger in groups of up to 44. Text becomes base-30 sub-mode values
 * that are paired into codewords. The reverse lookup tables built in the static block map
 * characters to their table indices, and encodeText consults them to choose sub-modes.
 */
package app.encoding;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class Base900Codec {

	public static final byte[] alphabet1 = new byte[] {};

	public static final byte[] alphabet2 = new byte[] {};

	public static final byte[] reverseAlphabet1 = new byte[128];

	public static final byte[] reverseAlphabet2 = new byte[128];

	public static final Charset latin1Charset = StandardCharsets.ISO_8859_1;

	static {
		// -1 marks a character absent from the table, and encodeText compares against it; only
		// positive bytes are mapped, each to its index in the alphabet.
		Arrays.fill(reverseAlphabet1, (byte)-1);
		for (int i = 0; i < alphabet1.length; i++)
			if (alphabet1[i] > 0) 
				reverseAlphabet1[alphabet1[i]] = (byte)i;

		Arrays.fill(reverseAlphabet2, (byte)-1);
		for (int i = 0; i < alphabet2.length; i++)
			if (alphabet2[i] > 0)
				reverseAlphabet2[alphabet2[i]] = (byte)i;
	}

	public static void encodeBytes(byte[] bytes, int count, int startPos, StringBuilder sb) {
		// The leading marker codeword depends on the count: a single byte at position zero, a
		// multiple of six bytes, or anything else; e.g. count 7 takes the last branch.
		if (count == 1 && startPos == 0) {
			sb.append('\u0391');
		} else 
			if (count % 6 == 0) {
				sb.append('\u039C');
			} else {
				sb.append('\u0385');
			}
		int i = 0;
		if (count >= 6) {
			long x;
			int leftBytes;
			char[] tmp = new char[5];
			for (; count - i >= 6; i += 6) {
				x = 0;
				leftBytes = 6;
				while (leftBytes-- != 0) {
					// Big-endian: after the decrement, leftBytes runs from 5 down to 0, so indexes
					// i..i+5 are read in order; 2^48 is below 900^5, so five digits always hold
					// the value.
					x = (x << 8) + (bytes[i + 5 - leftBytes] & 255);
				}
	
				// least significant base-900 digit first
				int cnt = 5;
				while (cnt-- != 0) {
					tmp[4 - cnt] = (char)(x % 900);
					x /= 900;
				}
	
				// Written in reverse order of tmp, so the most significant digit comes first.
				cnt = 5;
				while (cnt-- != 0)
					sb.append(tmp[cnt]);
			}
		}

		// Bytes left over after the full groups of six are appended as raw byte values; e.g. count
		// 7 leaves one.
		while (i < count) {
			sb.append((char)(bytes[i++] & 255));
		}
	}

	public static void encodeDecimal(int start, int length, String digits, StringBuilder sb) {
		StringBuilder tmp = new StringBuilder(length / 3 + 1);
		BigInteger div = BigInteger.valueOf(900);
		BigInteger zero = BigInteger.valueOf(0);

		int offset = 0;

		while (offset < length) {
			tmp.setLength(0);
			int len = Math.min(44, length - offset);
			// The leading 1 keeps leading zeros: "000" becomes 1000 = 1*900 + 100, which gives
			// codewords 1 and 100.
			BigInteger num = new BigInteger("1" + digits.substring(start + offset, start + offset + len));
			do {
				tmp.append((char)num.mod(div).intValue());
				num = num.divide(div);
			} while (!num.equals(zero));

			// Remainders were collected least significant first, so they are copied out in
			// reverse.
			for (int i = tmp.length() - 1; i >= 0; i--) {
				sb.append(tmp.charAt(i));
			}

			offset += len;
		}
	}

	public static boolean isUpperOrSpace(char ch) {
		return ch == ' ' || ch >= 'A' && ch <= 'Z';
	}

	public static boolean isLowerOrSpace(char ch) {
		return ch == ' ' || ch >= 'a' && ch <= 'z';
	}

	/**
	 * Sub-mode 0 is upper case, 1 is lower case, 2 is the first table and any other value is the
	 * second table. The mode passed in is where encoding starts and the returned mode is where it
	 * ended, so a caller can chain calls.
	 */
	public static int encodeText(
		CharSequence src, int startPos, int count,
		StringBuilder sb, int codeWordId) {
		StringBuilder tmp = new StringBuilder(count);
		int idx = 0;
		// continue inside this do-while jumps to the condition without incrementing idx, so after
		// a mode change the same character is encoded again in the new mode.
		do {
			final char ch = src.charAt(startPos + idx);
			switch (codeWordId) {
			case 0: // upper-case letters
				if (isUpperOrSpace(ch)) {
					if (ch != ' ') {
						tmp.append((char)(ch - 'A'));
					} else {
						// Space is value 26 in both letter modes.
						tmp.append('\u001A');
					}
				} else 
					if (isLowerOrSpace(ch)) {
						// A lowercase letter latches to mode 1 with value 27.
						tmp.append('\u001B');
						codeWordId = 1;
						continue;
					}
					else 
						if (reverseAlphabet1[ch] != -1) {
							tmp.append('\u001C');
							codeWordId = 2;
							continue;
						} else {
							// A character that fits neither the letter mode nor the first table is
							// emitted as 29 followed by its second-table index, with the mode
							// unchanged.
							tmp.append('\u001D');
							tmp.append((char)reverseAlphabet2[ch]);
						}
				break;
			case 1: // lower-case letters
				if (isLowerOrSpace(ch)) {
					if (ch != ' ') {
						tmp.append((char)(ch - 'a'));
					} else {
						tmp.append('\u001A');
					}
				} else 
					if (isUpperOrSpace(ch)) {
						// In lower mode an uppercase letter is a one-character shift: 27, then the
						// letter, and the mode stays lower.
						tmp.append('\u001B');
						tmp.append((char)(ch - 'A'));
					} else 
						if (reverseAlphabet1[ch] != -1) {
							tmp.append('\u001C');
							codeWordId = 2;
							continue;
						} else {
							tmp.append('\u001D');
							tmp.append((char)reverseAlphabet2[ch]);
						}
				break;
			case 2: // characters of the first lookup table
				if (reverseAlphabet1[ch] != -1) {
					tmp.append((char)reverseAlphabet1[ch]);
				} else 
					if (isUpperOrSpace(ch)) {
						tmp.append('\u001C');
						codeWordId = 0;
						continue;
					} else 
						if (isLowerOrSpace(ch)) {
							tmp.append('\u001B');
							codeWordId = 1;
							continue;
						} else  {
							// Latches into the second table with 25 only when the next character
							// also maps there; otherwise it emits a single 29-prefixed character.
							if (startPos + idx + 1 < count 
								&& reverseAlphabet2[src.charAt(startPos + idx + 1)] != -1) {
								tmp.append('\u0019');
								codeWordId = 3;
								continue;
							} else {
								tmp.append('\u001D');
								tmp.append((char)reverseAlphabet2[ch]);
							}
						}
				break;
			default: // characters of the second lookup table
				if (reverseAlphabet2[ch] != -1) {
					tmp.append((char)reverseAlphabet2[ch]);
				} else {
					// Leaving the second table returns to upper mode with 29, and then the
					// character is retried.
					tmp.append('\u001D');
					codeWordId = 0;
					continue;
				}
				break;
			}
			idx++;
		} while (idx < count);

		int len = tmp.length();
		char acc = (char)0;
		// Each pair of values forms one codeword as first*30+second; e.g. values 7 and 4 give 214.
		for (int i = 0; i < len; i++) {
			if (i % 2 == 0) {
				acc = tmp.charAt(i);
			} else {
				acc = (char)(tmp.charAt(i) + 30 * acc);
				sb.append((char)acc);
			}
		}

		// An odd count pads the last value with 29; e.g. a lone 7 gives 239.
		if (len % 2 != 0) {
			sb.append((char)(29 + 30 * acc));
		}

		return codeWordId;
	}
}
