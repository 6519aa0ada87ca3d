/*
 * Stand-in for the night-operation backend (a replacement, not the real server): the endpoints of
 * the NOI employee's login, version check and dashboard, answered from the Store's tables
 * noi_users, plants, menus, app_version, pos, dispatches and attendance (seed/noi.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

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
    }
}
