package com.example.nightoperation.ModelClasses;

/**
 * One PO line of the edition, depot or route wise PO lists: the name and its PO.
 */
public class PoModelClass {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
