/*
 * Stand-in for the night-operation backend (a replacement, not the real server): the NOI
 * employee's PO screens — the plant's PO by edition, depot and route, the depot report, the PO
 * list that the supplement screen revises, and the PO booked for a vehicle before dispatch —
 * answered from the shared tables: pos (the plant's PO per edition, depot and route), depots,
 * dispatches (today's dispatched depot rows), route_vehicle_map, routes, vehicles and
 * advance_bookings (seed/po.json holds rows of its own).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.Store.row;
import static standin.Store.text;

final class NoiPoEndpoints {

    private static final String NOI = "night-incharge-api-v2/";

    private NoiPoEndpoints() {
    }

    static void register(StandInServer s) {
        Store db = s.store;

        // the plant's PO summed per edition, depot or route
        s.on(NOI + "plant/plantEdtnPo", r -> sums(db, r.field("PlantId"), "edtn_code", "EDTNCODE"));
        s.on(NOI + "plant/plantDepotPo", r -> sums(db, r.field("PlantId"), "depot_name", "DEPOTNAME"));
        s.on(NOI + "plant/plantRoutePo", r -> sums(db, r.field("PlantId"), "route_code", "routeCODE"));

        // per depot of the plant: its PO, today's dispatched PO and the balances (the plant's own balance on each row)
        s.on(NOI + "plant/plantDepotReport", r -> {
            String plantId = r.field("PlantId");
            if (db.find("plants", "id", plantId) == null) {
                return fail("Plant not found");
            }
            Map<String, long[]> depots = new LinkedHashMap<>();
            for (JsonObject depot : db.where("depots", "plant_id", plantId)) {
                depots.put(text(depot, "id"), new long[2]);
            }
            long plantBalance = 0;
            for (JsonObject po : db.where("pos", "plant_id", plantId)) {
                long value = Long.parseLong(text(po, "po_value"));
                depots.computeIfAbsent(text(po, "depot_id"), k -> new long[2])[0] += value;
                plantBalance += value;
            }
            String today = LocalDate.now().toString();
            for (JsonObject dispatch : db.select("dispatches", d -> plantId.equals(text(d, "plant_id"))
                    && today.equals(text(d, "dispatch_date")) && "1".equals(text(d, "status")))) {
                for (JsonElement element : dispatch.getAsJsonArray("depots")) {
                    long[] depot = depots.get(text(element.getAsJsonObject(), "depot_id"));
                    long value = Long.parseLong(text(element.getAsJsonObject(), "po"));
                    plantBalance -= value;
                    if (depot != null) {
                        depot[1] += value;
                    }
                }
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<String, long[]> depot : depots.entrySet()) {
                JsonObject master = db.find("depots", "id", depot.getKey());
                long[] po = depot.getValue();
                data.add(row("DEPOTID", depot.getKey(), "DEPOTNAME", master == null ? "" : text(master, "depot_name"),
                        "DEPOTPO", String.valueOf(po[0]), "DEPOTDISPATCHPO", String.valueOf(po[1]),
                        "DepotBalancePo", String.valueOf(po[0] - po[1]),
                        "DepotSoldNps", master == null || text(master, "sold_nps").isEmpty() ? "0" : text(master, "sold_nps"),
                        "PlantDepotBalancePo", String.valueOf(plantBalance)));
            }
            return ok(data);
        });

        // the plant's PO rows for the coming publication date, with their route's description
        s.on(NOI + "plant/revisePlantPoList", r -> {
            if (db.find("plants", "id", r.field("PlantId")) == null) {
                return fail("Plant not found");
            }
            JsonArray data = new JsonArray();
            for (JsonObject po : db.where("pos", "plant_id", r.field("PlantId"))) {
                List<JsonObject> routes = db.select("routes", route -> text(route, "plant_id").equals(text(po, "plant_id"))
                        && text(route, "route_code").equals(text(po, "route_code")));
                data.add(row("id", text(po, "id"), "plant_id", text(po, "plant_id"), "edtn_code", text(po, "edtn_code"),
                        "route_code", text(po, "route_code"), "publ_date", LocalDate.now().plusDays(1).toString(),
                        "po_value", text(po, "po_value"), "route_desc", routes.isEmpty() ? "" : text(routes.get(0), "route_desc")));
            }
            return ok(data);
        });

        // the plant's mapped vehicles and routes, "1" where PO is booked for them before dispatch
        s.on(NOI + "advancebooking/advanceVechileRouteList", r -> {
            JsonArray data = new JsonArray();
            for (JsonObject map : db.select("route_vehicle_map", m -> text(m, "plant_id").equals(r.field("PlantId"))
                    && "1".equals(text(m, "status")))) {
                JsonObject vehicle = db.find("vehicles", "id", text(map, "vehicle_id"));
                JsonObject route = db.find("routes", "id", text(map, "route_id"));
                if (vehicle == null || route == null) {
                    continue;
                }
                data.add(row("VECHICLEID", text(vehicle, "id"), "VECHICLENUMBER", text(vehicle, "vehicle_number"),
                        "ROUTECODE", text(route, "route_code"), "ROUTEID", text(route, "id"),
                        "ALREADYBOOKED", booking(db, text(vehicle, "id"), text(route, "id")) == null ? "0" : "1",
                        "CITYUPC", text(route, "city_upc"), "TAXIRUNNIGTYPE", "Regular"));
            }
            return ok(data);
        });

        // books the vehicle's depot rows before dispatch; the edit replaces a booking's rows (rows keep their id)
        s.on(NOI + "advancebooking/advanceVehicleDispatchAdd", r -> {
            if (db.find("vehicles", "id", r.field("VechileId")) == null || db.find("routes", "id", r.field("RouteId")) == null) {
                return fail("Vehicle or route not found");
            }
            if (booking(db, r.field("VechileId"), r.field("RouteId")) != null) {
                return fail("PO is already booked for this vehicle");
            }
            JsonObject booking = row("plant_id", r.field("PlantId"), "vehicle_id", r.field("VechileId"), "route_id", r.field("RouteId"));
            String error = save(db, r, booking);
            return error == null ? ok("PO successfully booked", null) : fail(error);
        });
        s.on(NOI + "advancebooking/advanceVehicleDispatchEdit", r -> {
            JsonObject booking = booking(db, r.field("VechileId"), r.field("RouteId"));
            if (booking == null) {
                return fail("No PO booked for this vehicle");
            }
            String error = save(db, r, booking);
            return error == null ? ok("PO successfully updated", null) : fail(error);
        });
    }

    private static JsonObject sums(Store db, String plantId, String field, String key) {
        if (db.find("plants", "id", plantId) == null) {
            return fail("Plant not found");
        }
        Map<String, Long> sums = new LinkedHashMap<>();
        for (JsonObject po : db.where("pos", "plant_id", plantId)) {
            sums.merge(text(po, field), Long.parseLong(text(po, "po_value")), Long::sum);
        }
        JsonArray data = new JsonArray();
        sums.forEach((name, sum) -> data.add(row(key, name, "PlantPo", String.valueOf(sum))));
        return ok(data);
    }

    private static JsonObject booking(Store db, String vehicleId, String routeId) {
        List<JsonObject> found = db.select("advance_bookings", b -> text(b, "vehicle_id").equals(vehicleId)
                && text(b, "route_id").equals(routeId));
        return found.isEmpty() ? null : found.get(0);
    }

    /** Stores the request's vendor and depot rows on the booking (inserted if new); else returns what is wrong. */
    private static String save(Store db, StandInServer.Request r, JsonObject booking) {
        String error = null;
        if (!r.has("vendor_sap_code", "depoArrayData")) {
            error = "Please select vendor and add depot";
        }
        long nextId = 1;
        for (JsonObject other : db.table("advance_bookings")) {
            for (JsonElement depot : other.getAsJsonArray("depots")) {
                String id = text(depot.getAsJsonObject(), "id");
                nextId = id.matches("\\d+") ? Math.max(nextId, Long.parseLong(id) + 1) : nextId;
            }
        }
        JsonArray depots = new JsonArray();
        for (JsonElement element : error == null ? JsonParser.parseString(r.field("depoArrayData")).getAsJsonArray() : new JsonArray()) {
            JsonObject in = element.getAsJsonObject();
            JsonObject depot = db.find("depots", "id", text(in, "depo_Id"));
            if (depot == null || !text(in, "po_value").matches("\\d+") || !text(in, "VehicleBundle").matches("\\d+")) {
                error = "Please select depot and enter a valid PO and bundle";
                break;
            }
            depots.add(row("id", text(in, "id").isEmpty() ? String.valueOf(nextId++) : text(in, "id"),
                    "depot_id", text(depot, "id"), "depot_name", text(depot, "depot_name"), "edtn_code", text(in, "edition_Name"),
                    "po", text(in, "po_value"), "no_of_bundle", text(in, "VehicleBundle")));
        }
        if (error == null && depots.size() == 0) {
            error = "Please add depot";
        }
        if (error != null) {
            return error;
        }
        booking.addProperty("city_upc", r.field("CityUpc"));
        booking.addProperty("vendor_sap_code", r.field("vendor_sap_code"));
        booking.addProperty("created_by", r.field("CREATEDBY"));
        booking.add("depots", depots);
        if (!booking.has("id")) {
            db.insert("advance_bookings", booking);
        }
        return null;
    }
}
