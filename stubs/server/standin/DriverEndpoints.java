/*
 * Stand-in for the backend's driver endpoints (part of the stand-in server, see StandInServer; not
 * the real backend): the driver's login on one device (checkudid, devicerelease with an OTP,
 * deviceotpverify, login), the vehicle's route with its drop points and dispatches, the attendance
 * punch, the drop-point punches (shared table drop_punches, read back by the NOI employee's driver
 * trip), the location uploads and the miss-punch log. Seed rows: seed/driver.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.Store.text;

final class DriverEndpoints {

    private static final Random RANDOM = new Random();

    private DriverEndpoints() {
    }

    static void register(StandInServer s) {
        Store store = s.store;

        s.on("driver2//login/checkudid", r -> {
            if (!r.has("mobile_no", "device_id")) {
                return fail("Mobile number and device id are required");
            }
            JsonObject driver = store.find("drivers", "driver_number", r.field("mobile_no"));
            if (driver == null) {
                return fail("This mobile number is not registered");
            }
            JsonObject device = store.find("driver_devices", "driver_id", text(driver, "id"));
            if (device == null) {
                // the first login binds the number to this device
                device = new JsonObject();
                device.addProperty("driver_id", text(driver, "id"));
                device.addProperty("device_id", r.field("device_id"));
                store.insert("driver_devices", device);
            }
            boolean same = text(device, "device_id").equals(r.field("device_id"));
            JsonObject data = new JsonObject();
            data.addProperty("device_status", same ? "1" : "0");
            return ok(same ? "Device verified" : "This number is logged in on another device", data);
        });

        s.on("driver2//login/devicerelease", r -> {
            JsonObject device = device(store, r);
            if (device == null || !r.has("device_id")) {
                return fail("This mobile number is not registered");
            }
            device.addProperty("otp", String.format("%04d", RANDOM.nextInt(10000)));
            device.addProperty("otp_device_id", r.field("device_id"));
            return ok("An OTP has been sent to your mobile number", null);
        });

        s.on("driver2//login/deviceotpverify", r -> {
            JsonObject device = device(store, r);
            if (device == null || !r.has("otp", "device_id") || !r.field("otp").equals(text(device, "otp"))
                    || !r.field("device_id").equals(text(device, "otp_device_id"))) {
                return fail("Invalid OTP");
            }
            device.addProperty("device_id", r.field("device_id"));
            device.addProperty("otp", "");
            return ok("The login has moved to this device", null);
        });

        s.on("driver2//login/login", r -> {
            JsonObject device = device(store, r);
            if (device == null || !text(device, "device_id").equals(r.field("device_id"))) {
                return fail("This device is not registered for this mobile number");
            }
            JsonObject driver = store.find("drivers", "id", text(device, "driver_id"));
            JsonObject vehicle = vehicleOf(store, text(driver, "id"));
            if (vehicle == null) {
                return fail("No vehicle is assigned to you");
            }
            JsonObject plant = store.find("plants", "id", text(vehicle, "plant_id"));
            JsonObject data = new JsonObject();
            data.addProperty("driver_id", text(driver, "id"));
            data.addProperty("driver_name", text(driver, "driver_name"));
            data.addProperty("driver_number", text(driver, "driver_number"));
            data.addProperty("plant_id", text(vehicle, "plant_id"));
            data.addProperty("plant_lat", plant == null ? "" : text(plant, "plant_lat"));
            data.addProperty("plant_long", plant == null ? "" : text(plant, "plant_long"));
            data.addProperty("vehicle_id", text(vehicle, "id"));
            data.addProperty("vehicle_number", text(vehicle, "vehicle_number"));
            return ok("Login successful", data);
        });

        // the driver's route (DriverActivity, DriverFragment) and the NOI employee's driver trip list
        s.on("driver2/routes/vechileRouteList", r -> {
            JsonObject vehicle = store.find("vehicles", "vehicle_number", r.field("VehicleNumber"));
            if (vehicle == null) {
                return fail("Vehicle not found");
            }
            String vehicleId = text(vehicle, "id");
            JsonObject map = store.select("route_vehicle_map", m -> vehicleId.equals(text(m, "vehicle_id"))
                    && "1".equals(text(m, "status"))).stream().findFirst().orElse(null);
            // a vehicle without a route still lists its dispatches (the NOI employee's driver trip)
            JsonObject route = store.find("routes", "id", r.has("RouteId") ? r.field("RouteId") : map == null ? null : text(map, "route_id"));
            String routeId = route == null ? "" : text(route, "id");
            JsonObject current = currentDispatch(store, vehicleId);
            JsonObject vehicleRoute = new JsonObject();
            vehicleRoute.addProperty("vehicle_id", vehicleId);
            vehicleRoute.addProperty("vehicle_number", text(vehicle, "vehicle_number"));
            vehicleRoute.addProperty("route_id", routeId);
            vehicleRoute.addProperty("route_code", route == null ? "" : text(route, "route_code"));
            vehicleRoute.addProperty("route_desc", route == null ? "" : text(route, "route_desc"));
            vehicleRoute.addProperty("plant_id", text(vehicle, "plant_id"));
            vehicleRoute.addProperty("plant_name", plantName(store, text(vehicle, "plant_id")));
            JsonArray dropPoints = new JsonArray();
            for (JsonObject drop : drops(store, routeId)) {
                JsonObject punch = current == null ? null : punch(store, text(current, "id"), text(drop, "id"));
                JsonObject row = new JsonObject();
                row.addProperty("drop_id", text(drop, "id"));
                row.addProperty("drop_order", text(drop, "drop_order"));
                row.addProperty("dropping_name", text(drop, "dropping_name"));
                row.addProperty("drop_lat", text(drop, "drop_lat"));
                row.addProperty("drop_long", text(drop, "drop_long"));
                row.addProperty("punch_type", punch == null ? "" : "P");
                row.addProperty("dropping_date", punch == null ? "" : text(punch, "dropping_date"));
                row.addProperty("dropping_time", punch == null ? "" : text(punch, "dropping_time"));
                dropPoints.add(row);
            }
            JsonArray dispatchDetails = new JsonArray();
            List<JsonObject> dispatches = dispatches(store, vehicleId);
            dispatches.sort(DISPATCH_ORDER.reversed());
            for (JsonObject dispatch : dispatches) {
                dispatchDetails.add(dispatchDetail(store, dispatch));
            }
            JsonObject data = new JsonObject();
            data.add("VehicleRoute", vehicleRoute);
            data.add("DropPoint", dropPoints);
            data.add("DispatchDetails", dispatchDetails);
            return ok(data);
        });

        // the NOI employee's drop summary of one dispatch: one row a punched drop point
        s.on("driver2/routes/DroppingPunchedSummery", r -> {
            if (!r.has("VehicleId", "DispatchId")) {
                return fail("Vehicle and dispatch are required");
            }
            JsonObject dispatch = store.find("dispatches", "id", r.field("DispatchId"));
            if (dispatch == null || !r.field("VehicleId").equals(text(dispatch, "vehicle_id"))) {
                return fail("Dispatch not found");
            }
            JsonArray rows = new JsonArray();
            String from = plantName(store, text(dispatch, "plant_id"));
            for (JsonObject drop : drops(store, text(dispatch, "route_id"))) {
                JsonObject punch = punch(store, text(dispatch, "id"), text(drop, "id"));
                if (punch != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("drop_point_desc_from", from);
                    row.addProperty("drop_point_desc_to", text(drop, "dropping_name"));
                    row.addProperty("dropping_time", text(punch, "dropping_time"));
                    row.addProperty("dropping_date", text(punch, "dropping_date"));
                    rows.add(row);
                }
                from = text(drop, "dropping_name");
            }
            return ok(rows);
        });

        s.on("driver2/routes/driverAttendencePunch", r -> {
            if (!r.has("driver_id", "vehicle_id")) {
                return fail("Driver and vehicle are required");
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"driver_id", "vehicle_id", "route_id", "latitude", "longitude"}) {
                row.addProperty(field, r.field(field) == null ? "" : r.field(field));
            }
            row.addProperty("punch_date", today());
            row.addProperty("punch_time", now());
            store.insert("driver_attendance", row);
            return ok("Attendance punched", null);
        });

        s.on("driver2/routes/driverAttendenceData", r -> {
            String driverId = r.field("driver_id");
            return ok(Store.array(store.select("driver_attendance", a -> text(a, "driver_id").equals(driverId)
                    && today().equals(text(a, "punch_date")))));
        });

        s.on("driver2/routes/driverReachedDroppingPoint", r -> {
            if (!r.has("driver_id", "vehicle_id", "route_id", "drop_id")) {
                return fail("Driver, vehicle, route and drop point are required");
            }
            JsonObject dispatch = currentDispatch(store, r.field("vehicle_id"));
            if (dispatch == null) {
                return fail("No dispatch for this vehicle");
            }
            if (punch(store, text(dispatch, "id"), r.field("drop_id")) != null) {
                return fail("This drop point is already reached");
            }
            JsonObject row = new JsonObject();
            row.addProperty("dispatch_id", text(dispatch, "id"));
            row.addProperty("vehicle_id", r.field("vehicle_id"));
            row.addProperty("route_id", r.field("route_id"));
            row.addProperty("driver_id", r.field("driver_id"));
            row.addProperty("drop_id", r.field("drop_id"));
            row.addProperty("dropping_time", now());
            row.addProperty("dropping_date", today());
            row.addProperty("punch_latitude", r.field("latitude") == null ? "" : r.field("latitude"));
            row.addProperty("punch_longitude", r.field("longitude") == null ? "" : r.field("longitude"));
            store.insert("drop_punches", row);
            return ok("Drop point reached", null);
        });

        s.on("api/Locationupdate/updateLocation", r -> {
            if (!r.has("driver_id", "latitude", "longitude")) {
                return fail("Driver and position are required");
            }
            JsonObject row = new JsonObject();
            r.fields.forEach(row::addProperty);
            row.addProperty("location_date", today());
            row.addProperty("location_time", now());
            store.insert("driver_locations", row);
            return ok("Location updated", null);
        });

        s.on("driver2//routes/drivermisspunch_log", r -> {
            if (!r.has("route_id", "driver_id", "drop_id")) {
                return fail("Route, driver and drop point are required");
            }
            JsonObject row = new JsonObject();
            r.fields.forEach(row::addProperty);
            row.addProperty("log_date", today());
            store.insert("driver_miss_punches", row);
            return ok("Miss punch logged", null);
        });
    }

    /** The device binding of the request's mobile number, or null. */
    private static JsonObject device(Store store, StandInServer.Request r) {
        JsonObject driver = store.find("drivers", "driver_number", r.field("mobile_no"));
        return driver == null ? null : store.find("driver_devices", "driver_id", text(driver, "id"));
    }

    /** The vehicle whose active driver is this driver, or null. */
    private static JsonObject vehicleOf(Store store, String driverId) {
        return store.select("vehicle_drivers", v -> driverId.equals(text(v, "driver_id")) && "1".equals(text(v, "status")))
                .stream().findFirst().map(v -> store.find("vehicles", "id", text(v, "vehicle_id"))).orElse(null);
    }

    private static String plantName(Store store, String plantId) {
        JsonObject plant = store.find("plants", "id", plantId);
        return plant == null ? "" : text(plant, "plant_full_name");
    }

    /** The route's drop points in drop order. */
    private static List<JsonObject> drops(Store store, String routeId) {
        List<JsonObject> drops = store.where("drop_points", "route_id", routeId);
        drops.sort(Comparator.comparingInt(d -> Integer.parseInt(text(d, "drop_order"))));
        return drops;
    }

    private static final Comparator<JsonObject> DISPATCH_ORDER = Comparator
            .comparing((JsonObject d) -> text(d, "dispatch_date"))
            .thenComparingLong(d -> Long.parseLong(text(d, "id")));

    /** The vehicle's dispatched trips (status "1"). */
    private static List<JsonObject> dispatches(Store store, String vehicleId) {
        return store.select("dispatches", d -> vehicleId.equals(text(d, "vehicle_id")) && "1".equals(text(d, "status")));
    }

    /** The trip the driver runs now: the vehicle's latest dispatch, or null. */
    private static JsonObject currentDispatch(Store store, String vehicleId) {
        return dispatches(store, vehicleId).stream().max(DISPATCH_ORDER).orElse(null);
    }

    /** The punch of this drop on this dispatch, or null. */
    static JsonObject punch(Store store, String dispatchId, String dropId) {
        return store.select("drop_punches", p -> dispatchId.equals(text(p, "dispatch_id")) && dropId.equals(text(p, "drop_id")))
                .stream().findFirst().orElse(null);
    }

    /** A row of data.DispatchDetails: the dispatch with its PO, editions and last drop punch. */
    private static JsonObject dispatchDetail(Store store, JsonObject dispatch) {
        long po = 0;
        Set<String> editions = new LinkedHashSet<>();
        if (dispatch.has("depots")) {
            for (var depot : dispatch.getAsJsonArray("depots")) {
                String value = text(depot.getAsJsonObject(), "po");
                po += value.isEmpty() ? 0 : Long.parseLong(value);
                editions.add(text(depot.getAsJsonObject(), "edtn_code"));
            }
        }
        JsonObject route = store.find("routes", "id", text(dispatch, "route_id"));
        List<JsonObject> drops = drops(store, text(dispatch, "route_id"));
        JsonObject last = store.where("drop_punches", "dispatch_id", text(dispatch, "id")).stream()
                .max(Comparator.comparing(p -> text(p, "dropping_date") + " " + text(p, "dropping_time"))).orElse(null);
        boolean finished = !drops.isEmpty() && punch(store, text(dispatch, "id"), text(drops.get(drops.size() - 1), "id")) != null;
        JsonObject row = new JsonObject();
        row.addProperty("DISPATCHPO", String.valueOf(po));
        row.addProperty("edtn_code", String.join(", ", editions));
        row.addProperty("dispatch_id", text(dispatch, "id"));
        row.addProperty("dispatch_date", text(dispatch, "dispatch_date"));
        row.addProperty("vehicle_departure", text(dispatch, "vehicle_departure"));
        row.addProperty("publ_date", text(dispatch, "publ_date"));
        row.addProperty("route_desc", route == null ? "" : text(route, "route_desc"));
        row.addProperty("last_droping_time", last == null ? "" : text(last, "dropping_time"));
        row.addProperty("last_dropping_date", last == null ? "" : text(last, "dropping_date"));
        row.addProperty("last_droping_status", finished ? "1" : "0");
        return row;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String now() {
        return LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }
}
