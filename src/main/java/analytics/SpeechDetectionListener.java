/*
 * Turns speech-detector callbacks into controller actions. Level updates go to the results
 * listener, and speech start trims the buffer and begins streaming. Speech end stops listening and
 * plays prompt 2, and a no-speech reset stops recording and plays prompt 3.
 */
package analytics;

class SpeechDetectionListener implements SpeechDetectorListener
{
   final AsrController controller;

   SpeechDetectionListener(AsrController controller)
   {
      this.controller = controller;
   }

   @Override
   public void onReset()
   {
      AsrController.log.debug("No speech was detected, stop recording");
      controller.logEvent(5);
      controller.stopRecorder();
      controller.sendEvent((byte) 3);
   }

   @Override
   public void onLevelsUpdated(double average, double[] levels)
   {
      controller.resultsListener.onValues(average, levels);
   }

   @Override
   public void onSpeechStart(int speechStart)
   {
      AsrController.log.debug("First Audible chunk detected: " + speechStart);
      // Trims before the state change, because entering state 3 sends the buffer at once.
      controller.audioBuffer.removeBefore(speechStart);
      controller.updateState(3);
   }

   @Override
   public void onSpeechEnd(int speechEnd)
   {
      AsrController.log.debug("Last Audible chunk detected: " + speechEnd);

      if (controller.updateState(4))
      {
         controller.sendEvent((byte) 2);
      }
   }
}
