package analytics;

/**
 * Parsed service SMS: the fields of the message text, in order. Field 0 holds the category code
 * and field 1 the message type number; the rest depend on the type.
 */
public class SmsMessage {

    private final String[] fields;

    public SmsMessage(String[] fields) {
        this.fields = fields == null ? new String[0] : fields;
    }

    /** The message type from field 1, or 0 when it is missing or not a number. */
    public int getType() {
        try {
            return Integer.parseInt(getField(1).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The field at index, or "" past the last field. */
    public String getField(int index) {
        return index >= 0 && index < fields.length && fields[index] != null ? fields[index] : "";
    }

    public String getArgument(int index) {
        return getField(index);
    }

    public int getFieldCount() {
        return fields.length;
    }
}
