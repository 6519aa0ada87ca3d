/*
 * Stand-in backend (not the real server): the NOI employee's vehicle master (activate/deactivate,
 * edit, add a plant vehicle) and the drivers of a vehicle (assign, list, make active), kept in the
 * shared tables vehicles, drivers and vehicle_drivers, from which plant/vehicleMasterList computes
 * each vehicle's active driver.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import static standin.NoiMasterEndpoints.activeDriver;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.Store.row;
import static standin.Store.text;
import static standin.Store.time;

final class NoiVehicleEndpoints {

    private static final String PLANT = "night-incharge-api-v2/plant/";

    private NoiVehicleEndpoints() {
    }

    static void register(StandInServer s) {
        Store db = s.store;
        s.on(PLANT + "vehicleActiveDeactive", r -> {
            JsonObject vehicle = db.find("vehicles", "id", r.field("VECHILEID"));
            if (!r.has("VECHILESTATUS", "VECHILEID") || vehicle == null) {
                return fail("Vehicle and status required");
            }
            vehicle.addProperty("status", r.field("VECHILESTATUS"));
            return ok(r.field("VECHILESTATUS").equals("1") ? "Vehicle activated" : "Vehicle deactivated",
                    row("status", r.field("VECHILESTATUS")));
        });
        s.on(PLANT + "vehicleMasterEdit", r -> {
            JsonObject vehicle = db.find("vehicles", "id", r.field("VehicalId"));
            if (!r.has("PlantId", "VehicalId", "VehicleNumber", "VehicleType", "VehicleCapacity", "STA", "STD")
                    || vehicle == null || !text(vehicle, "plant_id").equals(r.field("PlantId"))) {
                return fail("Vehicle number, type, capacity, STA and STD required");
            }
            setVehicle(vehicle, r);
            JsonObject driver = activeDriver(db, r.field("VehicalId"));
            if (r.has("DriverName", "DriverNumber") && driver == null) {
                activate(db, r.field("VehicalId"), text(newDriver(db, r), "id"));
            } else if (r.has("DriverName", "DriverNumber")) {
                driver.addProperty("driver_name", r.field("DriverName"));
                driver.addProperty("driver_number", r.field("DriverNumber"));
            }
            return ok("Vehicle updated", null);
        });
        s.on(PLANT + "vehicleMasterAdd", r -> {
            if (!r.has("PlantId", "VehicleNumber", "VehicleType", "CreatedBy", "VehicleCapacity", "STA")) {
                return fail("Vehicle number, type, capacity and STA required");
            }
            String driverId = driverId(db, r);
            if (driverId == null) {
                return fail("Driver required");
            }
            JsonObject vehicle = row("plant_id", r.field("PlantId"), "status", "1", "created_by", r.field("CreatedBy"));
            setVehicle(vehicle, r);
            db.insert("vehicles", vehicle);
            activate(db, text(vehicle, "id"), driverId);
            return ok("Vehicle added", null);
        });
        s.on(PLANT + "vehicleDriverAdd", r -> {
            if (!r.has("VechileId", "PlantId") || db.find("vehicles", "id", r.field("VechileId")) == null) {
                return fail("Vehicle required");
            }
            String driverId = driverId(db, r);
            if (driverId == null) {
                return fail("Driver required");
            }
            activate(db, r.field("VechileId"), driverId);
            return ok("Driver added", null);
        });
        s.on(PLANT + "vehicleDriverList", r -> {
            JsonObject vehicle = db.find("vehicles", "id", r.field("VechileId"));
            if (vehicle == null) {
                return fail("Vehicle required");
            }
            JsonArray list = new JsonArray();
            for (JsonObject link : db.where("vehicle_drivers", "vehicle_id", r.field("VechileId"))) {
                JsonObject driver = db.find("drivers", "id", text(link, "driver_id"));
                list.add(row("id", text(link, "id"), "vehicle_id", text(link, "vehicle_id"),
                        "driver_name", text(driver, "driver_name"), "driver_number", text(driver, "driver_number"),
                        "vehicle_number", text(vehicle, "vehicle_number"), "status", text(link, "status"),
                        "uniqueid", text(link, "uniqueid")));
            }
            return ok(list);
        });
        s.on(PLANT + "vehicleDriverActive", r -> {
            JsonObject link = db.find("vehicle_drivers", "id", r.field("VehicalDeiverId"));
            if (!r.has("VechileId", "VehicalDeiverId", "uniqueid") || link == null
                    || !text(link, "vehicle_id").equals(r.field("VechileId"))
                    || !text(link, "uniqueid").equals(r.field("uniqueid"))) {
                return fail("Vehicle driver not found");
            }
            activate(db, r.field("VechileId"), text(link, "driver_id"));
            return ok("Driver changed", null);
        });
    }

    /** Number, type, capacity, STA and STD (when sent) from the request, times as HH:mm:ss. */
    private static void setVehicle(JsonObject vehicle, StandInServer.Request r) {
        vehicle.addProperty("vehicle_number", r.field("VehicleNumber"));
        vehicle.addProperty("vehicle_type", r.field("VehicleType"));
        vehicle.addProperty("vehicle_capacity", r.field("VehicleCapacity"));
        vehicle.addProperty("sta", time(r.field("STA")));
        vehicle.addProperty("std", r.has("STD") ? time(r.field("STD")) : "");
    }

    /** The picked driver (DriverId, of the plant) or a new one (DriverName and DriverNumber); null if neither. */
    private static String driverId(Store db, StandInServer.Request r) {
        if (r.has("DriverId")) {
            JsonObject driver = db.find("drivers", "id", r.field("DriverId"));
            return driver != null && text(driver, "plant_id").equals(r.field("PlantId")) ? r.field("DriverId") : null;
        }
        return r.has("DriverName", "DriverNumber") ? text(newDriver(db, r), "id") : null;
    }

    private static JsonObject newDriver(Store db, StandInServer.Request r) {
        return db.insert("drivers", row("plant_id", r.field("PlantId"), "driver_name", r.field("DriverName"),
                "driver_number", r.field("DriverNumber")));
    }

    /** Makes the driver the vehicle's only active one, linking them if they aren't yet. */
    private static void activate(Store db, String vehicleId, String driverId) {
        JsonObject active = null;
        for (JsonObject link : db.where("vehicle_drivers", "vehicle_id", vehicleId)) {
            link.addProperty("status", "0");
            if (text(link, "driver_id").equals(driverId)) {
                active = link;
            }
        }
        if (active == null) {
            String id = db.nextId("vehicle_drivers");
            active = db.insert("vehicle_drivers", row("id", id, "vehicle_id", vehicleId, "driver_id", driverId,
                    "uniqueid", "VD" + id));
        }
        active.addProperty("status", "1");
    }
}
