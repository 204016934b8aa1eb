/*
 * Wraps one cache file path as a DataSource2 that opens the file only when a stream is requested;
 * both the name and the path it reports are that file path.
 */
package analytics;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

class FileDataSource implements DataSource2 {

    private CacheStorage fileFactory;
    private String path;
    
    public FileDataSource(CacheStorage fileFactory, String path) {
        // A null storage is rejected at construction, since getStream would have nothing to open
        // from.
        if (fileFactory == null)
            throw new IllegalArgumentException("FileFactory is null");
        
        this.fileFactory = fileFactory;
        this.path = path;
    }

    @Override
    public InputStream getStream() {
        InputStream stream = null;
        
        try {
            stream = fileFactory.openStream(path);
        } catch (Exception ioe) {
            // Any failure to open becomes an empty stream, so callers never get null and hit end
            // of stream at once.
            stream = new ByteArrayInputStream((new byte [0]));
        }
        
        return stream;
    }
    
    @Override
    public String getName() {
        return path;
    }

    @Override
    public String getPath() {
        return path;
    }
}
