/*
 * Carries an SDK error message, optionally built from an IOException's text.
 */
package analytics;

import java.io.IOException;

public class SdkIoException extends SdkException5 {
	public SdkIoException(String s){
		super(s);}
		public SdkIoException(IOException e) {
		this("IOException: "+e.toString()+":"+e.getMessage());
		}

}
