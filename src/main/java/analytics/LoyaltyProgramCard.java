/*
 * Holds a loyalty program name and number as a TextPair and converts them to and from a binary
 * stream and XML. Instances come only from the static factories, because the constructor is
 * private.
 */
package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LoyaltyProgramCard implements TextPair
{
    String name;
    String number;

    @Override
    public String getTitle()
    {
        return name;
    }

    @Override
    public String getSubtitle()
    {
        return number;
    }

    /**
     * Writes name and then number with writeUTF, and readFields reads them in the same order, so
     * the two must change together; writeUTF throws NullPointerException for a null field and
     * UTFDataFormatException for one over 65535 encoded bytes.
     */
    public void writeTo(DataOutputStream dos) throws IOException
    {
        dos.writeUTF(name);
        dos.writeUTF(number);
    }

    private void readFields(DataInputStream dis) throws IOException
    {
        name = dis.readUTF();
        number = dis.readUTF();
    }

    public static LoyaltyProgramCard readFrom(DataInputStream dis)
                                       throws IOException
    {
        LoyaltyProgramCard card = new LoyaltyProgramCard();
        card.readFields(dis);
        return card;
    }

    private LoyaltyProgramCard()
    {
    }

    public static LoyaltyProgramCard fromResponse(XmlNode response)
    {
        LoyaltyProgramCard card = new LoyaltyProgramCard();
        card.name = XmlUtils.getStringOrEmpty(response, "loyalty-program-name");
        card.number = XmlUtils.getStringOrEmpty(response, "loyalty-program-number");

        return card;
    }

    /**
     * Maps the pair's key to the program name and its value to the program number.
     */
    public static WrappedNode toXml(KeyValuePair pair)
    {
        WrappedNode xml = new WrappedNode("loyalty-program-card");

        XmlUtils.putString(xml, "loyalty-program-name",
                           pair.getKey());
        XmlUtils.putString(xml, "loyalty-program-number",
                           pair.getValue());

        return xml;
    }

    public static WrappedNode toXml(TextPair pair)
    {
        WrappedNode xml = new WrappedNode("loyalty-program-card");

        XmlUtils.putString(xml, "loyalty-program-name", pair.getTitle());
        XmlUtils.putString(xml, "loyalty-program-number", pair.getSubtitle());

        return xml;
    }

    /**
     * Takes the template's title as the name and its subtitle as the number.
     */
    public static LoyaltyProgramCard copyOf(TextPair template)
    {
        LoyaltyProgramCard card = new LoyaltyProgramCard();
        card.name = template.getTitle();
        card.number = template.getSubtitle();
        return card;
    }
}
