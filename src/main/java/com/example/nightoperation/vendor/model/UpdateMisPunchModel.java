package com.example.nightoperation.vendor.model;

/**
 * Reply of updatemisspunch: status "Success" when the regularisation request was saved.
 */
public class UpdateMisPunchModel {
    String status;
    String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
