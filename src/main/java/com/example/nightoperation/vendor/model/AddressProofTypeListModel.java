package com.example.nightoperation.vendor.model;

import java.util.ArrayList;

/**
 * Reply of getaddressprooftype: data.prooftye[], the names of the address-proof types.
 */
public class AddressProofTypeListModel {
    String status;
    String message;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<String> prooftye;

        public ArrayList<String> getProoftye() {
            return prooftye;
        }
    }
}
