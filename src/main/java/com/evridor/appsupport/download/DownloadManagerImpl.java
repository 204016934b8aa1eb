/*
 * Downloads one URL into a local file and resumes from the length the file already has. download()
 * clears the DownloadManager2 queue, measures the existing file and queues a UrlDownloadItem whose
 * start offset is that length. The manager then calls back through DownloadItemListener. Each
 * arriving stream is appended to the file, and every chunk may be offered to a chunk listener that
 * can stop the transfer. The UrlDownloadListener is told of success or of the status. filename,
 * downloadedBytes and stoppedByChunkListener are shared between download() and the callbacks, and
 * each download() call overwrites them.
 */
package com.evridor.appsupport.download;

import android.content.Context;
import android.util.Log;

import com.evridor.appsupport.analytics.AnalyticsRequest;
import com.evridor.common.LTKContext;
import com.jalnetec.core.NBException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import analytics.ApnConnectionManager;
import analytics.DataChunk;
import analytics.DownloadItemListener;
import analytics.DownloadManager2;

public class DownloadManagerImpl implements DownloadItemListener {
    
    /**
     * Result codes passed to onUrlDownloadProcessed; RESULT_FAILED is sent here when writing the
     * file fails.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILED = 1;
    public static final int RESULT_CANCELED = 2;
    private static String TAG = "DownloadManagerImpl";
    private DownloadManager2 downloader;
    private String filename;
    private int downloadedBytes;
    private UrlDownloadListener urlListener;
    private boolean stoppedByChunkListener;

    /**
     * @param ltkContext      the valid the LTKContext
     * @param androidContext  the android context, generally call from activity, service
     */
    public DownloadManagerImpl(LTKContext ltkContext, Context androidContext) {
        // The context is only checked for null and is not kept.
        if(ltkContext == null) {
            throw new IllegalArgumentException("ltkContext is null");
        }
        
        releaseDownloader();
        // This instance is registered as the item listener, so the callbacks below are driven by
        // this manager.
        downloader = new DownloadManager2(
                new ApnConnectionManager(androidContext, true),
                this,
                1);
    }
    
    /**
     * A missing file gives 0, so the download starts from the beginning; an existing file's length
     * becomes the resume offset.
     */
    private void readExistingLength(final String filename) {
    	File file = new File(filename);
    	if (file.exists()) {
    		downloadedBytes = (int)file.length();
    	}
    	else {
    		downloadedBytes = 0;
    	}
	}

	private void writeToFile(final InputStream stream) throws IOException {
		// Append mode puts new bytes after the existing length that was used as the start offset.
		final FileOutputStream fos = new FileOutputStream(filename, true);
		final BufferedOutputStream bos = new BufferedOutputStream(fos);
		byte[] buff = new byte[1000];
		// Reset for each stream, so a stop from an earlier download does not carry over.
		stoppedByChunkListener = false;
		
		try {
			int got = 0;
    		// Copies up to 1000 bytes per read until read returns -1 at the end of the stream.
    		while ((got = stream.read(buff, 0, buff.length)) != -1) {
        		bos.write(buff, 0, got);
        		
        		// a chunk listener may stop the download by returning false
        		if (urlListener instanceof UrlDownloadListenerWithChunkData) {
        			final UrlDownloadListenerWithChunkData urlListenerWithChunkData = (UrlDownloadListenerWithChunkData)urlListener;
    				// The listener receives the shared buffer, which the next read overwrites, so
    				// any data it keeps must be copied.
    				if (!urlListenerWithChunkData.onChunkDataDownloaded(buff, 0, got)) {
    					stoppedByChunkListener = true;
    					break;
    				}
    			}
        	}
        	
    	    bos.flush();
		}
		catch (Exception e) {
			e.printStackTrace();
			
			// Rethrown after printing, so onDownloadItemStreamAvailable reports RESULT_FAILED.
			throw e;
		}
		finally  {
			// Closing the buffered stream flushes it and closes fos; the second close has no
			// further effect.
			bos.close();
			fos.close();
		}
	}

	/**
     * Cancel the pending requests and release all the resources. The owner calls it once the
     * download is processed; download cannot be called after it.
     */
    public void releaseDownloader() {
        // The null guard makes repeated calls harmless; afterwards downloader is null.
        if(downloader != null) {
            downloader.pause();
            downloader.removeAllItems();
            downloader.destroy();
            downloader = null;
        }
    }

