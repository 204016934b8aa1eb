package com.evridor.appsupport.auth;

import com.evridor.common.data.FormattedTextBlock;

import java.util.Vector;

import analytics.BundleOption;
import analytics.BundleOptionList;
import analytics.PriceOption;

/**
 * The purchase option of a server message: the bundles that can be bought (or are subscribed),
 * each with its price options.
 */
public class PurchaseOption {
    private final Vector<Bundle> bundles = new Vector<Bundle>();
    private final int tokenIndex;

    /**
     * @param list the parsed purchase option; null gives an option with no bundles
     */
    public PurchaseOption(BundleOptionList list) {
        if (list != null && list.getOptions() != null) {
            for (Object option : list.getOptions()) {
                bundles.add(new Bundle((BundleOption) option));
            }
        }
        tokenIndex = list != null ? list.getMaxToken() : 0;
    }

    /**
     * @return the bundles, never null
     */
    public Vector<Bundle> getBundles() {
        return bundles;
    }

    /**
     * @return the highest token of the bundles, 0 when there are none
     */
    public int getTokenIndex() {
        return tokenIndex;
    }

    /**
     * One bundle of features with its price options.
     */
    public static class Bundle {
        private final BundleOption bundle;
        private final Vector<Price> priceOptions = new Vector<Price>();

        Bundle(BundleOption bundle) {
            this.bundle = bundle;
            if (bundle.getOptions() != null) {
                for (Object price : bundle.getOptions()) {
                    priceOptions.add(new Price((PriceOption) price));
                }
            }
        }

        public String getName() {
            return bundle.getName();
        }

        public String getTitle() {
            return bundle.getTitle();
        }

        public String getDescription() {
            return bundle.getDescription();
        }

        public int getToken() {
            return bundle.getToken();
        }

        public String[] getFeatureCodes() {
            return bundle.getFeatureCodes();
        }

        public Vector<Price> getPriceOptions() {
            return priceOptions;
        }
    }

    /**
     * One price of a bundle: its text, type (the product id in the store) and end date.
     */
    public static class Price {
        private final PriceOption price;

        Price(PriceOption price) {
            this.price = price;
        }

        public String getData() {
            return price.getData();
        }

        public String getType() {
            return price.getType();
        }

        public int getEndDate() {
            return price.getEndDate();
        }

        /**
         * @return the text of a recommended price, null when the price is not recommended
         */
        public FormattedTextBlock getFormattedTextBlock() {
            return price.getRecommendedOption() == null ? null
                    : new FormattedTextBlock(price.getRecommendedOption());
        }
    }
}
