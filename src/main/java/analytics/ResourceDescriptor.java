/*
 * Describes a stored resource: its id, portrait id, type, dataset id and version are read from an
 * XML node when it is built. The signature, payload and user data start null and come later
 * through setters. Once release has been called, it reports itself unavailable.
 */
package analytics;

public class ResourceDescriptor implements Storable {
   private boolean released;
   private String datasetId;
   private String version;
   private byte[] signature;
   private byte[] payload;
   private String resourceId;
   private String type;
   private String portraitId;
   private Object userData;

   /**
    * Package-private. Each of the five text values is read from the node through
    * XmlUtils.getStringOrEmpty.
    */
   ResourceDescriptor(XmlNode node) {
      super();
      resourceId = XmlUtils.getStringOrEmpty(node, "id");
      portraitId = XmlUtils.getStringOrEmpty(node, "portrait-id");
      type = XmlUtils.getStringOrEmpty(node, "type");
      datasetId = XmlUtils.getStringOrEmpty(node, "dataset-id");
      version = XmlUtils.getStringOrEmpty(node, "version");
   }

   @Override
   public String getResourceId() {
      return resourceId;
   }

   @Override
   public void setUserData(Object value) {
      userData = value;
   }

   public void setPortraitId(String value) {
      portraitId = value;
   }

   public void setPayload(byte[] value) {
      payload = value;
   }

   @Override
   public String getPortraitId() {
      return portraitId;
   }

   public void setResourceId(String value) {
      resourceId = value;
   }

   public void setSignature(byte[] value) {
      signature = value;
   }

   @Override
   public String getType() {
      return type;
   }

   public void setType(String value) {
      type = value;
   }

   @Override
   public String getVersion() {
      return version;
   }

   /**
    * Drops only the user data; payload and signature stay readable. Nothing resets released, so
    * isAvailable stays false from then on.
    */
   @Override
   public void release() {
      released = true;
      userData = null;
   }

   @Override
   public Object getUserData() {
      return userData;
   }

   @Override
   public byte[] getPayload() {
      return payload;
   }

   @Override
   public byte[] getSignature() {
      return signature;
   }

   public String getDatasetId() {
      return datasetId;
   }

   /**
    * True until the first release call.
    */
   public boolean isAvailable() {
      return !released;
   }
}
