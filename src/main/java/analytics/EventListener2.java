/*
 * Callback set for recognized text, a final result, recognition status with error details, and a
 * list of names.
 */
package analytics;

public interface EventListener2 {
   public void onText(String text);

   public void onText(String text, boolean end, String confidence);

   public void onResult(SpeechResultBase voiceResponse);

   public void onStatus(boolean recognize, String error, String errorDetails);
   
   public void onList(String[] names);
}
