/*
 * Stand-in for the night-operation backend (a replacement, not the real server): the NOI
 * employee's night operation — route-vehicle mappings, print delays, today's taxi attendance
 * (the regular roster and the casual/extra taxis), today's dispatch lists and the dispatch save —
 * answered from the shared tables (routes, route_vehicle_map, vehicles, attendance, dispatches)
 * and print_delays. A route's route_type "Linked" puts its vehicles in the linked-route list
 * instead of the city or UPC one (seed/operation.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;
import java.util.function.Predicate;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.Store.row;
import static standin.Store.text;

final class NoiOperationEndpoints {

    private static final String NOI = "night-incharge-api-v2/";

    private NoiOperationEndpoints() {
    }

    static void register(StandInServer s) {
        Store db = s.store;

        // the plant's route-vehicle mappings with the vehicle's active driver
        s.on(NOI + "plant/routeVehicleMappingList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject map : db.where("route_vehicle_map", "plant_id", r.field("PlantId"))) {
                JsonObject driver = driver(db, text(map, "vehicle_id"));
                list.add(row("id", text(map, "id"), "plant_id", text(map, "plant_id"), "vehicle_id", text(map, "vehicle_id"),
                        "route_id", text(map, "route_id"), "route_code", text(db.get("routes", text(map, "route_id")), "route_code"),
                        "DrierNumber", text(driver, "driver_number"), "DriverName", text(driver, "driver_name"),
                        "status", text(map, "status"),
                        "vehicle_number", text(db.get("vehicles", text(map, "vehicle_id")), "vehicle_number")));
            }
            return ok(list);
        });

        // puts another vehicle of the plant on a mapping
        s.on(NOI + "plant/routeVehicleMappingEdit", r -> {
            JsonObject map = db.find("route_vehicle_map", "id", r.field("MapId"));
            JsonObject vehicle = db.find("vehicles", "id", r.field("VehicleId"));
            if (map == null || vehicle == null || !text(map, "plant_id").equals(r.field("PlantId"))
                    || !text(vehicle, "plant_id").equals(r.field("PlantId"))) {
                return fail("Please select a vehicle of the plant");
            }
            map.addProperty("vehicle_id", text(vehicle, "id"));
            return ok("Route vehicle mapping successfully updated", null);
        });

        // a print delay of one of the plant's editions
        s.on(NOI + "plant/nightOperationPrintDelayAdd", r -> {
            if (!r.has("PlantId", "EdtnCode", "ReasonId", "DelayDuration")
                    || db.select("editions", e -> text(e, "plant_id").equals(r.field("PlantId"))
                    && text(e, "edtn_code").equals(r.field("EdtnCode"))).isEmpty()
                    || db.find("delay_reasons", "id", r.field("ReasonId")) == null) {
                return fail("Please enter edition, reason and duration");
            }
            db.insert("print_delays", row("plant_id", r.field("PlantId"), "edtn_code", r.field("EdtnCode"),
                    "reason_id", r.field("ReasonId"), "remark", r.field("Remark"), "delay_duration", r.field("DelayDuration"),
                    "delay_date", LocalDate.now().toString(), "created_by", r.field("CREATEDBY")));
            return ok("Print delay successfully added", null);
        });

        // today's casual and extra taxis of the plant
        s.on(NOI + "casualextrataxi/casulextrataxi_list", r -> ok(attendanceList(db, r.field("PlantId"),
                a -> "Casual".equals(text(a, "taxi_running_type")) || "Extra".equals(text(a, "taxi_running_type")))));

        // marks today's attendance row of a vehicle (arrived, or arrived again after a dispatch)
        s.on(NOI + "plant/VehicleAttendenceADD", r -> {
            List<JsonObject> rows = db.select("attendance", a -> today(a, r.field("PlantId"))
                    && text(a, "vehicle_id").equals(r.field("VEHICLEID"))
                    && text(a, "taxi_running_type").equals(r.field("TAXIRUNNIGTYPE"))
                    && text(a, "map_id").equals(String.valueOf(r.field("MAPVECHILEROUTEID"))));
            if (rows.isEmpty() || !"1".equals(r.field("STATUS"))) {
                return fail("No attendance of this vehicle today");
            }
            rows.get(0).addProperty("status", "1");
            rows.get(0).addProperty("arrival_time", LocalTime.now().withNano(0).toString());
            rows.get(0).addProperty("created_by", r.field("CREATEDBY"));
            return ok("Vehicle attendance successfully added", null);
        });

        // today's arrived vehicles: city and UPC routes, and linked routes
        s.on(NOI + "plant/vehicleDispatchCityList", r -> ok(dispatchList(db, r.field("PlantId"), "City", false)));
        s.on(NOI + "plant/vehicleDispatchUpcList", r -> ok(dispatchList(db, r.field("PlantId"), "UPC", false)));
        s.on(NOI + "linkroute/linkroutevehicle", r -> ok(dispatchList(db, r.field("PlantId"), null, true)));

        // dispatches an arrived vehicle with its depot rows ("4": the vehicle is marked absent)
        s.on(NOI + "plant/vehicleDispatchAdd", r -> {
            JsonObject attendance = db.find("attendance", "id", r.field("VECHILEATTENDENCEID"));
            if (attendance == null || !today(attendance, r.field("PlantId")) || !"1".equals(text(attendance, "status"))) {
                return fail("Vehicle is not arrived");
            }
            if (!r.has("depoArrayData", "vendor_sap_code") || !("1".equals(r.field("status")) || "4".equals(r.field("status")))) {
                return fail("Please add depot and vendor");
            }
            JsonArray depots = new JsonArray();
            for (JsonElement element : JsonParser.parseString(r.field("depoArrayData")).getAsJsonArray()) {
                JsonObject in = element.getAsJsonObject();
                if (!text(in, "po_value").matches("\\d+") || !text(in, "VehicleBundle").matches("\\d+")) {
                    return fail("Please enter a valid PO and bundle");
                }
                depots.add(depotRow(in, text(db.get("depots", text(in, "depo_Id")), "depot_name")));
            }
            if (depots.size() == 0) {
                return fail("Please add depot");
            }
            JsonObject dispatch = row("plant_id", r.field("PlantId"), "attendance_id", text(attendance, "id"),
                    "vehicle_id", text(attendance, "vehicle_id"), "route_id", text(attendance, "route_id"),
                    "dispatch_date", LocalDate.now().toString(), "publ_date", LocalDate.now().plusDays(1).toString(),
                    "vehicle_arrival", r.field("VehcleArrival"), "vehicle_departure", LocalTime.now().withNano(0).toString(),
                    "city_upc", r.field("CityUpc"), "taxi_running_type", text(attendance, "taxi_running_type"),
                    "status", r.field("status"), "delay_reason_id", r.field("TAXI_DELAY_REASON_ID"),
                    "delay_remark", r.field("TAXI_DELAY_REMARK"), "vendor_sap_code", r.field("vendor_sap_code"),
                    "created_by", r.field("CREATEDBY"));
            dispatch.add("depots", depots);
            db.insert("dispatches", dispatch);
            // a dispatched vehicle leaves the dispatch lists; an absent one is back to not arrived
            attendance.addProperty("status", "1".equals(r.field("status")) ? "2" : "0");
            return ok("Vehicle successfully dispatched", null);
        });
    }

    /** The plant's regular vehicles of today: one "not arrived" row per active mapping that has none yet (the daily roster). */
    static JsonArray regularList(Store db, String plantId) {
        for (JsonObject map : db.select("route_vehicle_map", m -> text(m, "plant_id").equals(plantId) && "1".equals(text(m, "status")))) {
            if (db.select("attendance", a -> today(a, plantId) && text(a, "map_id").equals(text(map, "id"))).isEmpty()) {
                db.insert("attendance", row("plant_id", plantId, "map_id", text(map, "id"), "vehicle_id", text(map, "vehicle_id"),
                        "route_id", text(map, "route_id"), "arrival_date", LocalDate.now().toString(), "arrival_time", "",
                        "status", "0", "taxi_running_type", "Regular"));
            }
        }
        return attendanceList(db, plantId, a -> "Regular".equals(text(a, "taxi_running_type")));
    }

    private static JsonArray attendanceList(Store db, String plantId, Predicate<JsonObject> type) {
        JsonArray list = new JsonArray();
        for (JsonObject a : db.select("attendance", a -> today(a, plantId) && type.test(a))) {
            JsonObject vehicle = db.get("vehicles", text(a, "vehicle_id"));
            JsonObject route = db.get("routes", text(a, "route_id"));
            JsonObject driver = driver(db, text(a, "vehicle_id"));
            list.add(row("MAPVECHILEROUTEID", text(a, "map_id"), "DRIVERNAME", text(driver, "driver_name"),
                    "DRIVERNUMBER", text(driver, "driver_number"), "VECHILESTA", text(vehicle, "sta"),
                    "VECHILEUMBER", text(vehicle, "vehicle_number"), "ROUTECODE", text(route, "route_code"),
                    "ROUTEDESCRIPTION", text(route, "route_desc"), "TAXIRUNNIGTYPE", text(a, "taxi_running_type"),
                    "ARRIVALDATE", text(a, "arrival_date"), "ARRIVALTIME", text(a, "arrival_time"),
                    "VEHICLESTATUS", text(a, "status"),
                    "NOOFDISTATCH", String.valueOf(db.where("dispatches", "attendance_id", text(a, "id")).size()),
                    "CITYUPC", text(route, "city_upc"), "VECHILEID", text(a, "vehicle_id"), "ROUTETYPE", routeType(route)));
        }
        return list;
    }

    /** Today's arrived vehicles of the plant on linked routes, or on the other routes of one city_upc. */
    /**
     * A dispatch's depot row from one row of the app's depoArrayData. The dispatch screens give a
     * depot row in_ih "0", which is kept as no IN/IH value; an IN/IH row keeps its value.
     */
    static JsonObject depotRow(JsonObject in, String depotName) {
        String inIh = text(in, "in_ih");
        return row("depot_id", text(in, "depo_Id"), "depot_name", depotName, "edtn_code", text(in, "edition_Name"),
                "po", text(in, "po_value"), "no_of_bundle", text(in, "VehicleBundle"), "in_ih", "0".equals(inIh) ? "" : inIh);
    }

    private static JsonArray dispatchList(Store db, String plantId, String cityUpc, boolean linked) {
        JsonArray list = new JsonArray();
        for (JsonObject a : db.select("attendance", a -> today(a, plantId) && "1".equals(text(a, "status")))) {
            JsonObject route = db.get("routes", text(a, "route_id"));
            if (linked != "Linked".equals(routeType(route)) || !linked && !cityUpc.equalsIgnoreCase(text(route, "city_upc"))) {
                continue;
            }
            JsonObject vehicle = db.get("vehicles", text(a, "vehicle_id"));
            JsonObject driver = driver(db, text(a, "vehicle_id"));
            list.add(row("VECHILEATTENDENCEID", text(a, "id"), "DRIVERNAME", text(driver, "driver_name"),
                    "DRIVERNUMBER", text(driver, "driver_number"), "ROUTECODE", text(route, "route_code"),
                    "CITYUPC", text(route, "city_upc"), "VECHILEUMBER", text(vehicle, "vehicle_number"),
                    "ROUTEDESCRIPTION", text(route, "route_desc"), "VECHILEARRIVALTIME", text(a, "arrival_time"),
                    "VECHILESTD", text(vehicle, "std"), "VECHILEDISPATCHTIME", text(vehicle, "std"),
                    "TAXIRUNNIGTYPE", text(a, "taxi_running_type"), "VECHICLEID", text(a, "vehicle_id"),
                    "ROUTEID", text(a, "route_id"), "ROUTETYPE", routeType(route)));
        }
        return list;
    }

    private static boolean today(JsonObject attendance, String plantId) {
        return text(attendance, "plant_id").equals(plantId) && LocalDate.now().toString().equals(text(attendance, "arrival_date"));
    }

    private static String routeType(JsonObject route) {
        return text(route, "route_type").isEmpty() ? "Main" : text(route, "route_type");
    }

    /** The vehicle's active driver, or an empty row. */
    private static JsonObject driver(Store db, String vehicleId) {
        JsonObject driver = NoiMasterEndpoints.activeDriver(db, vehicleId);
        return driver == null ? new JsonObject() : driver;
    }
}
