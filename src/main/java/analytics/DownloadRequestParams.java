/*
 * Adapts one download URL to the request-parameter interface that the connection factory reads,
 * and takes other settings and a client identifier from the SdkRuntime data store.
 */
package analytics;

/**
 * Request settings for one download: a GET with replies_count 1 and port 0. Other parameter
 * names fall through to the runtime data store.
 */
class DownloadRequestParams implements RequestParams5 {
   final DownloadWorker worker;
   final String url;

   DownloadRequestParams(DownloadWorker worker, String url) {
      this.worker = worker;
      this.url = url;
   }

   @Override
   public String getRequestUrl() {
      return this.url;
   }

   @Override
   public boolean hasParameter(String name) {
      // Presence is checked only in the data store, so request.type and replies_count report false
      // unless the store also holds them.
      return SdkRuntime.getInstance().getDataStore().getSetting(name) != null;
   }

   @Override
   public int getPort() {
      return 0;
   }

   @Override
   public String getParameter(String name) {
      // Names are matched without regard to case, so REQUEST.TYPE also yields GET.
      return name.equalsIgnoreCase("request.type") ? "GET" : (name.equalsIgnoreCase("replies_count") ? "1" : SdkRuntime.getInstance().getDataStore().getSetting(name));
   }

   @Override
   public Object getParameterObject(String name) {
      // Only default_apn has an object value; any other name yields null.
      return "default_apn".equals(name) ? SdkRuntime.getInstance().getDataStore().getSetting("default_apn") : null;
   }

   @Override
   public String getMethod() {
      // The stored payload is encoded as the client GUID; when none is stored, null is returned
      // and a log line is written.
      byte[] guid = SdkRuntime.getInstance().getDataStore().getPayload();
      String result = null;
      if (guid != null) {
         result = ByteEncoder.encode(guid);
      } else {
         DebugLog.logFlag274877906944Level4("clientGUID is null. Will not specify it in HTTP request");
      }

      return result;
   }
}
