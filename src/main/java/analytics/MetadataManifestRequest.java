/*
 * Builds a metadata manifest request from a list of wanted content items, then parses the reply
 * into a map of city model datasets keyed by dataset id. populateQuery writes one wanted-content
 * node per item and, when maps are enabled, marks every item as pending. onResult runs
 * parseManifest, which rebuilds datasetMap, optionally logs it, and then hands the raw reply to
 * the callback. Each lifecycle method first runs the base class handling and then forwards to the
 * same callback. A failure while handling the reply is reported through onError with code 66.
 */
package analytics;

import com.jalnetec.core.NBException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class MetadataManifestRequest extends BaseRequest
{
    /**
     * Replaced by a fresh map on each parse, so it holds only the latest reply's datasets. It is
     * null until a reply has been parsed.
     */
    private ErrorInfo datasetMap;
    
    private ItemList8 contentSource;
    private ContentListener callback;

    /**
     * Both references are stored as given. populateQuery calls contentSource.getItems() directly,
     * and every forwarding method calls into callback.
     */
    MetadataManifestRequest( ItemList8 contentSource, ContentListener callback )
    {
        this.contentSource = contentSource;
        this.callback = callback;
    }

    /**
     * Parses the manifest response, stores the city model datasets it
     * contains and forwards the response to the callback.
     */
    private void parseManifest(RequestHandler4 handler, XmlNode responseNode)
    {
        // Creating a new map on every call discards datasets from any earlier reply.
        datasetMap = new ErrorInfo();
        
        // walk the xml response
        Enumeration reportedDatasets = responseNode.getChildren("dataset");
        if (reportedDatasets != null)
        {
            while (reportedDatasets.hasMoreElements())
            {
                // grab current node, prepare to store data
                XmlNode datasetNode = (XmlNode) reportedDatasets.nextElement();
                // A ManifestInfo is built for every dataset node, but only city model datasets
                // that have at least one entry are put into the map.
                ManifestInfo manifest = new ManifestInfo();
                
                // check of dataset id and type
                String datasetId = XmlUtils.getString(datasetNode, "dataset-id");
                String type = XmlUtils.getString(datasetNode, "type");
                
                manifest.setDataset(datasetId);
                
                // only city model datasets are stored
                if (datasetId != null && "city models".equalsIgnoreCase(type))
                {
                    // The type test above ignores case, so "City Models" also matches. A dataset
                    // with a missing dataset-id is skipped entirely. This branch marks city model
                    // manifests with type 0.
                    manifest.setType((byte) 0);
                    
                    // walk expected available files
                    Enumeration expectedFiles = datasetNode.getChildren("content-details");
                    if (expectedFiles != null)
                    {

                        // Declared outside the loop, so once the loop ends it holds the last entry
                        // read, or stays null when no content-details child exists.
                        ManifestEntry entry = null;
                        while (expectedFiles.hasMoreElements())
                        {
                            // grab current file, prepare to store entry
                            XmlNode fileNode = (XmlNode) expectedFiles.nextElement();
                            
                            entry = new ManifestEntry();
                            // The entry is attached before its fields are read. An exception part
                            // way through leaves it partly filled, but the manifest is only stored
                            // after the loop finishes.
                            manifest.addEntry(entry);
                            
                            // read basic data
                            String fileId = XmlUtils.getStringOrEmpty(fileNode, "file-id");
                            String versionName = XmlUtils.getStringOrEmpty(fileNode, "version");
                            
                            entry.setId(fileId);
                            // Surrounding whitespace is trimmed, so a version of " 2.1 " is stored
                            // as "2.1".
                            entry.setVersionName(versionName.trim());
                            
                            long size = NumericXmlUtils.getLong(fileNode, "size");
                            // Sizes are stored as int; the cast keeps only the low 32 bits of the
                            // long read from the node.
                            entry.setSize((int) size);
                            
                            XmlNode boundingBoxNode = XmlElementUtil.getChild(fileNode,
                                    "box");
                            if (boundingBoxNode != null)
                            {
                                Enumeration points = boundingBoxNode.getChildren("point");
                                if (points != null)
                                {
                                    // read the first two points
                                    int p = 0;
                                    // Only the first two point children are read, as the two
                                    // corners of the box. p keeps counting past them, so any
                                    // further points are consumed and ignored.
                                    while (points.hasMoreElements())
                                    {
                                        XmlNode pointNode = (XmlNode) points.nextElement();
                                        if (p == 0)
                                        {
                                            // read first point
                                            double pointX = DoubleAttributes
                                                    .readDouble(pointNode, "lat");
                                            double pointY = DoubleAttributes
                                                    .readDouble(pointNode, "lon");
                                            // Latitude is stored as the X coordinate and longitude
                                            // as Y; the second point below follows the same order.
                                            entry.setPoint1(pointX, pointY);
                                        }
                                        else if (p == 1)
                                        {
                                            // read second point
                                            double pointX = DoubleAttributes
                                                    .readDouble(pointNode, "lat");
                                            double pointY = DoubleAttributes
                                                    .readDouble(pointNode, "lon");
                                            entry.setPoint2(pointX, pointY);
                                        }

                                        p++;
                                    }
                                }
                            }
                        }
                        
                        // only store if we could read
                        // at least one entry
                        if (entry != null)
                        {    
                            // entry is non-null whenever at least one content-details node was
                            // read, so a city model dataset with no files never reaches the map.
                            datasetMap.put(datasetId, manifest);
                        }
                    }
                }
            }
        }
        
        // Logging runs only after the whole reply is parsed. The callback still receives the reply
        // even when no dataset qualified.
        if(SdkConfig2.enableMaps){
            logDatasets();  
        }

        callback.onResult(handler, responseNode);

    }

    /**
     * Logs how many items are being requested and calls sendRequest with the byte 2 on each
     * non-null wanted item. It returns without doing anything when the source or its item list is
     * null.
     */
    private void markContentPending() {
        if (this.contentSource == null) {
            return;
        }
            
        Vector dataItems = this.contentSource.getItems();
        
        if (dataItems == null) {
            return;
        }
        
        TelemetryLogger.logManifestRequest(dataItems.size());
        Enumeration itemsEnumeration = dataItems.elements();
        
        while (itemsEnumeration.hasMoreElements()) {
            WantedContent wantedContent = (WantedContent) itemsEnumeration.nextElement();
            if (wantedContent == null) {
                continue;
            }
            
            wantedContent.sendRequest((byte) 2);
           
        }
    }
    
    /**
     * For each stored dataset, logs the entry count and the ids and box corners of the first and
     * last entries. When voice is enabled, it also logs every entry's id, version and corners.
     */
    private void logDatasets() {
        if (this.datasetMap == null) {
            return;
        }
        
        final Hashtable datasets = this.datasetMap.getDatasets();
        
        if (datasets == null) {
            return;
        }
        
        Enumeration datasetLabelEnumeration = datasets.keys();
        
        while (datasetLabelEnumeration.hasMoreElements()) {
            
            String datasetLabel = (String)datasetLabelEnumeration.nextElement();
            ManifestInfo manifestInfo = (ManifestInfo)datasets.get(datasetLabel);
            
            if (datasetLabel == null || manifestInfo == null) {
                continue;
            }
            
            Vector dataItems = manifestInfo.getEntries();
            
            // Empty entry lists are skipped because firstElement and lastElement throw
            // NoSuchElementException on an empty Vector.
            if (dataItems == null || dataItems.size() == 0) {
                continue;
            }
            
            ManifestEntry entryFirst = (ManifestEntry) (dataItems
                    .firstElement());
            // With a single entry, first and last are the same object, so its data appears twice
            // in the log line.
            ManifestEntry entryLast = (ManifestEntry) (dataItems.lastElement());
            
            if(entryFirst == null || entryLast == null) {
                continue;
            }      

            TelemetryLogger.logManifestResponse(datasetLabel, dataItems.size(),
                    entryFirst.getId(), entryFirst.getPoint1X(),
                    entryFirst.getPoint1Y(), entryFirst.getPoint2X(),
                    entryFirst.getPoint2Y(), entryLast.getId(),
                    entryLast.getPoint1X(), entryLast.getPoint1Y(),
                    entryLast.getPoint2X(), entryLast.getPoint2Y());
            
            if (SdkConfig2.enableVoice) {
                Enumeration manifestEntryEnumeration = manifestInfo.getEntries()
                        .elements();
                while (manifestEntryEnumeration.hasMoreElements()) {
                    ManifestEntry manifestEntry = (ManifestEntry) manifestEntryEnumeration
                            .nextElement();
                    if (manifestEntry == null) {
                        continue;
                    }
                    TelemetryLogger.logManifestResponseContent(manifestEntry
                            .getId(), manifestEntry.getVersionName(),
                            manifestEntry.getPoint1X(),
                            manifestEntry.getPoint1Y(),
                            manifestEntry.getPoint2X(),
                            manifestEntry.getPoint2Y());
                }
            }
        }
    }
    
    /**
     * 
     * {@inheritDoc}
     */
    @Override
    protected String requestName()
    {
        return "metadata-manifest";
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void onStarted(RequestHandler4 handler)
    {
        super.onStarted(handler);
        this.callback.onStarted(handler);
       
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void onProgress(RequestHandler4 handler, int percent)
    {
        super.onProgress(handler, percent);
        this.callback.onProgress(handler, percent);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void onError(RequestHandler4 handler, NBException exception)
    {
        super.onError(handler, exception);
        this.callback.onError(handler, exception);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void onResult(RequestHandler4 handler, XmlNode head)
    {
        try
        {
            // Any exception is wrapped as error 66 and sent through onError. This includes one
            // thrown by the callback's own onResult at the end of parseManifest, so the callback
            // can see onResult followed by onError for the same reply.
            parseManifest(handler, head);
        }
        catch (Exception ex)
        {
            onError(handler, new NBException(66, ex));
        }

    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void populateQuery(WrappedNode queryRoot)
    {
        // loop through all wanted content items
        Vector itemList = contentSource.getItems();
        int size = itemList.size();
        
        // An empty item list throws IllegalArgumentException before any node is written.
        if (size < 1)
        {
            throw new IllegalArgumentException("Must have at least one");
        }
        
        for (int p = 0; p < size; p++)
        {
            WantedContent item = (WantedContent) itemList.elementAt(p);
            // queryRoot is passed to each new node's constructor, and no separate append call
            // follows.
            WrappedNode wantedNode = new WrappedNode("wanted-content", queryRoot);
            
            // fill in country
            String country = item.getPath();
            // The item's path fills the country field, and its label fills dataset-id on the next
            // step.
            XmlUtils.putString(wantedNode, "country", country);
            
            // fill in dataset-id
            String datasetId = item.getLabel();
            XmlUtils.putString(wantedNode, "dataset-id", datasetId);
            
            // fill in type
            String type = WantedContent.stringFromType(item.getType());
            XmlUtils.putString(wantedNode, "type", type);
        }
        
        // Items are marked pending only after every wanted-content node has been written, so an
        // empty list throws before any item's state changes.
        if (SdkConfig2.enableMaps) {
            markContentPending();
        }
    }

    /**
     * @return the datasetMap
     */
    ErrorInfo getDatasetMap()
    {
        return datasetMap;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void onCompleted(RequestHandler4 handler)
    {
        super.onCompleted(handler);
        this.callback.onCompleted(handler);
    }

}
