/*
 * Holds a serializable message with an operation, a query, a status and a list of JSON objects,
 * which is kept as JSON text and parsed again on every read. Factory methods build either an
 * invalid error message or a valid result whose status is its object count.
 */
package request;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class Request implements Serializable {
	public String operation;
	public String query;
	public String strObj;
	public String status;
	public boolean _valid;
	
	public static Request errorRequest() {
		try {
			Request aux = new Request("errorRequest", "errorRequest", null, "errorRequest");
			aux._valid=false;
			return aux;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static Request returnRequest(JSONArray arr) throws JSONException {
		// Status holds the array length as text; for example, three objects give status "3".
		Request aux = new Request("", "",arr, Integer.toString(arr.length()));
		aux._valid=true;
		return aux;
	}
	
	public Request(String _operation, String _sqlQuery, JSONArray _objectArray, String _status) throws JSONException {
			this.operation = _operation;
			this.query = _sqlQuery;
			// Only the JSON text is kept, and JSON() parses a fresh array from it on each call.
			if (_objectArray != null)
				this.strObj = _objectArray.toString();
			else
				this.strObj = null;
			this.status = _status;
			this._valid=true;
	}
	
	@Override
	public String toString() {
		String res = "";
		res += "    Operation: " + operation + "\n";
		res += "    Query: " + query + "\n";
		res += "    Status: " + status + "\n";
		JSONArray objects = this.JSON();
		// requests without objects (e.g. error requests) are shown as empty
		if (objects == null)
			objects = new JSONArray();
		res += "    Objects: " + objects.length() + ":\n";
		for (int i = 0; i < objects.length(); i++) {
			try {
				// Elements that are not JSON objects throw; their trace is printed and they are
				// skipped.
				res += "    " + objects.getJSONObject(i).toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return res;
	}
	
	public JSONArray JSON() {
		if (this.strObj == null) 
			return null;
		else {
			try {
				return new JSONArray(strObj);
			} catch (JSONException e) {
				e.printStackTrace();
				// Malformed text yields null, which toString shows as zero objects.
				return null;
			}
		}
	}
}
