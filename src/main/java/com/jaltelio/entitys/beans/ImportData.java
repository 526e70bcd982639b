package com.jaltelio.entitys.beans;

/**
 * A phone contact offered for import: name, phone, the upper-case first letter of the name's
 * pinyin (for the letter sections) and whether it is ticked / already imported.
 */
public class ImportData {
    private String name;
    private String phone;
    private char sortBetter;
    private boolean isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public char getSortBetter() {
        return sortBetter;
    }

    public void setSortBetter(char sortBetter) {
        this.sortBetter = sortBetter;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
