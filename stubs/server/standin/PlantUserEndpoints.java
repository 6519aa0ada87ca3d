/*
 * Stand-in for the NOI plant user's endpoints of the night-operation backend, which can't be had
 * (a replacement, not the real server). The plant users are rows of noi_users; which user rides
 * which route is the table employee_routes (id, emp_id = the user's user_id, route_id, status "1"
 * active); every location the app records goes to live_tracking (id, user_id, user_type,
 * route_id, state_id, unit_id, plant_id, dropping_point_id ("0" = the route itself), punch_type,
 * lat, long, mode "manual"/"auto", tracking_date, tracking_time). A route or drop counts as
 * punched when a manual row of today holds it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

import static standin.Store.text;

class PlantUserEndpoints {

    static void register(StandInServer s) {
        Store db = s.store;
        s.on("night-incharge-api-v2/routespunch/empRoute", r -> empRoute(db, r));
        s.on("night-incharge-api-v2/routespunch/liveTrackingManual", r -> track(db, r, "manual"));
        s.on("night-incharge-api-v2/routespunch/liveTrackingAuto", r -> track(db, r, "auto"));
    }

    /** The user's active route: data.Route and data.DropPoint in drop order. */
    private static JsonObject empRoute(Store db, StandInServer.Request r) {
        if (!r.has("empId")) {
            return StandInServer.fail("empId is required");
        }
        String empId = r.field("empId");
        List<JsonObject> rides = db.select("employee_routes",
                row -> text(row, "emp_id").equals(empId) && text(row, "status").equals("1"));
        JsonObject route = rides.isEmpty() ? null : db.find("routes", "id", text(rides.get(0), "route_id"));
        if (route == null) {
            return StandInServer.fail("No route is assigned to this user");
        }
        String routeId = text(route, "id");
        JsonObject plant = db.find("plants", "id", text(route, "plant_id"));
        if (plant == null) {
            plant = new JsonObject();
        }
        JsonObject out = new JsonObject();
        out.addProperty("route_code", text(route, "route_code"));
        out.addProperty("route_desc", text(route, "route_desc"));
        out.addProperty("emp_id", empId);
        out.addProperty("state_id", text(route, "state_id"));
        out.addProperty("unit_id", text(route, "unit_id"));
        out.addProperty("route_id", routeId);
        out.addProperty("plant_id", text(route, "plant_id"));
        out.addProperty("plant_lat", text(plant, "plant_lat"));
        out.addProperty("plant_long", text(plant, "plant_long"));
        out.addProperty("punchStatus", punched(db, empId, routeId, "0") ? "1" : "0");
        JsonArray drops = new JsonArray();
        List<JsonObject> rows = db.where("drop_points", "route_id", routeId);
        rows.sort(Comparator.comparingInt(row -> Integer.parseInt(text(row, "drop_order"))));
        for (JsonObject drop : rows) {
            JsonObject d = new JsonObject();
            d.addProperty("id", text(drop, "id"));
            d.addProperty("route_id", routeId);
            d.addProperty("route_code", text(route, "route_code"));
            d.addProperty("drop_id", text(drop, "id"));
            d.addProperty("drop_order", text(drop, "drop_order"));
            d.addProperty("plantName", text(plant, "plant_full_name"));
            d.addProperty("plant_lat", text(plant, "plant_lat"));
            d.addProperty("plant_long", text(plant, "plant_long"));
            d.addProperty("route_desc", text(route, "route_desc"));
            d.addProperty("dropping_name", text(drop, "dropping_name"));
            d.addProperty("punchStatus", punched(db, empId, routeId, text(drop, "id")) ? "1" : "0");
            drops.add(d);
        }
        JsonObject data = new JsonObject();
        data.add("Route", out);
        data.add("DropPoint", drops);
        return StandInServer.ok(data);
    }

    private static boolean punched(Store db, String userId, String routeId, String dropId) {
        String today = LocalDate.now().toString();
        return !db.select("live_tracking", row -> text(row, "mode").equals("manual")
                && text(row, "user_id").equals(userId) && text(row, "route_id").equals(routeId)
                && text(row, "dropping_point_id").equals(dropId) && text(row, "tracking_date").equals(today)).isEmpty();
    }

    /** One location of the user on a route they ride; manual rows punch the route or a drop. */
    private static JsonObject track(Store db, StandInServer.Request r, String mode) {
        if (!r.has("RouteId", "lat", "long", "user_id")) {
            return StandInServer.fail("RouteId, lat, long and user_id are required");
        }
        String routeId = r.field("RouteId");
        if (db.select("employee_routes", row -> text(row, "emp_id").equals(r.field("user_id"))
                && text(row, "route_id").equals(routeId) && text(row, "status").equals("1")).isEmpty()) {
            return StandInServer.fail("This route is not assigned to the user");
        }
        String dropId = r.has("dropping_point_id") ? r.field("dropping_point_id") : "0";
        JsonObject drop = db.find("drop_points", "id", dropId);
        if (!dropId.equals("0") && (drop == null || !text(drop, "route_id").equals(routeId))) {
            return StandInServer.fail("The drop point is not on this route");
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", r.field("user_id"));
        row.addProperty("user_type", r.field("user_type"));
        row.addProperty("route_id", routeId);
        row.addProperty("state_id", r.field("StateId"));
        row.addProperty("unit_id", r.field("UnitId"));
        row.addProperty("plant_id", r.field("PlantId"));
        row.addProperty("dropping_point_id", dropId);
        row.addProperty("punch_type", r.field("punch_type"));
        row.addProperty("lat", r.field("lat"));
        row.addProperty("long", r.field("long"));
        row.addProperty("mode", mode);
        row.addProperty("tracking_date", LocalDate.now().toString());
        row.addProperty("tracking_time", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        db.insert("live_tracking", row);
        if (mode.equals("auto")) {
            return StandInServer.ok("Location updated", row);
        }
        return StandInServer.ok(drop == null ? "Route started" : "Reached " + text(drop, "dropping_name"), row);
    }
}
