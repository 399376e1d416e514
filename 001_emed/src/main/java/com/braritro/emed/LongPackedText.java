/*
 * Rebuilds a string from an array of longs. The first long seeds a Random, and each later long is
 * XORed with that generator's next value. The eight bytes from each long are then decoded as UTF-8
 * text and cut at the first NUL character, and toString returns the result.
 */
package com.braritro.emed;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public final class LongPackedText {

	private static final String ENCODING_NAME = "UTF".concat("8");

	private final String value;

	/**
	 * Writes x lowest byte first and stops at the end of block.
	 */
	private static final void writeLongBytes(long x, byte[] block, int offset) {
		final int limit = Math.min(block.length, offset + 8);
		for (int i = offset; i < limit; i++) {
			block[i] = (byte) x;
			x >>= 8;
		}
	}

	public LongPackedText(long[] longs) {
		final int n = longs.length;
		// Eight bytes per long after the first, so an array of length 1 gives an empty string.
		final byte[] bytes = new byte[8 * (n - 1)];
		final long authentication = longs[0];
		final Random unpacker = new Random(authentication);
		for (int i = 1; i < n; i++) {
			final long unpackerBits = unpacker.nextLong();
			final long packedBits = longs[i];
			final long bytesAsLong = packedBits
					^ unpackerBits;
			writeLongBytes(bytesAsLong, bytes, 8 * (i - 1));
		}
		String aString;
		try {
			aString = new String(bytes, ENCODING_NAME);
		} catch (UnsupportedEncodingException cant) {
			throw new AssertionError(cant);
		}
		// Zero bytes padding the last long end the text here.
		final int firstNul = aString.indexOf(0);
		if (firstNul == -1) {
			value = aString;
		} else {
			value = aString.substring(0, firstNul);
		}
	}

	@Override
	public String toString() {
		return value;
	}
	
}
