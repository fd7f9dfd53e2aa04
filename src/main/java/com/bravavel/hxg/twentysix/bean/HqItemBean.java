/*
 * One quote row of name, price and change, all strings. HqItemAdapter shows them as set, so any
 * sign or formatting must already be in the text.
 */
package com.bravavel.hxg.twentysix.bean;

public class HqItemBean {

    private String name;
    private String price;
    private String change;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }
}
