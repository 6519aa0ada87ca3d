/*
 * Stand-in for the night-operation backend (a replacement, not the real server): the endpoints of
 * the NOI employee's login, version check and dashboard, and of the screens written with this part
 * (regular attendance, route activation, route-vehicle mapping add, PO revise, regularization),
 * answered from the Store's tables (seed/noi.json): the shared ones and app_version (the offered
 * app version), pos (the plant's PO per edition, depot and route) and regularization_reasons.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

import static standin.Store.text;

final class NoiEndpoints {

    private static final String NOI = "night-incharge-api-v2/";

    private NoiEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;

        // the NOI user's session: plant, name and side menu
        s.on(NOI + "login/login_noi", request -> {
            if (!request.has("username", "password")) {
                return StandInServer.fail("Please enter user name and password");
            }
            JsonObject user = store.find("noi_users", "username", request.field("username"));
            if (user == null || !text(user, "password").equals(request.field("password"))) {
                return StandInServer.fail("Invalid user name or password");
            }
            JsonObject plant = store.find("plants", "id", text(user, "plant_id"));
            if (plant == null) {
                return StandInServer.fail("No plant for this user");
            }
            JsonObject userData = new JsonObject();
            userData.addProperty("plant_id", text(plant, "id"));
            userData.addProperty("plant_lat", text(plant, "plant_lat"));
            userData.addProperty("plant_long", text(plant, "plant_long"));
            userData.addProperty("plant_login_status", text(plant, "plant_login_status"));
            userData.addProperty("emp_id", text(user, "emp_id"));
            JsonObject details = new JsonObject();
            for (String field : new String[]{"user_id", "first_name", "last_name", "mobile_no1"}) {
                details.addProperty(field, text(user, field));
            }
            JsonArray menu = new JsonArray();
            for (JsonObject row : store.table("menus")) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "module_name", "is_active"}) {
                    item.addProperty(field, text(row, field));
                }
                menu.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("USERDATA", userData);
            data.add("LOGINUSERDETAILS", details);
            data.add("appMenuData", menu);
            return StandInServer.ok("Login successfully", data);
        });

        // the app version that the server offers (table app_version, one row)
        s.on(NOI + "login/noicheckVerson", request -> {
            JsonObject version = new JsonObject();
            version.addProperty("app_version", text(store.table("app_version").get(0), "app_version"));
            JsonObject data = new JsonObject();
            data.add("CheckVersion", version);
            return StandInServer.ok(data);
        });

        // the dashboard: the plant's PO total, and today's dispatched PO, dispatched and arrived vehicles
        s.on(NOI + "plant/plantHomeScreen", request -> {
            JsonObject plant = store.find("plants", "id", request.field("PlantId"));
            if (plant == null) {
                return StandInServer.fail("Plant not found");
            }
            String plantId = text(plant, "id");
            String today = LocalDate.now().toString();
            long totalPo = 0;
            for (JsonObject po : store.where("pos", "plant_id", plantId)) {
                totalPo += Long.parseLong(text(po, "po_value"));
            }
            long dispatchPo = 0;
            long dispatchVehicles = 0;
            for (JsonObject dispatch : store.select("dispatches", row -> plantId.equals(text(row, "plant_id"))
                    && today.equals(text(row, "dispatch_date")) && "1".equals(text(row, "status")))) {
                dispatchVehicles++;
                JsonElement depots = dispatch.get("depots");
                if (depots != null && depots.isJsonArray()) {
                    for (JsonElement depot : depots.getAsJsonArray()) {
                        dispatchPo += Long.parseLong(text(depot.getAsJsonObject(), "po"));
                    }
                }
            }
            long arrived = store.select("attendance", row -> plantId.equals(text(row, "plant_id"))
                    && today.equals(text(row, "arrival_date"))
                    && ("1".equals(text(row, "status")) || "2".equals(text(row, "status")))).size();
            JsonObject details = new JsonObject();
            details.addProperty("plant_sap_name", text(plant, "plant_sap_name"));
            details.addProperty("plant_full_name", text(plant, "plant_full_name"));
            JsonObject data = new JsonObject();
            data.add("PlandDetais", details);
            data.addProperty("plantTotalPo", String.valueOf(totalPo));
            data.addProperty("PlantDispatchPo", String.valueOf(dispatchPo));
            data.addProperty("DispatchVechile", String.valueOf(dispatchVehicles));
            data.addProperty("ArrivedVechile", String.valueOf(arrived));
            return StandInServer.ok(data);
        });

        registerScreens(s);
    }

    /** The endpoints of the screens written with this part: attendance, route activation, mapping add, PO revise, regularization. */
    private static void registerScreens(StandInServer s) {
        Store store = s.store;
        String today = LocalDate.now().toString();

        // the regular route vehicles of the plant with today's attendance (made "not arrived" from the mappings)
        s.on(NOI + "plant/VehicleAttendenceList", request -> StandInServer.ok(NoiOperationEndpoints.regularList(store, request.field("PlantId"))));

        // the plant's active routes with the vehicle mapped on each
        s.on(NOI + "plant/vechileAllRouteList", request -> {
            JsonArray data = new JsonArray();
            for (JsonObject route : store.select("routes", r -> text(r, "plant_id").equals(request.field("PlantId"))
                    && "1".equals(text(r, "status")))) {
                List<JsonObject> maps = store.select("route_vehicle_map", r -> text(r, "route_id").equals(text(route, "id"))
                        && "1".equals(text(r, "status")));
                JsonObject item = new JsonObject();
                item.addProperty("route_id", text(route, "id"));
                item.addProperty("route_code", text(route, "route_code"));
                item.addProperty("route_desc", text(route, "route_desc"));
                item.addProperty("vehicle_number", maps.isEmpty() ? "" : text(store.get("vehicles", text(maps.get(0), "vehicle_id")), "vehicle_number"));
                data.add(item);
            }
            return StandInServer.ok(data);
        });

        // puts the vehicle on another route: its mapping ("VM") or today's attendance ("VA")
        s.on(NOI + "plant/vechileRouteActivate", request -> {
            if (!request.has("Type", "Id", "RouteId") || store.find("routes", "id", request.field("RouteId")) == null) {
                return StandInServer.fail("Please select a route");
            }
            JsonObject target = store.find("VM".equals(request.field("Type")) ? "route_vehicle_map" : "attendance", "id", request.field("Id"));
            if (target == null) {
                return StandInServer.fail("Record not found");
            }
            target.addProperty("route_id", request.field("RouteId"));
            return StandInServer.ok("Route successfully activated", null);
        });

        // maps a vehicle on a route that has no active vehicle
        s.on(NOI + "plant/routeVehicleMappingADD", request -> {
            if (!request.has("PlantId", "RouteId", "VehicleId")) {
                return StandInServer.fail("Please select vehicle and route");
            }
            if (!store.select("route_vehicle_map", r -> text(r, "route_id").equals(request.field("RouteId"))
                    && "1".equals(text(r, "status"))).isEmpty()) {
                return StandInServer.fail("Route is already mapped");
            }
            JsonObject map = new JsonObject();
            map.addProperty("plant_id", request.field("PlantId"));
            map.addProperty("vehicle_id", request.field("VehicleId"));
            map.addProperty("route_id", request.field("RouteId"));
            map.addProperty("status", "1");
            store.insert("route_vehicle_map", map);
            return StandInServer.ok("Route vehicle mapping successfully added", null);
        });

        // revises the PO of one row of the plant's pos
        s.on(NOI + "plant/revisePlantPoEdit", request -> {
            JsonObject po = store.find("pos", "id", request.field("Id"));
            if (po == null || !text(po, "plant_id").equals(request.field("PlantId")) || !request.has("PoValue")
                    || !request.field("PoValue").matches("\\d+")) {
                return StandInServer.fail("Please enter a valid PO");
            }
            po.addProperty("po_value", request.field("PoValue"));
            return StandInServer.ok("PO successfully revised", null);
        });

        // regularization: the plant's dispatches with their drop points punched and missed
        s.on(NOI + "Regulaization/dpPunchStatus", request -> {
            JsonArray data = new JsonArray();
            for (JsonObject dispatch : store.select("dispatches", r -> text(r, "plant_id").equals(request.field("PlantId"))
                    && "1".equals(text(r, "status")))) {
                List<JsonObject> drops = store.where("drop_points", "route_id", text(dispatch, "route_id"));
                int punched = 0;
                int lastPunched = 0;
                for (JsonObject drop : drops) {
                    if (DriverEndpoints.punch(store, text(dispatch, "id"), text(drop, "id")) != null) {
                        punched++;
                        lastPunched = Math.max(lastPunched, Integer.parseInt(text(drop, "drop_order")));
                    }
                }
                int reached = lastPunched;
                long missed = drops.stream().filter(d -> Integer.parseInt(text(d, "drop_order")) < reached
                        && DriverEndpoints.punch(store, text(dispatch, "id"), text(d, "id")) == null).count();
                JsonObject item = new JsonObject();
                item.addProperty("route_id", text(dispatch, "route_id"));
                item.addProperty("route_code", text(store.get("routes", text(dispatch, "route_id")), "route_code"));
                item.addProperty("vehicle_number", text(store.get("vehicles", text(dispatch, "vehicle_id")), "vehicle_number"));
                item.addProperty("publ_date", text(dispatch, "publ_date"));
                item.addProperty("dispatch_id", text(dispatch, "id"));
                item.addProperty("no_of_dp", String.valueOf(drops.size()));
                item.addProperty("punch", String.valueOf(punched));
                item.addProperty("miss_punch", String.valueOf(missed));
                item.addProperty("not_punch", String.valueOf(drops.size() - punched - missed));
                data.add(item);
            }
            return StandInServer.ok(data);
        });

        // the drop points of a dispatch's route, in order, with their punch
        s.on(NOI + "Regulaization/dpPunchDetails", request -> {
            JsonObject dispatch = store.find("dispatches", "id", request.field("DispatchId"));
            if (dispatch == null) {
                return StandInServer.fail("Dispatch not found");
            }
            JsonArray data = new JsonArray();
            List<JsonObject> drops = store.where("drop_points", "route_id", text(dispatch, "route_id"));
            drops.sort(java.util.Comparator.comparingInt(d -> Integer.parseInt(text(d, "drop_order"))));
            for (JsonObject drop : drops) {
                JsonObject punch = DriverEndpoints.punch(store, text(dispatch, "id"), text(drop, "id"));
                JsonObject item = new JsonObject();
                item.addProperty("drop_id", text(drop, "id"));
                item.addProperty("dropping_name", text(drop, "dropping_name"));
                item.addProperty("dropping_time", punch == null ? "" : text(punch, "dropping_time"));
                item.addProperty("punch_status", punch == null ? "0" : "1");
                data.add(item);
            }
            return StandInServer.ok(data);
        });

        s.on(NOI + "Regulaization/regularizationReason", request -> StandInServer.ok(Store.array(store.table("regularization_reasons"))));

        // regularizes a missed drop: a punch with the reason
        s.on(NOI + "Regulaization/dpPunchSave", request -> {
            JsonObject dispatch = store.find("dispatches", "id", request.field("DispatchId"));
            if (dispatch == null || !request.has("DropId", "ReasonId")) {
                return StandInServer.fail("Please select a reason");
            }
            if (DriverEndpoints.punch(store, text(dispatch, "id"), request.field("DropId")) != null) {
                return StandInServer.fail("Drop point already punched");
            }
            JsonObject punch = new JsonObject();
            punch.addProperty("dispatch_id", text(dispatch, "id"));
            punch.addProperty("vehicle_id", text(dispatch, "vehicle_id"));
            punch.addProperty("route_id", text(dispatch, "route_id"));
            punch.addProperty("drop_id", request.field("DropId"));
            punch.addProperty("dropping_date", today);
            punch.addProperty("dropping_time", java.time.LocalTime.now().withNano(0).toString());
            punch.addProperty("reason_id", request.field("ReasonId"));
            punch.addProperty("created_by", request.field("CREATEDBY"));
            store.insert("drop_punches", punch);
            return StandInServer.ok("Punch successfully regularized", null);
        });
    }
}
