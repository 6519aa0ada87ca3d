/*
 * A plain data holder whose three string fields are only set and read through their getters and
 * setters. Because it is Serializable, an entry or a list of entries can be put into an Intent or
 * a Bundle.
 */
package com.example.nightoperation.ModelClasses;

import java.io.Serializable;

/**
 * One side-menu entry of the login reply's appMenuData: module_name, is_active and id.
 */
public class MenuClass implements Serializable {

    private String menuName;
    private String menuStatus;
    private String menuId;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuStatus() {
        return menuStatus;
    }

    public void setMenuStatus(String menuStatus) {
        this.menuStatus = menuStatus;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }
}
