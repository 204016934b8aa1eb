/*
 * Pairs a navigation request task with its callback and forwards cancel and in-progress checks to
 * the task.
 */
package analytics;

public class RequestHandle
{
  private AbstractNavRequest2 task;
  private SearchParams2 callback;

  public RequestHandle(Object requestTask, Object requestCallback)
  {
    // Arguments of any other type fail here with ClassCastException.
    task = ((AbstractNavRequest2)requestTask);
    callback = ((SearchParams2)requestCallback);
  }

  public Object getTask()
  {
    return task;
  }

  public Object getCallback()
  {
    return callback;
  }

  public void cancel()
  {
    task.cancelRequest();
  }

  public boolean isInProgress()
  {
    return task.isRequestInProgress();
  }
}
