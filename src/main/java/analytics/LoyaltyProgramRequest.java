/*
 * Requests loyalty program information and turns the XML reply into a list of cards for the
 * callback. attach starts a LoyaltyProgramInfoRequest that reports back to this object, and
 * onResult then builds the list and hands it to the handler.
 */
package analytics;

import com.jalnetec.core.NBException;
import com.jalnetec.core.NavSessionManager;

import java.util.Enumeration;

public class LoyaltyProgramRequest extends AbstractRequest3 implements ContentListener, LoyaltyRequestApi
{
	LoyaltyProgramInfoRequest responseHandler;
	ResponseCallback handler;

	public LoyaltyProgramRequest (ResponseCallback handler, NavSessionManager manager)
	{
		super (handler, manager);
		this.handler = handler;
	}

	/**
	 * Adds one card for each loyalty-program-card child in document order, then appends the card
	 * built from the reply node itself as the last item.
	 */
	private RouteProvider buildLoyaltyParams (XmlNode rspNode)
	{
		ItemList6 loyaltyPrograms = new ItemList6 ();
		for (Enumeration enu = rspNode.getChildren ("loyalty-program-card"); enu.hasMoreElements ();)
			loyaltyPrograms.addItem (LoyaltyProgramCard.fromResponse ((XmlNode) enu.nextElement ()));
		loyaltyPrograms.addItem (parseResponse (rspNode));
		return loyaltyPrograms;
	}

	/**
	 * The card that the reply node itself names (its own loyalty-program-name and -number, empty
	 * when the reply has none).
	 */
	private TextPair parseResponse (XmlNode rspNode)
	{
		return LoyaltyProgramCard.fromResponse (rspNode);
	}

	public void onResult (RequestHandler4 requestHandler, XmlNode r)
	{
		NBException error = null;
		// Any exception while building or delivering the list becomes an NBException with code 66;
		// notifyCompletion runs either way, and receives null after a success.
		try
		{
			reset ();
			RouteProvider params = buildLoyaltyParams (r);
			handler.onResponse (params, this);
		}
		catch (Exception e)
		{
			error = new NBException (66, e);
		}
		finally
		{
			notifyCompletion (error);
		}

	}

	public void attach (TextParameter params)
	{
		responseHandler = new LoyaltyProgramInfoRequest (params, this);
		start (responseHandler);
	}

}
