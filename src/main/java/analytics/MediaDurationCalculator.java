/*
 * Measures the play length of audio bytes in seconds. It writes them to a private temp file, opens
 * that file in one shared MediaPlayer and reads its duration.
 */
package analytics;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class MediaDurationCalculator implements ByteScorer
{
	private Context context = null;
	private MediaPlayer player = null;
	private String tempFileName = "android_media_temp";

	private static MediaDurationCalculator instance = null;

	private MediaDurationCalculator(Context context)
	{
		this.context = context;
		player = new MediaPlayer();
	}

	public static MediaDurationCalculator getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new MediaDurationCalculator(context);
		}
		return instance;
	}

	/**
	 * Synchronized because the player and the temp file are shared by every call. Empty or null
	 * data gives 0.0, as does any failure, which is logged; 2500 ms gives 2.5.
	 */
	@Override
	public synchronized double score(byte[] data)
	{
		double duration = 0.0;
		if (data == null || data.length == 0)
		{
			return duration;
		}
		try
		{
			context.deleteFile(tempFileName);
			FileOutputStream fout = context.openFileOutput(tempFileName, Context.MODE_PRIVATE);
			try
			{
				fout.write(data);
				fout.flush();
			}
			finally
			{
				fout.close();
			}

			// reset returns the player to its idle state, so a new data source can be set after a
			// previous call.
			player.reset();

			FileInputStream in = context.openFileInput(tempFileName);
			try
			{
				player.setDataSource(in.getFD());
			}
			finally
			{
				in.close();
			}

			player.prepare();
			duration = (double) player.getDuration() / 1000;
		}
		catch (Exception e)
		{
			Log2.log(this.getClass().getSimpleName() + "AndroidMediaUtil getMediaPlayLength exception!" + e);
		}
		return duration;
	}
}
