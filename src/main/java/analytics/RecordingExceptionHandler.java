/*
 * Logs and prints any exception that escapes the recording thread; it neither stops recording nor
 * notifies the listener.
 */
package analytics;

class RecordingExceptionHandler implements Thread.UncaughtExceptionHandler {
    RecordingExceptionHandler(AudioRecorderImpl owner) {
        this.owner = owner;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log2.log(getClass().getSimpleName() + ": Uncaught exception in AudioRecorderImpl.startRecording");
        ex.printStackTrace();
    }

    final AudioRecorderImpl owner;
}
