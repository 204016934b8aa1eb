/*
 * Holds text as the query of a RequestParams2. Both constructors create that holder, and getText
 * and setText read and write its query.
 */
package analytics;

public class TextParameter extends TypedPayload2 {

    RequestParams2  value;

    public TextParameter() {
        value = new RequestParams2();
    }

    public TextParameter(String text) {
        this.value = new RequestParams2();
        value.setQuery(text);
    }

    public String getText() {
        return value.getQueryValue();
    }

    public void setText(String value) {
        this.value.setQuery(value);
    }
}
