/*
 * Carries one chunk request and starts it on the controller's request handler when the runtime
 * runs the task.
 */
package analytics;

class SendRequestTask extends ScheduledTask
{
   final AsrController controller;
   final RequestConfig2 request;

   SendRequestTask(AsrController controller, RequestConfig2 request)
   {
      super();
      this.controller = controller;
      this.request = request;
   }

   @Override
   public void execute()
   {
      // Reads requestHandler at run time, so the handler current at that moment is used.
      controller.requestHandler.start(request);
   }
}
