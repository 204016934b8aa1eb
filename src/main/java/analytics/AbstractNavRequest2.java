/*
 * Base for requests that read paging and description data out of a result XML node. Helpers look
 * up the "iter-result" child for its state and its exhausted marker, and the "result-description"
 * child for three text lines. Subclasses own the requestInProgress flag that isRequestInProgress
 * reports.
 */
package analytics;

import com.evridor.common.data.ResultDescription;

import com.jalnetec.core.NBRequest;

public abstract class AbstractNavRequest2 implements NBRequest
{
    /**
     * Never assigned here, so subclasses must set and clear it; if none does, it stays false.
     */
    protected boolean requestInProgress;

    protected AbstractNavRequest2()
    {
    }

    protected Object getIterValue(XmlNode _result)
    {
        Object iterValue = null;
        XmlNode iterNode = XmlElementUtil.getChild(_result, "iter-result");

        if (iterNode != null)
        {
            iterValue = iterNode.getAttribute("state");
        }

        return iterValue;
    }

    protected boolean isExhausted(XmlNode _result)
    {
        // A result without an "iter-result" child counts as exhausted. When that child is present,
        // only an "exhausted" child inside it marks the end.
        boolean isExhausted = true;
        XmlNode iterNode = XmlElementUtil.getChild(_result, "iter-result");

        if (iterNode != null)
        {
            isExhausted = XmlElementUtil.getChild(iterNode, "exhausted") != null;
        }

        return isExhausted;
    }

    protected ResultDescription parseResultDescription(XmlNode _result)
    {
        ResultDescription desc = null;
        XmlNode descNode = XmlElementUtil.getChild(_result, "result-description");

        if (descNode != null)
        {
            String first = XmlUtils.getStringOrEmpty(descNode, "line1");
            String second = XmlUtils.getStringOrEmpty(descNode, "line2");
            String third = XmlUtils.getStringOrEmpty(descNode, "line3");

            desc = new ResultDescription(first, second, third);
        }

        return desc;
    }

    @Override
    public boolean isRequestInProgress()
    {
        return requestInProgress;
    }
}
