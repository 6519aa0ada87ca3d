/*
 * Gson fills status, message and data by field name. Each entry of data.banks becomes one banks
 * object, and bank_name is its only value with a getter.
 */
package com.example.nightoperation.vendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of getbanklist: data.banks[] with bank_name.
 */
public class BankListModel {
    String status;
    String message;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Null when the reply has no banks key.
         */
        private ArrayList<banks> banks;

        public ArrayList<banks> getBanks() {
            return banks;
        }

        public static class banks {
            @Expose
            @SerializedName("bank_name")
            private String bank_name;

            public String getBank_name() {
                return bank_name;
            }
        }
    }
}
