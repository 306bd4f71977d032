/*
 * Holds one item's name and value as plain strings; both are null until their setters are called.
 */
package com.obritec.evo.droidcodes.model;

public class Items {

    private String nameItem;
    private String valueItem;


    public String getNameItem() {
        return nameItem;
    }

    public void setNameItem(String nameItem) {
        this.nameItem = nameItem;
    }

    public String getValueItem() {
        return valueItem;
    }

    public void setValueItem(String valueItem) {
        this.valueItem = valueItem;
    }
}