    @SuppressWarnings("unchecked")
	public void download(String url, final String filename) {
        // Clearing the queue first drops any earlier item, so only the newest URL is fetched.
        downloader.pause();
        downloader.removeAllItems();
        
        // A null or empty URL stops here after the queue has been cleared, so it acts as a cancel
        // and notifies no listener.
        if(url == null || url.length() == 0) {
            return;
        }
        
        this.filename = filename;
        readExistingLength(this.filename);
        
        // Uses item id 0 and the existing length as the offset; a 4096-byte partial file gives the
        // item a start offset of 4096.
        UrlDownloadItem item = new UrlDownloadItem(0, url, downloadedBytes);
        downloader.addItem(item);
        downloader.start();
    }

    public String onBuildDownloadItemUrl(DataChunk downloadItem) {
        // The cast holds because download() queues only UrlDownloadItem instances.
        return ((UrlDownloadItem) downloadItem).url;
    }

    
    public void onDownloadItemError(int requestId, DataChunk downloadItem,
            NBException exception) {
        // The failure is logged and reported to analytics only; no listener is called here.
        Log.e(TAG, "onDownloadItemError, error", exception);
        
        AnalyticsRequest.logAppError(exception.getErrorCode(),
				"download error, error message:" + exception.getMessage());
        
    }

    
    public void onDownloadItemProcessed(int requestId, DataChunk downloadItem,
            int status) {
        Log.d(TAG, "onDownloadItemProcessed, result:" + status);
        // The manager's status is forwarded unchanged and only when a listener is set.
        if (urlListener != null) {
        	urlListener.onUrlDownloadProcessed(status);
        }
    }

    
    /**
     * Returns false after a write failure (once RESULT_FAILED has been reported) or after a chunk
     * listener stop. It returns true, and calls onUrlDownloaded, only when the whole stream has
     * been written.
     */
    public boolean onDownloadItemStreamAvailable(int requestId,
            DataChunk downloadItem, InputStream in) {
    	try {
			writeToFile(in);
		} catch (Exception e) {
			Log.e(TAG, "write file fail", e);
			if (urlListener != null) {
                urlListener.onUrlDownloadProcessed(RESULT_FAILED);
            }
			e.printStackTrace();
			return false;
		}

        // A stop by the chunk listener returns false without calling onUrlDownloaded.
        if (stoppedByChunkListener) {
            return false;
        }

        if (urlListener != null) {
        	urlListener.onUrlDownloaded();
        }

        return true;
    }
    
    public void setUrlDownloadListener(final UrlDownloadListener urlListener) {
       this.urlListener = urlListener; 
    }

    public interface UrlDownloadListener {
        
        public void onUrlDownloaded();
        
        /**
         * @param result the result of the download
         *               DownloadManagerImpl.RESULT_SUCCESS,
         *               DownloadManagerImpl.RESULT_FAILED,
         *               DownloadManagerImpl.RESULT_CANCELED
         */
        public void onUrlDownloadProcessed(int result);
    }

    public interface UrlDownloadListenerWithChunkData extends UrlDownloadListener {
        
        /**
         * @return false to stop the download
         */
        public boolean onChunkDataDownloaded(byte[] chunkData, int offset, int len);
    }

    /**
     * Queue item that carries the URL; equality and hash use only the URL, so two items for one
     * URL with different offsets count as equal.
     */
    static class UrlDownloadItem extends DataChunk {
        
        public final String url;
        public final int downloadedBytes;
        
        public UrlDownloadItem(int itemId, String url, int clientStartOffset) {
            super(itemId, clientStartOffset);
            this.url = url;
            // Keeps its own copy of the start offset that was also passed to DataChunk.
            this.downloadedBytes = clientStartOffset;
        }

        @Override
        public boolean equals(Object o) {
            if(this == o) {
                return true;
            }
            
            if(!(o instanceof UrlDownloadItem)) {
                return false;
            }
            
            UrlDownloadItem oti = (UrlDownloadItem)o;
            return url.equals(oti.url);
        }
        
        @Override
        public int hashCode() {
            return url.hashCode();
        }
        
        @Override
        public String toString() {
            return "url:" + url.toString();
        }

    }
}
