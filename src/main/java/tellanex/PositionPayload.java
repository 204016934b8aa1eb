/*
 * Typed payload that carries a position provider through plain accessors.
 */
package tellanex;

import analytics.PositionProvider;
import analytics.TypedPayload2;

public class PositionPayload extends TypedPayload2 {

	PositionProvider position;

	public PositionProvider getPosition()
	{
		return position;
	}

	public void setPosition( PositionProvider position )
	{
		this.position = position;
	}

}
