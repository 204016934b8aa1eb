package analytics;

/**
 * How a result is handled: its type and five flags (the same fields, in order, as
 * ResultFlags' constructor takes).
 */
public interface ResultOptions {
    public byte getType();

    public boolean isFirstFlag();

    public boolean isSecondFlag();

    public boolean isThirdFlag();

    public boolean isFourthFlag();

    public boolean isFifthFlag();
}
