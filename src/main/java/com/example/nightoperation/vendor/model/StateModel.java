/*
 * Gson model of the state list, which getData().getStates() returns as an ArrayList of states rows
 * holding the id and name as text.
 */
package com.example.nightoperation.vendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of getstatelist: data.states[] with state_id and state_name.
 */
public class StateModel {
    String status;
    String message;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<states> states;

        public ArrayList<states> getStates() {
            return states;
        }

        /**
         * The class name is lower-case and matches the field that holds it.
         */
        public static class states {
            @Expose
            @SerializedName("state_id")
            private String stateId;
            @Expose
            @SerializedName("state_name")
            private String stateName;

            public String getStateId() {
                return stateId;
            }

            public String getStateName() {
                return stateName;
            }
        }
    }
}
