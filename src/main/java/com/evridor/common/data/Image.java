package com.evridor.common.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * URL plus bytes, serialized as a writeUTF string, a 4-byte big-endian length, then the bytes.
 */
public class Image implements SerializeToBytes {

	//======================================================================
	//CONSTRUCTION
	
	/**
	 * Constructs an Image object with its URL and a copy of its binary data.
	 * 
	 * @param url
	 * @param data
	 */
	public Image(String url, byte[] data) {
		if (url == null) {
			throw new IllegalArgumentException("url cannot be null!");
		}
		if (data == null) {
			throw new IllegalArgumentException("data cannot be null");
		}
		this.url = url;
		// Copied so later changes to the caller's array do not alter this image.
		this.data = new byte[data.length];
		System.arraycopy(data, 0, this.data, 0, this.data.length);
	}
	
	/**
	 * Constructs an Image object from the serialized form produced by
	 * {@link Image#toByteArray()}.
	 * 
	 * @param data			data obtained from a serialized Image object
	 * @throws IOException	if data is null or incorrectly serialized 
	 */
	public Image(byte[] data) throws IOException {
		
	    if (data != null) {
	       // serialization from byte array
	       ByteArrayInputStream byteInputStream = new ByteArrayInputStream(data);
	       DataInputStream dataInputStream = new DataInputStream(byteInputStream);
	       
	       try {
	           // Reads fields in the order toByteArray writes them; readUTF and readInt throw
	           // EOFException on truncated input.
	           url = dataInputStream.readUTF();
	           int dataLength = dataInputStream.readInt();
	           // A negative stored length makes this allocation throw NegativeArraySizeException
	           // rather than IOException.
	           this.data = new byte[dataLength];
	           dataInputStream.readFully(this.data, 0, dataLength);
	       } finally {
	           try {
	               dataInputStream.close();
	           } catch (IOException e) {}
	           
	           try {
	               byteInputStream.close();
	           } catch (IOException e) {}
	       }
	   } else {
	       throw new IOException("data cannot be null");
	   }	   
	}

	
	//======================================================================
	// PUBLIC METHOD
	
	/**
	 * Returns the image binary.
	 *
	 * @return Image binary
	 */
	public byte[] getImageBinary() {
		// Returns the stored array itself, so caller changes affect this object and its serialized
		// form.
		return data;
	}
	
	/**
	 * Returns the URL of the image.
	 *
	 * @return String Image URL
	 */
	public String getImageUrl() {
		return url;
	}
	
	/**
	 * Returns this image object's binary data composed of URL + data which can
	 * be later used by application to call
	 * {@link Image#Image(byte[])} to build the image object.
	 * 
	 * @return Image's serialized binary data or null if any error occurs in the method
	 */
	@Override
	public byte[] toByteArray() {
		byte[] byteArray = null;
		
		// serialize
		ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(byteOutputStream);
		
		try {
			// writeUTF throws UTFDataFormatException when the encoded URL exceeds 65535 bytes,
			// making this method return null.
			dataOutputStream.writeUTF(url);
			dataOutputStream.writeInt(data.length);
			dataOutputStream.write(data, 0, data.length);
			byteArray = byteOutputStream.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			byteArray = null;
		} finally {
			try {
			    dataOutputStream.close();
			} catch (IOException e1) {
				// nothing to do
			}
			
			try {
				byteOutputStream.close();
			} catch (IOException e1) {
				// nothing to do
			}
		}
		
		return byteArray;
	}
	
//======================================================================
// PRIVATE MEMBERS
	private String url;
	private byte[] data;
}
