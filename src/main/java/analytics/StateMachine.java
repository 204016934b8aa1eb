/*
 * Moves forward through four states: begin goes from INITIAL to ACTIVE, complete from ACTIVE to
 * PENDING, and finish from PENDING to DONE. Each step only acts from its own source state, so a
 * call out of order does nothing. DONE holds until reset returns to INITIAL.
 */
package analytics;

class StateMachine
{
	public static final byte STATE_INITIAL = 0;
	public static final byte STATE_ACTIVE = 1;
	public static final byte STATE_PENDING = 2;
	public static final byte STATE_DONE = 3;
	
	private byte state;
	
	public StateMachine()
	{
		this.state = STATE_INITIAL;
	}

	public byte getState()
	{
		return(this.state);
	}

	/**
	 * DONE maps to itself, and any value outside the four states maps back to INITIAL.
	 */
	private byte nextState(byte aState)
	{
		byte state;
		
		switch( aState )
		{
		case STATE_INITIAL:
			state = STATE_ACTIVE;
			break;

		case STATE_ACTIVE:
			state = STATE_PENDING;
			break;

		case STATE_PENDING:
			// Fall-through...
		case STATE_DONE:
			state = STATE_DONE;
			break;
			
		default:
			state = STATE_INITIAL;
			break;
		}
		
		return(state);
	}
	
	private void advance()
	{
		this.state = nextState(this.state);
	}

	public boolean isActive()
	{
		return( this.state == STATE_ACTIVE );
	}

	public void begin()
	{
		// Only advance from the initial state.
	
		if( this.state == STATE_INITIAL )
		{ advance();
		}
	}

	public void complete()
	{
		// Only advance from the active state.
	
		if( this.state == STATE_ACTIVE )
		{ advance();
		}
	}

	public void finish()
	{
		// Only advance from the pending state.
	
		if( this.state == STATE_PENDING )
		{ advance();
		}
	}

	/**
	 * This is the only way out of DONE.
	 */
	public void reset()
	{
		this.state = STATE_INITIAL;
	}
}
