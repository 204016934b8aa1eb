/*
 * Presents a fuel station's products and prices for display. Products are copied once from the
 * station and cached, and the regular and diesel prices are found by the first product whose type
 * name contains "regular" or "diesel", ignoring case, then cached in both numeric and
 * currency-formatted form. A static cheapest price, shared by all instances, is lowered by each
 * constructor to its regular price, so resetCheapestPrice should run before building a batch and
 * isCheapest should be asked only after the whole batch exists.
 */
package com.evridor.search.ui.model;

import com.evridor.common.data.FuelPOI;
import com.evridor.common.data.FuelProduct;
import com.evridor.common.data.FuelType;
import com.evridor.common.util.LocationUtils;
import com.evridor.search.ui.internal.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取页面中汽油相关的信息，便于显示
 */
public class Fuel {

    /**
     * Lowest regular price seen since the last reset; starts at MAX_VALUE so the first priced
     * station always lowers it.
     */
    private static double cheapestPrice = Double.MAX_VALUE;

    /**
     * 将最低价格设置成-1.0
     */
    public static void disableCheapestPrice() {
        // -1.0 is below every non-negative price, so isCheapest stays false until a reset, while
        // later constructors cannot lower it further.
        cheapestPrice = -1.0;
    }

    /**
     * 将USD货币 转换成 $ 符号
     */
    public static String getCurrencySymbol(String currency) {
        // Null gives an empty prefix; a non-USD code such as "EUR" is returned untrimmed and used
        // as the prefix.
        String unit = currency != null ? currency : "";
        // Trims before comparing, so " usd " also becomes "$".
        if (currency != null && "USD".equalsIgnoreCase(currency.trim())) {
            unit = "$";
        }
        return unit;
    }

    public static void resetCheapestPrice() {
        cheapestPrice = Double.MAX_VALUE;
    }

    private FuelPOI fpoi;

    private Double diesePrice; // 柴油的价格

    private String formattedDieselPrice; // 柴油的价格

    private String formattedRegularPrice; // 普通汽油的价格

    private List products; // 所有的汽油产品

    private Double regularPrice; // 普通汽油的价格

    public Fuel(FuelPOI fpoi) {
        this.fpoi = fpoi;
        Double regularPrice = getRegularPrice();
        // A station without a regular price maps to MAX_VALUE and so never lowers the shared
        // value.
        double price = regularPrice == null ? Double.MAX_VALUE : regularPrice;
        // E.g. stations priced 3.10, then 2.95, then none leave the cheapest at 2.95.
        if (price < cheapestPrice) {
            cheapestPrice = price;
        }
    }

    public Double getDieselPrice() {

        // The numeric price is filled as a side effect of the formatted lookup; if no diesel
        // product exists it stays null and each call repeats the scan.
        if (diesePrice == null) {
            // 如果没有柴油的价格
            getFormattedDieselPrice();
        }
        return diesePrice;
    }

    public String getFormattedDieselPrice() {
        // 返回带货币符号的柴油价格
        if (formattedDieselPrice == null) {
            for (Object object : getProducts()) {
                String type = ((FuelProduct) object).getFuelType().getTypeName().toLowerCase();
                String unit = getCurrencySymbol(((FuelProduct) object).getFuelPrice().getCurrency());
                // Substring match, so a type such as "Premium Diesel" also counts; the first match
                // in product order wins.
                if (type.contains("diesel")) {
                    diesePrice = ((FuelProduct) object).getFuelPrice().getValue();
                    String formattedPrice = LocationUtils.formatPrice(diesePrice);
                    // An unformattable price is cached as "" so later calls skip the scan, while
                    // diesePrice keeps the raw value.
                    if (StringUtils.isEmpty(formattedPrice)) {
                        formattedDieselPrice = "";
                    } else {
                        formattedDieselPrice = unit + formattedPrice;
                    }
                    break;
                }
            }
        }
        // Null here means no diesel product was found; callers get "" either way.
        return formattedDieselPrice == null ? "" : formattedDieselPrice;
    }

    public String getFormattedPrice(int index) {
        // 返回第index个汽油的价格
        return LocationUtils.formatPrice(fpoi.getFuelPlace().getFuelProduct(index).getFuelPrice().getValue());
    }

    public String getFormattedRegularPrice() {
        // 从所有汽油中获取出普通的汽油价格 带货币符号
        if (formattedRegularPrice == null) {
            for (Object object : getProducts()) {
                String type = ((FuelProduct) object).getFuelType().getTypeName().toLowerCase();
                String unit = getCurrencySymbol(((FuelProduct) object).getFuelPrice().getCurrency());
                // Same rule as for diesel: first product whose lower-cased type name contains
                // "regular".
                if (type.contains("regular")) {
                    regularPrice = ((FuelProduct) object).getFuelPrice().getValue();
                    String formattedPrice = LocationUtils.formatPrice(regularPrice);
                    if (StringUtils.isEmpty(formattedPrice)) {
                        formattedRegularPrice = "";
                    } else {
                        formattedRegularPrice = unit + formattedPrice;
                    }
                    break;
                }
            }
        }
        return formattedRegularPrice == null ? "" : formattedRegularPrice;
    }

    /**
     * 获取第index的汽油
     *
     * @return FuelProduct
     */
    public FuelProduct getFuelProduct(int index) {
        return fpoi.getFuelPlace().getFuelProduct(index);
    }

    /**
     * 获取第index的汽油类型
     *
     * @return FuelType
     */
    public FuelType getFuelType(int index) {
        return fpoi.getFuelPlace().getFuelProduct(index).getFuelType();
    }

    /**
     * 获取汽油的数量
     */
    public int getProductCount() {
        return fpoi.getFuelPlace().getFuelProductCount();
    }

    /**
     * List里面放置的是所有的汽油
     */
    public List getProducts() {
        // Built once on first use; later changes to the station's product count are not picked up.
        if (products == null) {
            products = new ArrayList();
            int fuelProductCount = fpoi.getFuelPlace().getFuelProductCount();
            for (int i = 0; i < fuelProductCount; i++) {
                products.add(fpoi.getFuelPlace().getFuelProduct(i));
            }
        }
        return products;
    }

    public Double getRegularPrice() {
        // 获取普通的汽油价格
        if (regularPrice == null) {
            getFormattedRegularPrice();
        }
        return regularPrice;
    }

    public boolean isCheapest() {
        // 如果regularprice不高于最低价格 返回true
        return getRegularPrice() != null && getRegularPrice() <= cheapestPrice;
    }
}
