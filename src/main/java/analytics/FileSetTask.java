/*
 * Pairs a named config source with its own PromptBuilder; start hands the config to the builder
 * and marks the task done.
 */
package analytics;

class FileSetTask
{
	public String name;
	public ConfigSource fileSet;
	public PromptBuilder downloader;
	public boolean done;


	FileSetTask( String key, ConfigSource config )
	{
		// A null config is rejected here, so start never receives one.
		if ( config == null )
		{
			throw new IllegalArgumentException( "fileset is null." );
		}

		name = key;
		fileSet = config;
		downloader = new PromptBuilder(  );
		done = false;
	}


	void start(  )
	{
		downloader.setConfig( fileSet );
		done = true;
	}
}
