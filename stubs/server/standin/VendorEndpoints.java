/*
 * Stand-in for the backend's vendor endpoints (api/vendor/..., part of the stand-in server, not the
 * real one): login by mobile + OTP and the vendor's self-registration with its lookups, checks, OTP
 * and uploads, on the tables vendors, vendor_otps, states, cities, units, banks and
 * address_proof_types (seed/vendor.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import static standin.StandInServer.ok;

final class VendorEndpoints {

    private static final String V = "api/vendor/";

    /** The parts of vacantregister that a registration can't do without. */
    private static final String[] REQUIRED = {"title", "first_name", "contact_number", "email", "address_line_1",
            "vendor_state", "vendor_city", "vendor_unit", "pan_number", "bank_name", "account_number", "ifsc_code"};

    /** The uploads of vacantregister: the vendor's row names each file under the part's name. */
    private static final String[] DOCUMENTS = {"identity_proof", "upload_pan", "upload_photo", "gst_certificate",
            "passbook_cancel_cheque"};

    private VendorEndpoints() {
    }

    static void register(StandInServer s) {
        Store db = s.store;

        // login: an OTP for a registered mobile number, then the vendor's details for the right OTP
        s.on(V + "vacantloginotp", r -> {
            if (!r.has("mobileno")) {
                return StandInServer.fail("Please enter mobile number");
            }
            if (db.find("vendors", "contact_number", r.field("mobileno")) == null) {
                return StandInServer.fail("Mobile number is not registered");
            }
            newOtp(db, r.field("mobileno"), "login");
            return ok("OTP sent to " + r.field("mobileno"), null);
        });
        s.on(V + "vacantotpverify", r -> {
            JsonObject vendor = db.find("vendors", "contact_number", r.field("mobileno"));
            if (vendor == null || !otpMatches(db, r.field("mobileno"), "login", r.field("otp"))) {
                return flag(false, "Invalid OTP");
            }
            JsonObject data = flag(true, "Login successful");
            data.getAsJsonObject("data").add("VendorDetails", vendor);
            return data;
        });

        // registration lookups
        s.on(V + "getstatelist", r -> list("states", Store.array(db.table("states"))));
        s.on(V + "getcitybystate", r -> list("city", Store.array(db.where("cities", "state_id", r.field("state_id")))));
        s.on(V + "getunitbystate", r -> list("unit", Store.array(db.where("units", "state_id", r.field("state_id")))));
        s.on(V + "getbanklist", r -> list("banks", Store.array(db.table("banks"))));
        s.on(V + "getaddressprooftype", r -> {
            JsonArray names = new JsonArray();
            db.table("address_proof_types").forEach(row -> names.add(Store.text(row, "name")));
            return list("prooftye", names);
        });

        // a value another vendor already has is refused (flag "false")
        s.on(V + "checkmobile", r -> free(db, "contact_number", r.field("vendorMobile"), "Mobile number"));
        s.on(V + "checkemail", r -> free(db, "email", r.field("email"), "Email ID"));
        s.on(V + "checkgst", r -> free(db, "gstn_number", r.field("gst"), "GST number"));
        s.on(V + "checkpan", r -> free(db, "pan_number", r.field("pan"), "PAN number"));
        s.on(V + "checkacno", r -> {
            for (JsonObject vendor : db.where("vendors", "account_number", r.field("account_number"))) {
                if (Store.text(vendor, "bank_name").equalsIgnoreCase(String.valueOf(r.field("bank_name")))) {
                    return flag(false, "Account number is already registered");
                }
            }
            return flag(true, "Account number is available");
        });

        // the registration OTP: sent, sent again, checked
        s.on(V + "generatevacantotp", r -> {
            if (!r.has("MobileNumber")) {
                return flag(false, "Please enter mobile number");
            }
            if (db.find("vendors", "contact_number", r.field("MobileNumber")) != null) {
                return flag(false, "Mobile number is already registered");
            }
            newOtp(db, r.field("MobileNumber"), "register");
            return flag(true, "OTP sent to " + r.field("MobileNumber"));
        });
        s.on(V + "resendvacantotp", r -> {
            if (!r.has("MobileNumber")) {
                return flag(false, "Please enter mobile number");
            }
            newOtp(db, r.field("MobileNumber"), "register");
            return flag(true, "OTP sent again to " + r.field("MobileNumber"));
        });
        s.on(V + "validatevacantotp", r -> otpMatches(db, r.field("MobileNumber"), "register", r.field("otp"))
                ? flag(true, "OTP verified") : flag(false, "Invalid OTP"));

        // the registration itself: a new vendor row with the sent fields and the uploaded files' names, the files kept
        s.on(V + "vacantregister", r -> {
            for (String name : REQUIRED) {
                if (!r.has(name)) {
                    return flag(false, "Missing " + name);
                }
            }
            if (db.find("vendors", "contact_number", r.field("contact_number")) != null) {
                return flag(false, "Mobile number is already registered");
            }
            JsonObject vendor = new JsonObject();
            r.fields.forEach(vendor::addProperty);
            vendor.remove("password");
            db.insert("vendors", vendor);
            for (String document : DOCUMENTS) {
                StandInServer.Upload file = r.files.get(document);
                vendor.addProperty(document, file == null ? null : s.keep("vendors/" + vendor.get("id").getAsString(), file));
            }
            return flag(true, "Registration successful");
        });

    }

    /** {status, message, data: {flag}}: the shape of every check and OTP reply. */
    private static JsonObject flag(boolean flag, String message) {
        JsonObject reply = flag ? ok(message, null) : StandInServer.fail(message);
        JsonObject data = new JsonObject();
        data.addProperty("flag", String.valueOf(flag));
        reply.add("data", data);
        return reply;
    }

    private static JsonObject list(String key, JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add(key, rows);
        return ok(data);
    }

    private static JsonObject free(Store db, String column, String value, String what) {
        if (value == null || value.trim().isEmpty()) {
            return flag(false, "Please enter " + what);
        }
        for (JsonObject vendor : db.table("vendors")) {
            if (Store.text(vendor, column).equalsIgnoreCase(value.trim())) {
                return flag(false, what + " is already registered");
            }
        }
        return flag(true, what + " is available");
    }

    /** Makes a new 4-digit OTP for the number and purpose, replacing the one before. */
    private static void newOtp(Store db, String mobile, String purpose) {
        db.table("vendor_otps").removeIf(row -> Store.text(row, "mobile").equals(mobile) && Store.text(row, "purpose").equals(purpose));
        JsonObject otp = new JsonObject();
        otp.addProperty("mobile", mobile);
        otp.addProperty("purpose", purpose);
        otp.addProperty("otp", String.format("%04d", ThreadLocalRandom.current().nextInt(10000)));
        db.insert("vendor_otps", otp);
    }

    private static boolean otpMatches(Store db, String mobile, String purpose, String otp) {
        List<JsonObject> rows = db.select("vendor_otps", row -> Store.text(row, "mobile").equals(mobile)
                && Store.text(row, "purpose").equals(purpose));
        return !rows.isEmpty() && otp != null && Store.text(rows.get(0), "otp").equals(otp.trim());
    }
}
