/*
 * Pairs a tile request key with the raw bytes returned for it; the array reference is kept as
 * passed.
 */
package analytics;

public class ResponsePayload
{
  private MapTileKey request;
  private byte[] data;

  public ResponsePayload(MapTileKey request, byte[] data)
  {
    this.request = request;
    this.data = data;
  }

  public byte[] getData()
  {
    return data;
  }

  public MapTileKey getRequest()
  {
    return request;
  }
}
