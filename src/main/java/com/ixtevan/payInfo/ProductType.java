/*
 * Maps each product field to its column index, which getProductInfo uses to pick that field from a
 * product row.
 */
package com.ixtevan.payInfo;

public enum ProductType {
    Price(0),
    Num(1),
    Name(2),
    PayCode(3);

    private int type;

    private ProductType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
