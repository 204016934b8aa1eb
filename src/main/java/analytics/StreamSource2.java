package analytics;

import java.io.InputStream;

public class StreamSource2
{
  StreamSource source;
  InputStream stream;
  String name;
  
  /**
   * The data argument becomes the name. The stream is stored as given and is not opened or closed
   * here.
   */
  public StreamSource2(StreamSource source, InputStream stream, String data)
  {
    this.source = source;
    this.stream = stream;
    name = data;
  }
  
  public StreamSource getSource()
  {
    return source;
  }
  
  public InputStream getStream()
  {
    return stream;
  }
  
  public String getName()
  {
    return name;
  }
}
