/*
 * Presents a data item with no content: every getStream call returns a new zero-length stream, and
 * getName and getPath both return the identifier string of the DataItemIdentifier supplied at
 * construction.
 */
package analytics;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

class EmptyDataSource
        implements DataSource2 {
    final LocalDataStore owner;

    final DataItemIdentifier source;

    EmptyDataSource(LocalDataStore paramOfflineDocumentCache, DataItemIdentifier metadata) {
        this.owner = paramOfflineDocumentCache;
        this.source = metadata;
    }

    @Override
    public InputStream getStream() {
        return new ByteArrayInputStream(new byte[0]);
    }

    @Override
    public String getName() {
        return this.source.getDataitemId();
    }

    @Override
    public String getPath() {
        return this.source.getDataitemId();
    }
}
