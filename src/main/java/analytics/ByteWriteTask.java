/*
 * Scheduled task that hands its whole byte array to the writer's store in one call, and logs a
 * WrappedException instead of rethrowing it.
 */
package analytics;

class ByteWriteTask extends ScheduledTask {
   final QaLogOutputStream writer;
   final byte[] data;

   ByteWriteTask(QaLogOutputStream writer, byte[] data) {
      this.writer = writer;
      this.data = data;
   }

   @Override
   public void execute() {
      try {
         this.writer.store.read(this.data, 0, this.data.length); // adds a record
      } catch (WrappedException e) {
         Log2.createTrace(1048576L).logException(e);
      }

   }
}
