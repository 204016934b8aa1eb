/*
 * Callback that AudioFileGroup uses to report when a group starts and when it finishes.
 */
package analytics;

public interface AudioFileGroupListener {

	public void onGroupStarted(ImageType group);
	public void onGroupFinished(ImageType group);
}
