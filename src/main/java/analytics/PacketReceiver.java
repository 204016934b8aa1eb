/*
 * Reads one framed packet at a time from an InputReader and turns it into a TpsResponse. A header
 * byte gives the name length and the size of a big-endian data-length field. The name and that
 * length follow, and the payload is handed to the response through a LengthLimitedStream, which is
 * closed even when processing throws.
 */
package analytics;

class PacketReceiver {
    private ResponseReader stream;
    private InputReader reader;

    public PacketReceiver(ResponseReader stream, InputReader reader) {
        this.stream = stream;
        this.reader = reader;
    }

    /**
     * The low six bits plus one, so name lengths range from 1 to 64.
     */
    private int decodeNameLength(byte header) {
        return (header & 63) + 1;
    }

    /**
     * Big-endian: the bytes {0x01, 0x02} give 258.
     */
    private int bytesToInt(byte[] bytes) {
        int result = 0;

        for (int i = 0; i < bytes.length; i++) {
            result <<= 8;
            result |= bytes[i] & 255;
        }
        return result;
    }

    /**
     * The top two bits plus one. Example: header 0xC5, which is -59 as a byte, becomes 197, shifts
     * down to 3, and gives a 4-byte length field; its low six bits give a 6-byte name.
     */
    private int decodeCount(byte count) {
        int c = count < 0 ? count + 256 : count;

        c >>>= 6;
        c++;

        return c;
    }

    /**
     * Closes the underlying reader rather than rewinding it.
     */
    public void reset() {
        this.reader.close();
    }

    public RequestResult2 receivePacket() {
        byte header = this.reader.readByte();
        int nameLength = decodeNameLength(header);
        int length = decodeCount(header);

        byte[] name = this.reader.readBytes(nameLength);
        DebugLog.logFlagOrArgLevel8(4611686018427387904L, "Receiving data, packet name=" + new String(name));


        byte[] dataLength = this.reader.readBytes(length);
        int dl = bytesToInt(dataLength);
        // Limits processing to the declared dl bytes so the response cannot read into the next
        // packet.
        LengthLimitedStream data = new LengthLimitedStream(this.reader, dl);
        RequestResult2 response;
        try {
            TpsResponse r = new TpsResponse(this.stream, name);
            r.processResponse(data);
            DebugLog.logFlagOrArgLevel8(4611686018427387904L, "Data receiving complete");
            response = r;
        } finally {
            data.close();
        }
        return response;
    }
}
