/*
 * A mutable holder for image bytes plus width and height; setSize is another way to set the width.
 */
package analytics;

public class ImageData
{
    private int width;
    private byte[] data;
    private int height;
   
    public int getWidth()
    {
        return this.width;
    }
   
    /**
     * Only the width changes; height keeps its value until setHeight is called.
     */
    public void setSize(int size)
    {
        setWidth(size);
    }
    /**
     * The array is kept by reference, so later caller changes show through getData.
     */
    public void setData(byte[] data)
    {
        this.data = data;
    }
   
    public void setWidth(int width)
    {
        this.width = width;
    }
   
    public byte[] getData()
    {
        return this.data;
    }
   
    public int getHeight()
    {
        return this.height;
    }
   
    public void setHeight(int height)
    {
        this.height = height;
    }

}
