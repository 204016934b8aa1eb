/*
 * Signals that no template exists for the named XML node.
 */
package analytics;

class MissingTemplateException extends LayerException {
    public MissingTemplateException(XmlNode mapped) {
        super("missing template for " + mapped.getName());
    }
}
