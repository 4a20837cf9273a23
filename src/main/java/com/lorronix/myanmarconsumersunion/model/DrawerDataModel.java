/*
 * Holds one list entry as a name and a boxed Boolean flag, with public fields and matching getters
 * and setters. The no-argument constructor leaves both fields null.
 */
package com.lorronix.myanmarconsumersunion.model;

public class DrawerDataModel {
    public String name;
    public Boolean checkItem;

    public DrawerDataModel() {
    }

    public DrawerDataModel(String name, Boolean checkItem) {
        this.name = name;
        this.checkItem = checkItem;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns a Boolean, which can be null; unboxing it to boolean then throws a
     * NullPointerException.
     */
    public Boolean getCheckItem() {
        return checkItem;
    }

    public void setCheckItem(Boolean checkItem) {
        this.checkItem = checkItem;
    }
}
