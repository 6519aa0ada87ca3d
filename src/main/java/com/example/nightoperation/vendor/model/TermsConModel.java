package com.example.nightoperation.vendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getterms: data.html, the terms and conditions page in the asked language.
 */
public class TermsConModel {
    String status;
    String message;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("html")
        private String html;

        public String getHtml() {
            return html;
        }
    }
}
