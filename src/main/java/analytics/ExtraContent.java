package analytics;

/**
 * Extra content of a stored place record. The record format keeps only a placeholder for it
 * (ResponseHeader.readExtraContent / writePlaceholder), so it carries no values.
 */
public class ExtraContent {
}
