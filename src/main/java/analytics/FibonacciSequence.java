/*
 * Starts at the smallest Fibonacci number not below size and steps down one term per size() call,
 * so size 10 gives 13, then 8, 5, 3.
 */
package analytics;

class FibonacciSequence implements Sizable
{
    private int _previous;
    private int _current;

	public FibonacciSequence(int size)
	{
		_previous = 1;
		_current = 1;
		while (_current < size)
		{
			_current += _previous;
			_previous = _current - _previous;
		}
	}

	private void advance()
	{
		_previous = _current - _previous;
		_current -= _previous;
	}

	public boolean isEmpty()
	{
		return _current <= 1;
	}

	public int size()
	{
		advance();
		return _current;
	}
}
