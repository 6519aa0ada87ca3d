/*
 * Gson data classes for the vendor's registration (KYC) record. The reply nests as KycModel, then
 * Data (the "kyc" key), then Kyc, whose getters return each JSON field as raw text. None of the
 * classes check or convert any value, so every getter may return null when its key is missing from
 * the reply. A plain Gson, as in Converter, ignores @Expose, so status, message and data are
 * filled by their field names as well.
 */
package com.example.nightoperation.vendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of kyclist: data.kyc, the vendor's registration record. The five document fields hold
 * URLs, or null or "" when that document was not uploaded.
 */
public class KycModel {
    /**
     * status and message have no getters. Nothing outside this package can read them, even though
     * Gson fills them.
     */
    String status;
    String message;
    /**
     * Maps to the "data" key only because the field has that name. Renaming the field leaves
     * getData() null.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Wrapper that holds only the "kyc" object. getKyc() is null when the reply has data but no
     * kyc key.
     */
    public static class Data {
        @Expose
        @SerializedName("kyc")
        private Kyc kyc;

        public Kyc getKyc() {
            return kyc;
        }

        public static class Kyc {
            /**
             * The name parts are stored separately. Callers join them themselves, and middleName
             * may be absent.
             */
            @Expose
            @SerializedName("first_name")
            private String firstName;
            @Expose
            @SerializedName("middle_name")
            private String middleName;
            @Expose
            @SerializedName("last_name")
            private String lastName;
            @Expose
            @SerializedName("contact_number")
            private String contactNumber;
            @Expose
            @SerializedName("email")
            private String email;
            @Expose
            @SerializedName("address_line_1")
            private String addressLine1;
            @Expose
            @SerializedName("address_line_2")
            private String addressLine2;
            /**
             * Kept as a String, so leading zeros survive. No digit or length check is made here.
             */
            @Expose
            @SerializedName("vendor_pin_code")
            private String vendorPinCode;
            /**
             * The key "vendor_distt" is used as it stands.
             */
            @Expose
            @SerializedName("vendor_distt")
            private String vendorDistt;
            @Expose
            @SerializedName("pan_holder_name")
            private String panHolderName;
            /**
             * Text exactly as the server sent it, with no format check.
             */
            @Expose
            @SerializedName("pan_number")
            private String panNumber;
            /**
             * The key is "ac_ho_name", paired with accountNumber and the bank fields that follow.
             */
            @Expose
            @SerializedName("ac_ho_name")
            private String acHoName;
            @Expose
            @SerializedName("bank_branch_address")
            private String bankBranchAddress;
            @Expose
            @SerializedName("branch_name")
            private String branchName;
            @Expose
            @SerializedName("bank_name")
            private String bankName;
            /**
             * A String rather than a number, so long account numbers and leading zeros are not
             * lost.
             */
            @Expose
            @SerializedName("account_number")
            private String accountNumber;
            @Expose
            @SerializedName("ifsc_code")
            private String ifscCode;
            /**
             * identityType is plain text that goes with identityProof. It is not one of the
             * document URLs.
             */
            @Expose
            @SerializedName("identity_type")
            private String identityType;
            /**
             * From here down the fields are the document fields. A caller must test for both null
             * and an empty string before treating one as a URL.
             */
            @Expose
            @SerializedName("identity_proof")
            private String identityProof;
            @Expose
            @SerializedName("upload_pan")
            private String uploadPan;
            @Expose
            @SerializedName("gst_certificate")
            private String gstCertificate;
            @Expose
            @SerializedName("upload_photo")
            private String uploadPhoto;
            @Expose
            @SerializedName("passbook_cancel_cheque")
            private String passbookCancelCheque;

            /**
             * The getters below return the stored value with no defaulting. An absent key gives
             * null, never an empty string.
             */
            public String getFirstName() {
                return firstName;
            }

            public String getMiddleName() {
                return middleName;
            }

            public String getLastName() {
                return lastName;
            }

            public String getContactNumber() {
                return contactNumber;
            }

            public String getEmail() {
                return email;
            }

            public String getAddressLine1() {
                return addressLine1;
            }

            public String getAddressLine2() {
                return addressLine2;
            }

            public String getVendorPinCode() {
                return vendorPinCode;
            }

            public String getVendorDistt() {
                return vendorDistt;
            }

            public String getPanHolderName() {
                return panHolderName;
            }

            public String getPanNumber() {
                return panNumber;
            }

            public String getAcHoName() {
                return acHoName;
            }

            public String getBankBranchAddress() {
                return bankBranchAddress;
            }

            public String getBranchName() {
                return branchName;
            }

            public String getBankName() {
                return bankName;
            }

            public String getAccountNumber() {
                return accountNumber;
            }

            public String getIfscCode() {
                return ifscCode;
            }

            public String getIdentityType() {
                return identityType;
            }

            public String getIdentityProof() {
                return identityProof;
            }

            public String getUploadPan() {
                return uploadPan;
            }

            public String getGstCertificate() {
                return gstCertificate;
            }

            public String getUploadPhoto() {
                return uploadPhoto;
            }

            public String getPassbookCancelCheque() {
                return passbookCancelCheque;
            }
        }
    }
}
