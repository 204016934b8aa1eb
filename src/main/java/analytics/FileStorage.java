package analytics;

import android.content.Context;

import java.io.IOException;

/**
 * A singleton; the context from the first getInstance call fixes basePath for good.
 */
public class FileStorage implements ServiceLookup 
{
    private Context context;
    private static FileStorage instance = null;
    private String basePath = ""; 

    private FileStorage(Context context)
    {
        this.context = context;
        // The trailing "/" lets relative paths be appended directly.
        basePath = this.context.getFilesDir().getAbsolutePath().concat("/");
    }
    
    public static final FileStorage getInstance(Context context)
    {
        if (instance== null)
        {
            instance = new FileStorage(context);
        }
        return instance;
    }   
    
    /**
     * Any failure, including the not-ready case thrown inside the try, is rethrown as
     * WrappedException carrying only the message.
     */
    @Override
    public StreamReader lookup(String path, boolean readOnly)
    {
        try
        {
            FileStore2 rc = new FileStore2(basePath, path, readOnly);
        
            if (!rc.isReady())
            {
                throw new WrappedException(path + " Not found");
            }

            return rc;
        }
        catch (Exception e)
        {
            throw new WrappedException(e.getMessage());
        }
    }

    /**
     * Removing a path that is not ready does nothing.
     */
    @Override
    public void remove(String path)
    {
        try
        {
            FileStore2 fs = new FileStore2(basePath, path, false);
            
            if (fs.isReady())
            {   
                fs.deleteAll();
            }
        }
        catch (IOException e)
        {
            throw new WrappedException(e.getMessage());
        }
    }

    /**
     * Unlike lookup and remove, this passes the context rather than basePath.
     */
    @Override
    public BlobStore find(String path, boolean readOnly)
    {
        try
        {
            return new FileStore(this.context, path, readOnly);
        }
        catch (IOException e)
        {
            throw new WrappedException(e);
        }
    }
}
