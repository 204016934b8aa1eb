/*
 * Checked exception that carries an integer status code, which can also be changed after
 * construction.
 */
package analytics;

public class StatusException extends Exception {
	public static final int CODE_ONE = 1;
	public static final int CODE_TWO = 2;
	public static final int CODE_THREE = 3;
	private int code;

	public StatusException(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}

	public void setCode(int code) {
		this.code = code;
	}
}
