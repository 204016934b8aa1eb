/*
 * Pairs a byte array with a separate int length, both package-visible.
 */
package analytics;

class ByteChunk {
	int length;
	byte[] data;
}
