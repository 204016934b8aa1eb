/*
 * An NBException that always carries error code 4011 along with the caller's message.
 */
package analytics;

import com.jalnetec.core.NBException;

public class BadInputException extends NBException {

    public BadInputException(String message) {
        super(4011, message);
    }

}
