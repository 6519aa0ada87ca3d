/*
 * A plain holder for one vendor's record: identity, contact, address, PAN and bank details. Its
 * twenty string fields are each set and read only through a getter and setter, with no checks,
 * parsing or defaults, so any field stays null until it is set. Field names mix camelCase and
 * snake_case, and each accessor follows its field's name, for example getBank_name beside
 * getFirstName.
 */
package com.example.nightoperation.ModelClasses.existingVendorDetailModel;

/**
 * A vendor of the plant's routes (casualextrataxi/plantRouteVendor rows).
 */
public class VendorDataModel {
    private String vendorId;
    /**
     * Comes before the name parts, but nothing in this class joins them into a full name.
     */
    private String title;
    /**
     * The first, middle and last names are three independent fields. Any of them may be set
     * without the others.
     */
    private String firstName;
    private String middleName;
    private String lastName;
    /**
     * Both contact numbers are strings, so leading zeros or a country prefix stay exactly as
     * entered.
     */
    private String contactNumber;
    private String alternateContactNumber;
    /**
     * Stored as given, with no format check in this class.
     */
    private String email;
    /**
     * Two free-text address lines, followed by state, city and district as separate fields.
     */
    private String addressLineOne;
    private String addressLineTwo;
    private String vendorState;
    private String vendorCity;
    private String vendorDistrict;
    /**
     * The PAN number is kept as a string with no format check here.
     */
    private String panNumber;
    /**
     * From here on, the bank details use snake_case names: bank name, account number, IFSC code,
     * branch name, branch address and city.
     */
    private String bank_name;
    /**
     * The account number is a string, so leading zeros are kept and long numbers cannot overflow a
     * numeric type.
     */
    private String account_number;
    /**
     * Held as given; this class does no validation.
     */
    private String ifsc_code;
    private String branch_name;
    /**
     * The branch address is one free-text string, unlike the split vendor address above.
     */
    private String bank_branch_address;
    private String bank_city;

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getAlternateContactNumber() {
        return alternateContactNumber;
    }

    public void setAlternateContactNumber(String alternateContactNumber) {
        this.alternateContactNumber = alternateContactNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddressLineOne() {
        return addressLineOne;
    }

    public void setAddressLineOne(String addressLineOne) {
        this.addressLineOne = addressLineOne;
    }

    public String getAddressLineTwo() {
        return addressLineTwo;
    }

    public void setAddressLineTwo(String addressLineTwo) {
        this.addressLineTwo = addressLineTwo;
    }

    public String getVendorState() {
        return vendorState;
    }

    public void setVendorState(String vendorState) {
        this.vendorState = vendorState;
    }

    public String getVendorCity() {
        return vendorCity;
    }

    public void setVendorCity(String vendorCity) {
        this.vendorCity = vendorCity;
    }

    public String getVendorDistrict() {
        return vendorDistrict;
    }

    public void setVendorDistrict(String vendorDistrict) {
        this.vendorDistrict = vendorDistrict;
    }

    public String getPanNumber() {
        return panNumber;
    }

    public void setPanNumber(String panNumber) {
        this.panNumber = panNumber;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public String getIfsc_code() {
        return ifsc_code;
    }

    public void setIfsc_code(String ifsc_code) {
        this.ifsc_code = ifsc_code;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public String getBank_branch_address() {
        return bank_branch_address;
    }

    public void setBank_branch_address(String bank_branch_address) {
        this.bank_branch_address = bank_branch_address;
    }

    public String getBank_city() {
        return bank_city;
    }

    public void setBank_city(String bank_city) {
        this.bank_city = bank_city;
    }
}
