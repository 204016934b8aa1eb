package analytics;

public interface CryptoCodec {
    void setKey(String string);

    byte[] encrypt(byte[] bytes);

    byte[] decodeKey(String string);

    byte[] decrypt(byte[] bytes);

    byte[] hash(byte[] bytes);

    String encode(byte[] bytes);

    /**
     * @param data typically data from an XML node
     */
     public byte[] unwrap(byte[] data);

}
