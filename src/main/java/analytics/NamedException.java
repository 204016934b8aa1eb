/*
 * An exception type identified by an id passed to NamedBase.
 */
package analytics;

public class NamedException extends NamedBase{
		public NamedException(String id){
			super(id);
		}
}
