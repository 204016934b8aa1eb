/*
 * Holds a device's manufacturer, model and version strings and moves them between XML and two
 * output forms: a WrappedNode tree and an XML string. parse reads each field from the matching
 * child of the given node. Both output methods emit only the fields that are non-null, in the
 * order manufacturer, model, version.
 */
package analytics;

public class PlatformInfo {
   private static final int MANUFACTURER_CODE = 72;
   private static final int MODEL_CODE = 7;
   private String manufacturer;
   private String model;
   private String version;

   /**
    * A null node gives null rather than an empty instance; otherwise all three fields are set from
    * XmlUtils.getStringOrEmpty.
    */
   public static PlatformInfo parse(XmlNode node) {
      if (node == null) {
         return null;
      } else {
         PlatformInfo info = new PlatformInfo();
         info.setManufacturer(XmlUtils.getStringOrEmpty(node, "manufacturer"));
         info.setModel(XmlUtils.getStringOrEmpty(node, "model"));
         info.setVersion(XmlUtils.getStringOrEmpty(node, "version"));
         return info;
      }
   }

   public String getManufacturer() {
      return this.manufacturer;
   }

   public void setManufacturer(String manufacturer) {
      this.manufacturer = manufacturer;
   }

   public String getModel() {
      return this.model;
   }

   public void setModel(String model) {
      this.model = model;
   }

   public String getVersion() {
      return this.version;
   }

   public void setVersion(String version) {
      this.version = version;
   }

   public WrappedNode toNode() {
      WrappedNode node = new WrappedNode("platform-info");
      if (this.manufacturer != null) {
         XmlUtils.putString(node, "manufacturer", this.manufacturer);
      }

      if (this.model != null) {
         XmlUtils.putString(node, "model", this.model);
      }

      if (this.version != null) {
         XmlUtils.putString(node, "version", this.version);
      }

      return node;
   }

   /**
    * The root element carries attribute="false" and each field element carries attribute="true"
    * type="string". Field text is passed through CarrierInfo.escapeXml before it is appended.
    */
   public String toXml() {
      StringBuffer buffer = new StringBuffer();
      buffer.append("<platform-info attribute=\"false\">");
      if (this.manufacturer != null) {
         buffer.append("<manufacturer attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(this.manufacturer)).append("</manufacturer>");
      }

      if (this.model != null) {
         buffer.append("<model attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(this.model)).append("</model>");
      }

      if (this.version != null) {
         buffer.append("<version attribute=\"true\" type=\"string\">").append(CarrierInfo.escapeXml(this.version)).append("</version>");
      }

      buffer.append("</platform-info>");
      return buffer.toString();
   }
}
