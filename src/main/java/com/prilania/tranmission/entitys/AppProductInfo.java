/*
 * Holds one product's fields with getters only. With no setters or constructor, the values stay 0
 * or null unless something sets the private fields directly.
 */
package com.prilania.tranmission.entitys;

/** A VIP product as the product list sends it. */
public class AppProductInfo {
    private int id;
    private String product_name;
    private String vip_type;
    /**
     * The prices are doubles, so sums and comparisons can carry binary rounding error.
     */
    private double original_price;
    private double price;

    public int getId() {
        return id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getVip_type() {
        return vip_type;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public double getPrice() {
        return price;
    }
}
