/*
 * Stand-in for the night-operation backend (a replacement, not the real server): the NOI
 * employee's casual/extra taxis (a route's contracted vehicle and vendor, the plant's vendors, and
 * the save, which adds the vendor, the vehicle, its driver and today's attendance row) and the
 * previous-date dispatch (the plant's vehicles, and the save into the shared dispatches table with
 * status "3", or "4" when the vehicle was absent), answered from the shared tables, vendors and
 * casual_taxis (seed/casual.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.List;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.Store.row;
import static standin.Store.text;
import static standin.Store.time;

final class NoiCasualEndpoints {

    private static final String NOI = "night-incharge-api-v2/";

    private NoiCasualEndpoints() {
    }

    static void register(StandInServer s) {
        Store db = s.store;

        // the route's contracted vehicle (its active mapping), the mapping's times and rates, and the vehicle's vendor
        s.on(NOI + "casualextrataxi/existing_vendor", r -> {
            List<JsonObject> maps = db.select("route_vehicle_map", m -> text(m, "route_id").equals(r.field("route_id"))
                    && "1".equals(text(m, "status")));
            JsonObject vehicle = maps.isEmpty() ? null : db.find("vehicles", "id", text(maps.get(0), "vehicle_id"));
            JsonObject vendor = vehicle == null ? null : db.find("vendors", "vendor_sap_code", text(vehicle, "vendor_sap_code"));
            if (vendor == null) {
                return fail("No contracted vehicle on this route");
            }
            JsonObject details = pick(vehicle, "id", "plant_id", "vehicle_number", "vehicle_type", "vehicle_capacity",
                    "additional_cap_descr", "make_year", "milage", "taxi_hire_type");
            details.addProperty("vendor_id", text(vendor, "id"));
            JsonObject map = pick(maps.get(0), "fix_per_day", "fix_per_month");
            map.addProperty("sta", text(vehicle, "sta"));
            map.addProperty("std", text(vehicle, "std"));
            map.addProperty("route_code", text(db.find("routes", "id", r.field("route_id")), "route_code"));
            JsonObject data = new JsonObject();
            data.add("VechileDetails", details);
            data.add("routeVechileMap", map);
            data.add("VendorDetails", pick(vendor, "id", "vendor_sap_code", "first_name", "middle_name", "last_name"));
            return ok(data);
        });

        // the vendors of the plant's unit
        s.on(NOI + "casualextrataxi/plantRouteVendor", r -> {
            JsonObject plant = db.find("plants", "id", r.field("plantId"));
            if (plant == null) {
                return fail("Plant not found");
            }
            // every key the vendor picker reads, whichever way the vendor was added ("" where a row has none)
            JsonArray vendors = new JsonArray();
            for (JsonObject vendor : db.where("vendors", "vendor_unit", text(plant, "unit_id"))) {
                vendors.add(pick(vendor, "id", "title", "first_name", "middle_name", "last_name", "contact_number",
                        "alternet_contact_number", "email", "address_line_1", "address_line_2", "vendor_state", "vendor_city",
                        "vendor_distt", "pan_number", "bank_name", "account_number", "ifsc_code", "branch_name",
                        "bank_branch_address", "bank_city", "vendor_sap_code"));
            }
            return ok(vendors);
        });

        // a casual or extra taxi for one publication date: its vendor (picked or new), vehicle, driver and attendance row
        s.on(NOI + "casualextrataxi/casulextrataxi_save", r -> {
            JsonObject route = db.find("routes", "id", r.field("route_id"));
            String type = r.field("TaxiType");
            if (route == null || !text(route, "plant_id").equals(r.field("PlantId")) || !("Casual".equals(type) || "Extra".equals(type))
                    || !r.has("VehicleNumber", "vendorName", "vendorContactNo", "DriverName", "DriverContact", "publ_date")) {
                return fail("Please fill route, taxi type, vendor, vehicle and driver");
            }
            String plantId = r.field("PlantId");
            JsonObject vehicle = db.find("vehicles", "vehicle_number", r.field("VehicleNumber"));
            if (vehicle != null && !db.select("attendance", a -> text(a, "vehicle_id").equals(text(vehicle, "id"))
                    && text(a, "arrival_date").equals(r.field("publ_date"))).isEmpty()) {
                return fail("Vehicle is already in the attendance of " + r.field("publ_date"));
            }
            JsonObject vendor = "Running Contracted Vendor".equals(r.field("TaxiVendorType")) ? db.find("vendors", "id", r.field("VendorId")) : null;
            if (vendor == null) {
                vendor = db.insert("vendors", row("first_name", r.field("vendorName"), "middle_name", "", "last_name", "",
                        "contact_number", r.field("vendorContactNo"), "alternet_contact_number", r.field("vendorAlternetContactNo"),
                        "address_line_1", r.field("vendorAddress1"), "address_line_2", r.field("vendorAddress2"),
                        "vendor_unit", r.field("UnitId"), "vendor_state", r.field("StateId"), "pan_number", r.field("vendor_pan"),
                        "bank_name", r.field("bank_name"), "account_number", r.field("bank_account"), "ifsc_code", r.field("bank_ifsc"),
                        "branch_name", r.field("branch_name"), "bank_branch_address", r.field("bank_address"),
                        "bank_city", r.field("bank_city"), "vendor_sap_code", ""));
            }
            JsonObject taxi = vehicle != null ? vehicle : db.insert("vehicles", row("plant_id", plantId,
                    "vehicle_number", r.field("VehicleNumber"), "vehicle_type", r.field("Vehicletype"),
                    "vehicle_capacity", r.field("VehicleCapacity"), "sta", time(r.field("TaxiArrivalTime")),
                    "std", time(r.field("TaxiDepartureTime")), "status", "1", "vendor_sap_code", text(vendor, "vendor_sap_code")));
            for (JsonObject link : db.where("vehicle_drivers", "vehicle_id", text(taxi, "id"))) {
                link.addProperty("status", "0");
            }
            JsonObject driver = db.insert("drivers", row("plant_id", plantId, "driver_name", r.field("DriverName"),
                    "driver_number", r.field("DriverContact")));
            db.insert("vehicle_drivers", row("vehicle_id", text(taxi, "id"), "driver_id", text(driver, "id"), "status", "1",
                    "uniqueid", "VD" + text(driver, "id")));
            JsonObject attendance = db.insert("attendance", row("plant_id", plantId, "map_id", "", "vehicle_id", text(taxi, "id"),
                    "route_id", text(route, "id"), "arrival_date", r.field("publ_date"), "arrival_time", "", "status", "0",
                    "taxi_running_type", type));
            JsonObject record = new JsonObject();
            r.fields.forEach(record::addProperty);
            record.addProperty("vendor_id", text(vendor, "id"));
            record.addProperty("vehicle_id", text(taxi, "id"));
            record.addProperty("attendance_id", text(attendance, "id"));
            db.insert("casual_taxis", record);
            return ok("Casual/extra taxi successfully saved", null);
        });

        // the plant's active vehicles
        s.on(NOI + "Regulazdispatch/plantVehicle", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject v : db.select("vehicles", v -> text(v, "plant_id").equals(r.field("PlantId")) && "1".equals(text(v, "status")))) {
                list.add(row("id", text(v, "id"), "plant_id", text(v, "plant_id"), "vehicle_number", text(v, "vehicle_number")));
            }
            return ok(list);
        });

        // a dispatch of a past publication date, with its depot rows ("4": the vehicle was absent)
        s.on(NOI + "Regulazdispatch/datewiseRoutedispatchSave", r -> {
            JsonObject route = db.find("routes", "id", r.field("route_id"));
            JsonObject vehicle = db.find("vehicles", "id", r.field("taxi_id"));
            if (route == null || vehicle == null || !text(route, "plant_id").equals(r.field("PlantId"))
                    || !text(vehicle, "plant_id").equals(r.field("PlantId")) || !String.valueOf(r.field("taxi_trip")).matches("[1-4]")) {
                return fail("Please select vehicle, route and trip");
            }
            LocalDate publDate;
            try {
                publDate = LocalDate.parse(r.field("publ_date"));
            } catch (DateTimeParseException | NullPointerException e) {
                return fail("Please select a date");
            }
            if (!publDate.isBefore(LocalDate.now())) {
                return fail("Please select a previous date");
            }
            if (!r.has("depoArrayData", "vendor_sap_code") || !("3".equals(r.field("status")) || "4".equals(r.field("status")))) {
                return fail("Please add depot and vendor");
            }
            JsonArray depots = new JsonArray();
            for (JsonElement element : JsonParser.parseString(r.field("depoArrayData")).getAsJsonArray()) {
                JsonObject in = element.getAsJsonObject();
                if (!text(in, "po_value").matches("\\d+") || !text(in, "VehicleBundle").matches("\\d+")) {
                    return fail("Please enter a valid PO and bundle");
                }
                JsonObject depot = db.find("depots", "id", text(in, "depo_Id"));
                depots.add(NoiOperationEndpoints.depotRow(in, depot == null ? "" : text(depot, "depot_name")));
            }
            if (depots.size() == 0) {
                return fail("Please add depot");
            }
            JsonObject dispatch = row("plant_id", r.field("PlantId"), "attendance_id", "", "vehicle_id", text(vehicle, "id"),
                    "route_id", text(route, "id"), "dispatch_date", publDate.minusDays(1).toString(), "publ_date", publDate.toString(),
                    "vehicle_arrival", "", "vehicle_departure", "", "city_upc", text(route, "city_upc"), "taxi_running_type", "Regular",
                    "status", r.field("status"), "delay_reason_id", r.field("reason_id"), "delay_remark", r.field("remark"),
                    "vendor_sap_code", r.field("vendor_sap_code"), "taxi_trip", r.field("taxi_trip"), "created_by", r.field("CREATEDBY"));
            dispatch.add("depots", depots);
            db.insert("dispatches", dispatch);
            return ok("Dispatch successfully regularized", null);
        });
    }

    /** A copy of the named fields of a row ("" where it has none). */
    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            out.addProperty(field, text(from, field));
        }
        return out;
    }
}
