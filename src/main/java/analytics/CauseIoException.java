/*
 * An IOException carrying an optional wrapped exception, readable through getException rather than
 * getCause, and an integer code that stays 0 unless the three-argument constructor sets it.
 */
package analytics;

import java.io.IOException;

public class CauseIoException extends IOException {
		private Exception cause;
		private int code;

		public CauseIoException() {}
		/**
		 * cause must not be null, since its message becomes this exception's message.
		 */
		public CauseIoException(Exception cause) {
			super(cause.getMessage());
			this.cause = cause;
		}
		public CauseIoException(String message) {super(message);}
		public CauseIoException(String message, Exception cause) {
			super(message);
			this.cause = cause;
		}

		public CauseIoException(String message, Exception cause, int code) {
			super(message);
			this.cause = cause;
			this.code = code;
		}
		
		public Exception getException() {return cause;}
		public int getCode() { return code;}
}
