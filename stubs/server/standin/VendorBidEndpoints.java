/*
 * Stand-in for the backend's vacant-route endpoints (api/vendor/..., part of the stand-in server,
 * not the real one): the taxi requisitions a vendor may bid on, their drop points, the bid form's
 * lookups and field checks, and the vendor's bids, placed and edited as multipart forms, on the
 * tables taxi_requisitions, requisition_drops, requisition_bids, bid_vehicle_types, bid_fuel_types
 * and bid_terms (seed/vendor-bids.json), the uploads kept under uploads/bids/<bid id>. A requisition
 * of kind "1" is a new-taxi one, "2" a vacant route (VR); quote_approval_status "0" takes bids.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.Store.text;

final class VendorBidEndpoints {

    private static final String V = "api/vendor/";

    /** The text parts a bid can't do without, and its uploads (the first three required for a new bid). */
    private static final String[] REQUIRED = {"vedorid", "v_rc_no", "taxi_registation_date", "taxi_type",
            "capicity_in_copies", "fule_type", "basic_cost", "checktnc"};
    private static final String[] DOCUMENTS = {"d_licence_copy", "v_rc_copy", "v_insurance_copy", "puc_copy"};

    /** Parts of an edit that are not the vendor's to change. */
    private static final List<String> FIXED = Arrays.asList("vedorid", "id", "distance_going");

    private VendorBidEndpoints() {
    }

    static void register(StandInServer s) {
        Store db = s.store;

        // every requisition, with the asking vendor's own bid status, new-taxi and VR apart
        s.on(V + "vacantroutelist", r -> {
            String vendor = r.field("vedorid");
            JsonArray newTaxi = new JsonArray();
            JsonArray vr = new JsonArray();
            for (JsonObject requisition : db.table("taxi_requisitions")) {
                JsonObject row = requisition.deepCopy();
                bidStatus(row, bidOf(db, vendor, text(requisition, "id")));
                row.addProperty("vendorid", vendor);
                ("1".equals(text(requisition, "kind")) ? newTaxi : vr).add(row);
            }
            JsonObject data = new JsonObject();
            data.add("NewTaxiQuoteList", newTaxi);
            data.add("V_R_QuoteList", vr);
            return ok(data);
        });

        s.on(V + "vacantrouteview", r -> {
            JsonObject requisition = db.find("taxi_requisitions", "id", r.field("taxiquoteid"));
            if (requisition == null) {
                return fail("Requisition not found");
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("route_code", text(requisition, "route_code"));
            detail.addProperty("route_desc", text(requisition, "route_desc"));
            detail.addProperty("route_type", text(requisition, "route_type"));
            detail.addProperty("main_link_route", "M".equals(text(requisition, "route_type")) ? "Main" : "Link");
            detail.addProperty("distance_going", text(requisition, "distance_going"));
            detail.addProperty("no_dropping_points", text(requisition, "NoOfDP"));
            detail.addProperty("number_of_dp", text(requisition, "NoOfDP"));
            detail.addProperty("total_copies", text(requisition, "total_copies"));
            detail.addProperty("proposed_copy", text(requisition, "total_copies"));
            JsonArray details = new JsonArray();
            details.add(detail);
            JsonArray drops = new JsonArray();
            List<JsonObject> rows = db.where("requisition_drops", "requisition_id", text(requisition, "id"));
            rows.sort(Comparator.comparingInt(d -> Integer.parseInt(text(d, "drop_order"))));
            for (JsonObject d : rows) {
                JsonObject drop = d.deepCopy();
                drop.addProperty("dis_frm_last_drop", text(d, "distance_previous"));
                drops.add(drop);
            }
            JsonObject status = new JsonObject();
            bidStatus(status, bidOf(db, r.field("vedorid"), text(requisition, "id")));
            JsonObject data = new JsonObject();
            data.add("TaxiQuoteDetails", requisition);
            data.add("route_detail", details);
            data.add("route_doppings", drops);
            data.add("TaxiQuotebidStatus", status);
            data.addProperty("title", text(requisition, "routeName"));
            return ok(data);
        });

        // the bid form's lookups
        s.on(V + "vehicleTypeMaster", r -> ok(Store.array(db.table("bid_vehicle_types"))));
        s.on(V + "vehiclefuleType", r -> ok(Store.array(db.table("bid_fuel_types"))));
        s.on(V + "getterms", r -> {
            JsonObject terms = db.find("bid_terms", "lang", r.field("lang"));
            return terms == null ? fail("No terms in this language") : ok(terms);
        });

        // the checks the form makes as a field is left: "false" refuses the value
        s.on(V + "checkvacanttaxi", r -> {
            if (db.find("taxi_requisitions", "id", r.field("taxi_requisition_id")) == null) {
                return flag(false, "Requisition not found");
            }
            if (!r.has("taxi_registation_no")) {
                return flag(false, "Please enter taxi registration number");
            }
            for (JsonObject vehicle : db.where("vehicles", "status", "1")) {
                if (text(vehicle, "vehicle_number").equalsIgnoreCase(r.field("taxi_registation_no").trim())) {
                    return flag(false, "This taxi is already running on a route");
                }
            }
            return flag(true, "Taxi is available");
        });
        s.on(V + "checkcapacity", r -> {
            JsonObject requisition = db.find("taxi_requisitions", "id", r.field("taxi_requisition_id"));
            if (requisition == null) {
                return flag(false, "Requisition not found");
            }
            int needed = Integer.parseInt(text(requisition, "capacity_of_taxi"));
            if (number(r.field("capacity_of_taxi")) < needed) {
                return flag(false, "Capacity must be at least " + needed + " copies");
            }
            return flag(true, "Capacity is enough");
        });
        s.on(V + "checkmakeyear", r -> {
            int year = number(r.field("make_year"));
            String date = String.valueOf(r.field("taxi_registation_date"));
            int registered = date.contains("-") ? number(date.substring(date.lastIndexOf('-') + 1)) : LocalDate.now().getYear();
            if (year < 1900) {
                return flag(false, "Please enter a valid make year");
            }
            if (year > registered) {
                return flag(false, "Make year must not be after the registration year");
            }
            return flag(true, "Make year is valid");
        });

        // a new bid: one per vendor and requisition, on an open requisition, with its three documents
        s.on(V + "vacanteroutebid", r -> {
            JsonObject requisition = db.find("taxi_requisitions", "id", r.field("vacantrouteid"));
            if (requisition == null || !"0".equals(text(requisition, "quote_approval_status"))) {
                return flag(false, "This requisition takes no bids");
            }
            if (bidOf(db, r.field("vedorid"), text(requisition, "id")) != null) {
                return flag(false, "You have already applied for this requisition");
            }
            for (String name : REQUIRED) {
                if (!r.has(name)) {
                    return flag(false, "Missing " + name);
                }
            }
            for (int i = 0; i < 3; i++) {
                if (!r.files.containsKey(DOCUMENTS[i])) {
                    return flag(false, "Missing " + DOCUMENTS[i]);
                }
            }
            JsonObject bid = new JsonObject();
            r.fields.forEach(bid::addProperty);
            bid.remove("vacantrouteid");
            bid.remove("vedorid");
            bid.addProperty("taxi_requisition_id", text(requisition, "id"));
            bid.addProperty("vendor_id", r.field("vedorid"));
            bid.addProperty("taxi_registation_no", r.field("v_rc_no"));
            bid.addProperty("bid_aprroval_status", "0");
            db.insert("requisition_bids", bid);
            for (String document : DOCUMENTS) {
                StandInServer.Upload file = r.files.get(document);
                bid.addProperty(document, file == null ? null : s.keep("bids/" + text(bid, "id"), file));
            }
            return flag(true, "Bid submitted successfully");
        });

        s.on(V + "vacantrouteeditview", r -> {
            JsonObject bid = db.find("requisition_bids", "id", r.field("taxiquoteid"));
            if (bid == null || !text(bid, "vendor_id").equals(r.field("vedorid"))) {
                return fail("Bid not found");
            }
            JsonObject data = new JsonObject();
            data.add("TaxiQuoteBidDetails", details(s, bid));
            data.addProperty("bidId", text(bid, "id"));
            return ok(data);
        });

        // an edit: the vendor's own bid while its requisition is open; a document not sent is kept
        s.on(V + "vacantrouteeditbid", r -> {
            JsonObject bid = db.find("requisition_bids", "id", r.field("id"));
            if (bid == null || !text(bid, "vendor_id").equals(r.field("vedorid"))) {
                return flag(false, "Bid not found");
            }
            JsonObject requisition = db.find("taxi_requisitions", "id", text(bid, "taxi_requisition_id"));
            if (!"0".equals(text(requisition, "quote_approval_status"))) {
                return flag(false, "This requisition takes no more changes");
            }
            for (String name : REQUIRED) {
                if (!r.has(name)) {
                    return flag(false, "Missing " + name);
                }
            }
            r.fields.forEach((name, value) -> {
                if (!FIXED.contains(name)) {
                    bid.addProperty(name, value);
                }
            });
            bid.addProperty("taxi_registation_no", r.field("v_rc_no"));
            r.files.forEach((name, file) -> bid.addProperty(name, s.keep("bids/" + text(bid, "id"), file)));
            return flag(true, "Bid updated successfully");
        });

        s.on(V + "vacantroutebidview", r -> {
            JsonObject bid = db.find("requisition_bids", "id", r.field("taxiquotebidid"));
            if (bid == null || !text(bid, "vendor_id").equals(r.field("vedorid"))
                    || !text(bid, "taxi_requisition_id").equals(r.field("taxiquoteid"))) {
                return fail("Bid not found");
            }
            JsonObject data = new JsonObject();
            data.add("TaxiQuoteBidDetails", details(s, bid));
            return ok(data);
        });
    }

    /** The vendor's bid on the requisition, or null. */
    private static JsonObject bidOf(Store db, String vendor, String requisition) {
        for (JsonObject bid : db.where("requisition_bids", "taxi_requisition_id", requisition)) {
            if (text(bid, "vendor_id").equals(vendor)) {
                return bid;
            }
        }
        return null;
    }

    private static void bidStatus(JsonObject row, JsonObject bid) {
        row.addProperty("apply_status", bid == null ? "" : "applied");
        row.addProperty("requisition_bid_id", bid == null ? "" : text(bid, "id"));
    }

    /**
     * The bid with the names of its vehicle and fuel types, its requisition's route, the addresses
     * of its documents and its quoted cost.
     */
    private static JsonObject details(StandInServer s, JsonObject bid) {
        Store db = s.store;
        JsonObject details = bid.deepCopy();
        for (String document : DOCUMENTS) {
            if (!text(bid, document).isEmpty()) {
                details.addProperty(document, s.fileUrl("bids/" + text(bid, "id"), text(bid, document)));
            }
        }
        details.addProperty("quoted_cost", quotedCost(bid));
        JsonObject type = db.find("bid_vehicle_types", "id", text(bid, "taxi_type"));
        JsonObject fuel = db.find("bid_fuel_types", "id", text(bid, "fule_type"));
        details.addProperty("vehicleType", type == null ? "" : text(type, "vehicle_type"));
        details.addProperty("fuleType", fuel == null ? "" : text(fuel, "fule_type"));
        JsonObject requisition = db.find("taxi_requisitions", "id", text(bid, "taxi_requisition_id"));
        for (String key : new String[]{"stateName", "unitName", "plantName", "routeName", "CITYUPC", "NoOfDP",
                "quote_approval_status"}) {
            details.addProperty(key, text(requisition, key));
        }
        details.addProperty("routeCode", text(requisition, "route_code"));
        return details;
    }

    /** A "Per Km" bid quotes its basic cost times the route's distance, any other its basic cost ("" unless both are numbers). */
    private static String quotedCost(JsonObject bid) {
        try {
            BigDecimal cost = new BigDecimal(text(bid, "basic_cost").trim());
            if ("Per Km".equals(text(bid, "vechile_cost"))) {
                cost = cost.multiply(new BigDecimal(text(bid, "distance_going").trim()));
            }
            return cost.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** {status, message, data: {flag}}: the shape of every check and submit reply. */
    private static JsonObject flag(boolean flag, String message) {
        JsonObject reply = flag ? ok(message, null) : fail(message);
        JsonObject data = new JsonObject();
        data.addProperty("flag", String.valueOf(flag));
        reply.add("data", data);
        return reply;
    }
}
