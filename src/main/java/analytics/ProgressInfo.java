/*
 * Reads a progress value, name and pronunciation from an XmlNode's "progress", "name" and "pronun"
 * entries; with a null node they stay 0.0, null and null.
 */
package analytics;

public class ProgressInfo {
	 private double progress;
     private String name;
     private String pronunciation;
     
     public ProgressInfo(XmlNode node) {
             if (node != null) {
                     progress = FloatAttributes.readFloat(node, "progress");
                     name = XmlUtils.getString(node, "name");
                     // name is read with getString, but pronunciation with getStringOrEmpty.
                     pronunciation = XmlUtils.getStringOrEmpty(node, "pronun");
             }
     }
     
     /**
      * 获取当前进度值
      * @return progress
      */
     public double getProgress() {
             return this.progress;
     }
     
     /**
      * 获取名称
      * @return name
      */
     public String getName() {
             return this.name;
     }
     
     public String getPronunciation() {
             return this.pronunciation;
     }
}
