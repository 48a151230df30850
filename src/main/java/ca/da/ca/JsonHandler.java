/*
 * Receives a JSON object to process.
 */
package ca.da.ca;

import org.json.JSONObject;

public interface JsonHandler {
    void handleJson(JSONObject data);
}
