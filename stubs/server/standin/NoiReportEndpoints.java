/*
 * Stand-in for the night-operation backend (a replacement, not the real server): the NOI
 * employee's dispatch report and its details, the cancel of a dispatch and the edit of a
 * dispatched PO, answered from the shared tables dispatches, vehicles, routes and drivers (the
 * vehicle's active driver from vehicle_drivers). Seed rows: seed/reports.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Comparator;
import java.util.List;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.Store.row;
import static standin.Store.text;

final class NoiReportEndpoints {

    private static final String NOI = "night-incharge-api-v2/";

    private NoiReportEndpoints() {
    }

    static void register(StandInServer s) {
        Store db = s.store;

        // the plant's dispatched vehicles, latest first, with their PO and bundle totals
        s.on(NOI + "plant/plantdespatchVechicalReport", r -> {
            List<JsonObject> dispatches = db.select("dispatches", d -> text(d, "plant_id").equals(r.field("PlantId"))
                    && "1".equals(text(d, "status")));
            dispatches.sort(Comparator.comparing((JsonObject d) -> text(d, "dispatch_date") + " " + text(d, "vehicle_departure")).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject d : dispatches) {
                long po = 0;
                long bundles = 0;
                for (JsonElement depot : depots(d)) {
                    po += number(text(depot.getAsJsonObject(), "po"));
                    bundles += number(text(depot.getAsJsonObject(), "no_of_bundle"));
                }
                JsonObject route = db.get("routes", text(d, "route_id"));
                JsonObject driver = NoiMasterEndpoints.activeDriver(db, text(d, "vehicle_id"));
                driver = driver == null ? new JsonObject() : driver;
                list.add(row("dispatch_id", text(d, "id"), "route_id", text(d, "route_id"), "POVALUE", String.valueOf(po),
                        "NOOFBUNDLE", String.valueOf(bundles),
                        "vehicle_number", text(db.get("vehicles", text(d, "vehicle_id")), "vehicle_number"),
                        "vehcle_arrival", text(d, "vehicle_arrival"), "vehicle_departure", text(d, "vehicle_departure"),
                        "city_upc", text(d, "city_upc"), "driver_name", text(driver, "driver_name"),
                        "driver_number", text(driver, "driver_number"), "route_desc", text(route, "route_desc"),
                        "route_code", text(route, "route_code"), "taxi_running_type", text(d, "taxi_running_type")));
            }
            return ok(list);
        });

        // the depot rows of one dispatch
        s.on(NOI + "plant/plantdespatchDetailsReport", r -> {
            JsonObject dispatch = db.find("dispatches", "id", r.field("DispatchId"));
            return dispatch == null ? fail("Dispatch not found") : ok(depots(dispatch));
        });

        // cancels a dispatch: it leaves the report and its vehicle is back among today's arrived ones
        s.on(NOI + "plant/plandespatchCancel", r -> {
            JsonObject dispatch = db.find("dispatches", "id", r.field("DispatchId"));
            if (dispatch == null || !"1".equals(text(dispatch, "status"))) {
                return fail("Dispatch not found");
            }
            db.delete("dispatches", dispatch);
            JsonObject attendance = db.find("attendance", "id", text(dispatch, "attendance_id"));
            if (attendance != null) {
                attendance.addProperty("status", "1");
            }
            return ok("Dispatch successfully cancelled", null);
        });

        // replaces the depot rows of a dispatch of the plant
        s.on(NOI + "plant/dispatchEditSaveData", r -> {
            JsonObject dispatch = db.find("dispatches", "id", r.field("DispatchId"));
            if (dispatch == null || !text(dispatch, "plant_id").equals(r.field("PlantId")) || !r.has("depoArrayData")) {
                return fail("Dispatch not found");
            }
            JsonArray depots = new JsonArray();
            for (JsonElement element : JsonParser.parseString(r.field("depoArrayData")).getAsJsonArray()) {
                JsonObject in = element.getAsJsonObject();
                if (!text(in, "po_value").matches("\\d+") || !text(in, "VehicleBundle").matches("\\d+")) {
                    return fail("Please enter a valid PO and bundle");
                }
                String depotId = text(in, "depo_Id");
                // a depot missing from the depot master keeps the name it was dispatched with
                String name = text(db.get("depots", depotId), "depot_name");
                for (JsonElement old : depots(dispatch)) {
                    if (name.isEmpty() && text(old.getAsJsonObject(), "depot_id").equals(depotId)) {
                        name = text(old.getAsJsonObject(), "depot_name");
                    }
                }
                depots.add(NoiOperationEndpoints.depotRow(in, name));
            }
            if (depots.size() == 0) {
                return fail("Please add depot");
            }
            dispatch.add("depots", depots);
            dispatch.addProperty("edited_by", r.field("CREATEDBY"));
            return ok("Dispatch successfully updated", null);
        });
    }

    private static JsonArray depots(JsonObject dispatch) {
        return dispatch.has("depots") ? dispatch.getAsJsonArray("depots") : new JsonArray();
    }

    private static long number(String value) {
        return value.matches("\\d+") ? Long.parseLong(value) : 0;
    }
}
