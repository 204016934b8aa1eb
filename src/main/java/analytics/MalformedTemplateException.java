/*
 * Exception for a malformed template, with the template's name in its message.
 */
package analytics;

class MalformedTemplateException extends LayerException {
	public MalformedTemplateException(XmlNode root, KeyedVector templ) {
		super("malformed template " + templ.name);
	}
}
