/*
 * Builds value objects from fuel-price XML. parseFuelPrice reads one product node into a
 * ProfileSettings and uses parseProduct for its fuel-type child. parseFuelPriceSummary walks each
 * fuel-product node under a fuel-price-summary child and stores the products marked average or low
 * as the result's primary or secondary category.
 */
package analytics;

import java.util.Enumeration;

public class FuelPriceParser {
    public static ProfileSettings parseFuelPrice(XmlNode node) {
        ProfileSettings profileSettings = new ProfileSettings();

        profileSettings.setRoute(MoneyParser.parse(XmlElementUtil.getChild(node, "price")));

        if (node.hasAttribute("units")) {
            profileSettings.setUnits(XmlUtils.getStringOrEmpty(node, "units"));
        }

        if (XmlElementUtil.hasChild(node, "fuel-type")) {
            profileSettings.setLocation(parseProduct(XmlElementUtil.getChild(node, "fuel-type")));
        }

        // Only the presence of the average and low children matters here, and their content is not
        // read.
        profileSettings.setFlagA(XmlElementUtil.hasChild(node, "average"));
        profileSettings.setFlagB(XmlElementUtil.hasChild(node, "low"));

        return profileSettings;
    }

    public static void parseFuelPriceSummary(XmlNode fuelSummary, PoiSearchResult key) {
        if (XmlElementUtil.hasChild(fuelSummary, "fuel-price-summary")) {
            Enumeration en = XmlElementUtil.getChild(fuelSummary, "fuel-price-summary")
                                           .getChildren("fuel-product");

            while (en.hasMoreElements()) {
                ProfileSettings fuelPrice = parseFuelPrice((XmlNode) en.nextElement());

                // A product carrying both markers is set as both categories. When several products
                // carry the same marker, the last one in document order wins, because each match
                // overwrites the previous one.
                if (fuelPrice.isFlagA()) {
                    key.setPrimaryCategory(fuelPrice);
                }

                if (fuelPrice.isFlagB()) {
                    key.setSecondaryCategory(fuelPrice);
                }
            }
        }
    }

    public static NameTuple parseProduct(XmlNode node) {
        NameTuple product = new NameTuple();

        if (node.hasAttribute("product-name")) {
            product.setKey(XmlUtils.getStringOrEmpty(node, "product-name"));
        }

        if (node.hasAttribute("code")) {
            product.setLabel(XmlUtils.getStringOrEmpty(node, "code"));
        }

        if (node.hasAttribute("type-name")) {
            product.setValue(XmlUtils.getStringOrEmpty(node, "type-name"));
        }

        return product;
    }
}
