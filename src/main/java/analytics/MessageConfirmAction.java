/*
 * Request that builds a message-confirm element carrying the controller's id and the chosen
 * confirm action, and reports its outcome through the controller's setComplete flag.
 */
package analytics;

import com.jalnetec.core.NBException;

/**
 * Sends a 'message-confirm' request with the chosen confirm action.
 */
public class MessageConfirmAction extends BaseRequest
{

    NoticeTask controller;

    String confirmAction;

    MessageConfirmAction(NoticeTask controller, String confirmAction)
    {
        this.controller = controller;
        this.confirmAction = confirmAction;
    }

    @Override
    protected String requestName()
    {
        return "message-confirm";
    }

    @Override
    public void onStarted(RequestHandler4 source)
    {
        super.onStarted(source);
        // Starting and errors both clear the completion flag.
        controller.setComplete(false);
    }

    @Override
    public void onProgress(RequestHandler4 source, int percentage)
    {
        super.onProgress(source, percentage);
    }

    @Override
    public void onError(RequestHandler4 source, NBException e)
    {
        super.onError(source, e);
        controller.setComplete(false);
    }

    @Override
    public void onResult(RequestHandler4 source, XmlNode resultNode)
    {
        // This is the only place the flag is set true, and the base class's onResult is not called
        // here.
        controller.setComplete(true);
    }

    @Override
    public void populateQuery(WrappedNode parent)
    {
        WrappedNode confirmActionNode = new WrappedNode("message-confirm");
        parent.addChild(confirmActionNode);

        XmlUtils.putString(confirmActionNode, "id", controller.getId());
        XmlUtils.putString(confirmActionNode, "confirm-action", confirmAction);
    }

    @Override
    public void onCompleted(RequestHandler4 source)
    {
        super.onCompleted(source);
        // If onCompleted is delivered after onResult, this replaces the true flag with false.
        controller.setComplete(false);
    }
}
