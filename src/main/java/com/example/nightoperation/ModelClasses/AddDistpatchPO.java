/*
 * Holds one dispatch PO entry entirely as strings: depot, edition, PO value and vehicle bundle,
 * each with a companion ...Error field, plus id, depoId, in_ih and viewStatus. The class only
 * stores and returns these values; nothing here validates them or fills in the error fields.
 * Because it extends ArrayList of its own type, each instance is also a list that can hold further
 * entries, kept separately from its own fields.
 */
package com.example.nightoperation.ModelClasses;

import java.util.ArrayList;

/**
 * As an ArrayList, equals, hashCode and toString come from the list contents, not from these
 * fields. Two entries with different depots but equal (for example empty) lists therefore compare
 * equal and print the same.
 */
public class AddDistpatchPO extends ArrayList<AddDistpatchPO> {

        /**
         * The fields are package-private, so code in the same package can read and write them
         * without the accessors.
         */
        String  depoName;
        String depoNameError;
        String poValue;
        String poValueError;
        String  id;
        String  editionName;
        String editionNameError;
        String depoId;
        String vehicleBundle;
        String vehicleBundleError;
        String in_ih;


    public String getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(String viewStatus) {
        this.viewStatus = viewStatus;
    }

    /**
     * viewStatus is declared after its accessors and, like the other fields, is package-private.
     */
    String viewStatus;

    public String getIn_ih() {
        return in_ih;
    }

    public void setIn_ih(String in_ih) {
        this.in_ih = in_ih;
    }

    public String getEditionNameError() {
        return editionNameError;
    }

    public void setEditionNameError(String editionNameError) {
        this.editionNameError = editionNameError;
    }

    public String getDepoNameError() {
        return depoNameError;
    }

    public void setDepoNameError(String depoNameError) {
        this.depoNameError = depoNameError;
    }

    public String getPoValueError() {
        return poValueError;
    }

    public void setPoValueError(String poValueError) {
        this.poValueError = poValueError;
    }

    public String getVehicleBundleError() {
        return vehicleBundleError;
    }

    public void setVehicleBundleError(String vehicleBundleError) {
        this.vehicleBundleError = vehicleBundleError;
    }

    public String getDepoId() {
        return depoId;
    }

    public void setDepoId(String depoId) {
        this.depoId = depoId;
    }

    public String getVehicleBundle() {
        return vehicleBundle;
    }

    public void setVehicleBundle(String vehicleBundle) {
        this.vehicleBundle = vehicleBundle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEditionName() {
        return editionName;
    }

    public void setEditionName(String editionName) {
        this.editionName = editionName;
    }

    public String getDepoName() {
        return depoName;
    }

    public void setDepoName(String depoName) {
        this.depoName = depoName;
    }

    public String getPoValue() {
        return poValue;
    }

    public void setPoValue(String poValue) {
        this.poValue = poValue;
    }
}
