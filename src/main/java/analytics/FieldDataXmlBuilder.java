package analytics;

/**
 * Auxiliary class that encodes VoiceInput to XML document using the following structure:
 * 
 *  <field-data>
 *      <field-name>
 *      <field-type>
 *      <field-text>
 *      <cursor-position>
 *      <utterance-id>
 *      <utterance-encoding>
 *      <utterance-data>
 * 
 * The class doesn't have any public methods, all fields and methods have package scope.
 * 
 */
class FieldDataXmlBuilder {

    /**
     * Each element comes from the getter on its line. Names differ from getters: cursor-position
     * takes getKind(), utterance-id takes getText(). Audio bytes are added last.
     */
    static WrappedNode buildFieldData(VoiceInput input) {

        // Field-data 
        WrappedNode root = new WrappedNode("field-data");

        // Field name
        XmlUtils.putString(root, "field-name", input.getSource());

        // Field type
         XmlUtils.putString(root, "field-type", input.getType());
        
        // Field text
        XmlUtils.putString(root, "field-text", input.getCaption());
        
        // Cursor Position
        NumericXmlUtils.putLong(root, "cursor-position", input.getKind()); 
        
        // Utterance id
        XmlUtils.putString(root, "utterance-id", input.getText());
        
        // Utterance encoding
        XmlUtils.putString(root, "utterance-encoding", input.getFormat());
        
        // Utterance data
        root.putBytes("utterance-data", input.getAudio());
        

        return root;
    }
}
