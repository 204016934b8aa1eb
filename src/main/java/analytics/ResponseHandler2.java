/*
 * Callback for numeric values, codes with or without text, and an ImageType object.
 */
package analytics;

public interface ResponseHandler2 {
    int TYPE_ONE = 10001;
    int TYPE_TWO = 10002;
    void onValues(double a, double[] b);
    void onCode(int code);
    void onCodeWithText(int code, String text);
    void onObject(ImageType value);
}
