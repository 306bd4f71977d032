/*
 * Plain holder with no checks or defaults. items stays null until setItems runs, and MainActivity
 * loops over getItems() unguarded, so each category it gets needs a list, even an empty one.
 */
package com.obritec.evo.droidcodes.model;

import java.util.List;

/**
 * One category element: its name attribute and the items read under it.
 */
public class Category {

    private String nameCategory;
    private List<Items> items;

    public String getNameCategory() {
        return nameCategory;
    }

    public void setNameCategory(String nameCategory) {
        this.nameCategory = nameCategory;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }
}
