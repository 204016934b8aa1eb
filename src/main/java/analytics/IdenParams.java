package analytics;

/**
 * Represents a an iden params section in a server request
 */
public class IdenParams {

    private static final int NO_FLAGS = 0;

    private static final int IDEN_TYPE_CODE = 46;

    private boolean emulator;

    private ClientInfo formattedParams;

    private boolean wantClientGuid;

    private boolean wantReceipt;


    /**
     * The flags are read by presence only. Any emulator, want-client-guid-assigned or
     * want-iden-receipt child sets its flag, whatever its content.
     */
    public static IdenParams parseIdenParams(XmlNode root) {
        if (root == null) {
            return null;
        }

        IdenParams params = new IdenParams();
        params.setEmulator(XmlElementUtil.hasChild(root, "emulator"));
        params.setFormattedParams(ClientInfo.fromMessage(XmlElementUtil.getChild(root,
                "formatted-iden-parameters")));
        params.setWantClientGuid(XmlElementUtil.hasChild(root, "want-client-guid-assigned"));
        params.setWantReceipt(XmlElementUtil.hasChild(root, "want-iden-receipt"));

        return params;
    }

    /**
     * @param formattedParams The formattedParams to set.
     */
    public void setFormattedParams(ClientInfo formattedParams) {
        this.formattedParams = formattedParams;
    }

    /**
     * @param emulator The emulator to set.
     */
    public void setEmulator(boolean emulator) {
        this.emulator = emulator;
    }

    /**
     * @return Returns the emulator.
     */
    public boolean isEmulator() {
        return emulator;
    }

    /**
     * @return Returns the formattedParams.
     */
    public ClientInfo getFormattedParams() {
        return formattedParams;
    }

    /**
     * @param wantClientGuid The wantClientGuid to set.
     */
    public void setWantClientGuid(boolean wantClientGuid) {
        this.wantClientGuid = wantClientGuid;
    }

    /**
     * @param wantReceipt The wantReceipt to set.
     */
    public void setWantReceipt(boolean wantReceipt) {
        this.wantReceipt = wantReceipt;
    }

    /**
     * @return Returns the wantClientGuid.
     */
    public boolean isWantClientGuid() {
        return wantClientGuid;
    }

    /**
     * @return Returns the wantReceipt.
     */
    public boolean isWantReceipt() {
        return wantReceipt;
    }

    /**
     * Get a DOM element representation of this object.
     * 
     * @return a DOM element version of this object.
     */
    public WrappedNode toElement() {
        // Each true flag becomes an empty child, created with thisElement as its parent and not
        // kept otherwise. False flags write nothing.
        WrappedNode thisElement = new WrappedNode("iden");
        if (emulator) {
            new WrappedNode("emulator", thisElement);
        }

        if (formattedParams != null) {
            // The element puts formatted parameters after emulator, while toXmlString puts them
            // last.
            thisElement.addChild(formattedParams.buildParams());
        }

        if (wantClientGuid) {
            new WrappedNode("want-client-guid-assigned", thisElement);
        }

        if (wantReceipt) {
            new WrappedNode("want-iden-receipt", thisElement);
        }
        return thisElement;
    }

    /**
     * Get a String XML representation of this object.
     * 
     * @return an XML string version of this object.
     */
    public String toXmlString() {
        StringBuffer sb = new StringBuffer();
        // Hand-built counterpart of toElement; keep the two in step when adding fields.
        sb.append("<iden attribute=\"false\">");
        if (emulator) {
            sb.append("<emulator attribute=\"false\">").append("</emulator>");
        }

        if (wantClientGuid) {
            sb.append("<want-client-guid-assigned attribute=\"false\">").append(
                    "</want-client-guid-assigned>");
        }

        if (wantReceipt) {
            sb.append("<want-iden-receipt attribute=\"false\">").append("</want-iden-receipt>");
        }

        if (formattedParams != null) {
            sb.append(formattedParams.toXmlString());
        }
        sb.append("</iden>");
        return sb.toString();
    }

}
