/*
 * Declares one callback receiving result and original nodes, status values and a PromptBuilder.
 */
package analytics;

public interface ResultCallback8 {
    void onResult(XmlNode resultNode, XmlNode originalNode, ResultCallback8 callback, boolean success, int code, NavigationState2 state, PromptBuilder promptBuilder);
}
