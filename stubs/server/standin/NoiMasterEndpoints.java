/*
 * Stand-in backend (not the real server): the NOI employee part's master-data lookups that several
 * screens share (depots and editions, delay reasons, routes, vehicles, drivers, taxi types, the
 * unit's vendors (rows of the vendor part's table vendors) and vehicles, a vehicle's previous
 * vendor, saved advance-booking rows), answered from the shared tables.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.Store.row;
import static standin.Store.text;

final class NoiMasterEndpoints {

    private static final String NOI = "night-incharge-api-v2/";

    private NoiMasterEndpoints() {
    }

    static void register(StandInServer s) {
        Store db = s.store;
        s.on(NOI + "plant/plantDepotEdtnList", r -> {
            JsonArray depots = new JsonArray();
            for (JsonObject d : db.where("depots", "plant_id", r.field("PlantId"))) {
                depots.add(row("DEPOTID", text(d, "id"), "DEPOTCODE", text(d, "depot_code"), "DEPOTNAME", text(d, "depot_name")));
            }
            JsonArray editions = new JsonArray();
            for (JsonObject e : db.where("editions", "plant_id", r.field("PlantId"))) {
                editions.add(row("EDTNCODE", text(e, "edtn_code"), "EDTNNAME", text(e, "edtn_name")));
            }
            JsonObject data = new JsonObject();
            data.add("DepotList", depots);
            data.add("EdtnList", editions);
            return ok(data);
        });
        s.on(NOI + "plant/delayReasonList", r -> ok(Store.array(db.where("delay_reasons", "status", r.field("status")))));
        s.on(NOI + "routes/routeMasterList", r -> {
            JsonObject plant = db.find("plants", "id", r.field("PlantId"));
            JsonArray routes = new JsonArray();
            for (JsonObject route : db.where("routes", "plant_id", r.field("PlantId"))) {
                JsonObject out = route.deepCopy();
                out.addProperty("plant_name", plant == null ? "" : text(plant, "plant_full_name"));
                routes.add(out);
            }
            return ok(routes);
        });
        s.on(NOI + "plant/vehicleMasterList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject v : db.where("vehicles", "plant_id", r.field("PlantId"))) {
                JsonObject driver = activeDriver(db, text(v, "id"));
                list.add(row("PLANTID", text(v, "plant_id"), "VECHILEUMBER", text(v, "vehicle_number"),
                        "VEHICLETYPE", text(v, "vehicle_type"),
                        "DRIVERNAME", driver == null ? "" : text(driver, "driver_name"),
                        "DRIVERNUMBER", driver == null ? "" : text(driver, "driver_number"),
                        "VECHILECAPICITY", text(v, "vehicle_capacity"), "VECHILESTA", text(v, "sta"),
                        "VECHILEID", text(v, "id"), "VECHILESTATUS", text(v, "status")));
            }
            JsonObject data = new JsonObject();
            data.add("VECHILELIST", list);
            return ok(data);
        });
        s.on(NOI + "casualextrataxi/taxiType", r -> ok(Store.array(db.where("taxi_types", "status", r.field("status")))));
        s.on(NOI + "plant/plantDriverdList", r -> ok(Store.array(db.where("drivers", "plant_id", r.field("PlantId")))));
        s.on("api/master/get_vendor_list_by_unit", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject v : db.where("vendors", "vendor_unit", r.field("unit_id"))) {
                list.add(row("id", text(v, "id"), "vendor_sap_code", text(v, "vendor_sap_code"),
                        "first_name", text(v, "first_name"), "last_name", text(v, "last_name")));
            }
            return ok(list);
        });
        s.on("api/master/get_vehicle_list_by_unit", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject v : db.where("vehicles", "plant_id", r.field("unit_id"))) {
                list.add(row("id", text(v, "id"), "vehicle_number", text(v, "vehicle_number")));
            }
            return ok(list);
        });
        s.on(NOI + "plant/vehicledispatchdetails_previous", r -> {
            JsonObject vehicle = db.find("vehicles", "id", r.field("vehicle_id"));
            if (vehicle == null) {
                return fail("Vehicle not found");
            }
            String sapCode = text(vehicle, "vendor_sap_code");
            for (JsonObject d : db.where("dispatches", "vehicle_id", r.field("vehicle_id"))) {
                JsonObject route = db.find("routes", "id", text(d, "route_id"));
                if (route != null && text(route, "route_code").equals(r.field("route_code"))
                        && !text(d, "vendor_sap_code").isEmpty()) {
                    sapCode = text(d, "vendor_sap_code");
                }
            }
            JsonObject vendor = db.find("vendors", "vendor_sap_code", sapCode);
            if (vendor == null) {
                return fail("No previous vendor");
            }
            return ok(row("vehicle_number", text(vehicle, "vehicle_number"), "vendor_sap_code", sapCode,
                    "vendor_id", text(vendor, "id")));
        });
        s.on(NOI + "advancebooking/advancevechileroutesaveList", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject booking : db.where("advance_bookings", "vehicle_id", r.field("VechileId"))) {
                if (text(booking, "route_id").equals(r.field("RouteId"))) {
                    for (JsonElement depot : booking.getAsJsonArray("depots")) {
                        rows.add(depot);
                    }
                }
            }
            return ok(rows);
        });
    }

    /** The vehicle's active driver, from vehicle_drivers and drivers, or null. */
    static JsonObject activeDriver(Store db, String vehicleId) {
        for (JsonObject link : db.where("vehicle_drivers", "vehicle_id", vehicleId)) {
            if (text(link, "status").equals("1")) {
                return db.find("drivers", "id", text(link, "driver_id"));
            }
        }
        return null;
    }
}
